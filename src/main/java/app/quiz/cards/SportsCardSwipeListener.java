/*
 * Ties each question card's countdown to its time on screen. When a card appears, its progress bar
 * and the Sports screen's shared progressValue are set back to zero and setCountDownTimer starts a
 * timer for that card's view. When the card disappears, the screen's countDownTimer is cancelled.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Sports;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

public class SportsCardSwipeListener implements CardStackListener {
    private final Sports sports;

    public SportsCardSwipeListener(Sports sports) {
        this.sports = sports;
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
        sports.progressValue = 0;
        progressBar.setProgress(sports.progressValue);
        sports.setCountDownTimer(view);}

    @Override
    public void onCardDisappeared(View view, int position) {
        // This relies on setCountDownTimer having set sports.countDownTimer when this card
        // appeared.
        sports.countDownTimer.cancel();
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
