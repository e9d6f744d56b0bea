package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import c.e.a.a.a;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.World;

/**
 * Ties each card's progress bar and countdown to the World activity.
 */
public class WorldCardStackListener implements a {
  public final World world;

  public WorldCardStackListener(World world) {
    this.world = world;
  }

  @Override // c.e.a.a.a
  public void c(View view, int number) {
    // The view must contain this id, or findViewById returns null and setProgress throws.
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    world.progressValue = 0;
    progressBar.setProgress(0);
    world.setCountDownTimer(view);
  }

  @Override // c.e.a.a.a
  public void b(View view, int number) {
    // countDownTimer must already be set; a null field throws here.
    world.countDownTimer.cancel();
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
