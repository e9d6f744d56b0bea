/*
 * Paints a card red when an animation begins; at the end it clears the colour and moves the
 * History screen on to its next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.History;

public class HistoryCardAnimListener2 implements Animation.AnimationListener {
    private final History history;
    private final CardView cardView;

    public HistoryCardAnimListener2(History history, CardView cardView) {
        this.history = history;
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.setCardBackgroundColor(Color.RED);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The colour is cleared before nextQuestion is called, so the red is limited to the
        // animation's run.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        history.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
