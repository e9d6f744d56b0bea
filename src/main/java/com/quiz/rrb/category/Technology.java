/*
 * Runs a timed multiple-choice quiz screen whose questions sit on a swipeable card stack. onCreate
 * loads a header image and title from the Realtime Database node QuizList/1 and starts a one-time
 * read of the Technology node, which goes to TechnologyLoadCallback. Taps on the four option cards
 * come in through textClick, which debounces them and routes each to a checkAnswer method. A right
 * answer stops the timer, flashes the card, and then calls nextQuestion when the fade ends; a
 * wrong one shakes the card and adds to wrongCount. nextQuestion either swipes to the next card
 * or, after the last one, shows a score dialog, and the 20-second timer from setCountDownTimer
 * also ends in nextQuestion.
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.NetworkChecker;
import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import app.quiz.cards.TechnologyCardAnimListenerFour;
import app.quiz.cards.TechnologyCardAnimListenerOne;
import app.quiz.cards.TechnologyCardAnimListenerTwo;
import app.quiz.cards.TechnologyCardAnimListenerThree;
import app.quiz.cards.TechnologyCloseListener;
import app.quiz.cards.TechnologyLoadCallback;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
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

public class Technology extends AppCompatActivity {
    public TextView categoryText;
    public ImageView categoryImage;
    public CountDownTimer countDownTimer;
    /**
     * Starts at 60 but is overwritten on every timer tick with the whole seconds remaining.
     */
    public int secondsLeft = 60;
    public Dialog endDialog;
    /**
     * Static, so every instance of this screen shares one list; onCreate replaces it with a fresh
     * empty list, and the checkAnswer methods read the correct answer from it by currentIndex.
     */
    public static List<QuizQuestion> quizItems = new ArrayList<>();

    public QuestionAdapter quizSet;
    /**
     * Position of the shown question, used as the index into both quizItems and quizSet.questions,
     * so the two lists must stay aligned by index.
     */
    public int currentIndex = 0;
    public CardStackLayoutManager layoutManager;
    public ProgressDialog progressDialog;
    public CardStackView cardStackView;
    public int correctCount = 0, wrongCount = 0;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds; starting at 0
     * lets the first tap through, because elapsed time since boot is far above one second.
     */
    public long lastClickTime = 0;
    /**
     * Holds the Realtime Database root reference; onCreate reads its Technology child from it.
     */
    public DatabaseReference firestore;
    public DatabaseReference documentReference;
    public ValueEventListener headerListener;
    /**
     * Value for the question progress bar, raised by 5 per timer tick and kept to at most 100.
     */
    public int progressValue = 0;

    public Technology() {
        FirebaseFirestore.getInstance();
    }

    /**
     * Moves to the next card while one remains, otherwise shows the final score; it is reached
     * from a correct-answer fade and from the timer finishing.
     */
    public void nextQuestion() {
        // Takes the swipe branch only if a question follows the current one; with 5 questions,
        // index 3 swipes to 4 and index 4 ends the quiz.
        if ((this.currentIndex + 1) < quizItems.size()) {
            // The % binds before +, so this adds 1 % size; the guard makes size at least 2, so 1 %
            // size is 1 and the index grows by exactly one.
            currentIndex = currentIndex + 1 % quizItems.size();
            // Swipe the current card away to the left
            Direction direction = Direction.Left;
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            // Builds a 500 ms accelerating left swipe, which is installed on the layout manager
            // before swipe() is called so the swipe uses it.
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(direction).setDuration(500).setInterpolator(interpolator).build();
            layoutManager.setSwipeThreshold(20f);
            layoutManager.setSwipeAnimationSetting(setting);
            cardStackView.swipe();
        } else {
            try {
                // A question the timer ran out on adds to neither count, so with 10 questions, 6
                // right and 2 wrong, the dialog reads 6/10 with 2 wrong.
                endDialog = new Dialog(this);
                endDialog.setContentView(R.layout.custom_dialog);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getDrawable(int) on a Context exists only from API 21, which is why the
                    // background is set only on Lollipop and later.
                    endDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }
                WindowManager.LayoutParams lp = endDialog.getWindow().getAttributes();
                // Pins the dialog near the top with a 10-pixel offset on each axis and a fixed
                // height of 1000 pixels.
                lp.gravity = Gravity.TOP;
                lp.x = 10;
                lp.y = 10;
                lp.height = 1000;
                endDialog.getWindow().setAttributes(lp);
                // The dialog cannot be dismissed by back or outside touch, so
                // TechnologyCloseListener on the cancel view is the only way out the dialog itself
                // offers.
                endDialog.setCancelable(false);
                TextView quiz_end = endDialog.findViewById(R.id.quiz_end);
                TextView cancel_button = endDialog.findViewById(R.id.cancel);
                TextView Total_score = endDialog.findViewById(R.id.Total_score);
                TextView right_score = endDialog.findViewById(R.id.right_score_0);
                TextView wrong_score = endDialog.findViewById(R.id.wrong_score_0);
                quiz_end.setText("Quiz Completed Successfully");
                Total_score.setText("Your Score : " + correctCount + "/" + quizItems.size());
                right_score.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrong_score.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));
                cancel_button.setOnClickListener(new TechnologyCloseListener(this));
                endDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks option A of the current question; countDownTimer and quizSet must already be set, or
     * the calls below throw a NullPointerException.
     */
    public void checkAnswer1(View v) {

        String optionA = quizSet.questions.get(currentIndex).optionA;
        // Right answer: stop the countdown so onFinish cannot also advance, then fade the card,
        // which calls nextQuestion when the fade ends.
        if (optionA.equals(quizItems.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView1(v);
            correctCount++;
        } else {
            // v is the tapped Card_A itself, and View.findViewById returns the view itself when
            // its own id matches, so card is v.
            CardView card = v.findViewById(R.id.Card_A);
            Animation shake = AnimationUtils.loadAnimation(Technology.this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            card.startAnimation(shake);
            shake.setAnimationListener(new TechnologyCardAnimListenerOne(this, card));
            wrongCount++;
        }
    }

    /**
     * Same flow as checkAnswer1, for option B and Card_B.
     */
    public void checkAnswer2(View v) {

        String optionB = quizSet.questions.get(currentIndex).optionB;
        if (optionB.equals(quizItems.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView2(v);
            correctCount++;
        } else {
            CardView card = v.findViewById(R.id.Card_B);
            Animation shake = AnimationUtils.loadAnimation(Technology.this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            card.startAnimation(shake);
            shake.setAnimationListener(new TechnologyCardAnimListenerTwo(this, card));
            wrongCount++;
        }
    }

    /**
     * Same flow as checkAnswer1, for option C and Card_C.
     */
    public void checkAnswer3(View v) {

        String optionC = quizSet.questions.get(currentIndex).optionC;
        if (optionC.equals(quizItems.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView3(v);
            correctCount++;
        } else {
            CardView card = v.findViewById(R.id.Card_C);
            Animation shake = AnimationUtils.loadAnimation(Technology.this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            card.startAnimation(shake);
            shake.setAnimationListener(new TechnologyCardAnimListenerThree(this, card));
            wrongCount++;
        }
    }

    /**
     * Same flow as checkAnswer1, for option D and Card_D.
     */
    public void checkAnswer4(View v) {

        String optionD = quizSet.questions.get(currentIndex).optionD;
        if (optionD.equals(quizItems.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView4(v);
            correctCount++;
        } else {
            CardView card = v.findViewById(R.id.Card_D);
            Animation shake = AnimationUtils.loadAnimation(Technology.this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            card.startAnimation(shake);
            shake.setAnimationListener(new TechnologyCardAnimListenerFour(this, card));
            wrongCount++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);
        List<String> myArraylist = new ArrayList<>();
        List<QuizQuestion> model = new ArrayList<>();
        categoryImage = findViewById(R.id.category_img);
        categoryText = findViewById(R.id.category_text);
        FirebaseDatabase.getInstance();
        // Root reference of the Realtime Database; the question load below reads its Technology
        // child.
        firestore = FirebaseDatabase.getInstance()
                .getReference();

        getSupportActionBar().hide();
        // The header comes from QuizList/1, separate from the Technology node that holds the
        // questions.
        documentReference = FirebaseDatabase.getInstance()
                .getReference("QuizList").child("1");
        // Header image and title of the category
        headerListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot value) {
                // A missing Image or Title child gives null here, because DataSnapshot.getValue
                // returns null for absent data.
                String image = value.child("Image").getValue(String.class);
                String category = value.child("Title").getValue(String.class);
                Glide.with(Technology.this).load(image).into(categoryImage);

                categoryText.setText(category);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        // A persistent listener, so the header updates on every change until onDestroy removes it.
        documentReference.addValueEventListener(headerListener);


        // Resets the shared static list before the load so answers from an earlier quiz are not
        // compared against.
        quizItems = new ArrayList<>();
        TextView tvQuestion = findViewById(R.id.Question_0);
        ProgressBar progress_bar = findViewById(R.id.QnaProgressBar_0);
        CardView CardB = findViewById(R.id.Card_B);
        CardView CardC = findViewById(R.id.Card_C);
        CardView CardD = findViewById(R.id.Card_D);
        TextView tvA = findViewById(R.id.A0);
        TextView tvB = findViewById(R.id.B0);
        TextView tvC = findViewById(R.id.C0);
        TextView tvD = findViewById(R.id.D0);
        // Spinner shown while the questions load; it stays cancelable by back but not by touching
        // outside.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        if (new NetworkChecker(this).isOnline()) {
            progressDialog.show();
        }
        cardStackView = findViewById(R.id.card_stack);
        // A single-value read, so later changes to the Technology node do not reach an open quiz;
        // the callback gets this activity to work on.
        firestore.child("Technology").addListenerForSingleValueEvent(new TechnologyLoadCallback(this));
    }


    /**
     * Marks a correct Card_A: 350 ms fade out, then the reverse fade back in (700 ms in all), with
     * the card green during the animation and transparent afterwards.
     */
    public void fadeView1(View v) {
        CardView card = v.findViewById(R.id.Card_A);
        // Fade out and back in
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the end state, which after the reverse repeat is full opacity, so the
        // card stays visible.
        animation.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(animation);
        // Animation Listener
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Technology.this, R.color.green_spring));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                // The quiz advances only after the whole fade finishes, so the green flash is seen
                // on the current card before it swipes away.
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same fade and advance as fadeView1, for Card_B.
     */
    public void fadeView2(View v) {
        CardView card = v.findViewById(R.id.Card_B);
        // Fade out and back in
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(animation);
        // Animation Listener
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Technology.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same fade and advance as fadeView1, for Card_C.
     */
    public void fadeView3(View v) {
        CardView card = v.findViewById(R.id.Card_C);
        // Fade out and back in
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(animation);
        // Animation Listener
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Technology.this, R.color.green_spring));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same fade and advance as fadeView1, for Card_D.
     */
    public void fadeView4(View v) {
        CardView card = v.findViewById(R.id.Card_D);
        // Fade out and back in
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        card.startAnimation(animation);
        // Animation Listener
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                card.setCardBackgroundColor(ContextCompat.getColor(Technology.this, R.color.green_spring));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);

            builder.setMessage("Do you want to End Quiz?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.cancel();
                }
            });


            AlertDialog alert = builder.create();
            alert.show();
            // getButton returns the buttons only after show() has created them, so the recoloring
            // must follow alert.show().
            Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            negativeButton.setTextColor(Color.BLACK);
            positiveButton.setTextColor(Color.BLACK);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        documentReference.removeEventListener(headerListener);
        // The timer is null if no question ever started one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Starts a 20-second countdown that ticks every second, showing the seconds left in v's timer
     * view and moving v's progress bar; only the newest timer is kept in countDownTimer.
     */
    public void setCountDownTimer(View v) {
        final TextView timerText = v.findViewById(R.id.timer);
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {
                // The cast applies before the division, which is safe because l stays under 20000;
                // 14500 ms gives 14.
                secondsLeft = (int) l / 1000;
                timerText.setText(String.valueOf(secondsLeft));
                // Adding 5 only while at most 95 caps progressValue at 100; from 0 it takes 20
                // ticks to fill.
                if (progressValue <= 95) {
                    progressValue = progressValue + 5;
                    ProgressBar progress_bar = v.findViewById(R.id.QnaProgressBar_0);
                    progress_bar.setProgress(progressValue);
                }
            }

            @Override
            public void onFinish() {
                // Running out of time advances the quiz without changing correctCount or
                // wrongCount.
                nextQuestion();
            }

        }.start();
    }

    /**
     * Click handler for the option cards: it drops taps that come too fast, then routes by the
     * tapped view's id to the matching checkAnswer.
     */
    public void textClick(View v) {

        CardView CardA = v.findViewById(R.id.Card_A);
        CardView CardB = v.findViewById(R.id.Card_B);
        CardView CardC = v.findViewById(R.id.Card_C);
        CardView CardD = v.findViewById(R.id.Card_D);
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The ids are mutually exclusive, so at most one check runs per tap; a view with another
        // id does nothing but still resets the debounce time.
        if (v.getId() == R.id.Card_A) {
            checkAnswer1(v);
        }

        if (v.getId() == R.id.Card_B) {
            checkAnswer2(v);
        }


        if (v.getId() == R.id.Card_C) {
            checkAnswer3(v);
        }

        if (v.getId() == R.id.Card_D) {
            checkAnswer4(v);
        }
    }
}
