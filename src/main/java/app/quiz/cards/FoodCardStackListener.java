package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import c.e.a.a.a;
import com.yuyakaido.android.cardstackview.Direction;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Food;

/**
 * Ties each card's progress bar and countdown to the Food activity.
 */
public class FoodCardStackListener implements a {
  public final Food food;

  public FoodCardStackListener(Food food) {
    this.food = food;
  }

  @Override // c.e.a.a.a
  public void c(View view, int number) {
    // The view must contain this id, or findViewById returns null and setProgress throws.
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
    food.progressValue = 0;
    progressBar.setProgress(0);
    food.setCountDownTimer(view);
  }

  @Override // c.e.a.a.a
  public void b(View view, int number) {
    // countDownTimer must already be set; a null field throws here.
    food.countDownTimer.cancel();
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
