/*
 * Colours its card red for the length of an animation on the Art screen. When the animation ends,
 * it restores a transparent background and has the activity show the next question.
 */
package app.quiz.cards;

import android.graphics.Color;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.quiz.rrb.category.Art;

public class ArtCardAnimListener3 implements Animation.AnimationListener {
    public final Art activity;
    public final CardView card;

    public ArtCardAnimListener3(Art activity, CardView card) {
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
        // Only onAnimationEnd advances; onAnimationRepeat is empty, so a repeating animation does
        // not skip questions.
        activity.showNextQuestion();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
