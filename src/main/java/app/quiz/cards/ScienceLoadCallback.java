/*
 * Processes the Firebase Realtime Database read for Science questions and builds the card stack.
 * When data exists, it dismisses the progress dialog and creates a CardStackLayoutManager wired to
 * a ScienceCardStackListener. It attaches a QuestionAdapter over the static Science.questions
 * list, then appends one QuizQuestion per child snapshot to that list. If the read is cancelled,
 * it dismisses the dialog and shows the error message as a long toast.
 */
package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.quiz.rrb.category.Science;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;
import java.util.Iterator;

import static app.quiz.QuizUtils.childText;

public class ScienceLoadCallback implements ValueEventListener {
  public final Science science;

  public ScienceLoadCallback(Science science) {
    this.science = science;

  }

  @Override
  public void onCancelled(DatabaseError error) {
    // The dialog also goes away on failure, so the spinner does not outlive the read.
    science.progressDialog.dismiss();
    Toast.makeText(science, error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    // When exists() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.exists()) {
      science.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      science.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(science, new ScienceCardStackListener(science));
      // The field and the local variable name the same manager, so the configuration below can use
      // either.
      science.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      science.layoutManager.f1(8.0F);
      science.layoutManager.d1(0.9F);
      science.layoutManager.e1(0.3F);
      science.layoutManager.setSwipeThreshold(30.0F);
      science.layoutManager.t.g = Collections.singletonList(Direction.Left);
      science.layoutManager.t.j = 2;
      science.layoutManager.t.m = new LinearInterpolator();
      science.quiz = new QuestionAdapter(Science.questions);
      science.cardStackView.setLayoutManager(science.layoutManager);
      science.cardStackView.setAdapter(science.quiz);
      science.cardStackView.setItemAnimator(new DefaultItemAnimator());

      Iterable<DataSnapshot> children = snapshot.getChildren();
      Iterator<DataSnapshot> it = children.iterator();
      while (it.hasNext()) {
        DataSnapshot eventInfo = it.next();
        // Each child's a, ans, b, c, d and q values are read through childText and passed in that
        // order, so the ans value is the second constructor argument.
        Science.questions.add(
            new QuizQuestion(childText(eventInfo, "a"), childText(eventInfo, "ans"), childText(eventInfo, "b"),
                childText(eventInfo, "c"), childText(eventInfo, "d"), childText(eventInfo, "q")));
      }
    }
  }
}
