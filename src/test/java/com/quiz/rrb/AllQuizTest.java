/*
 * Robolectric checks of the category list. Three QuizList children are given as data; each test
 * reads rows of the RecyclerView and taps their cards, then reads the next started activity to see
 * which screen a title opens.
 */
package com.quiz.rrb;

import static com.quiz.rrb.TestData.idle;
import static com.quiz.rrb.TestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.quiz.rrb.category.Art;
import com.quiz.rrb.category.InventionsAndDiscoveries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllQuizTest {

    private AllQuiz activity;

    @Before
    public void start() throws Exception {
        // Titles are chosen so that two match quiz screens and one, Poetry, matches none.
        TestData.use("{'QuizList':{'1':{'Image':'','Title':'Art'},'2':{'Image':'','Title':'Inventions & Discoveries'},"
                + "'3':{'Image':'','Title':'Poetry'}}}");
        activity = Robolectric.buildActivity(AllQuiz.class).setup().get();
        idle(100);
    }

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.quiz_recylerview)).getChildAt(position);
    }

    /**
     * Returns null when the click started nothing, which the Poetry test relies on.
     */
    private Intent tap(int position) {
        row(position).findViewById(R.id.quiz_category_card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheCategoriesAndOpensTheTappedOne() {
        assertEquals("Choose Category", activity.getSupportActionBar().getTitle());
        // Rows follow keys 1, 2 and 3, so position 1 holds Inventions & Discoveries.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.quiz_recylerview)).getChildCount());
        assertEquals("Inventions & Discoveries", text(row(1), R.id.quiz_category));
        assertEquals(Art.class.getName(), tap(0).getComponent().getClassName());
        assertEquals(InventionsAndDiscoveries.class.getName(), tap(1).getComponent().getClassName());

        // The action bar shows the up arrow and names MainActivity as parent, so up leads back
        // home.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void aTitleThatMatchesNoScreenOpensNothing() {
        assertEquals("Poetry", text(row(2), R.id.quiz_category));
        assertNull(tap(2));
    }
}
