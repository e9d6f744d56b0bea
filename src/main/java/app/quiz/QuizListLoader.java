package app.quiz;

import android.view.View;

import c.c.c.r.b_2;
import c.c.c.r.b_2$a;
import c.c.c.r.b_2$a$a;
import c.c.c.r.c_2;
import c.c.c.r.n;

import com.quiz.rrb.AllQuiz;

/**
 * Fills the all-quiz screen's category list from a loaded snapshot.
 */
public class QuizListLoader implements n {
    public final AllQuiz quiz;

    public QuizListLoader(AllQuiz quiz){
        this.quiz = quiz;
    }

    @Override
    public void b(b_2 data) {

        // When data.b() is false, the progress bar stays visible and nothing is added.
        if(data.b()) {
            quiz.progressBar.setVisibility(View.INVISIBLE);

            b_2$a items = (b_2$a) data.c();
            b_2$a$a quizName = new b_2$a$a(items);
            while(quizName.hasNext()){

                b_2 itemSnapshot = (b_2) quizName.next();

                // Each child gives one CategoryItem built from its Image and Title values, in
                // iteration order.
                String image = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("Image").a_4.g.getValue(), String.class);
                String title = c.c.c.r.r.x0.l.a.b(itemSnapshot.a("Title").a_4.g.getValue(), String.class);

                CategoryItem category_data = new CategoryItem(image, title);
                quiz.categories.add(category_data);

            }
            quiz.adapter.a.b();
        }
    }

    @Override
    public void a(c_2 error) {

    }
}
