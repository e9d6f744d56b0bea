/*
 * An Android quiz screen for one category that shows questions on a swipeable card stack and
 * scores taps on four option cards. onCreate keeps a live listener on the header record QuizList/2
 * (image and title) until onDestroy, opens a spinner, and reads the "Sports" node once through
 * SportsDataCallback. A tap goes through textClick, which lets through one tap per second, then to
 * checkAnswer1 to checkAnswer4. These compare one option with the answer at the shared
 * currentIndex and either flash the card green and advance, or shake it and count a miss.
 * nextQuestion either swipes to the next card or, after the last question, shows the score dialog,
 * and a timer running out also calls it.
 */
package com.quiz.rrb.category;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import app.quiz.QuizQuestion;
import app.quiz.QuestionAdapter;
import app.quiz.NetworkChecker;
import app.quiz.cards.SportsCardAnimListener;
import app.quiz.cards.SportsCardAnimListener2;
import app.quiz.cards.SportsCardAnimListener3;
import app.quiz.cards.SportsCardAnimListener4;
import app.quiz.cards.SportsDataCallback;
import app.quiz.cards.SportsDismissClickListener;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quiz.rrb.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.yuyakaido.android.cardstackview.Direction;
import com.bumptech.glide.Glide;

public class Sports extends AppCompatActivity {
    /**
     * Stack of question cards; nextQuestion moves it forward by swiping the top card off
     * programmatically.
     */
    public CardStackView cardStack;
    public CardStackLayoutManager cardStackLayoutManager;
    /**
     * Reference to the root of the realtime database, despite its name; onCreate reads the
     * "Sports" child from it.
     */
    public DatabaseReference firestore;
    public DatabaseReference docRef;
    public ValueEventListener categoryListener;
    /**
     * Zero-based position of the card on screen, used to index both quizData.questions and
     * questions; only nextQuestion advances it.
     */
    public int currentIndex = 0;
    /**
     * Each tap that matches the answer adds one, and so does each wrong tap for wrongCount.
     * Several wrong taps on one question therefore count several times.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    public QuestionAdapter quizData;
    public CountDownTimer countDownTimer;
    /**
     * SystemClock.elapsedRealtime() value of the last tap that textClick accepted. Starting at 0
     * lets the first tap through.
     */
    public long lastClicked = 0L;

    public Sports() {
        FirebaseFirestore.getInstance();
    }

