/*
 * Keeps the Technology activity's countdown tied to the top card of the stack, so timing always
 * restarts for the card the player sees. Its state lives in the activity's progressValue and
 * countDownTimer fields.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Technology;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

/**
 * onCardAppeared resets the card's progress bar to 0 and starts a new countdown. onCardDisappeared
 * cancels the running countdown. The remaining callbacks do nothing.
 */
public class TechnologyQnaListener implements CardStackListener {
    public final Technology activity;

    public TechnologyQnaListener(Technology activity) {
        this.activity = activity;
    }

    @Override
    public void onCardAppeared(View view, int position) {
        ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
        // Zeroing both the activity's counter and the card's bar stops the previous card's
        // progress from leaking into the new one.
        activity.progressValue = 0;
        progressBar.setProgress(0);
        activity.setCountDownTimer(view);
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        // activity.countDownTimer must already be set when a card leaves, or this call throws a
        // NullPointerException.
        activity.countDownTimer.cancel();
    }

    @Override public void onCardDragging(Direction direction, float ratio) {}
    @Override public void onCardRewound() {}
    @Override public void onCardSwiped(Direction direction) {}
    @Override public void onCardCanceled() {}
}
