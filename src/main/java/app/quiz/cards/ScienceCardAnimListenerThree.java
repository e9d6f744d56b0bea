/*
 * Gives a Science quiz card a red background during an animation. On completion it restores
 * transparency and has the Science activity advance to the next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Science;

public class ScienceCardAnimListenerThree implements Animation.AnimationListener {
  public final Science science;
  public final CardView card;

  public ScienceCardAnimListenerThree(Science science, CardView cardView) {
    this.science = science;
    this.card = cardView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    card.setCardBackgroundColor(Color.RED);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.setCardBackgroundColor(Color.TRANSPARENT);
    // The tint is removed before advancing, so it never remains once the animation has ended.
    science.showNextQuestion();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
