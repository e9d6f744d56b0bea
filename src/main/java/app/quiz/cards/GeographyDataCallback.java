/*
 * Receives the Geography question data from a Firebase read. On a failed read it closes the
 * progress dialog and shows the error text in a long toast. When the snapshot exists, it closes
 * the dialog and builds a CardStackLayoutManager that reports card events to
 * GeographyCardSwipeListener. It then configures that manager and attaches it, with a
 * QuestionAdapter, to the card stack view. Finally it turns every child record into a QuizQuestion
 * added to the static Geography.questions list that the adapter is built over.
 */
package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Iterator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.quiz.rrb.category.Geography;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import java.util.List;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;

import static app.quiz.QuizUtils.childText;

public class GeographyDataCallback implements ValueEventListener {
    private final Geography geography;

    public GeographyDataCallback(Geography geography) {
        this.geography = geography;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // The dialog is closed on failure as well, so a failed read does not leave it open over
        // the screen.
        geography.progressDialog.dismiss();
        Toast.makeText(geography, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // When exists() is false nothing runs, so the progress dialog stays open and no stack
        // is built.
        if (snapshot.exists()) {
            geography.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            geography.progressDialog.dismiss();
            // Set up the card stack before filling the question list
            CardStackLayoutManager manager = new CardStackLayoutManager(geography, new GeographyCardSwipeListener(geography));
            // The manager is kept on the activity before the setup calls, since most of them reach
            // it through geography.layoutManager rather than through the local variable.
            geography.layoutManager = manager;
            manager.t.a = 2;
            manager.g1(3);
            geography.layoutManager.f1(8.0F);
            geography.layoutManager.d1(0.9F);
            geography.layoutManager.e1(0.3F);
            geography.layoutManager.setSwipeThreshold(30.0F);
            // The list holds Direction.Left alone and is assigned to t.g on the next line.
            List directions = Collections.singletonList(Direction.Left);
            geography.layoutManager.t.g = directions;
            geography.layoutManager.t.j = 2;
            geography.layoutManager.t.m = new LinearInterpolator();
            // The adapter is built over Geography.questions, the same static list that the loop
            // below appends to.
            geography.quizSet = new QuestionAdapter(Geography.questions);
            geography.cardStackView.setLayoutManager(geography.layoutManager);
            geography.cardStackView.setAdapter(geography.quizSet);
            geography.cardStackView.setItemAnimator(new DefaultItemAnimator());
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
                // Geography.questions is static, so its entries outlive this callback, and each
                // new record is added after any entries already there.
                Geography.questions.add(quizQuestion);
            }
        }
    }
}
