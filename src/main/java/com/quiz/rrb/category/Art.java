/*
 * Runs a timed multiple-choice quiz for one category, with questions shown as cards in a swipeable
 * card stack. onCreate attaches a live listener on QuizList/3 for the header image and title. It
 * also hands a one-time read of the "Art" node to ArtLoadCallback, which receives this activity
 * and so can reach its public fields. A tap goes from textClick to the matching checkAnswer
 * method. A right answer cancels the timer, and the fadeView method flashes the card, then calls
 * showNextQuestion. A wrong answer plays wrong_animation and is counted. showNextQuestion swipes
 * to the next card or, after the last one, shows the score dialog.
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

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import app.quiz.NetworkChecker;
import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import app.quiz.cards.ArtCardAnimListener;
import app.quiz.cards.ArtCardAnimListener3;
import app.quiz.cards.ArtCardAnimListener2;
import app.quiz.cards.ArtCardAnimListener4;
import app.quiz.cards.ArtDismissClickListener;
import app.quiz.cards.ArtLoadCallback;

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

public class Art extends AppCompatActivity {

    /**
     * Static, so one list is shared by every Art instance; onCreate replaces it with a new empty
     * list each time the screen opens.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();

    public CardStackView cardStackView;

    public Dialog resultDialog;

    public CardStackLayoutManager layoutManager;

    public ProgressDialog progressDialog;

    public ImageView categoryImage;
    public TextView categoryText;

    public DatabaseReference database;
    public DatabaseReference documentReference;
    public ValueEventListener categoryListener;

    /**
     * Starts at 60 but is overwritten on each timer tick with the whole seconds left.
     */
    public int secondsLeft = 60;

    public CountDownTimer countDownTimer;

    /**
     * Its questions list is read for the option texts, while the static questions list supplies
     * the answer. Both are indexed by currentIndex, so they must hold the same questions in the
     * same order.
     */
    public QuestionAdapter quizData;
    /**
     * Index of the question on the top card. Only showNextQuestion advances it, and it never
     * exceeds questions.size() - 1.
     */
    public int currentIndex = 0;

    public int correctCount = 0;

    /**
     * Counts every wrong tap, not every wrong question. Tapping B and then C wrongly on one
     * question adds 2.
     */
    public int wrongCount = 0;

    public Art() {
        FirebaseFirestore.getInstance();
    }

    /**
     * Called after a correct-answer flash and when the timer finishes. For example, with 10
     * questions and currentIndex 9, 9 + 1 < 10 fails, so the result dialog opens instead of a
     * swipe.
     */
    public void showNextQuestion() {


        if (currentIndex + 1 < questions.size()) {

            currentIndex += 1;

            // Question Dismiss Animation
            SwipeAnimationSetting swipeAnimationSetting1 = new SwipeAnimationSetting.Builder().setDirection(Direction.Left).setDuration(500).setInterpolator(new AccelerateInterpolator()).build();


            // Swiping Setting For Recycler View
            layoutManager.setSwipeThreshold(20.0F);
            // The swipe settings are applied before swipe(), since swipe() animates the top card
            // with the manager's current setting. onCreate does not assign layoutManager, so it
            // must be set before the first call.
            layoutManager.setSwipeAnimationSetting(swipeAnimationSetting1);
            cardStackView.swipe();

        } else {

            try {

                resultDialog = new Dialog(Art.this);
                resultDialog.setContentView(R.layout.custom_dialog);

                // Context.getDrawable(int) exists only from API 21, hence the version check around
                // the background.
                if (Build.VERSION.SDK_INT >= 21) {
                    resultDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }

                WindowManager.LayoutParams layoutParams = resultDialog.getWindow().getAttributes();
                layoutParams.gravity = Gravity.TOP;
                layoutParams.x = 10;
                layoutParams.y = 10;
                // The dialog is pinned near the top, offset 10 px from its edges, with a fixed
                // height of 1000 px.
                layoutParams.height = 1000;

                resultDialog.getWindow().setAttributes(layoutParams);
                // Not cancelable, so back presses and outside taps do not close it; only the
                // cancel text with ArtDismissClickListener does.
                resultDialog.setCancelable(false);

                TextView resultText = resultDialog.findViewById(R.id.quiz_end);
                TextView cancel = resultDialog.findViewById(R.id.cancel);

                TextView total_score = resultDialog.findViewById(R.id.Total_score);
                TextView right_answer_score = resultDialog.findViewById(R.id.right_score_0);
                TextView wrong_answer_score = resultDialog.findViewById(R.id.wrong_score_0);

                resultText.setText("Quiz Completed Successfully");
                // The total is correctCount over questions.size(), so 7 right out of 10 reads
                // "Your Score : 7/10". Wrong taps lower nothing here.
                total_score.setText("Your Score : " + correctCount + "/" + questions.size());
                right_answer_score.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrong_answer_score.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));


                cancel.setOnClickListener(new ArtDismissClickListener(this));

                resultDialog.show();

            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

    }

    // Checking the answer
    public void checkAnswer1(View view) {

        // equals is case-sensitive. With answer "Paris", optionA "Paris" counts as correct and
        // "paris" counts as wrong.
        String option_A = quizData.questions.get(currentIndex).optionA;
        String option_B = quizData.questions.get(currentIndex).optionB;
        String option_C = quizData.questions.get(currentIndex).optionC;
        String option_D = quizData.questions.get(currentIndex).optionD;

        if (option_A.equals(questions.get(currentIndex).answer)) {

            // The timer is cancelled only on a right answer, so onFinish cannot call
            // showNextQuestion a second time. After a wrong tap it keeps running.
            countDownTimer.cancel();
            fadeView1(view);
            correctCount += 1;

        } else {

            // Wrong Answer Animation
            CardView cardView = view.findViewById(R.id.Card_A);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardView.startAnimation(animation);
            animation.setAnimationListener(new ArtCardAnimListener(this, cardView));
            wrongCount += 1;

        }

    }

    //     Checking the answer
    public void checkAnswer2(View view) {

        String option_B = quizData.questions.get(currentIndex).optionB;


        if (option_B.equals(questions.get(currentIndex).answer)) {

            countDownTimer.cancel();
            fadeView2(view);
            correctCount += 1;

        } else {

            // Wrong Answer Animation
            CardView cardView = view.findViewById(R.id.Card_B);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardView.startAnimation(animation);
            animation.setAnimationListener(new ArtCardAnimListener2(this, cardView));
            wrongCount += 1;
        }

    }

    // Checking the answer
    public void checkAnswer3(View view) {

        String option_C = quizData.questions.get(currentIndex).optionC;


        if (option_C.equals(questions.get(currentIndex).answer)) {

            countDownTimer.cancel();
            fadeView3(view);
            correctCount += 1;

        } else {

            // Wrong Answer Animation
            CardView cardView = view.findViewById(R.id.Card_C);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardView.startAnimation(animation);
            animation.setAnimationListener(new ArtCardAnimListener3(this, cardView));
            wrongCount += 1;
        }

    }

    // Checking the answer
    public void checkAnswer4(View view) {

        String option_D = quizData.questions.get(currentIndex).optionD;

        if (option_D.equals(questions.get(currentIndex).answer)) {

            countDownTimer.cancel();
            fadeView4(view);
            correctCount += 1;

        } else {

            // Wrong Answer Animation
            CardView cardView = view.findViewById(R.id.Card_D);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardView.startAnimation(animation);
            animation.setAnimationListener(new ArtCardAnimListener4(this, cardView));
            wrongCount += 1;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.qna_design_view);

        List<String> options = new ArrayList<>();
        List<String> filterKey = new ArrayList<>();

        categoryImage = findViewById(R.id.category_img);
        categoryText = findViewById(R.id.category_text);

        FirebaseDatabase.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        // Header data comes from child "3" of QuizList, and questions from the separate "Art"
        // node.
        documentReference = FirebaseDatabase.getInstance().getReference("QuizList").child("3");


        categoryListener = new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot value) {

                String imageUrl = value.child("Image").getValue(String.class);
                String title = value.child("Title").getValue(String.class);

                Glide.with(Art.this).load(imageUrl).into(categoryImage);
                categoryText.setText(title);
            }
        };
        // A persistent listener: it fires now and again on every change to that node until
        // onDestroy removes it.
        documentReference.addValueEventListener(categoryListener);

        // Resets the shared static list before the load callback runs, so questions from an
        // earlier session are not reused.
        questions = new ArrayList<>();

        TextView categoryText = findViewById(R.id.Question_0);

        progressDialog = new ProgressDialog(Art.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither back nor outside taps dismiss the spinner, so it stays until code elsewhere
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isOnline()) {
            progressDialog.show();
        }


        // Casting option cards B, C, D and the option text views
        CardView cardB = findViewById(R.id.Card_B);
        CardView cardC = findViewById(R.id.Card_C);
        CardView cardD = findViewById(R.id.Card_D);

        TextView textViewA = findViewById(R.id.A0);
        TextView textViewB = findViewById(R.id.B0);
        TextView textViewC = findViewById(R.id.C0);
        TextView textViewD = findViewById(R.id.D0);

        cardStackView = findViewById(R.id.card_stack);

        ArtLoadCallback loadCallback = new ArtLoadCallback(this);

        // The question load is started last, after the views it may touch have been looked up.
        database.child("Art").addListenerForSingleValueEvent(loadCallback);

    }

    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds, which does not
     * jump when the wall clock changes.
     */
    public long lastClickTime = 0;

    /**
     * Entry point for a tap on an option card; it routes by the card's id to exactly one
     * checkAnswer method.
     */
    public void textClick(View v) {

        CardView cardA = v.findViewById(R.id.Card_A);
        CardView cardB = v.findViewById(R.id.Card_B);
        CardView cardC = v.findViewById(R.id.Card_C);
        CardView cardD = v.findViewById(R.id.Card_D);

        // Ignore clicks that come within a second of the last one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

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


    public int progressValue = 0;

    /**
     * The view passed in must contain the timer text and QnaProgressBar_0. The countdown runs 20 s
     * with 1 s ticks, and onFinish advances to the next question even when none was chosen.
     */
    public void setCountDownTimer(View v) {

        TextView countDownTextView = v.findViewById(R.id.timer);
        countDownTimer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {

                // You get time in milliseconds So you need to change it in seconds by just converting it

                secondsLeft = (int) millisUntilFinished / 1000;
                countDownTextView.setText(String.valueOf(secondsLeft));

                // The bar rises by 5 per tick: 0, 5, ... 95, then 100. Once it passes 95 the bar
                // stops growing.
                if (progressValue <= 95) {

                    progressValue += 5;
                    ProgressBar progressBar = v.findViewById(R.id.QnaProgressBar_0);
                    progressBar.setProgress(progressValue);

                }

            }

            public void onFinish() {
                showNextQuestion();
            }

        }.start();
    }


    @Override
    public void onBackPressed() {

        try {

            // The dialog can only be closed by its two buttons, because it is not cancelable.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Do you want to End Quiz?");


            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = alertDialog.create();
            alert.show();
            // getButton is called after show() because an AlertDialog's buttons exist only once
            // the dialog has been shown.
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.BLACK);

            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.BLACK);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        documentReference.removeEventListener(categoryListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Flashes the correctly answered card, then moves on to the next question
    public void fadeView1(View view) {

        CardView cardView = view.findViewById(R.id.Card_A);

        // The alpha goes 1 to 0 over 350 ms, then reverses once back to 1. The flash therefore
        // lasts about 700 ms, and fillAfter keeps the final full opacity.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(350);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The card turns green as the flash begins and is reset to transparent when it
                // ends.
                cardView.setCardBackgroundColor(ContextCompat.getColor(Art.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next question is requested only after the flash ends.
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Same flash as fadeView1, applied to Card_B, ending in showNextQuestion.
     */
    public void fadeView2(View view) {

        CardView cardView = view.findViewById(R.id.Card_B);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(350);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Art.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Same flash as fadeView1, applied to Card_C, ending in showNextQuestion.
     */
    public void fadeView3(View view) {

        CardView cardView = view.findViewById(R.id.Card_C);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(350);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                cardView.setCardBackgroundColor(ContextCompat.getColor(Art.this, R.color.green_spring));

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Same flash as fadeView1, applied to Card_D, ending in showNextQuestion.
     */
    public void fadeView4(View view) {

        CardView cardView = view.findViewById(R.id.Card_D);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(350);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Art.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restoring the transparent background before advancing keeps the green from
                // carrying over to the next card.
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

}
