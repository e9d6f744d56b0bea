/*
 * Handles the Firebase Realtime Database read for the Food category and builds its card stack. On
 * success it hides the progress dialog and creates a CardStackLayoutManager that reports to a
 * FoodCardStackListener. It attaches a QuestionAdapter over the static Food.questionList, then
 * appends one QuizQuestion per child snapshot to that list. On cancellation it hides the dialog
 * and shows the database error message.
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

import com.quiz.rrb.category.Food;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.yuyakaido.android.cardstackview.Direction;
import java.util.Iterator;

import static app.quiz.QuizUtils.childText;

public class FoodLoadCallback implements ValueEventListener {
  public final Food food;

  public FoodLoadCallback(Food food) {
    this.food = food;
  }

  @Override
  public void onCancelled(DatabaseError error) {
    // The dialog is dismissed on failure as well, so the spinner does not stay up after the read
    // ends.
    food.progressDialog.dismiss();
    Toast.makeText(food, error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    // When exists() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.exists()) {
      food.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      food.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(food, new FoodCardStackListener(food));
      // The field and the local name hold the same manager, so the settings below may go through
      // either one.
      food.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      food.layoutManager.f1(8.0F);
      food.layoutManager.d1(0.9F);
      food.layoutManager.e1(0.3F);
      food.layoutManager.setSwipeThreshold(30.0F);
      food.layoutManager.t.g = Collections.singletonList(Direction.Left);
      food.layoutManager.t.j = 2;
      food.layoutManager.t.m = new LinearInterpolator();
      food.quizData = new QuestionAdapter(Food.questionList);
      food.cardStackView.setLayoutManager(food.layoutManager);
      food.cardStackView.setAdapter(food.quizData);
      food.cardStackView.setItemAnimator(new DefaultItemAnimator());

      Iterable<DataSnapshot> children = snapshot.getChildren();
      Iterator<DataSnapshot> it = children.iterator();
      while (it.hasNext()) {
        DataSnapshot eventInfo = it.next();
        // Each child's a, ans, b, c, d and q values are read with childText and passed in that
        // order, so the ans value is the second constructor argument.
        Food.questionList.add(
            new QuizQuestion(childText(eventInfo, "a"), childText(eventInfo, "ans"), childText(eventInfo, "b"),
                childText(eventInfo, "c"), childText(eventInfo, "d"), childText(eventInfo, "q")));
      }
    }
  }
}
