/*
 * Reads every child of the Facts node once, turns each child's String value into a Fact and lists
 * them in a vertical RecyclerView. The list is created before the adapter and then filled in
 * place, so the adapter shows new rows only after notifyDataSetChanged runs at the end of the
 * read.
 */
package com.quiz.rrb.data;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quiz.rrb.R;

import app.quiz.FactsAdapter;
import app.quiz.NetworkChecker;
import app.quiz.core.facts.Fact;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the facts read once from the "Facts" collection, each child's text shown as a row through
 * FactsAdapter.
 */
public class Facts extends AppCompatActivity {

    /**
     * Shared with FactsAdapter, which is built on this same list object, so rows are added to it
     * rather than replacing it.
     */
    public List<Fact> facts;
    public FactsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facts);

        facts = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.facts_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FactsAdapter(this, facts);
        recyclerView.setAdapter(adapter);

        new NetworkChecker(this).isOnline();

        FirebaseDatabase.getInstance().getReference().child("Facts").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Rows follow the order the snapshot gives its children; a child holding no value
                // gives a Fact whose text is null.
                for (DataSnapshot fact : snapshot.getChildren()) {
                    facts.add(new Fact(fact.getValue(String.class)));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
