/*
 * Receives the World category's questions from a Firebase Realtime Database read and builds the
 * card stack. When data exists, it hides the progress dialog and creates a CardStackLayoutManager
 * reporting to a WorldCardStackListener. It attaches a QuestionAdapter over the static
 * World.questions list to the cardStack view, then adds one QuizQuestion per child snapshot to
 * that list. On cancellation it hides the dialog and shows the error message in a long toast.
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

import com.quiz.rrb.category.World;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;
import java.util.Iterator;

import static app.quiz.QuizUtils.childText;

public class WorldLoadCallback implements ValueEventListener {
  public final World world;

  public WorldLoadCallback(World world) {
    this.world = world;
  }

  @Override
  public void onCancelled(DatabaseError error) {
    // Dismissing on failure too keeps the spinner from staying on screen after the read ends.
    world.progressDialog.dismiss();
    Toast.makeText(world, error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    // When exists() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.exists()) {
      world.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      world.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(world, new WorldCardStackListener(world));
      // The local variable and the field are one manager, so the settings below may be applied
      // through either.
      world.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      world.layoutManager.f1(8.0F);
      world.layoutManager.d1(0.9F);
      world.layoutManager.e1(0.3F);
      world.layoutManager.setSwipeThreshold(30.0F);
      world.layoutManager.t.g = Collections.singletonList(Direction.Left);
      world.layoutManager.t.j = 2;
      world.layoutManager.t.m = new LinearInterpolator();
      world.quizModel = new QuestionAdapter(World.questions);
      world.cardStack.setLayoutManager(world.layoutManager);
      world.cardStack.setAdapter(world.quizModel);
      world.cardStack.setItemAnimator(new DefaultItemAnimator());
      Iterable<DataSnapshot> children = snapshot.getChildren();
      Iterator<DataSnapshot> it = children.iterator();
      while (it.hasNext()) {
        DataSnapshot eventInfo = it.next();
        // Each child's a, ans, b, c, d and q values are read with childText and passed in that
        // order, so the ans value is the second constructor argument.
        World.questions.add(
            new QuizQuestion(childText(eventInfo, "a"), childText(eventInfo, "ans"), childText(eventInfo, "b"),
                childText(eventInfo, "c"), childText(eventInfo, "d"), childText(eventInfo, "q")));
      }
    }
  }
}