    public void nextQuestion() {
        // With 10 questions, index 8 moves to 9 and swipes, while index 9 fails the test (10 < 10
        // is false) and falls through to the score dialog.
        if (currentIndex + 1 < Sports.questions.size()) {
            this.currentIndex += 1;
            Direction direction2 = Direction.Left;
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(direction2).setDuration(500).setInterpolator(accelerateInterpolator).build();
            // The swipe setting is applied before swipe() so that this programmatic swipe moves
            // left over 500 ms with an accelerating curve.
            this.cardStackLayoutManager.setSwipeThreshold(20.0f);
            this.cardStackLayoutManager.setSwipeAnimationSetting(setting);
            this.cardStack.swipe();
            return;
        }
        try {
            Dialog dialog = new Dialog(this);
            this.endDialog = dialog;
            dialog.setContentView(R.layout.custom_dialog);
            // Context.getDrawable(int) only exists from API 21, so older devices keep the dialog's
            // default background.
            if (Build.VERSION.SDK_INT >= 21) {
                this.endDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
            }
            WindowManager.LayoutParams lp = this.endDialog.getWindow().getAttributes();
            // 48 is Gravity.TOP, so the dialog sits near the top of the screen, 10 px in from the
            // edges and 1000 px tall.
            lp.gravity = 48;
            lp.x = 10;
            lp.y = 10;
            lp.height = 1000;
            this.endDialog.getWindow().setAttributes(lp);
            // The back key cannot close it, so the listener on the cancel text is the only way out
            // of this dialog.
            this.endDialog.setCancelable(false);
            TextView quiz_end = this.endDialog.findViewById(R.id.quiz_end);
            TextView cancel_button = this.endDialog.findViewById(R.id.cancel);
            TextView total_score = this.endDialog.findViewById(R.id.Total_score);
            TextView right_score = this.endDialog.findViewById(R.id.right_score_0);
            TextView wrong_score = this.endDialog.findViewById(R.id.wrong_score_0);
            quiz_end.setText("Quiz Completed Successfully");
            // With 7 right out of 10 this reads "Your Score : 7/10". The total is the number of
            // questions, not correct plus wrong.
            total_score.setText("Your Score : " + this.correctCount + "/" + Sports.questions.size());
            right_score.setText(MessageFormat.format("Correct Answer : {0}", Integer.valueOf(this.correctCount)));
            wrong_score.setText(MessageFormat.format("Wrong Answer : {0}", Integer.valueOf(this.wrongCount)));
            cancel_button.setOnClickListener(new SportsDismissClickListener(this));
            this.endDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void checkAnswer1(View v) {
        // Both lists are read at the same currentIndex, so quizData.questions and questions
        // must stay in step and each hold at least currentIndex + 1 entries. Otherwise get()
        // throws.
        if (this.quizData.questions.get(currentIndex).optionA.equals(Sports.questions.get(currentIndex).answer)) {
            this.countDownTimer.cancel();
            fadeView1(v);
            this.correctCount++;
            return;
        }
        // textClick only passes in a view whose id is Card_A, and View.findViewById matches the
        // view itself, so card is v.
        CardView card = v.findViewById(R.id.Card_A);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(shake);
        shake.setAnimationListener(new SportsCardAnimListener(this, card));
        // A wrong tap does not cancel the timer, so the question can still time out and advance
        // while the shake plays.
        this.wrongCount++;

    }

    /**
     * Same check as checkAnswer1, but it tests optionB and the Card_B card, with its own shake
     * listener.
     */
    public void checkAnswer2(View v) {

        if (this.quizData.questions.get(currentIndex).optionB.equals(Sports.questions.get(currentIndex).answer)) {
            this.countDownTimer.cancel();
            fadeView2(v);
            this.correctCount++;
            return;
        }
        CardView card = v.findViewById(R.id.Card_B);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(shake);
        shake.setAnimationListener(new SportsCardAnimListener2(this, card));
        this.wrongCount++;


    }

    /**
     * Same check as checkAnswer1 for optionC and Card_C.
     */
    public void checkAnswer3(View v) {

        if (this.quizData.questions.get(currentIndex).optionC.equals(Sports.questions.get(currentIndex).answer)) {
            this.countDownTimer.cancel();
            fadeView3(v);
            this.correctCount++;
            return;
        }
        CardView card = v.findViewById(R.id.Card_C);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(shake);
        shake.setAnimationListener(new SportsCardAnimListener3(this, card));
        this.wrongCount++;
    }

    /**
     * Same check as checkAnswer1 for optionD and Card_D.
     */
    public void checkAnswer4(View v) {

        if (this.quizData.questions.get(currentIndex).optionD.equals(Sports.questions.get(currentIndex).answer)) {
            this.countDownTimer.cancel();
            fadeView4(v);
            this.correctCount++;
            return;
        }
        CardView card = v.findViewById(R.id.Card_D);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(shake);
        shake.setAnimationListener(new SportsCardAnimListener4(this, card));
        this.wrongCount++;
    }

    /**
     * Static, so every instance of this screen shares one list. onCreate replaces it with a fresh
     * empty list before the "Sports" read, so a new screen never sees an earlier screen's
     * questions.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();
    public TextView categoryText;
    public ImageView categoryImage;
    /**
     * Spinner shown while the questions load. No method in this class dismisses it.
     */
    public ProgressDialog loadingDialog;
    public Dialog endDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);
        List<Integer> qnaList = new ArrayList<>();
        List<Integer> buttonIndexList = new ArrayList<>();
        categoryImage = findViewById(R.id.category_img);
        categoryText = findViewById(R.id.category_text);
        FirebaseDatabase.getInstance();
        firestore = FirebaseDatabase.getInstance().getReference();
        getSupportActionBar().hide();
        // Header data for this screen lives under QuizList/2, in the children "Image" and "Title".
        docRef = FirebaseDatabase.getInstance().getReference("QuizList").child("2");
        categoryListener = new ValueEventListener() {
            // A value listener runs once with the current data and again on every later change, so
            // the header follows edits in the database while the screen is open.
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                String imgUrl = snapshot.child("Image").getValue(String.class);
                String title = snapshot.child("Title").getValue(String.class);
                // Glide.with(activity) ties the image load to this activity's lifecycle.
                Glide.with(Sports.this).load(imgUrl).into(categoryImage);
                categoryText.setText(title);
            }

            // Read errors are ignored, and the header keeps whatever it last showed.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        // Registered here and removed in onDestroy. docRef and categoryListener must stay assigned
        // for that removal to work.
        docRef.addValueEventListener(categoryListener);
        questions = new ArrayList<>();
        TextView question = findViewById(R.id.Question_0);
        ProgressBar progressBar = findViewById(R.id.QnaProgressBar_0);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither the back key nor a touch outside the dialog closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("Please Wait....");
        loadingDialog.show();
        if (new NetworkChecker(this).isOnline()) {
            loadingDialog.show();
        }
        CardView card1 = findViewById(R.id.Card_B);
        CardView card2 = findViewById(R.id.Card_C);
        CardView card3 = findViewById(R.id.Card_D);
        TextView option1 = findViewById(R.id.A0);
        TextView option2 = findViewById(R.id.B0);
        TextView option3 = findViewById(R.id.C0);
        TextView option4 = findViewById(R.id.D0);
        cardStack = findViewById(R.id.card_stack);
        final DatabaseReference firestoreCategory = firestore;
        // A single read of the "Sports" node, handed to SportsDataCallback along with this
        // activity. Unlike the header listener, it does not repeat on later changes.
        firestoreCategory.child("Sports").addListenerForSingleValueEvent(new SportsDataCallback(this));
    }

