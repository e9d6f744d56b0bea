/*
 * Fills an AllQuiz screen's category list from a database snapshot. Each child's Image and Title
 * values become a CategoryItem appended to quiz.categories, and then the adapter is told the whole
 * data set changed. On a cancelled read, the progress bar is hidden and the error message appears
 * in a long toast.
 */
package app.quiz;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import java.util.Iterator;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.quiz.rrb.AllQuiz;

public class QuizListLoader implements ValueEventListener {
    public final AllQuiz quiz;

    public QuizListLoader(AllQuiz quiz){
        this.quiz = quiz;
    }

    @Override
    public void onDataChange(DataSnapshot data) {

        // When data.exists() is false, the progress bar stays visible and nothing is added.
        if(data.exists()) {
            quiz.progressBar.setVisibility(View.INVISIBLE);

            Iterable<DataSnapshot> items = data.getChildren();
            Iterator<DataSnapshot> quizName = items.iterator();
            while(quizName.hasNext()){

                DataSnapshot itemSnapshot = quizName.next();

                // getValue returns null for a missing child, so an item can carry a null image or
                // title.
                String image = itemSnapshot.child("Image").getValue(String.class);
                String title = itemSnapshot.child("Title").getValue(String.class);

                CategoryItem category_data = new CategoryItem(image, title);
                quiz.categories.add(category_data);

            }
            // The adapter is notified once, after the loop, rather than per item.
            quiz.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        quiz.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(quiz, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
