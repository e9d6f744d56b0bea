/*
 * Runs one timed multiple-choice quiz screen backed by Firebase Realtime Database. onCreate shows
 * a live category header from node QuizList/8 and asks for the World node once through
 * WorldLoadCallback. Each answer tap goes through textClick to a checkAnswer method. A right
 * answer stops the timer and fades the card green, then calls showNextQuestion; a wrong one shakes
 * the card and leaves the question open. The questions list, quizModel, layoutManager and
 * countDownTimer are shared state, and they must all be set before the first tap, because the
 * answer and advance paths read them without null checks.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import app.quiz.NetworkChecker;
import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import app.quiz.cards.WorldCardAnimListener;
import app.quiz.cards.WorldCardAnimListener2;
import app.quiz.cards.WorldCardAnimListener3;
import app.quiz.cards.WorldCardAnimListener4;
import app.quiz.cards.WorldLoadCallback;
import app.quiz.cards.WorldDismissClickListener;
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

public class World extends AppCompatActivity {
    public CardStackView cardStack;
    public CardStackLayoutManager layoutManager;
  /**
   * Static, so the callback classes can read it without a reference to this screen. onCreate gives
   * it a new list, so a fresh screen starts empty rather than holding an earlier run's questions.
   */
  public static   List<QuizQuestion> questions = new ArrayList<>();
    /**
     * Despite its name, this holds the Realtime Database root reference set in onCreate. The
     * questions are read once from its World child.
     */
    public DatabaseReference
            firestore;
    /**
     * Kept in fields, together with the listener below, so onDestroy can detach exactly the pair
     * that onCreate attached.
     */
    public DatabaseReference docRef;
    public ValueEventListener eventListener;
      public QuestionAdapter quizModel;
    public ImageView categoryImage;
    public TextView categoryText;
    /**
     * Starts at 60, but the first timer tick overwrites it with the 20-second timer's remaining
     * whole seconds.
     */
    public int secondsLeft = 60;
    public CountDownTimer countDownTimer;
    public ProgressDialog progressDialog;
    /**
     * Index into both questions and quizModel.questions. Only showNextQuestion moves it forward,
     * and it never goes back.
     */
    public int questionIndex = 0;
    /**
     * Each wrong tap adds one to wrongCount, so a question answered right after two wrong taps
     * counts two wrong and one correct.
     */
    public int correctCount=0, wrongCount=0;
    public Dialog endDialog;
    /**
     * Time of the last accepted tap on SystemClock's boot-relative clock, used by textClick to
     * drop taps less than a second apart.
     */
    public long lastClickTime = 0;

    {
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);
        List<String> rewards = new ArrayList<>();
        List<String> options = new ArrayList<>();
        categoryImage=(ImageView)findViewById(R.id.category_img);
        categoryText=(TextView)findViewById(R.id.category_text);
        FirebaseDatabase.getInstance();
        firestore = FirebaseDatabase.getInstance().getReference();
        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise,
        // and this call would throw.
        getSupportActionBar().hide();
        // The header data comes from the child named "8" under QuizList.
        docRef = FirebaseDatabase.getInstance().getReference("QuizList").child(String.valueOf(8));
        //asynchronously retrieve the document

        eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue returns null when the child is missing, and a null title clears the
                // text view.
                String image = snapshot.child("Image").getValue(String.class);
                String title = snapshot.child("Title").getValue(String.class);
                // Glide.with(World.this) ties the image request to this activity's lifecycle, so
                // the load is dropped once the screen is destroyed.
                Glide.with(World.this).load(image).into(categoryImage);
                categoryText.setText(title);
            }

            // Errors are ignored, so the header keeps whatever the layout shows by default.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // A value listener fires once with the current data and again on every later change, until
        // onDestroy removes it.
        docRef.addValueEventListener(eventListener);

       // Resets the shared static list before the World data is requested below.
       questions = new ArrayList<>();
        final TextView questionTextView = (TextView) findViewById(R.id.Question_0);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.QnaProgressBar_0);
        final CardView cardB = (CardView) findViewById(R.id.Card_B);
        final CardView cardC = (CardView) findViewById(R.id.Card_C);
        final CardView cardD = (CardView) findViewById(R.id.Card_D);
        final TextView answerA = (TextView) findViewById(R.id.A0);
        final TextView answerB = (TextView) findViewById(R.id.B0);
        final TextView answerC = (TextView) findViewById(R.id.C0);
        final TextView answerD = (TextView) findViewById(R.id.D0);
        cardStack = (CardStackView) findViewById(R.id.card_stack);
        //initilizing the loading alert dialog
        progressDialog = new ProgressDialog(this);
        // Neither the back key nor an outside tap can cancel it, so the spinner stays up until it
        // is dismissed in code.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();
        if (new NetworkChecker(this).isOnline()) {
            progressDialog.show();
        }
        // A single-value listener fires only once, so later edits to World never reach a running
        // quiz.
        firestore.child("World").addListenerForSingleValueEvent(new WorldLoadCallback(this));
    }

    public void showNextQuestion() {
        // Example with 5 questions: at index 3, 4 < 5, so the quiz advances to index 4; at index
        // 4, 5 < 5 is false, so the score dialog opens.
        if ((questionIndex + 1) < questions.size()) {
            // This branch needs at least 2 questions, so 1 % size is always 1 here and the index
            // grows by exactly one.
            questionIndex += 1 % questions.size();
            Direction direction = Direction.Left;
            SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder().setDirection(direction).setDuration(500).setInterpolator(new AccelerateInterpolator()).build();
            // layoutManager must already be set, or this line throws.
            layoutManager.setSwipeThreshold(20);
            layoutManager.setSwipeAnimationSetting(swipeSetting);
            // Calling swipe() with no argument uses the left, 500 ms setting that was just
            // applied.
            cardStack.swipe();
        }
        else {
            // Showing a dialog after the activity's window is gone throws BadTokenException. It is
            // caught, so a late advance on a closing screen only logs.
            try {
                endDialog = new Dialog(this);
                endDialog.setContentView(R.layout.custom_dialog);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Context.getDrawable(int) exists only from API 21 on, so older devices keep
                    // the dialog's default background.
                    endDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }
                // The offsets and height are raw pixels, not dp, so the dialog's size on screen
                // changes with screen density.
                WindowManager.LayoutParams wmlp = endDialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP;
                wmlp.x = 10;   //x position
                wmlp.y = 10;   //y position
                wmlp.height = 1000;
                endDialog.getWindow().setAttributes(wmlp);
                // With no cancel by back or outside tap, the cancel text's click listener is the
                // dialog's only exit.
                endDialog.setCancelable(false);

                TextView quizEnd = (TextView) endDialog.findViewById(R.id.quiz_end);
                TextView cancel= (TextView) endDialog.findViewById(R.id.cancel);

                TextView totalScore = (TextView) endDialog.findViewById(R.id.Total_score);
                TextView rightScore = (TextView) endDialog.findViewById(R.id.right_score_0);
                TextView wrongScore = (TextView) endDialog.findViewById(R.id.wrong_score_0);

                quizEnd.setText("Quiz Completed Successfully");
                // Example: 7 right out of 10 questions shows "Your Score : 7/10". Wrong taps don't
                // lower this number.
                totalScore.setText("Your Score : " + correctCount+"/"+questions.size());
                // MessageFormat renders the number with the default locale's grouping, so 1234
                // would show as 1,234.
                rightScore.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrongScore.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));

                cancel.setOnClickListener(new WorldDismissClickListener(World.this));
                endDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares against quizModel.questions and questions at the same index, so both lists must
     * stay in the same order and length.
     */
    public void checkAnswer1(View view) {
        // countDownTimer must be non-null here; it is created only by setCountDownTimer.
        if (quizModel.questions.get(questionIndex).optionA.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView1(view);
            correctCount++;
        } else {
            // textClick passes the tapped card itself, and findViewById on a view returns that
            // view when the id matches.
            final CardView cardA = (CardView) view.findViewById(R.id.Card_A);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardA.startAnimation(shake);
            // The listener is set after startAnimation, but the animation only begins on the next
            // draw pass, so the listener still gets its start callback.
            shake.setAnimationListener(new WorldCardAnimListener(World.this, cardA));
            wrongCount++;
        }
    }

    /**
     * Same as checkAnswer1, but compares optionB and animates Card_B.
     */
    public void checkAnswer2(View view) {
        if (quizModel.questions.get(questionIndex).optionB.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView2(view);
            correctCount++;
        } else {
            final CardView cardB = (CardView) view.findViewById(R.id.Card_B);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardB.startAnimation(shake);
            shake.setAnimationListener(new WorldCardAnimListener2(World.this, cardB));
            wrongCount++;
        }
    }

    /**
     * Same as checkAnswer1, but compares optionC and animates Card_C.
     */
    public void checkAnswer3(View view) {
        if (quizModel.questions.get(questionIndex).optionC.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView3(view);
            correctCount++;
        } else {
            final CardView cardC = (CardView) view.findViewById(R.id.Card_C);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardC.startAnimation(shake);
            shake.setAnimationListener(new WorldCardAnimListener3(World.this, cardC));
            wrongCount++;
        }
    }

    /**
     * Same as checkAnswer1, but compares optionD and animates Card_D.
     */
    public void checkAnswer4(View view) {
        if (quizModel.questions.get(questionIndex).optionD.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView4(view);
            correctCount++;
        } else {
            final CardView cardD = (CardView) view.findViewById(R.id.Card_D);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            cardD.startAnimation(shake);
            shake.setAnimationListener(new WorldCardAnimListener4(World.this, cardD));
            wrongCount++;
        }
    }

    public void fadeView1(View view) {

        final CardView cardA = (CardView) view.findViewById(R.id.Card_A);
        // Repeat count 1 with repeat mode 2 (REVERSE) fades out over 350 ms, then back in over 350
        // ms. The card is unseen for an instant and ends fully opaque about 700 ms later.
        Animation fade_out = new AlphaAnimation(1f, 0f);
        fade_out.setInterpolator(new AccelerateInterpolator());
        fade_out.setDuration(350);
        fade_out.setRepeatCount(1);
        fade_out.setRepeatMode(2);
        // This replaces the accelerate interpolator set above, so only deceleration applies.
        fade_out.setInterpolator(new DecelerateInterpolator());
        // Fill-after keeps the final frame, which after the reverse pass is full opacity.
        fade_out.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardA.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Turns the card green while it fades, to mark the right answer.
                cardA.setCardBackgroundColor(ContextCompat.getColor(World.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardA.setCardBackgroundColor(Color.TRANSPARENT);
                // The advance waits for the full 700 ms animation, so the green flash is seen
                // before the card swipes away.
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same as fadeView1, for Card_B.
     */
    public void fadeView2(View view) {
        final CardView cardB = (CardView) view.findViewById(R.id.Card_B);
        Animation fade_out = new AlphaAnimation(1.0f, 0);
        fade_out.setInterpolator(new AccelerateInterpolator());
        fade_out.setDuration(350);
        fade_out.setRepeatCount(1);
        fade_out.setRepeatMode(2);
        fade_out.setInterpolator(new DecelerateInterpolator());
        fade_out.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardB.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardB.setCardBackgroundColor(ContextCompat.getColor(World.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardB.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Same as fadeView1, for Card_C.
     */
    public void fadeView3(View view) {
       final CardView cardC = (CardView) view.findViewById(R.id.Card_C);
        Animation fade_out = new AlphaAnimation(1.0f, 0);
        fade_out.setInterpolator(new AccelerateInterpolator());
        fade_out.setDuration(350);
        fade_out.setRepeatCount(1);
        fade_out.setRepeatMode(2);
        fade_out.setInterpolator(new DecelerateInterpolator());
        fade_out.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardC.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardC.setCardBackgroundColor(ContextCompat.getColor(World.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardC.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same as fadeView1, for Card_D.
     */
    public void fadeView4(View view) {

       final CardView cardD = (CardView) view.findViewById(R.id.Card_D);
        Animation fade_out = new AlphaAnimation(1.0f, 0);
        fade_out.setInterpolator(new AccelerateInterpolator());
        fade_out.setDuration(350);
        fade_out.setRepeatCount(1);
        fade_out.setRepeatMode(2);
        fade_out.setInterpolator(new DecelerateInterpolator());
        fade_out.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardD.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardD.setCardBackgroundColor(ContextCompat.getColor(World.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardD.setCardBackgroundColor(Color.TRANSPARENT);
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
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Do you want to End Quiz?");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // finish leads to onDestroy, which detaches the header listener and
                            // stops the timer.
                            finish();

                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // getButton returns null until the dialog has been shown, so the colors are set only
            // after show().
            Button alertNegativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            alertNegativeButton.setTextColor(Color.BLACK);
            Button alertPositiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            alertPositiveButton.setTextColor(Color.BLACK);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        docRef.removeEventListener(eventListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public int progressValue = 0;

    public void setCountDownTimer(View view) {

        TextView T = (TextView) view.findViewById(R.id.timer);
        // 20-second countdown ticking every second. It replaces the countDownTimer field, which
        // the answer methods then cancel.
        countDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, which is harmless since the value never
                // exceeds 20000. For example, 19987 ms gives 19 seconds.
                secondsLeft = (int) millisUntilFinished / 1000;
                T.setText(String.valueOf(secondsLeft));
                // Adds 5 per tick up to 100. From 0 that takes 20 ticks. WorldCardStackListener
                // zeroes the field before each card's timer starts.
                if (progressValue <=95) {
                    progressValue += 5;
                    // The bar is looked up inside the passed view on every tick, so that view must
                    // contain QnaProgressBar_0.
                    ProgressBar timeProgress = (ProgressBar) view.findViewById(R.id.QnaProgressBar_0);
                    timeProgress.setProgress(progressValue);
                }
            }

            public void onFinish() {
                // When time runs out, the quiz advances without changing either count.
                showNextQuestion();

            }
        }.start();

    }

    public void textClick(View view) {

        CardView card1 = (CardView) view.findViewById(R.id.Card_A);
        CardView card2 = (CardView) view.findViewById(R.id.Card_B);
        CardView card3 = (CardView) view.findViewById(R.id.Card_C);
        CardView card4 = (CardView) view.findViewById(R.id.Card_D);

        // Example: a tap at 5000 ms followed by one at 5600 ms is 600 ms apart, so the second tap
        // returns here and is not recorded.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        {
            // Only the four answer card ids dispatch. A click from any other view passes the
            // debounce, updates lastClickTime and does nothing else.
            if (view.getId() == R.id.Card_A) {
                checkAnswer1(view);
            }
            if (view.getId() == R.id.Card_B) {
                checkAnswer2(view);
            }

            if (view.getId() == R.id.Card_C) {
                checkAnswer3(view);
            }

            if (view.getId() == R.id.Card_D) {
                checkAnswer4(view);
            }

        }
    }
}
