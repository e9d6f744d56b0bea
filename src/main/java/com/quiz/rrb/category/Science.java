/*
 * Runs a timed multiple-choice quiz screen whose questions sit in a swipeable card stack. onCreate
 * keeps a live listener on QuizList/9 for the header image and title, shows a blocking spinner and
 * hands a single read of the Science node to ScienceLoadCallback. A tap on an answer card passes
 * through textClick's one-second debounce into checkAnswer1-4. A right answer stops the timer,
 * flashes the card and then calls showNextQuestion. A wrong answer shakes the card and counts a
 * miss. showNextQuestion swipes to the next card or, after the last one, shows the score dialog,
 * sharing questionIndex, the counts and the static questions list.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import app.quiz.QuizQuestion;
import app.quiz.cards.ScienceCardAnimListenerOne;
import app.quiz.cards.ScienceCardAnimListenerTwo;
import app.quiz.cards.ScienceCardAnimListenerThree;
import app.quiz.cards.ScienceCardAnimListenerFour;
import app.quiz.cards.ScienceLoadCallback;
import app.quiz.cards.ScienceDismissClickListener;
import app.quiz.QuestionAdapter;
import app.quiz.NetworkChecker;
import app.quiz.QuizUtils;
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

/**
 * quiz, layoutManager and countDownTimer must be set before any answer is checked or a question
 * advanced, since checkAnswer1-4 and showNextQuestion use them without null checks.
 */
public class Science extends AppCompatActivity {

