package com.quiz.rrb;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.j;

import c.c.c.r.e_2;
import c.c.c.r.g_2;

import app.quiz.CategoryAdapter;
import app.quiz.NetworkChecker;
import app.quiz.common.QuizCategory;
import app.quiz.QuizListLoader;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quiz categories read from the "QuizList" collection, each shown as a row through
 * CategoryAdapter.
 */
public class AllQuiz extends j {

    public List<QuizCategory> categories;
    public e_2 database;
    public CategoryAdapter adapter;
    public ProgressBar progressBar;

    public AllQuiz() {
        FirebaseFirestore.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_allquiz);
        super.onCreate(savedInstanceState);
        x().l("Choose Category");
        x().j(true);
        x().i(true);

        categories = new ArrayList<>();


        RecyclerView recyclerView = findViewById(R.id.quiz_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        TextView textView = findViewById(R.id.quiz_category);
        CardView cardView = findViewById(R.id.quiz_category_card);
        progressBar=findViewById(R.id.all_quiz_progress);

        NetworkChecker networkChecker=new NetworkChecker(this);
        // The progress bar is only made visible when online. Offline it is left as the layout set
        // it.
        if(networkChecker.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Adapter changes do not resize the RecyclerView itself, so it can skip a full relayout
        // when items change.
        recyclerView.setHasFixedSize(true);

        adapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);

        g_2.b();
        database = g_2.b().c();
        // Categories arrive later through QuizListLoader, which is handed this activity.
        database.d("QuizList").b(new QuizListLoader(this));

    }

}