    /**
     *
     * @param view the clicked option card, flashed green when the answer is right
     */
    public void fadeView1(View view){
        final CardView card = view.findViewById(R.id.Card_A);
        // Fades from full to no opacity over 350 ms, then reverses once back to full.
        // onAnimationEnd therefore runs about 700 ms after the tap, which is within textClick's
        // one-second lockout.
        AlphaAnimation fadeAnimation = new AlphaAnimation((float) 1.0, (float) 0.0);
        fadeAnimation.setDuration((long) 350);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        // The animation's final state is kept after it ends, and after the reverse pass that state
        // is full opacity.
        fadeAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        card.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
              // Turns the card green only while the animation plays; onAnimationEnd sets it back
              // to transparent.
              card.setCardBackgroundColor(ContextCompat.getColor(Sports.this, R.color.green_spring));
            }
            public void onAnimationEnd(Animation animation) {
                // Clears the green set when the animation started.
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            public void onAnimationRepeat(Animation animation) { }
        });
    }
    /**
     * Same green flash as fadeView1, on Card_B, ending with nextQuestion.
     */
    public void fadeView2(View view){
        final CardView card = view.findViewById(R.id.Card_B);
        AlphaAnimation fadeAnimation = new AlphaAnimation((float) 1.0, (float) 0.0);
        fadeAnimation.setDuration((long) 350);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        card.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Sports.this, R.color.green_spring));
            }
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Same green flash as fadeView1, on Card_C.
     */
    public void fadeView3(View view){
        final CardView card = view.findViewById(R.id.Card_C);
        AlphaAnimation fadeAnimation = new AlphaAnimation((float) 1.0, (float) 0.0);
        fadeAnimation.setDuration((long) 350);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        card.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Sports.this, R.color.green_spring));
            }
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Same green flash as fadeView1, on Card_D.
     */
    public void fadeView4(View view){
        final CardView card = view.findViewById(R.id.Card_D);
        AlphaAnimation fadeAnimation = new AlphaAnimation((float) 1.0, (float) 0.0);
        fadeAnimation.setDuration((long) 350);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        card.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Sports.this, R.color.green_spring));
            }
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            public void onAnimationRepeat(Animation animation) { }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Asks before leaving so that a stray back press does not throw away a quiz in
            // progress. The prompt cannot be dismissed without picking Yes or No.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Do you want to End Quiz?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // finish() closes the screen, and onDestroy then removes the header listener
                    // and stops the timer.
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // AlertDialog.getButton returns null until the dialog has been shown, so the colours
            // can only be set after show().
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }
        catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        docRef.removeEventListener(categoryListener);
        // The timer only exists once setCountDownTimer has run, which may not have happened before
        // the screen closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Whole seconds left on the current timer, refreshed on each tick. The 60 only holds until the
     * first tick.
     */
    public int secondsRemaining = 60;
    public int progressValue = 0;
    /**
     * Starts a 20-second countdown that ticks about once a second and calls nextQuestion when it
     * runs out. The timer and the progress bar are looked up inside the given view.
     */
    public void setCountDownTimer(View view){
        TextView timer = view.findViewById(R.id.timer);
        this.countDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so 19987 ms gives
                // 19.
                secondsRemaining = (int) millisUntilFinished / 1000;
                timer.setText(String.valueOf(secondsRemaining));
                // Each tick adds 5, so about 20 ticks take the bar from 0 to 100. After that the
                // value exceeds 95 and the bar stops changing. progressValue is not reset here.
                if (progressValue <= 95) {
                    progressValue = progressValue + 5;
                    ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
                    progressBar.setProgress(progressValue);
                }

            }
            public void onFinish() {
                // If this was the last question, nextQuestion shows the score dialog instead of
                // swiping.
                nextQuestion();
            }
        }.start();
    }

    public void textClick(View v) {
        CardView card1 = v.findViewById(R.id.Card_A);
        CardView card2 = v.findViewById(R.id.Card_B);
        CardView card3 = v.findViewById(R.id.Card_C);
        CardView card4 = v.findViewById(R.id.Card_D);
        // Taps closer together than this, in milliseconds, are dropped. This stops a double tap
        // from scoring or advancing twice.
        final int MIN_CLICK_INTERVAL = 1000;

        // With lastClicked at 5000, a tap at 5600 is dropped and lastClicked stays 5000, while a
        // tap at 6100 is accepted.
        if (SystemClock.elapsedRealtime() - lastClicked < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClicked = SystemClock.elapsedRealtime();
        // A view has a single id, so at most one of these four checks calls its answer method.
        if(v.getId() == R.id.Card_A){
            checkAnswer1(v);
        }
        if(v.getId() == R.id.Card_B){
            checkAnswer2(v);
        }
        if(v.getId() == R.id.Card_C){
            checkAnswer3(v);
        }
        if(v.getId() == R.id.Card_D){
            checkAnswer4(v);
        }
    }
}
