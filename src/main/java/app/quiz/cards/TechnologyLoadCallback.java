/*
 * Builds the Technology quiz's card stack once its questions arrive from the database. For a
 * snapshot that exists, it dismisses the progress dialog and configures a CardStackLayoutManager
 * wired to a TechnologyQnaListener. It attaches that manager with a QuestionAdapter over the
 * static Technology.quizItems list. Afterwards each child is converted to a QuizQuestion and
 * appended to that list. On a cancelled read, the dialog is closed and the database error message
 * appears in a long toast.
 */
package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.google.firebase.database.DataSnapshot;
import java.util.Iterator;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.quiz.rrb.category.Technology;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;

public class TechnologyLoadCallback implements ValueEventListener {
    public final Technology activity;

    public TechnologyLoadCallback(Technology activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // When exists() is false, the progress dialog stays up and no stack is built.
        if (dataSnapshot.exists()) {
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.dismiss();

            activity.layoutManager =
                    new CardStackLayoutManager(activity, new TechnologyQnaListener(activity));
            // All of these values are applied before setLayoutManager below, so the first layout
            // already uses them.
            activity.layoutManager.t.a = 2;
            activity.layoutManager.g1(3);
            activity.layoutManager.f1(8.0F);
            activity.layoutManager.d1(0.9F);
            activity.layoutManager.e1(0.3F);
            // A swipe counts only once it passes this threshold of 30.0F.
            activity.layoutManager.setSwipeThreshold(30.0F);
            // singletonList yields an immutable one-element list containing only Direction.Left.
            activity.layoutManager.t.g = Collections.singletonList(Direction.Left);
            activity.layoutManager.t.j = 2;
            activity.layoutManager.t.m = new LinearInterpolator();

            // The adapter holds Technology.quizItems itself, not a copy, so the questions appended
            // in the loop below are in the list its count and binds read. quizItems is static, so
            // it is shared at class level rather than per activity.
            activity.quizSet = new QuestionAdapter(Technology.quizItems);
            activity.cardStackView.setLayoutManager(activity.layoutManager);
            activity.cardStackView.setAdapter(activity.quizSet);
            activity.cardStackView.setItemAnimator(new DefaultItemAnimator());

            Iterable<DataSnapshot> items = dataSnapshot.getChildren();
            Iterator<DataSnapshot> quiz_options = items.iterator();
            while (quiz_options.hasNext()) {
                // The snapshot's child order becomes the order of questions in the stack.
                DataSnapshot itemSnapshot = quiz_options.next();
                // Each child value is read as a String
                String optionA = itemSnapshot.child("a").getValue(String.class);
                // getValue gives null for an absent child, so any of these strings can be null.
                String answer = itemSnapshot.child("ans").getValue(String.class);
                String optionB = itemSnapshot.child("b").getValue(String.class);
                String optionC = itemSnapshot.child("c").getValue(String.class);
                String optionD = itemSnapshot.child("d").getValue(String.class);
                String mQuestion = itemSnapshot.child("q").getValue(String.class);

                // The arguments follow the constructor's order, with the answer second, not in
                // display order.
                QuizQuestion mQuestionData =
                        new QuizQuestion(optionA, answer, optionB, optionC, optionD, mQuestion);
                Technology.quizItems.add(mQuestionData);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Dismissing here also covers the path where onDataChange got a non-existent snapshot and
        // left the dialog open.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
