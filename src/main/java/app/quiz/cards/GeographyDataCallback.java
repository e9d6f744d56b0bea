package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;

import c.c.c.r.b_2$a;
import c.c.c.r.b_2$a$a;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.quiz.rrb.category.Geography;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * Builds the Geography card stack and fills Geography.questions from the children of each
 * delivered snapshot.
 */
public class GeographyDataCallback implements c.c.c.r.n {
    private final Geography geography;

    public GeographyDataCallback(Geography geography) {
        this.geography = geography;
    }

    @Override
    public void a(c.c.c.r.c_2 error) {

    }

    @Override
    public void b(c.c.c.r.b_2 snapshot) {
        // When snapshot.b() is false nothing runs, so the progress dialog stays open and no stack
        // is built.
        if (snapshot.b()) {
            geography.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            geography.progressDialog.dismiss();
            // Set up the card stack before filling the question list
            CardStackLayoutManager manager = new CardStackLayoutManager(geography, new GeographyCardSwipeListener(geography));
            // Stored on the activity first, because the calls below reach the manager through
            // geography.layoutManager.
            geography.layoutManager = manager;
            manager.t.a = 2;
            manager.g1(3);
            geography.layoutManager.f1(8.0F);
            geography.layoutManager.d1(0.9F);
            geography.layoutManager.e1(0.3F);
            geography.layoutManager.c1(30.0F);
            List directions = Collections.singletonList(c.e.a.a.b_2.Left);
            geography.layoutManager.t.g = directions;
            geography.layoutManager.t.j = 2;
            geography.layoutManager.t.m = new LinearInterpolator();
            // The adapter is given the same static list that the loop below appends to.
            geography.adapter = new QuestionAdapter(Geography.questions);
            geography.cardStackView.setLayoutManager(geography.layoutManager);
            geography.cardStackView.setAdapter(geography.adapter);
            geography.cardStackView.setItemAnimator(new b.t.b.k());
            b_2$a children = (b_2$a) snapshot.c();
            b_2$a$a iterator = new b_2$a$a(children);
            while (iterator.hasNext()) {
                c.c.c.r.b_2 ds_item = (c.c.c.r.b_2) iterator.next();
                String ansA = c.a.a.a.a.n(ds_item, "a");
                String ansC = c.a.a.a.a.n(ds_item, "ans");
                String ansB = c.a.a.a.a.n(ds_item, "b");
                String ansD = c.a.a.a.a.n(ds_item, "c");
                String ansE = c.a.a.a.a.n(ds_item, "d");
                String tvQue = c.a.a.a.a.n(ds_item, "q");
                // Arguments follow the keys a, ans, b, c, d, q in that order; the local names do
                // not match their keys.
                QuizQuestion quizQuestion = new QuizQuestion(ansA, ansC, ansB, ansD, ansE, tvQue);
                // Nothing here clears the static list, so each delivery appends every child again.
                Geography.questions.add(quizQuestion);
            }
        }
    }
}
