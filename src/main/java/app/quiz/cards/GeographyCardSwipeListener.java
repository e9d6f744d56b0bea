/*
 * Ties each question card's countdown to its time on screen. When a card appears, its progress bar
 * and the Geography screen's shared progressValue both go back to zero and a new timer is started
 * for that card's view. When the card leaves, the screen's timer is cancelled.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Geography;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

public class GeographyCardSwipeListener implements CardStackListener {
    private final Geography geography;

    public GeographyCardSwipeListener(Geography geography) {
        this.geography = geography;
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
        geography.progressValue = 0;
        progressBar.setProgress(geography.progressValue);
        geography.setCountDownTimer(view);
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        // This relies on setCountDownTimer having already set geography.timer when this card
        // appeared.
        geography.timer.cancel();
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardSwiped(Direction direction) {

    }
}
