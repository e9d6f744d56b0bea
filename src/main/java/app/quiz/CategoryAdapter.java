/*
 * Shows quiz categories as cards inflated from all_quiz_design, each with its title and an image
 * that Glide loads from the item's imageUrl. The adapter keeps the context and list it was given
 * in public fields. On a tap, a CategoryClickListener reads both fields back to pick the screen to
 * open, so a bound position must still point at the same item when the tap arrives.
 */
package app.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quiz.rrb.R;

import java.util.List;
import com.bumptech.glide.Glide;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Stored as given, not copied, so the rows follow later changes to the caller's list once the
     * adapter is notified.
     */
    public List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever returns a CategoryHolder.
        CategoryHolder holder = (CategoryHolder) viewHolder;
        // Glide loads asynchronously into the recycled ImageView, so a holder reused for another
        // position gets a new request for that position's URL.
        Glide.with(context).load(categories.get(position).imageUrl).into(holder.categoryImage);
        holder.categoryTitle.setText(categories.get(position).title);
        holder.categoryCard.setBackgroundResource(R.drawable.play_ripple);
        // Each bind gives the card a fresh listener that has captured this position.
        holder.categoryCard.setOnClickListener(new CategoryClickListener(this, position));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_quiz_design, parent, false);
        return new CategoryHolder(view);
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder  {

        public CardView categoryCard;

        public ImageView categoryImage;

        public TextView categoryTitle;


        public CategoryHolder(View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.quiz_Image);
            categoryTitle = itemView.findViewById(R.id.quiz_category);
            categoryCard = itemView.findViewById(R.id.quiz_category_card);


        }
    }
}
