/*
 * Paints a Food quiz card red when an animation starts. When the animation finishes, it restores a
 * transparent background and asks the Food activity for the next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Food;

public class FoodCardAnimListenerThree implements Animation.AnimationListener {
  public final Food food;
  public final CardView card;

  public FoodCardAnimListenerThree(Food food, CardView cardView) {
    this.food = food;
    this.card = cardView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    card.setCardBackgroundColor(Color.RED);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.setCardBackgroundColor(Color.TRANSPARENT);
    // The tint is dropped before advancing, so the red lasts only as long as the animation.
    food.showNextQuestion();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
