/*
 * Flashes an answer card red while its animation runs on the Inventions and Discoveries screen.
 * When the animation ends, it clears the card to transparent and calls the activity's
 * nextQuestion.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.InventionsAndDiscoveries;

public class InventionsCardAnimListenerOne implements Animation.AnimationListener {
    public final InventionsAndDiscoveries activity;
    public final CardView card;

    public InventionsCardAnimListenerOne(InventionsAndDiscoveries activity, CardView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        card.setCardBackgroundColor(Color.RED);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        card.setCardBackgroundColor(Color.TRANSPARENT);
        // The advance happens only at the end of the animation, after the colour is reset; repeats
        // do nothing.
        activity.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


}
