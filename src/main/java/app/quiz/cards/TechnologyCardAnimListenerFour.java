/*
 * Shows a card in red while its animation plays on the Technology screen. At the end it resets the
 * card to transparent and calls the activity's nextQuestion.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Technology;

public class TechnologyCardAnimListenerFour implements Animation.AnimationListener {
    public final Technology activity;
    public final CardView card;

    public TechnologyCardAnimListenerFour(Technology activity, CardView card) {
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
        // The colour reset comes before the advance, so the card is clear when the next question
        // appears.
        activity.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
