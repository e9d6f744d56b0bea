/*
 * Paints a World quiz card red at the start of an animation. When the animation finishes, it
 * returns the card to transparent and asks the World activity for the next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.World;

public class WorldCardAnimListener4 implements Animation.AnimationListener {
  public final CardView card;
  public final World world;

  public WorldCardAnimListener4(World world, CardView cardView) {
    this.world = world;
    this.card = cardView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    card.setCardBackgroundColor(Color.RED);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.setCardBackgroundColor(Color.TRANSPARENT);
    // The background is restored before showNextQuestion, so the red lasts only during the
    // animation.
    world.showNextQuestion();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
