package app.quiz.cards;

import android.app.ProgressDialog;
import android.view.animation.LinearInterpolator;

import c.c.c.r.b_2$a;
import c.c.c.r.b_2$a$a;

import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import com.quiz.rrb.category.Sports;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import java.util.Collections;
import java.util.List;

/**
 * Builds the Sports card stack and fills Sports.questions from the children of each delivered
 * snapshot.
 */
public class SportsDataCallback implements c.c.c.r.n {
    private final Sports sports;

    public SportsDataCallback(Sports sports) {
        this.sports = sports;
    }

    @Override
    public void a(c.c.c.r.c_2 error) {

    }

    @Override
    public void b(c.c.c.r.b_2 snapshot) {
        // When snapshot.b() is false nothing runs, so the loading dialog stays open and no stack
        // is built.
        if (snapshot.b()) {
            sports.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sports.loadingDialog.dismiss();
            // Set up the card stack before filling the question list
            CardStackLayoutManager manager = new CardStackLayoutManager(sports, new SportsCardSwipeListener(sports));
            // Stored on the activity first, because the calls below reach the manager through
            // sports.layoutManager.
            sports.layoutManager = manager;
            manager.t.a = 2;
            manager.g1(3);
            sports.layoutManager.f1(8.0F);
            sports.layoutManager.d1(0.9F);
            sports.layoutManager.e1(0.3F);
            sports.layoutManager.c1(30.0F);
            List directions = Collections.singletonList(c.e.a.a.b_2.Left);
            sports.layoutManager.t.g = directions;
            sports.layoutManager.t.j = 2;
            sports.layoutManager.t.m = new LinearInterpolator();
            // The adapter is given the same static list that the loop below appends to.
            sports.adapter = new QuestionAdapter(Sports.questions);
            sports.cardStackView.setLayoutManager(sports.layoutManager);
            sports.cardStackView.setAdapter(sports.adapter);
            sports.cardStackView.setItemAnimator(new b.t.b.k());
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
                Sports.questions.add(quizQuestion);
            }
        }
    }
}
