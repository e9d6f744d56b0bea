/*
 * Runs a timed multiple-choice quiz screen for one category. A live listener on QuizList/6 fills
 * the header image and title, and the "Food" node is read once through FoodLoadCallback while the
 * static questionList starts empty. Each card tap passes textClick's one-second guard and reaches
 * one of four checkAnswer methods, which compare the tapped option with the current question's
 * answer. A right answer stops the timer and blinks the card, then calls showNextQuestion; a timer
 * expiry calls it too. showNextQuestion swipes the card stack left, or shows the score dialog
 * after the last question. The methods share currentIndex, the two counters and countDownTimer,
 * and onDestroy detaches the header listener and stops the timer.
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
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.NetworkChecker;
import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import app.quiz.cards.FoodCardAnimListenerOne;
import app.quiz.cards.FoodCardAnimListenerTwo;
import app.quiz.cards.FoodCardAnimListenerThree;
import app.quiz.cards.FoodCardAnimListenerFour;
import app.quiz.cards.FoodLoadCallback;
import app.quiz.cards.FoodDismissClickListener;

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

public class Food extends AppCompatActivity {

    /**
     * Static, so it outlives one activity instance. It is read with currentIndex in step with
     * quizData.questions, so both lists must hold the same question at each position.
     */
    public static List<QuizQuestion> questionList = new ArrayList<>();
    /**
     * Must be assigned before any answer tap, because every checkAnswer method dereferences it.
     */
    public QuestionAdapter quizData;
    public ImageView categoryImage;
    public TextView categoryText;
    public CardStackView cardStackView;
    public ProgressDialog progressDialog;

    /**
     * Created by setCountDownTimer. The correct-answer paths cancel it, so it must exist before
     * the first tap.
     */
    public CountDownTimer countDownTimer;
    /**
     * Overwritten on every tick with the whole seconds left.
     */
    public int remainingSeconds = 60;
    public Dialog endDialog;

    /**
     * Index of the card on top. Only showNextQuestion advances it.
     */
    public int currentIndex = 0;
    public int correctCount = 0;
    /**
     * Counts every wrong tap rather than every wrong question, so two wrong taps on one card add
     * 2.
     */
    public int wrongCount = 0;
    /**
     * Holds the elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;
    /**
     * Must be assigned before showNextQuestion runs, since it is configured there before each
     * swipe.
     */
    public CardStackLayoutManager layoutManager;

    /**
     * Holds the Realtime Database root reference, and the question node is read below it.
     */
    public DatabaseReference firestore;
    /**
     * Kept as a field with the listener below so that onDestroy can remove this same listener.
     */
    public DatabaseReference Quiz;
    public ValueEventListener value;

    /**
     * Progress bar value, which grows by 5 per timer tick up to 100.
     */
    public int progressValue = 0;

    public Food() {
        // Access a Firestore instance from your Activity
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.qna_design_view);
        List<String> mDataset = new ArrayList<>();
        List<Object> spots = new ArrayList<>();
        categoryImage = (ImageView) findViewById(R.id.category_img);
        categoryText = (TextView) findViewById(R.id.category_text);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        firestore = firebaseDatabase.getReference();

        getSupportActionBar().hide();


        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Points at the QuizList/6 node, whose Image and Title fields feed the header.
        Quiz = db.getReference("QuizList").child("6");


        // Shows this category's image and title
        value = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String image = snapshot.child("Image").getValue(String.class);
                String title = snapshot.child("Title").getValue(String.class);

                Glide.with(Food.this).load(image).into(categoryImage);
                categoryText.setText(title);


            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };

        // Fires once with the current data and again on every later change, until onDestroy
        // removes it.
        Quiz.addValueEventListener(value);


        // Replaces the static list before the load starts, so questions from an earlier visit to
        // this screen don't carry over.
        questionList = new ArrayList<>();

        TextView Number = (TextView) findViewById(R.id.Question_0);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.QnaProgressBar_0);

        final CardView opt2 = (CardView) findViewById(R.id.Card_B);
        final CardView opt3 = (CardView) findViewById(R.id.Card_C);
        final CardView opt4 = (CardView) findViewById(R.id.Card_D);
        TextView optA = (TextView) findViewById(R.id.A0);
        TextView optB = (TextView) findViewById(R.id.B0);
        TextView optC = (TextView) findViewById(R.id.C0);
        TextView optD = (TextView) findViewById(R.id.D0);


        cardStackView = findViewById(R.id.card_stack);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key and outside touches can't close the spinner.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        NetworkChecker checker = new NetworkChecker(Food.this);

        if(checker.isOnline()){

            progressDialog.show();
        }

        DatabaseReference reference = firestore.child("Food");

        FoodLoadCallback loadCallback = new FoodLoadCallback(this);
        // A single read with no further updates. The callback is given this activity so it can
        // reach the activity's fields.
        reference.addListenerForSingleValueEvent(loadCallback);
    }

    public void showNextQuestion() {
        // Advances while a later card exists. With 10 questions and currentIndex 8, 9 < 10 so the
        // stack swipes to index 9; at 9, 10 < 10 fails and the score dialog opens instead.
        if (currentIndex + 1 < questionList.size()) {
            // This branch needs a size of at least 2, so 1 % size is 1 and the index moves by
            // exactly one.
            currentIndex += (1 % questionList.size());
            Direction direction = Direction.Left;
            Interpolator interpolator = new AccelerateInterpolator();
            int duration = 500;
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(direction).setDuration(duration).setInterpolator(interpolator).build();
            // The settings are set first because swipe() uses the layout manager's current swipe
            // setting.
            layoutManager.setSwipeThreshold(20);
            layoutManager.setSwipeAnimationSetting(setting);
            cardStackView.swipe();
        } else {
            try {
                endDialog = new Dialog(this);
                endDialog.setContentView(R.layout.custom_dialog);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    endDialog.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.dialogue_box_bg));
                }

                WindowManager.LayoutParams lp = endDialog.getWindow().getAttributes();
                lp.gravity = Gravity.TOP;
                lp.x = 10;
                lp.y = 10;
                // In pixels, with the dialog pinned 10 px from the top-left.
                lp.height = 1000;
                endDialog.getWindow().setAttributes(lp);
                // The dialog can then be closed only through the dismiss text's listener.
                endDialog.setCancelable(false);


                TextView quiz_end = (TextView) endDialog.findViewById(R.id.quiz_end);
                TextView dismiss = (TextView) endDialog.findViewById(R.id.cancel);
                TextView total = (TextView) endDialog.findViewById(R.id.Total_score);
                TextView right = (TextView) endDialog.findViewById(R.id.right_score_0);
                TextView wrong = (TextView) endDialog.findViewById(R.id.wrong_score_0);

                quiz_end.setText("Quiz Completed Successfully");
                // For example, 7 right out of 10 cards shows "Your Score : 7/10".
                total.setText("Your Score : " + correctCount + "/" + questionList.size());
                right.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrong.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));

                dismiss.setOnClickListener(new FoodDismissClickListener(this));


                endDialog.show();

            } catch (WindowManager.BadTokenException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void checkAnswer1(View v) {
        // Compares the tapped card's option text with the stored answer at the same index, using
        // equals, so a null optionA throws.
        if (quizData.questions.get(currentIndex).optionA.equals(questionList.get(currentIndex).answer)) {
            // The timer is stopped before the 700 ms blink so that onFinish can't also advance the
            // stack while the card is still blinking.
            countDownTimer.cancel();
            fadeView1(v);
            correctCount++;
        } else {
            // View.findViewById returns the view itself when its id matches, and textClick only
            // passes Card_A here, so correctOpt is v.
            CardView correctOpt = (CardView) v.findViewById(R.id.Card_A);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            correctOpt.startAnimation(anim);
            anim.setAnimationListener(new FoodCardAnimListenerOne(this, correctOpt));

            // The timer keeps running and the card stays, so the user can tap again once the
            // one-second guard has passed.
            wrongCount++;
        }
    }


    /**
     * Same flow as checkAnswer1, for option B and Card_B.
     */
    public void checkAnswer2(View v) {
        if (quizData.questions.get(currentIndex).optionB.equals(questionList.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView2(v);
            correctCount++;
        } else {
            CardView correctOpt = (CardView) v.findViewById(R.id.Card_B);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            correctOpt.startAnimation(anim);
            anim.setAnimationListener(new FoodCardAnimListenerTwo(this, correctOpt));

            wrongCount++;
        }
    }

    /**
     * Same flow as checkAnswer1, for option C and Card_C.
     */
    public void checkAnswer3(View v) {
        if (quizData.questions.get(currentIndex).optionC.equals(questionList.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView3(v);
            correctCount++;
        } else {
            CardView correctOpt = (CardView) v.findViewById(R.id.Card_C);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            correctOpt.startAnimation(anim);
            anim.setAnimationListener(new FoodCardAnimListenerThree(this, correctOpt));

            wrongCount++;
        }
    }

    /**
     * Same flow as checkAnswer1, for option D and Card_D.
     */
    public void checkAnswer4(View v) {
        if (quizData.questions.get(currentIndex).optionD.equals(questionList.get(currentIndex).answer)) {
            countDownTimer.cancel();
            fadeView4(v);
            correctCount++;
        } else {
            CardView correctOpt = (CardView) v.findViewById(R.id.Card_D);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            v.setVisibility(View.VISIBLE);
            correctOpt.startAnimation(anim);
            anim.setAnimationListener(new FoodCardAnimListenerFour(this, correctOpt));

            wrongCount++;

        }
    }

    /**
     * Blinks Card_A: it fades out over 350 ms, then one REVERSE repeat fades it back in, 700 ms in
     * all. The card is green during the blink and turns transparent at the end.
     */
    public void fadeView1(View v) {
        final CardView correctOpt = (CardView) v.findViewById(R.id.Card_A);
        AlphaAnimation anim1 = new AlphaAnimation(1.0f, 0.0f);
        anim1.setDuration(350); //You can manage the blinking time with this parameter
        anim1.setRepeatCount(1);
        anim1.setRepeatMode(Animation.REVERSE);
        // After the reverse run the final state is alpha 1.0, and fillAfter holds it, so the card
        // stays visible.
        anim1.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        correctOpt.startAnimation(anim1);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                correctOpt.setCardBackgroundColor(ContextCompat.getColor(Food.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                correctOpt.setCardBackgroundColor(Color.TRANSPARENT);

                // Advancing only here makes the swipe wait until the blink has finished.
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Same blink and advance as fadeView1, applied to Card_B.
     */
    public void fadeView2(View v) {
        final CardView correctOpt = (CardView) v.findViewById(R.id.Card_B);
        AlphaAnimation anim1 = new AlphaAnimation(1.0f, 0.0f);
        anim1.setDuration(350); //You can manage the blinking time with this parameter
        anim1.setRepeatCount(1);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        correctOpt.startAnimation(anim1);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                correctOpt.setCardBackgroundColor(ContextCompat.getColor(Food.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                correctOpt.setCardBackgroundColor(Color.TRANSPARENT);

                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same blink and advance as fadeView1, applied to Card_C.
     */
    public void fadeView3(View v) {
        final CardView correctOpt = (CardView) v.findViewById(R.id.Card_C);
        AlphaAnimation anim1 = new AlphaAnimation(1.0f, 0.0f);
        anim1.setDuration(350); //You can manage the blinking time with this parameter
        anim1.setRepeatCount(1);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        correctOpt.startAnimation(anim1);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                correctOpt.setCardBackgroundColor(ContextCompat.getColor(Food.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                correctOpt.setCardBackgroundColor(Color.TRANSPARENT);

                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same blink and advance as fadeView1, applied to Card_D.
     */
    public void fadeView4(View v) {
        final CardView correctOpt = (CardView) v.findViewById(R.id.Card_D);
        AlphaAnimation anim1 = new AlphaAnimation(1.0f, 0.0f);
        anim1.setDuration(350); //You can manage the blinking time with this parameter
        anim1.setRepeatCount(1);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setFillAfter(true);
        v.setVisibility(View.VISIBLE);
        correctOpt.startAnimation(anim1);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                correctOpt.setCardBackgroundColor(ContextCompat.getColor(Food.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                correctOpt.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {

        try {

            AlertDialog.Builder popDialog = new AlertDialog.Builder(this);

            popDialog.setCancelable(false);
            popDialog.setMessage("Do you want to End Quiz?");
            popDialog.setPositiveButton("Yes",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            popDialog.setNegativeButton("No",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = popDialog.create();
            alertDialog.show();
            // Called after show() because the dialog's buttons exist only once it is shown;
            // earlier, getButton returns null.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        Quiz.removeEventListener(value);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * v must contain both the timer text and QnaProgressBar_0, since the ticks look them up in v.
     */
    public void setCountDownTimer(View v) {

        TextView timer = (TextView) v.findViewById(R.id.timer);

        // Runs for 20 s and ticks about once a second.
        countDownTimer = new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long l) {

                // The cast binds to l before the division, so 19000 ms gives 19.
                remainingSeconds = (int) l / 1000;
                timer.setText(String.valueOf(remainingSeconds));
                // For example, a value of 95 becomes 100 and then stops, so 20 ticks fill the bar.
                if (progressValue <= 95) {
                    progressValue += 5;
                    ((ProgressBar) v.findViewById(R.id.QnaProgressBar_0)).setProgress(progressValue);
                }
            }

            @Override
            public void onFinish() {

                // On expiry the stack advances without adding to either counter.
                showNextQuestion();
            }
        }.start();
    }


    /**
     * Click entry for the four answer cards.
     */
    public void textClick(View v) {

        final CardView opt1 = (CardView) v.findViewById(R.id.Card_A);
        final CardView opt2 = (CardView) v.findViewById(R.id.Card_B);
        final CardView opt3 = (CardView) v.findViewById(R.id.Card_C);
        final CardView opt4 = (CardView) v.findViewById(R.id.Card_D);

        // Taps less than 1000 ms after the last accepted one are dropped, which keeps one answer
        // from being scored twice.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The card ids are distinct, so at most one check runs per tap.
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
