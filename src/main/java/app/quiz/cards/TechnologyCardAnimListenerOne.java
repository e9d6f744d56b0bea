/*
 * Shows a card in red while an animation runs; when the animation ends, the card goes transparent
 * and the Technology screen moves on to its next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Technology;

public class TechnologyCardAnimListenerOne implements Animation.AnimationListener {
    private final Technology technology;
    private final CardView cardView;

    public TechnologyCardAnimListenerOne(Technology technology, CardView cardView) {
        this.technology = technology;
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.setCardBackgroundColor(Color.RED);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The colour is reset before nextQuestion is called, so the card is transparent again when
        // the next question is requested.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        technology.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
