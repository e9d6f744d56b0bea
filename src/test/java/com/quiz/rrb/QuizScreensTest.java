/*
 * Runs the same checks on each of the nine quiz screens. Each gets a QuizList of nine headers and
 * four questions under its own node; the tests tap answer cards, let simulated time pass and read
 * the card stack and the result dialog. They cover the timer and progress, right and wrong
 * flashes, the one-second lock on a second tap, timeouts, the back confirmation and an empty node.
 */
package com.quiz.rrb;

import static com.quiz.rrb.TestData.coloursOf;
import static com.quiz.rrb.TestData.idle;
import static com.quiz.rrb.TestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quiz.rrb.category.Art;
import com.quiz.rrb.category.Food;
import com.quiz.rrb.category.Geography;
import com.quiz.rrb.category.History;
import com.quiz.rrb.category.InventionsAndDiscoveries;
import com.quiz.rrb.category.Science;
import com.quiz.rrb.category.Sports;
import com.quiz.rrb.category.Technology;
import com.quiz.rrb.category.World;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The nine quiz screens, each on its own node and its own QuizList header. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuizScreensTest {

    /**
     * Answer cards in option order, so index 0 is A and index 3 is D.
     */
    private static final int[] CARDS = {R.id.Card_A, R.id.Card_B, R.id.Card_C, R.id.Card_D};

    /**
     * Each row is the screen class, its data node and the QuizList key whose title the screen
     * shows; the node name labels the test.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
                {Technology.class, "Technology", 1}, {Sports.class, "Sports", 2}, {Art.class, "Art", 3},
                {History.class, "History", 4}, {Geography.class, "Geography", 5}, {Food.class, "Food", 6},
                {InventionsAndDiscoveries.class, "Inventions & Discoveries", 7}, {World.class, "World", 8},
                {Science.class, "Science", 9}});
    }

    private final Class<? extends Activity> screen;
    private final String node;
    private final int header;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    public QuizScreensTest(Class<? extends Activity> screen, String node, int header) {
        this.screen = screen;
        this.node = node;
        this.header = header;
    }

    /** Four questions; the answer of question i is option i (A, B, C, D). */
    @Before
    public void writeData() throws Exception {
        StringBuilder quizList = new StringBuilder();
        // Nine QuizList entries titled Header 1 to Header 9, so the title a screen shows tells
        // which key it read.
        for (int i = 1; i <= 9; i++) {
            quizList.append(i > 1 ? "," : "").append("'").append(i).append("':{'Image':'','Title':'Header ").append(i).append("'}");
        }
        StringBuilder questions = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            // Question 2, for example, becomes q2 with options A2 to D2 and ans B2, the text of
            // option B.
            questions.append(i > 1 ? "," : "").append("'q").append(i).append("':{'q':'Question ").append(i)
                    .append("','a':'A").append(i).append("','b':'B").append(i).append("','c':'C").append(i)
                    .append("','d':'D").append(i).append("','ans':'").append("ABCD".charAt(i - 1)).append(i).append("'}");
        }
        // Only the screen's own node gets questions; the other screens' nodes are absent.
        TestData.use("{'QuizList':{" + quizList + "},'" + node + "':{" + questions + "}}");
    }

    private void start() {
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
        // One simulated second lets the data arrive and the first card appear before any check.
        idle(1000);
    }

    private View card() {
        return ((RecyclerView) activity.findViewById(R.id.card_stack)).getChildAt(0);
    }

    private void tap(int question, int option) {
        // The counter is checked first so each tap is known to land on the intended question.
        assertEquals(question + " / 4", text(card(), R.id.counter_0));
        card().findViewById(CARDS[option]).performClick();
    }

    private Dialog resultDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsQuestionsWithTimerAndMovesOnAfterAnAnswer() {
        start();
        assertEquals("Header " + header, text(activity.getWindow().getDecorView(), R.id.category_text));
        assertEquals("Question 1", text(card(), R.id.Question_0));
        assertEquals("A1", text(card(), R.id.A0));
        assertEquals("D1", text(card(), R.id.D0));
        // The timer starts at 18 or more; five idle seconds must lower it by exactly 5 and bring
        // progress to at least 25.
        int seconds = Integer.parseInt(text(card(), R.id.timer));
        assertTrue(seconds >= 18);
        idle(5000);
        assertEquals(String.valueOf(seconds - 5), text(card(), R.id.timer));
        assertTrue(((ProgressBar) card().findViewById(R.id.QnaProgressBar_0)).getProgress() >= 25);

        tap(1, 0);
        // 1.5 s covers the answer flash; the next card then shows 2 / 4, a timer back at 19 or
        // more and progress near zero.
        idle(1500);
        assertEquals("Question 2", text(card(), R.id.Question_0));
        assertEquals("2 / 4", text(card(), R.id.counter_0));
        assertTrue(Integer.parseInt(text(card(), R.id.timer)) >= 19);
        assertTrue(((ProgressBar) card().findViewById(R.id.QnaProgressBar_0)).getProgress() <= 10);
    }

    @Test
    public void rightTapsFlashGreenCountAndEndInTheScore() {
        start();
        for (int i = 0; i < 4; i++) {
            CardView right = card().findViewById(CARDS[i]);
            tap(i + 1, i);
            // The right card's colours over the next 1.5 s must include spring green.
            assertTrue(coloursOf(right, 1500).contains(ContextCompat.getColor(activity, R.color.green_spring)));
        }
        Dialog dialog = resultDialog();
        assertEquals("Your Score : 4/4", text(dialog.getWindow().getDecorView(), R.id.Total_score));
        assertEquals("Correct Answer : 4", text(dialog.getWindow().getDecorView(), R.id.right_score_0));
        assertEquals("Wrong Answer : 0", text(dialog.getWindow().getDecorView(), R.id.wrong_score_0));
        // 21 s after the last answer no newer dialog appears, so nothing keeps running once the
        // score shows.
        idle(21000);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // The cancel button closes the dialog and finishes the screen.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongTapsTurnRedCountWrongAndMoveOn() {
        start();
        for (int i = 0; i < 4; i++) {
            // Option (i + 1) mod 4 is always wrong: for question 4 it wraps to A while the answer
            // is D.
            CardView wrong = card().findViewById(CARDS[(i + 1) % 4]);
            tap(i + 1, (i + 1) % 4);
            assertTrue(coloursOf(wrong, 1500).contains(Color.RED));
        }
        Dialog dialog = resultDialog();
        assertEquals("Your Score : 0/4", text(dialog.getWindow().getDecorView(), R.id.Total_score));
        assertEquals("Wrong Answer : 4", text(dialog.getWindow().getDecorView(), R.id.wrong_score_0));
    }

    @Test
    public void secondTapWithinASecondIsIgnoredAndTimeoutsCountNothing() {
        start();
        // The wrong tap on B counts; the tap on A right after it falls within the one-second lock
        // and does not, so the score stays 0.
        tap(1, 1);
        tap(1, 0);
        idle(1500);
        // Question 2 gets no tap and times out after 20 s, reaching 3 / 4 without counting as
        // wrong; 40 s more let questions 3 and 4 time out too.
        idle(20000);
        assertEquals("3 / 4", text(card(), R.id.counter_0));
        idle(40000);
        Dialog dialog = resultDialog();
        assertEquals("Your Score : 0/4", text(dialog.getWindow().getDecorView(), R.id.Total_score));
        assertEquals("Wrong Answer : 1", text(dialog.getWindow().getDecorView(), R.id.wrong_score_0));
    }

    @Test
    public void backAsksAndYesEndsTheScreen() {
        start();
        activity.onBackPressed();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to End Quiz?", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        assertFalse(activity.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        // After Yes the screen is destroyed; the timer text must then stay unchanged over 3 s, so
        // the countdown stops with the activity.
        controller.pause().stop().destroy();
        String secondsLeft = text(card(), R.id.timer);
        idle(3000);
        assertEquals(secondsLeft, text(card(), R.id.timer));
    }

    @Test
    public void nodeThatHoldsNothingLeavesTheScreenWaiting() throws Exception {
        // Replaces the data from writeData: with no node the wait dialog stays up and the stack
        // holds no card.
        TestData.use("{'QuizList':{}}");
        start();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(wait.isShowing());
        assertEquals("Please Wait....", org.robolectric.Shadows.shadowOf(wait).getMessage().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.card_stack)).getChildCount());
    }
}
