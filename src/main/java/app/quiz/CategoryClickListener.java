/*
 * Opens the quiz activity for a tapped category card. It takes the title at the captured position
 * in the adapter's list and checks it against nine fixed names. Each name that matches starts the
 * activity of that name, using the adapter's context. Nothing is started when no name matches.
 */
package app.quiz;

import android.content.Intent;
import android.view.View;

import com.quiz.rrb.category.Art;
import com.quiz.rrb.category.Food;
import com.quiz.rrb.category.Geography;
import com.quiz.rrb.category.History;
import com.quiz.rrb.category.InventionsAndDiscoveries;
import com.quiz.rrb.category.Science;
import com.quiz.rrb.category.Sports;
import com.quiz.rrb.category.Technology;
import com.quiz.rrb.category.World;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * Fixed when the card was bound, and used later as an index into adapter.categories.
     */
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        // The title acts as the regex pattern and the fixed name is the text tested, so a plain
        // title matches only when the whole name fits it. For example, title "Art" matches "Art"
        // but "Arts" does not. Each check is a separate if, so every name the title matches starts
        // its own activity.
        if("Technology".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Technology.class);
            adapter.context.startActivity(intent);
        }
        if("Sports".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Sports.class);
            adapter.context.startActivity(intent);
        }

        if("Art".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Art.class);
            adapter.context.startActivity(intent);
        }
        if("History".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, History.class);
            adapter.context.startActivity(intent);
        }
        if("Geography".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Geography.class);
            adapter.context.startActivity(intent);
        }
        if("Food".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Food.class);
            adapter.context.startActivity(intent);
        }
        // "&" and spaces have no special meaning in a regex, so the title "Inventions &
        // Discoveries" matches this name literally.
        if("Inventions & Discoveries".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, InventionsAndDiscoveries.class);
            adapter.context.startActivity(intent);
        }
        if("World".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, World.class);
            adapter.context.startActivity(intent);
        }
        if("Science".matches(adapter.categories.get(position).title))
        {
            Intent intent = new Intent(adapter.context, Science.class);
            adapter.context.startActivity(intent);
        }



            }
        }
