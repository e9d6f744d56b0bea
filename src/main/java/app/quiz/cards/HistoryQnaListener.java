/*
 * Keeps the History activity's single countdown in step with the card stack, so only the card on
 * top is being timed. All of its state lives in the activity's progress and timer fields.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.quiz.rrb.R;
import com.quiz.rrb.category.History;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

/**
 * onCardAppeared resets the card's progress bar to 0 and starts a new countdown. onCardDisappeared
 * cancels the running timer. The remaining callbacks do nothing.
 */
public class HistoryQnaListener implements CardStackListener {
    public final History activity;

    public HistoryQnaListener(History activity) {
        this.activity = activity;
    }

    @Override
    public void onCardAppeared(View view, int position) {
        ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
        // Both the activity's counter and this card's bar are zeroed before the new countdown
        // starts, so neither carries over from the previous card.
        activity.progress=0;
        progressBar.setProgress(0);
        activity.setCountDownTimer(view);
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        // activity.timer must be non-null when a card leaves, or this call throws a
        // NullPointerException.
        activity.timer.cancel();
    }

    @Override public void onCardDragging(Direction direction, float ratio) {}
    @Override public void onCardRewound() {}
    @Override public void onCardSwiped(Direction direction) {}
    @Override public void onCardCanceled() {}
}
