/*
 * On click, closes the Art activity's result dialog and then finishes the activity.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Art;

public class ArtDismissClickListener implements View.OnClickListener {
  public final Art activity;

  public ArtDismissClickListener(Art activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.resultDialog.dismiss();
    this.activity.finish();
  }
}
