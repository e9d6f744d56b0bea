/*
 * Shows the list of quiz categories in a vertical RecyclerView. onCreate builds a CategoryAdapter
 * over the same list object held in categories. It then asks the database once for the "QuizList"
 * node and passes this activity to QuizListLoader. The public fields are the state reachable from
 * that loader through the activity. The progress bar is shown only when NetworkChecker reports the
 * device online.
 */
package com.quiz.rrb;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.quiz.CategoryAdapter;
import app.quiz.NetworkChecker;
import app.quiz.CategoryItem;
import app.quiz.QuizListLoader;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class AllQuiz extends AppCompatActivity {

    /**
     * Backing list for the adapter. It is created empty in onCreate, and the adapter keeps the
     * same list object, so items added here appear once the adapter is told of the change.
     */
    public List<CategoryItem> categories;
    public DatabaseReference database;
    public CategoryAdapter adapter;
    public ProgressBar progressBar;

    public AllQuiz() {
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allquiz);
        getSupportActionBar().setTitle("Choose Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        categories = new ArrayList<>();


        RecyclerView recyclerView = findViewById(R.id.quiz_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        TextView textView = findViewById(R.id.quiz_category);
        CardView cardView = findViewById(R.id.quiz_category_card);
        // Kept in a field, not a local, so it stays reachable after onCreate returns, including
        // from the loader.
        progressBar=findViewById(R.id.all_quiz_progress);

        NetworkChecker networkChecker=new NetworkChecker(this);
        // When offline this code leaves the bar's visibility as the layout set it.
        if(networkChecker.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes skip a full relayout.
        recyclerView.setHasFixedSize(true);

        adapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);

        FirebaseDatabase.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        // A single-value listener fires once with the current contents of "QuizList" and is then
        // removed; later database changes do not refresh this screen.
        database.child("QuizList").addListenerForSingleValueEvent(new QuizListLoader(this));

    }

}
