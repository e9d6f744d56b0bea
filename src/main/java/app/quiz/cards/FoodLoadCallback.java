package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;

import c.c.c.r.b_2;
import c.c.c.r.c_2;
import c.c.c.r.n;

import com.quiz.rrb.category.Food;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;

public class FoodLoadCallback implements n {
  public final Food food;

  public FoodLoadCallback(Food food) {
    this.food = food;
  }

  @Override
  public void a(c_2 error) {
  }

  @Override
  public void b(b_2 snapshot) {
    // When b() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.b()) {
      food.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      food.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(food, new FoodCardStackListener(food));
      // Stored before configuring, since the calls below go through the field.
      food.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      food.layoutManager.f1(8.0F);
      food.layoutManager.d1(0.9F);
      food.layoutManager.e1(0.3F);
      food.layoutManager.c1(30.0F);
      food.layoutManager.t.g = Collections.singletonList(c.e.a.a.b_2.Left);
      food.layoutManager.t.j = 2;
      food.layoutManager.t.m = new LinearInterpolator();
      // The adapter gets the shared static list before the loop below fills it.
      food.adapter = new QuestionAdapter(Food.questionList);
      food.cardStackView.setLayoutManager(food.layoutManager);
      food.cardStackView.setAdapter(food.adapter);
      food.cardStackView.setItemAnimator(new b.t.b.k());

      b_2.a children = (b_2.a) snapshot.c();
      b_2.a.a it = new b_2.a.a(children);
      while (it.hasNext()) {
        b_2 eventInfo = (b_2) it.next();
        // Argument order must follow QuizQuestion's constructor: "ans" comes second, after "a".
        Food.questionList.add(
            new QuizQuestion(c.a.a.a.a.n(eventInfo, "a"), c.a.a.a.a.n(eventInfo, "ans"), c.a.a.a.a.n(eventInfo, "b"),
                c.a.a.a.a.n(eventInfo, "c"), c.a.a.a.a.n(eventInfo, "d"), c.a.a.a.a.n(eventInfo, "q")));
      }
    }
  }
}
