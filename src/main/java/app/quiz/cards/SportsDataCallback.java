/*
 * Receives the Sports question data from a Firebase read. On a failed read it closes the loading
 * dialog and shows the error message in a long toast. When the snapshot exists, it closes the
 * dialog and builds a CardStackLayoutManager that reports to SportsCardSwipeListener. It
 * configures that manager and attaches it, with a QuestionAdapter, to the card stack view. Each
 * child record then becomes a QuizQuestion appended to the static Sports.questions list that the
 * adapter is built over.
 */
package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.Iterator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.quiz.rrb.category.Sports;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import java.util.List;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;

import static app.quiz.QuizUtils.childText;

public class SportsDataCallback implements ValueEventListener {
    private final Sports sports;

    public SportsDataCallback(Sports sports) {
        this.sports = sports;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // The loading dialog is closed on failure too, so a failed read does not leave it showing.
        sports.loadingDialog.dismiss();
        Toast.makeText(sports, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // When exists() is false nothing runs, so the loading dialog stays open and no stack
        // is built.
        if (snapshot.exists()) {
            sports.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sports.loadingDialog.dismiss();
            // Set up the card stack before filling the question list
            CardStackLayoutManager manager = new CardStackLayoutManager(sports, new SportsCardSwipeListener(sports));
            // Stored on the activity first, because the calls below reach the manager through
            // sports.cardStackLayoutManager.
            sports.cardStackLayoutManager = manager;
            manager.t.a = 2;
            manager.g1(3);
            sports.cardStackLayoutManager.f1(8.0F);
            sports.cardStackLayoutManager.d1(0.9F);
            sports.cardStackLayoutManager.e1(0.3F);
            sports.cardStackLayoutManager.setSwipeThreshold(30.0F);
            // The list contains Direction.Left alone and is assigned to t.g two lines below.
            List directions = Collections.singletonList(Direction.Left);
            sports.cardStackLayoutManager.t.g = directions;
            sports.cardStackLayoutManager.t.j = 2;
            sports.cardStackLayoutManager.t.m = new LinearInterpolator();
            // The adapter is given Sports.questions, the same static list that the loop below adds
            // to.
            sports.quizData = new QuestionAdapter(Sports.questions);
            sports.cardStack.setLayoutManager(sports.cardStackLayoutManager);
            sports.cardStack.setAdapter(sports.quizData);
            sports.cardStack.setItemAnimator(new DefaultItemAnimator());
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
                // Sports.questions is static, so it keeps its entries beyond this callback, and
                // each record is added after whatever it already contains.
                Sports.questions.add(quizQuestion);
            }
        }
    }
}
