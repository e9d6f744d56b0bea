/*
 * Links the Food activity's countdown to the card stack. Each card that comes into view gets its
 * progress bar and the activity's progressValue set to zero, and setCountDownTimer is called with
 * the card. A card that leaves cancels the activity's countDownTimer.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Food;

public class FoodCardStackListener implements CardStackListener {
  public final Food food;

  public FoodCardStackListener(Food food) {
    this.food = food;
  }

  @Override
  public void onCardAppeared(View view, int number) {
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    food.progressValue = 0;
    progressBar.setProgress(0);
    // Both counters are reset first, so every card's countdown starts from zero.
    food.setCountDownTimer(view);
  }

  @Override
  public void onCardDisappeared(View view, int number) {
    food.countDownTimer.cancel();
  }

  @Override
  public void onCardDragging(Direction direction, float ratio) {
  }

  @Override
  public void onCardSwiped(Direction direction) {
  }

  @Override
  public void onCardCanceled() {
  }

  @Override
  public void onCardRewound() {
  }
}
