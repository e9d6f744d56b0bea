/*
 * Colours a card red while an animation is playing, then makes it transparent and asks the
 * Geography screen for the next question when the animation is over.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Geography;

public class GeographyCardAnimListener4 implements Animation.AnimationListener {
    private final Geography geography;
    private final CardView cardView;

    public GeographyCardAnimListener4(Geography geography, CardView cardView) {
        this.geography = geography;
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.setCardBackgroundColor(Color.RED);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The background is reset before showNextQuestion runs, so the red lasts only for the
        // animation itself.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        geography.showNextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
