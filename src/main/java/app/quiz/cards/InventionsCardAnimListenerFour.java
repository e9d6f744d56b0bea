/*
 * Highlights an Inventions and Discoveries quiz card in red while an animation plays. Once the
 * animation ends, it makes the card transparent again and calls nextQuestion on the activity to
 * advance the quiz.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.InventionsAndDiscoveries;

public class InventionsCardAnimListenerFour implements Animation.AnimationListener {
  public final InventionsAndDiscoveries discoveries;
  public final CardView card;

  public InventionsCardAnimListenerFour(InventionsAndDiscoveries discoveries, CardView cardView) {
    this.discoveries = discoveries;
    this.card = cardView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    card.setCardBackgroundColor(Color.RED);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    card.setCardBackgroundColor(Color.TRANSPARENT);
    // The background is restored before nextQuestion runs, so the red is limited to the animation.
    discoveries.nextQuestion();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
