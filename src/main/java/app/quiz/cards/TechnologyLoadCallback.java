package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import c.c.c.r.b_2;
import c.c.c.r.b_2$a;
import c.c.c.r.b_2$a$a;
import c.c.c.r.c_2;
import c.c.c.r.n;

import com.quiz.rrb.category.Technology;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;

/**
 * Builds the Technology card stack once data arrives, then adds one QuizQuestion per child
 * snapshot.
 */
public class TechnologyLoadCallback implements n {
    public final Technology activity;

    public TechnologyLoadCallback(Technology activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2 dataSnapshot) {
        // When b() is false, the progress dialog stays up and no stack is built.
        if (dataSnapshot.b()) {
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.dismiss();

            // The layout manager is created fresh on every successful load and replaces the
            // activity's previous one.
            activity.layoutManager =
                    new CardStackLayoutManager(activity, new TechnologyQnaListener(activity));
            activity.layoutManager.t.a = 2;
            activity.layoutManager.g1(3);
            activity.layoutManager.f1(8.0F);
            activity.layoutManager.d1(0.9F);
            activity.layoutManager.e1(0.3F);
            activity.layoutManager.c1(30.0F);
            // The allowed swipe directions are limited to the single Left value.
            activity.layoutManager.t.g = Collections.singletonList(c.e.a.a.b_2.Left);
            activity.layoutManager.t.j = 2;
            activity.layoutManager.t.m = new LinearInterpolator();

            // The adapter wraps the same static list that the loop below fills, so it holds the
            // list itself rather than a copy.
            activity.quizSet = new QuestionAdapter(Technology.quizItems);
            activity.cardStackView.setLayoutManager(activity.layoutManager);
            activity.cardStackView.setAdapter(activity.quizSet);
            activity.cardStackView.setItemAnimator(new b.t.b.k());

            b_2$a items = (b_2$a) dataSnapshot.c();
            b_2$a$a quiz_options = new b_2$a$a(items);
            while (quiz_options.hasNext()) {
                b_2 itemSnapshot = (b_2) quiz_options.next();
                // Each child value is read as a String
                String optionA = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("a").a_4.g.getValue(), String.class);
                String answer = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("ans").a_4.g.getValue(), String.class);
                String optionB = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("b").a_4.g.getValue(), String.class);
                String optionC = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("c").a_4.g.getValue(), String.class);
                String optionD = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("d").a_4.g.getValue(), String.class);
                String mQuestion = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("q").a_4.g.getValue(), String.class);

                // Arguments follow the constructor order: optionA, answer, optionB, optionC,
                // optionD, then the question text.
                QuizQuestion mQuestionData =
                        new QuizQuestion(optionA, answer, optionB, optionC, optionD, mQuestion);
                Technology.quizItems.add(mQuestionData);
            }
        }
    }

    @Override
    public void a(c_2 error) {
    }
}
