/*
 * Checks the home screen against what the Home node holds. With one child it shows both cards with
 * their titles and images, and each card or the settings button opens its own screen; with no data
 * the spinner stays and the cards stay hidden.
 */
package com.quiz.rrb;

import static com.quiz.rrb.TestData.idle;
import static com.quiz.rrb.TestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.quiz.rrb.data.Facts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity start(String json) throws Exception {
        TestData.use(json);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Clicks the view and returns the class name of the activity that the click started.
     */
    private String opened(MainActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheCardsFromHomeAndOpensEachScreen() throws Exception {
        MainActivity activity = start("{'Home':{'h':{'title1':'Play Quiz','title2':'Daily Facts',"
                + "'image1':'stubs/images/play.png','image2':'stubs/images/daily.png'}}}");
        // Once data arrives the spinner is INVISIBLE, not GONE, and both cards become VISIBLE.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.playQuizCard.getVisibility());
        assertEquals(View.VISIBLE, activity.dailyQuizCard.getVisibility());
        assertEquals("Play Quiz", text(activity.playQuizCard, R.id.play_text));
        assertEquals("Daily Facts", text(activity.dailyQuizCard, R.id.daily_text));
        // The daily image can take real time to appear, so each round sleeps 50 ms and idles the
        // looper, giving up after 100 rounds, about 5 s; the asserts below fail if it never came.
        for (int wait = 0; wait < 100 && ((ImageView) activity.findViewById(R.id.daily_image)).getDrawable() == null; wait++) {
            Thread.sleep(50);
            idle(10);
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.play_image)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.daily_image)).getDrawable());

        assertEquals(Settings.class.getName(), opened(activity, activity.findViewById(R.id.settings)));
        assertEquals(AllQuiz.class.getName(), opened(activity, activity.playQuizCard));
        assertEquals(Facts.class.getName(), opened(activity, activity.dailyQuizCard));
    }

    @Test
    public void homeThatHoldsNothingKeepsTheCardsHidden() throws Exception {
        // An empty root holds no Home child, so the progress bar stays VISIBLE and both cards stay
        // GONE.
        MainActivity activity = start("{}");
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.playQuizCard.getVisibility());
        assertEquals(View.GONE, activity.dailyQuizCard.getVisibility());
    }
}
