package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import c.e.a.a.a;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.InventionsAndDiscoveries;

/**
 * Ties each card's progress bar and countdown to the inventions activity.
 */
public class InventionsCardStackListener implements a {
  public final InventionsAndDiscoveries discoveries;

  public InventionsCardStackListener(InventionsAndDiscoveries discoveries) {
    this.discoveries = discoveries;
  }

  @Override // c.e.a.a.a
  public void c(View view, int number) {
    // The view must contain this id, or findViewById returns null and setProgress throws.
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    // The field and the bar are both reset, so the new card does not start at the previous card's
    // value.
    this.discoveries.progressValue = 0;
    progressBar.setProgress(0);
    this.discoveries.setCountDownTimer(view);
  }

  @Override // c.e.a.a.a
  public void b(View view, int number) {
    // countDownTimer must already be set; a null field throws here.
    this.discoveries.countDownTimer.cancel();
  }

  @Override // c.e.a.a.a
  public void a(Direction direction, float f) {
  }

  @Override // c.e.a.a.a
  public void e(Direction direction) {
  }

  @Override // c.e.a.a.a
  public void f() {
  }

  @Override // c.e.a.a.a
  public void d() {
  }
}
