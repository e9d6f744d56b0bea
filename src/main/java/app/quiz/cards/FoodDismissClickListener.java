/*
 * Clicking dismisses the Food activity's end dialog and then finishes the activity.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Food;

public class FoodDismissClickListener implements View.OnClickListener {
  public final Food activity;

  public FoodDismissClickListener(Food activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.endDialog.dismiss();
    activity.finish();
  }
}
