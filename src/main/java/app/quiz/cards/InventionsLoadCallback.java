package app.quiz.cards;

import android.view.animation.LinearInterpolator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;

import c.c.c.r.b_2;
import c.c.c.r.c_2;
import c.c.c.r.n;

import com.quiz.rrb.category.InventionsAndDiscoveries;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;

public class InventionsLoadCallback implements n {
  public final InventionsAndDiscoveries discoveries;

  public InventionsLoadCallback(InventionsAndDiscoveries discoveries) {
    this.discoveries = discoveries;
  }

  @Override
  public void a(c_2 error) {
  }

  @Override
  public void b(b_2 snapshot) {
    // When b() is false nothing below runs: the progress dialog stays up and no adapter is
    // attached.
    if (snapshot.b()) {
      // 0 equals ProgressDialog.STYLE_SPINNER, the style the other categories set by name.
      this.discoveries.progressDialog.setProgressStyle(0);
      this.discoveries.progressDialog.dismiss();
      CardStackLayoutManager manager = new CardStackLayoutManager(this.discoveries, new InventionsCardStackListener(this.discoveries));
      // Stored before configuring, since the calls below go through the field.
      this.discoveries.layoutManager = manager;
      manager.t.a = 2;
      manager.g1(3);
      this.discoveries.layoutManager.f1(8.0F);
      this.discoveries.layoutManager.d1(0.9F);
      this.discoveries.layoutManager.e1(0.3F);
      this.discoveries.layoutManager.c1(30.0F);
      this.discoveries.layoutManager.t.g = Collections.singletonList(c.e.a.a.b_2.Left);
      this.discoveries.layoutManager.t.j = 2;
      this.discoveries.layoutManager.t.m = new LinearInterpolator();
      // The adapter gets the shared static list before the loop below fills it.
      this.discoveries.adapter = new QuestionAdapter(InventionsAndDiscoveries.questions);
      this.discoveries.cardStackView.setLayoutManager(this.discoveries.layoutManager);
      this.discoveries.cardStackView.setAdapter(this.discoveries.adapter);
      this.discoveries.cardStackView.setItemAnimator(new b.t.b.k());
      b_2.a children = (b_2.a) snapshot.c();
      b_2.a.a it = new b_2.a.a(children);
      while (it.hasNext()) {
        b_2 next = (b_2) it.next();
        // Argument order must follow QuizQuestion's constructor: "ans" comes second, after "a".
        InventionsAndDiscoveries.questions.add(new QuizQuestion(c.a.a.a.a.n(next, "a"), c.a.a.a.a.n(next, "ans"), c.a.a.a.a.n(next, "b"),
            c.a.a.a.a.n(next, "c"), c.a.a.a.a.n(next, "d"), c.a.a.a.a.n(next, "q")));
      }
    }
  }
}
