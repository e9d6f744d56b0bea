/*
 * Shows quiz questions one per card from qna_design_test, filling in the question text, the four
 * option texts and an "n / total" counter. The answer field is not shown. The list is held by
 * reference, so questions that the load callbacks append after constructing the adapter land in
 * the same list it counts.
 */
package app.quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quiz.rrb.R;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    public List<QuizQuestion> questions;

    public static class QuestionHolder extends RecyclerView.ViewHolder {

        /**
         * These holder fields are what onBindViewHolder fills in; the other views looked up in the
         * constructor are only local variables.
         */
        public TextView questionText, optionA;
        public TextView optionB, optionC, optionD;
        public TextView counterText;

        public QuestionHolder(View itemView) {
            super(itemView);

            CardView A = itemView.findViewById(R.id.Card_A);
            CardView B = itemView.findViewById(R.id.Card_B);
            CardView C = itemView.findViewById(R.id.Card_C);
            CardView D = itemView.findViewById(R.id.Card_D);

            questionText = itemView.findViewById(R.id.Question_0);

            counterText = itemView.findViewById(R.id.counter_0);
            TextView timerText = itemView.findViewById(R.id.timer);

            optionA = itemView.findViewById(R.id.A0);
            optionB = itemView.findViewById(R.id.B0);
            optionC = itemView.findViewById(R.id.C0);
            optionD = itemView.findViewById(R.id.D0);
        }
    }

    public QuestionAdapter(List<QuizQuestion> quizList) {
        questions = quizList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qna_design_test, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only creates QuestionHolder instances.
        QuestionHolder holder = (QuestionHolder) viewHolder;
        holder.questionText.setText(questions.get(position).questionText);
        holder.optionA.setText(questions.get(position).optionA);
        holder.optionB.setText(questions.get(position).optionB);
        holder.optionC.setText(questions.get(position).optionC);
        holder.optionD.setText(questions.get(position).optionD);

        // Positions are zero-based while the counter is one-based. For position 0 in a 10-item
        // list, the counter reads "1 / 10". The total is read at bind time, so a card already
        // bound keeps its old total until it is bound again.
        int i = position + 1;
        String counter = i + " / " + questions.size();

        holder.counterText.setText(counter);
    }

    @Override
    public int getItemCount() {
        // The count comes from the live list, so it grows as questions are appended to it.
        return questions.size();
    }
}
