/*
 * Turns a Geography quiz card red for the duration of an animation. When the animation ends, it
 * restores a transparent background and has the Geography activity show its next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Geography;

public class GeographyCardAnimListener implements Animation.AnimationListener {
  public final CardView card;
  public final Geography geography;

  public GeographyCardAnimListener(Geography geography, CardView card) {
    this.geography = geography;
    this.card = card;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    card.setCardBackgroundColor(Color.RED);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.setCardBackgroundColor(Color.TRANSPARENT);
    // The colour is reset before advancing, so the red tint never carries past the animation.
    geography.showNextQuestion();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
