/*
 * Starts Facts on two facts, checks that both rows appear in key order, then taps the share button
 * of the second row and unwraps the chooser to read the send intent inside it.
 */
package com.quiz.rrb;

import static com.quiz.rrb.TestData.idle;
import static com.quiz.rrb.TestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quiz.rrb.data.Facts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactsTest {

    @Test
    public void listsTheFactsAndSharesOne() throws Exception {
        TestData.use("{'Facts':{'a':'Honey never spoils.','b':'Octopuses have three hearts.'}}");
        Facts activity = Robolectric.buildActivity(Facts.class).setup().get();
        idle(100);
        RecyclerView list = activity.findViewById(R.id.facts_recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Honey never spoils.", text(list.getChildAt(0), R.id.fact_txt));

        // Sharing goes through a chooser wrapping an ACTION_SEND whose text is the fact, two
        // spaces, then a fixed download line; the second row is tapped so the text must come from
        // that row, not the first.
        list.getChildAt(1).findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Octopuses have three hearts.  For More Facts Download this App : "
                + "https://play.google.com/store/apps/details?id=com.quiz.rrb", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
