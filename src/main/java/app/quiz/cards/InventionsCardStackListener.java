/*
 * Couples the Inventions and Discoveries activity's countdown to the card stack. When a card
 * appears, the activity's progressValue and the card's progress bar are set to zero, and
 * setCountDownTimer is called with that card. When a card disappears, the activity's
 * countDownTimer is cancelled. Dragging, swiping, cancelling and rewinding are ignored.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.InventionsAndDiscoveries;

public class InventionsCardStackListener implements CardStackListener {
  public final InventionsAndDiscoveries discoveries;

  public InventionsCardStackListener(InventionsAndDiscoveries discoveries) {
    this.discoveries = discoveries;
  }

  @Override
  public void onCardAppeared(View view, int number) {
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    this.discoveries.progressValue = 0;
    progressBar.setProgress(0);
    // The reset comes before the timer starts, so every card counts from an empty bar.
    this.discoveries.setCountDownTimer(view);
  }

  @Override
  public void onCardDisappeared(View view, int number) {
    this.discoveries.countDownTimer.cancel();
  }

  @Override
  public void onCardDragging(Direction direction, float ratio) {
  }

  @Override
  public void onCardSwiped(Direction direction) {
  }

  @Override
  public void onCardCanceled() {
  }

  @Override
  public void onCardRewound() {
  }
}
