package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import c.e.a.a.a;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Science;

/**
 * Ties each card's progress bar and countdown to the Science activity.
 */
public class ScienceCardStackListener implements a {
  public final Science science;

  public ScienceCardStackListener(Science science) {
    this.science = science;
  }

  @Override
  public void c(View view, int number) {
    // The view must contain this id, or findViewById returns null and setProgress throws.
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    science.progressValue = 0;
    progressBar.setProgress(0);
    science.setCountDownTimer(view);
  }

  @Override
  public void b(View view, int number) {
    // countDownTimer must already be set; a null field throws here.
    science.countDownTimer.cancel();
  }

  @Override
  public void a(Direction direction, float f) {
  }

  @Override
  public void e(Direction direction) {
  }

  @Override
  public void f() {
  }

  @Override
  public void d() {
  }
}
