/*
 * Receives the History question data from a Firebase read. A failed read closes the progress
 * dialog and shows the error message in a long toast. When the snapshot exists, the dialog is
 * closed and a CardStackLayoutManager is built that reports card events to HistoryQnaListener.
 * That manager is configured and attached to the card stack together with a QuestionAdapter. Every
 * child record is then turned into a QuizQuestion appended to the static History.questions list
 * that the adapter was given.
 */
package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Iterator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.quiz.rrb.category.History;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import java.util.List;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;

import static app.quiz.QuizUtils.childText;

public class HistoryDataCallback implements ValueEventListener {
    private final History history;

    public HistoryDataCallback(History history) {
        this.history = history;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // The dialog is closed on failure too, so the screen is not left waiting on it.
        history.progressDialog.dismiss();
        Toast.makeText(history, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // When exists() is false nothing runs, so the progress dialog stays open and no stack
        // is built.
        if (snapshot.exists()) {
            history.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            history.progressDialog.dismiss();
            // Set up the card stack before filling the question list
            CardStackLayoutManager manager = new CardStackLayoutManager(history, new HistoryQnaListener(history));
            // The manager is stored on the activity before it is configured, since the later calls
            // go through history.layoutManager instead of the local manager.
            history.layoutManager = manager;
            manager.t.a = 2;
            manager.g1(3);
            history.layoutManager.f1(8.0F);
            history.layoutManager.d1(0.9F);
            history.layoutManager.e1(0.3F);
            history.layoutManager.setSwipeThreshold(30.0F);
            // The list contains only Direction.Left and is assigned to t.g below.
            List directions = Collections.singletonList(Direction.Left);
            history.layoutManager.t.g = directions;
            history.layoutManager.t.j = 2;
            history.layoutManager.t.m = new LinearInterpolator();
            // The adapter is created over History.questions, which is the list the loop below
            // fills.
            history.quizData = new QuestionAdapter(History.questions);
            history.cardStack.setLayoutManager(history.layoutManager);
            history.cardStack.setAdapter(history.quizData);
            history.cardStack.setItemAnimator(new DefaultItemAnimator());
            Iterable<DataSnapshot> children = snapshot.getChildren();
            Iterator<DataSnapshot> iterator = children.iterator();
            while (iterator.hasNext()) {
                DataSnapshot ds_item = iterator.next();
                String optionA = childText(ds_item, "a");
                String answer = childText(ds_item, "ans");
                String optionB = childText(ds_item, "b");
                String optionC = childText(ds_item, "c");
                String optionD = childText(ds_item, "d");
                String question = childText(ds_item, "q");
                // Arguments follow the keys a, ans, b, c, d, q in that order.
                QuizQuestion quizQuestion = new QuizQuestion(optionA, answer, optionB, optionC, optionD, question);
                // History.questions is static, so it keeps its entries after this callback, and
                // each record here is appended behind any entries it already holds.
                History.questions.add(quizQuestion);
            }
        }
    }
}
