/*
 * Colours a card red when an animation starts; at its end, the card goes transparent and the
 * Sports screen advances to the next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Sports;

public class SportsCardAnimListener4 implements Animation.AnimationListener {
    private final Sports sports;
    private final CardView cardView;

    public SportsCardAnimListener4(Sports sports, CardView cardView) {
        this.sports = sports;
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.setCardBackgroundColor(Color.RED);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Resetting the colour first means the card is clear by the time nextQuestion is called.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        sports.nextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
