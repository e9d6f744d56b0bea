/*
 * Receives the Inventions and Discoveries questions from a Firebase Realtime Database read and
 * sets up the card stack that shows them. When data exists, it hides the progress dialog and
 * builds a CardStackLayoutManager that reports to an InventionsCardStackListener. It attaches a
 * QuestionAdapter over the static InventionsAndDiscoveries.questions list, then adds one
 * QuizQuestion per child snapshot to that list. A cancelled read hides the dialog and shows the
 * error text in a long toast.
 */
package app.quiz.cards;

import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.quiz.rrb.category.InventionsAndDiscoveries;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;
import java.util.Iterator;

import static app.quiz.QuizUtils.childText;

public class InventionsLoadCallback implements ValueEventListener {
  public final InventionsAndDiscoveries discoveries;

  public InventionsLoadCallback(InventionsAndDiscoveries discoveries) {
    this.discoveries = discoveries;
  }

  @Override
  public void onCancelled(DatabaseError error) {
    // Dismissing here as well keeps the spinner from staying up once the read has failed.
    this.discoveries.progressDialog.dismiss();
    Toast.makeText(this.discoveries, error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    // When exists() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.exists()) {
      // 0 is ProgressDialog.STYLE_SPINNER, the same style the other categories set by name.
      this.discoveries.progressDialog.setProgressStyle(0);
      this.discoveries.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(this.discoveries, new InventionsCardStackListener(this.discoveries));
      // The local variable and the field refer to one manager, so later lines configure it through
      // either name.
      this.discoveries.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      this.discoveries.layoutManager.f1(8.0F);
      this.discoveries.layoutManager.d1(0.9F);
      this.discoveries.layoutManager.e1(0.3F);
      this.discoveries.layoutManager.setSwipeThreshold(30.0F);
      this.discoveries.layoutManager.t.g = Collections.singletonList(Direction.Left);
      this.discoveries.layoutManager.t.j = 2;
      this.discoveries.layoutManager.t.m = new LinearInterpolator();
      this.discoveries.quizData = new QuestionAdapter(InventionsAndDiscoveries.questions);
      this.discoveries.cardStackView.setLayoutManager(this.discoveries.layoutManager);
      this.discoveries.cardStackView.setAdapter(this.discoveries.quizData);
      this.discoveries.cardStackView.setItemAnimator(new DefaultItemAnimator());
      Iterable<DataSnapshot> children = snapshot.getChildren();
      Iterator<DataSnapshot> it = children.iterator();
      while (it.hasNext()) {
        DataSnapshot next = it.next();
        // Each child's a, ans, b, c, d and q values are fetched with childText and passed in that
        // order, so the ans value is the second constructor argument.
        InventionsAndDiscoveries.questions.add(new QuizQuestion(childText(next, "a"), childText(next, "ans"), childText(next, "b"),
            childText(next, "c"), childText(next, "d"), childText(next, "q")));
      }
    }
  }
}