    /**
     * Static, so the list outlives each activity instance. It is indexed by questionIndex in step
     * with quiz.questions, so both must hold the same questions in the same order.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();

    public CardStackView cardStackView;
    public QuestionAdapter quiz;
    public CardStackLayoutManager layoutManager;
    public CountDownTimer countDownTimer;
    /**
     * Written on each timer tick with the whole seconds left.
     */
    public int secondsLeft = 60;
    /**
     * Zero-based position of the shown question in both question lists; only showNextQuestion
     * moves it, by exactly one.
     */
    public int questionIndex = 0;
    public int correctCount = 0;
    /**
     * Counts every wrong tap, so several wrong taps on one question each add one, while a question
     * left to time out adds nothing.
     */
    public int wrongCount = 0;
    public ProgressDialog progressDialog;
    /**
     * elapsedRealtime of the last accepted tap, read by textClick's debounce; the starting 0 lets
     * the first tap through.
     */
    public long lastClickTime = 0L;
    /**
     * Progress bar value, raised by 5 per tick and capped at 100.
     */
    public int progressValue = 0;
    public Dialog endDialog;
    /**
     * Root of the Realtime Database, not Firestore; onCreate reads its Science child.
     */
    public DatabaseReference firestore;
    /**
     * Kept as fields together with listener so onDestroy can detach the same listener from the
     * same node.
     */
    public DatabaseReference mDocRef;
    public ValueEventListener listener;
    public ImageView categoryImage;
    public TextView categoryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);

        List<String> options1 = new ArrayList<>();
        List<Integer> choice1 = new ArrayList<>();

        categoryImage = findViewById(R.id.category_img);
        categoryText = findViewById(R.id.category_text);

        FirebaseDatabase.getInstance();
        firestore = FirebaseDatabase.getInstance().getReference();
        getSupportActionBar().hide();

        mDocRef = FirebaseDatabase.getInstance().getReference("QuizList").child("9");

        // Loads the category image and title once
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing child gives null here. Glide.with(this activity) ties the image load
                // to the activity's lifecycle.
                String url = snapshot.child("Image").getValue(String.class);
                String title = snapshot.child("Title").getValue(String.class);
                Glide.with(Science.this).load(url).into(categoryImage);
                categoryText.setText(title);

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        // addValueEventListener delivers the current data and then every later change, so the
        // listener stays attached until onDestroy removes it.
        mDocRef.addValueEventListener(listener);

        // A fresh list for each screen, so questions from an earlier run are not carried over
        // through the static field.
        questions = new ArrayList<>();
        TextView questionsTextView0 = findViewById(R.id.Question_0);
        ProgressBar progressBar0 = findViewById(R.id.QnaProgressBar_0);

        CardView cardB = findViewById(R.id.Card_B);
        CardView cardC = findViewById(R.id.Card_C);
        CardView cardD = findViewById(R.id.Card_D);

        TextView optionATextView0 = findViewById(R.id.A0);
        TextView optionBTextView0 = findViewById(R.id.B0);
        TextView optionCTextView0 = findViewById(R.id.C0);
        TextView optionDTextView0 = findViewById(R.id.D0);

        cardStackView = findViewById(R.id.card_stack);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither back nor an outside touch can close the spinner, so it blocks the screen until
        // it is dismissed in code.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        NetworkChecker checkConnection = new NetworkChecker(this);
        if (checkConnection.isOnline()){
            progressDialog.show();
        }

        // One-shot asynchronous read of the Science node; its result arrives after onCreate
        // returns, on the callback that is given this activity.
        firestore.child("Science").addListenerForSingleValueEvent(new ScienceLoadCallback(Science.this));
    }

    public Science() {
        FirebaseFirestore.getInstance();
    }

    /**
     * Plays the correct-answer feedback on the tapped card and advances only when the animation
     * ends, so the next swipe does not start while the flash is running.
     */
    public void fadeView1(View view) {
        // view is the tapped card itself; findViewById returns the view when its own id matches,
        // so card_A is that same CardView.
        CardView card_A = view.findViewById(R.id.Card_A);

        AlphaAnimation fade_out = QuizUtils.alphaAnimation(1, 0, 350, 1);
        QuizUtils.setUpAnimation(fade_out, Animation.REVERSE, true, view, View.VISIBLE);
        card_A.startAnimation(fade_out);
        // Setting the listener right after startAnimation still catches onAnimationStart, because
        // the animation only begins on the next drawn frame.
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                card_A.setCardBackgroundColor(ContextCompat.getColor(Science.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The green is cleared before moving on, so the card does not keep the highlight.
                card_A.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Same flow as fadeView1, for Card_B.
     */
    public void fadeView2(View view) {
        CardView card_B = view.findViewById(R.id.Card_B);

        AlphaAnimation fade_out = QuizUtils.alphaAnimation(1, 0, 350, 1);
        QuizUtils.setUpAnimation(fade_out, Animation.REVERSE, true, view, View.VISIBLE);
        card_B.startAnimation(fade_out);

        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                card_B.setCardBackgroundColor(ContextCompat.getColor(Science.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card_B.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Same flow as fadeView1, for Card_C.
     */
    public void fadeView3(View view) {
        CardView card_C = view.findViewById(R.id.Card_C);
        AlphaAnimation fade_out = QuizUtils.alphaAnimation(1, 0, 350, 1);
        QuizUtils.setUpAnimation(fade_out, Animation.REVERSE, true, view, View.VISIBLE);
        card_C.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                card_C.setCardBackgroundColor(ContextCompat.getColor(Science.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card_C.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Same flow as fadeView1, for Card_D.
     */
    public void fadeView4(View view) {
        CardView card_D = view.findViewById(R.id.Card_D);
        AlphaAnimation fade_out = QuizUtils.alphaAnimation(1, 0, 350, 1);
        QuizUtils.setUpAnimation(fade_out, Animation.REVERSE, true, view, View.VISIBLE);
        card_D.startAnimation(fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                card_D.setCardBackgroundColor(ContextCompat.getColor(Science.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                card_D.setCardBackgroundColor(Color.TRANSPARENT);
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Advances while a later question exists, otherwise ends the quiz. With 10 questions, index 8
     * passes the check, becomes 9 and swipes; at index 9 the check 10 < 10 fails and the score
     * dialog opens. The fade animations and the timer's onFinish both call this.
     */
    public void showNextQuestion() {
        if (questionIndex + 1 < questions.size()) {
            int adjacentIndex = 1;
            // This branch runs only with at least two questions, so 1 % size is always 1 and the
            // index grows by exactly one.
            questionIndex += (adjacentIndex) % questions.size();
            Direction direction = Direction.Left;
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            // A left swipe over 500 ms that speeds up as it goes.
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(direction).setDuration(500).setInterpolator(interpolator).build();
            layoutManager.setSwipeThreshold(20.0f);
            // The setting goes on layoutManager first, because swipe() takes no direction or
            // duration of its own.
            layoutManager.setSwipeAnimationSetting(setting);
            cardStackView.swipe();
        } else {
            // If the activity's window token is no longer valid, show() throws BadTokenException;
            // catching it skips the dialog instead of crashing.
            try {
                endDialog = new Dialog(this);
                endDialog.setContentView(R.layout.custom_dialog);
                // Context.getDrawable(int) exists only from API 21, so older devices keep the
                // default dialog background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    endDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }
                // Pins the dialog to the top, offset 10 px on each axis and 1000 px tall; the
                // changes take effect only when written back with setAttributes.
                WindowManager.LayoutParams layoutParams = endDialog.getWindow().getAttributes();
                layoutParams.gravity = Gravity.TOP;
                layoutParams.x = 10;
                layoutParams.y = 10;
                layoutParams.height = 1000;
                endDialog.getWindow().setAttributes(layoutParams);
                // Back cannot close the dialog, so only the cancel view's listener ends it.
                endDialog.setCancelable(false);

                TextView quizEnd = endDialog.findViewById(R.id.quiz_end);
                TextView cancel0 = endDialog.findViewById(R.id.cancel);
                TextView totalScore = endDialog.findViewById(R.id.Total_score);
                TextView rightAnswer = endDialog.findViewById(R.id.right_score_0);
                TextView wrongAnswer = endDialog.findViewById(R.id.wrong_score_0);

                quizEnd.setText("Quiz Completed Successfully");
                // correctCount over all questions: 7 right out of 10 reads "Your Score : 7/10".
                // Wrong taps are listed separately and can exceed the number of questions.
                String scoreText = "Your Score : " + correctCount + "/" + questions.size();
                totalScore.setText(scoreText);
                rightAnswer.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrongAnswer.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));

                cancel0.setOnClickListener(new ScienceDismissClickListener(Science.this));
                endDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares option A of the adapter's current question with the answer stored in the static
     * list at the same index. The increment after fadeView1 still happens before showNextQuestion
     * reads it, because the advance waits for the animation to end. On a wrong answer the timer
     * keeps running and the question stays on screen.
     */
    public void checkAnswer1(View view) {
        if (quiz.questions.get(questionIndex).optionA.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView1(view);
            correctCount++;
        } else {
            CardView card_A = view.findViewById(R.id.Card_A);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_A.startAnimation(shake);
            // The listener receives the activity and the shaken card, and runs once the shake
            // animation finishes.
            shake.setAnimationListener(new ScienceCardAnimListenerOne(Science.this, card_A));
            wrongCount++;
        }
    }

    /**
     * Same logic as checkAnswer1, for option B and Card_B.
     */
    public void checkAnswer2(View view) {
        if (quiz.questions.get(questionIndex).optionB.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView2(view);
            correctCount++;
        } else {
            CardView card_B = view.findViewById(R.id.Card_B);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_B.startAnimation(shake);
            shake.setAnimationListener(new ScienceCardAnimListenerTwo(Science.this, card_B));
            wrongCount++;
        }
    }

    /**
     * Same logic as checkAnswer1, for option C and Card_C.
     */
    public void checkAnswer3(View view) {
        if (quiz.questions.get(questionIndex).optionC.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView3(view);
            correctCount++;
        } else {
            CardView card_C = view.findViewById(R.id.Card_C);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_C.startAnimation(shake);
            shake.setAnimationListener(new ScienceCardAnimListenerThree(Science.this, card_C));
            wrongCount++;
        }
    }

    /**
     * Same logic as checkAnswer1, for option D and Card_D.
     */
    public void checkAnswer4(View view) {
        if (quiz.questions.get(questionIndex).optionD.equals(questions.get(questionIndex).answer)) {
            countDownTimer.cancel();
            fadeView4(view);
            correctCount++;
        } else {
            CardView card_D = view.findViewById(R.id.Card_D);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_D.startAnimation(shake);
            shake.setAnimationListener(new ScienceCardAnimListenerFour(Science.this, card_D));
            wrongCount++;
        }
    }

    /**
     * Replaces the default back action with a confirmation, and the activity finishes only on Yes.
     */
    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Science.this);
            builder.setCancelable(false);
            builder.setMessage("Do you want to End Quiz?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            // AlertDialog creates its buttons during show(), so getButton returns them only after
            // that call.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        mDocRef.removeEventListener(listener);
        // Null until setCountDownTimer has run for the first time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts a 20-second countdown that updates the given view's timer text and progress bar every
     * second, then advances through showNextQuestion when time runs out. Each call creates and
     * starts a new timer, and the field keeps only the newest one for checkAnswer and onDestroy to
     * cancel.
     */
    public void setCountDownTimer(View view) {
        TextView timer = view.findViewById(R.id.timer);

        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so 19850 ms gives
                // 19 by integer division.
                secondsLeft = (int) millisUntilFinished / 1000;
                timer.setText(String.valueOf(secondsLeft));
                // Adds 5 only while the value is 95 or less: 95 becomes 100, and after that no
                // more steps.
                if (progressValue <= 95) {
                    progressValue += 5;
                    ((ProgressBar) view.findViewById(R.id.QnaProgressBar_0)).setProgress(progressValue);
                }


            }

            @Override
            public void onFinish() {
                // A timeout advances without changing correctCount or wrongCount.
                showNextQuestion();
            }
        }.start();
    }

    /**
     * Click handler for the four answer cards; view is the tapped card, and its id picks which
     * checkAnswer method runs.
     */
    public void textClick(View view) {

        CardView card_A = view.findViewById(R.id.Card_A);
        CardView card_B = view.findViewById(R.id.Card_B);
        CardView card_C = view.findViewById(R.id.Card_C);
        CardView card_D = view.findViewById(R.id.Card_D);

        // Ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        // Only accepted taps update the time, so steady tapping still gets through about once a
        // second. elapsedRealtime does not jump when the wall clock changes.
        lastClickTime = SystemClock.elapsedRealtime();

        // The four ids are different, so at most one branch runs; a view with any other id does
        // nothing.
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
