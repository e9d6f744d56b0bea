/*
 * Shows each Fact's text in a card inflated from facts_design, with a share button on every card.
 * Each holder is the click listener for its own button. A tap sends the text currently shown on
 * that card, followed by a store link built from the app's package name, through the system share
 * chooser.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.core.facts.Fact;
import com.quiz.rrb.R;

import java.util.List;

public class FactsAdapter extends RecyclerView.Adapter  {

    public List<Fact> facts;

    public static class FactHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView factText;
        public ImageView shareButton;

        public FactHolder(View itemView) {
            super(itemView);

            factText = itemView.findViewById(R.id.fact_txt);
            shareButton = itemView.findViewById(R.id.share_button);
            // The holder registers itself, so onClick below receives this button's taps.
            shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The check limits sharing to the share button, in case the holder is ever set as
            // listener on other views.
            if(v.getId() == R.id.share_button)
            {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The text is read back from the TextView, so it is whatever the latest
                // onBindViewHolder set for this holder. The package name is appended directly
                // after "id=" to form the link.
                shareIntent.putExtra(Intent.EXTRA_TEXT,factText.getText() + "  For More Facts Download this App : https://play.google.com/store/apps/details?id=" + itemView.getContext().getPackageName());
                shareIntent.setType("text/plain");
                // A null title makes the chooser use its default heading.
                Intent shareIntent2 =  Intent.createChooser(shareIntent, null);
                shareButton.getContext().startActivity(shareIntent2);
            }
        }
    }

    public FactsAdapter(Context context, List<Fact> facts) {
        this.facts = facts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facts_design, parent, false);
        return new FactsAdapter.FactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((FactsAdapter.FactHolder) holder).factText.setText(facts.get(position).text);
    }

    @Override
    public int getItemCount() {
        return facts.size();
    }
}
