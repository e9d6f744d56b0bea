/*
 * Connects the World activity's countdown to the card stack. On each appearing card, it zeroes the
 * card's progress bar and the activity's progressValue, then calls setCountDownTimer with that
 * card. On a disappearing card, it cancels the activity's countDownTimer.
 */
package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.World;

public class WorldCardStackListener implements CardStackListener {
  public final World world;

  public WorldCardStackListener(World world) {
    this.world = world;
  }

  @Override
  public void onCardAppeared(View view, int number) {
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    world.progressValue = 0;
    progressBar.setProgress(0);
    // The reset precedes the timer start, so every card counts down from zero.
    world.setCountDownTimer(view);
  }

  @Override
  public void onCardDisappeared(View view, int number) {
    world.countDownTimer.cancel();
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
