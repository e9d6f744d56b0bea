/*
 * Runs a timed four-option quiz screen whose questions appear as a swipeable card stack, with a
 * header image and title read from the realtime database. onCreate wires the header listener,
 * shows a wait spinner and hands a one-time read of the "Geography" node to GeographyDataCallback.
 * Taps on an answer card go through textClick, which throttles them and routes to the matching
 * checkAnswer method. A right answer blinks the card and then advances; a wrong answer plays a
 * shake animation, and the countdown timer's finish also advances. showNextQuestion swipes to the
 * next card, or shows a score dialog once currentIndex is on the last question. currentIndex,
 * correctCount and wrongCount are shared by all these steps.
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
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import app.quiz.QuizQuestion;
import app.quiz.QuestionAdapter;
import app.quiz.NetworkChecker;
import app.quiz.cards.GeographyCardAnimListener;
import app.quiz.cards.GeographyCardAnimListener2;
import app.quiz.cards.GeographyCardAnimListener3;
import app.quiz.cards.GeographyCardAnimListener4;
import app.quiz.cards.GeographyDataCallback;
import app.quiz.cards.GeographyDismissClickListener;

import com.google.firebase.firestore.FirebaseFirestore;
import com.quiz.rrb.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.bumptech.glide.Glide;

/**
 * Activity holding all quiz state. The other app.quiz.cards classes receive this instance and can
 * read or change its public fields.
 */
public class Geography extends AppCompatActivity {
    public TextView categoryText;
    public ImageView categoryImage;
    public DatabaseReference firestore;
    public DatabaseReference documentReference;
    public ValueEventListener listener;
    /**
     * Static, so one list is shared by every instance of this screen. onCreate replaces it with a
     * fresh empty list before the question read starts.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();
    /**
     * Whole seconds left on the countdown. Each timer tick overwrites it, so the 60 here is only
     * shown until the first tick.
     */
    public int secondsLeft = 60;
    public CountDownTimer timer;
    /**
     * Zero-based position of the question on screen. It indexes both this static list and the
     * adapter's list, so the two must stay in the same order.
     */
    public int currentIndex = 0;
    public int correctCount = 0;
    public int wrongCount = 0;
    public Dialog dialog;
    /**
     * SystemClock.elapsedRealtime() value of the last click textClick accepted. Zero lets the
     * first click through.
     */
    public long lastClickTime = 0;
    public ProgressDialog progressDialog;
    public CardStackView cardStackView;
    public QuestionAdapter quizSet;
    public CardStackLayoutManager layoutManager;

    /**
     * Progress bar value from 0 to 100, raised in steps of 5 by the timer.
     */
    public int progressValue = 0;

    public Geography() {
        // Gets the default Firestore instance during construction, before onCreate runs. The
        // result is not kept.
        FirebaseFirestore.getInstance();
    }

    // Method to show the next Question and display the results
    public void showNextQuestion() {
        // Show the next question

        if (currentIndex + 1 < questions.size()) {
            // This branch runs only when at least two questions exist, so 1 % size is always 1 and
            // the index moves forward by one. Example: with 5 questions and currentIndex 3, 3+1 <
            // 5 holds and the index becomes 4. At index 4 the check 5 < 5 fails and the results
            // dialog is shown.
            currentIndex += (1 % questions.size());
            // Set swipe animation
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(Direction.Left).setDuration(500).setInterpolator(new AccelerateInterpolator()).build();
            // The threshold and the 500 ms left swipe with accelerating motion are set again on
            // every advance, just before swipe() moves the top card off the stack.
            layoutManager.setSwipeThreshold(20.0f);
            layoutManager.setSwipeAnimationSetting(setting);
            cardStackView.swipe();





        } else {
            // Finish the quiz and show the results dialog
            try{
            // Results path: builds the score dialog from the running counts. It runs when the last
            // question is answered correctly or its timer ends.
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Window backgrounds from getDrawable(int) need API 21 (Lollipop) or later, so
                // older devices keep the layout's default background.
                dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
            }
            // The window attributes are changed and then written back with setAttributes. Without
            // that write, the top gravity, 10 px offsets and 1000 px height have no effect.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Place the dialog at the top of the screen
            params.gravity = Gravity.TOP;
            params.x = 10;
            params.y=10;

            params.height = 1000;
            dialog.getWindow().setAttributes(params);
            // The dialog cannot be dismissed by back or an outside tap, so it leaves only through
            // the cancel text's listener.
            dialog.setCancelable(false);
            TextView quizEnd = dialog.findViewById(R.id.quiz_end);
            TextView cancel = dialog.findViewById(R.id.cancel);
            TextView Total_score = dialog.findViewById(R.id.Total_score);
            TextView right_score=dialog.findViewById(R.id.right_score_0);
            TextView wrong_score=dialog.findViewById(R.id.wrong_score_0);
            quizEnd.setText("Quiz Completed Successfully");
            // Example: 7 right out of 10 questions shows "Your Score : 7/10". Skipped questions
            // count as neither right nor wrong, so right plus wrong can be below the total.
            Total_score.setText("Your Score : " +correctCount+"/"+questions.size());
            right_score.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
            wrong_score.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));
            cancel.setOnClickListener(new GeographyDismissClickListener(this));
            // If the activity's window is already gone, for example when a timer fires after the
            // screen closed, show() throws BadTokenException. The exception is only logged here.
            dialog.show();}catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    // Method to check the selected answer
    public void checkAnswer1(View view) {

        // Compares option A of the adapter's question at currentIndex with the answer stored in
        // the static list at the same index, using case-sensitive String.equals.
        if (quizSet.questions.get(currentIndex).optionA.equals(questions.get(currentIndex).answer)) {
            // Highlight the card for a correct answer
            timer.cancel();
            fadeView1(view);
            correctCount++; // Increment correct answer count
        } else {
            // Play the wrong answer animation on the card
            CardView card_A = (CardView) view.findViewById(R.id.Card_A);
            // Apply the animation to the selected answer button
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            // The wrong-answer path does not cancel the timer in this method, so the question
            // stays open until the timer runs out unless the listener advances it.
            card_A.startAnimation(animation);
            // Set a listener to handle when the animation ends
            animation.setAnimationListener(new GeographyCardAnimListener(this, card_A));


            // Every wrong tap on the same question adds one here, so wrongCount can be larger than
            // the number of questions.
            wrongCount++; // Increment wrong answer count
        }


    }

    /**
     * Same flow as checkAnswer1, but it tests optionB and animates Card_B.
     */
    public void checkAnswer2(View view) {

        if (quizSet.questions.get(currentIndex).optionB.equals(questions.get(currentIndex).answer)) {
            // Highlight the card for a correct answer
            timer.cancel();
            fadeView2(view);
            correctCount++; // Increment correct answer count
        } else {
            // Play the wrong answer animation on the card
            CardView card_B = (CardView) view.findViewById(R.id.Card_B);
            // Apply the animation to the selected answer button
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_B.startAnimation(animation);
            // Set a listener to handle when the animation ends
            animation.setAnimationListener(new GeographyCardAnimListener2(this, card_B));

            wrongCount++; // Increment wrong answer count
        }


    }

    /**
     * Same flow as checkAnswer1, but it tests optionC and animates Card_C.
     */
    public void checkAnswer3(View view) {

        if (quizSet.questions.get(currentIndex).optionC.equals(questions.get(currentIndex).answer)) {
            // Highlight the card for a correct answer
            timer.cancel();
            fadeView3(view);
            correctCount++; // Increment correct answer count
        } else {
            // Play the wrong answer animation on the card
            CardView card_C = (CardView) view.findViewById(R.id.Card_C);
            // Apply the animation to the selected answer button
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_C.startAnimation(animation);
            // Set a listener to handle when the animation ends
            animation.setAnimationListener(new GeographyCardAnimListener3(this, card_C));

            wrongCount++; // Increment wrong answer count
        }


    }
    /**
     * Same flow as checkAnswer1, but it tests optionD and animates Card_D.
     */
    public void checkAnswer4(View view) {

        if (quizSet.questions.get(currentIndex).optionD.equals(questions.get(currentIndex).answer)) {
            // Highlight the card for a correct answer
            timer.cancel();
            fadeView4(view);
            correctCount++; // Increment correct answer count
        } else {
            // Play the wrong answer animation on the card
            CardView card_D = (CardView) view.findViewById(R.id.Card_D);
            // Apply the animation to the selected answer button
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            card_D.startAnimation(animation);
            // Set a listener to handle when the animation ends
            animation.setAnimationListener(new GeographyCardAnimListener4(this, card_D));

            wrongCount++; // Increment wrong answer count
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);



        List<String> Intro = new ArrayList<>();
        List<String> previousYearData = new ArrayList<>();

        categoryImage=findViewById(R.id.category_img);
        categoryText=findViewById(R.id.category_text);

        FirebaseDatabase.getInstance();
        firestore=FirebaseDatabase.getInstance().getReference();


        // Throws a NullPointerException if the theme has no action bar, because
        // getSupportActionBar() then returns null.
        getSupportActionBar().hide();


        // The header image and title come from QuizList/5, separate from the question data read
        // below.
        documentReference =
                FirebaseDatabase.getInstance().getReference("QuizList").child("5");
        // A continuing listener, so a later change to Image or Title in the database refreshes the
        // header while the screen is open. It stays in a field so onDestroy can remove the same
        // instance.
        listener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            String image = snapshot.child("Image").getValue(String.class);
                            String name = snapshot.child("Title").getValue(String.class);
                            // Glide loads the image URL asynchronously into the header ImageView,
                            // tied to this activity's lifecycle.
                            Glide.with(Geography.this).load(image).into(categoryImage);
                            categoryText.setText(name);
                        }

                        @Override
                        public void onCancelled(DatabaseError exception) {

                        }
                    };
        // Registration fires onDataChange once with the current data, then again on every change.
        documentReference.addValueEventListener(listener);

        // Query the database to retrieve the list of quiz questions
        questions = new ArrayList<>();
        TextView question = findViewById(R.id.Question_0);
        ProgressBar progressBar = findViewById(R.id.QnaProgressBar_0);
        CardView card_B = findViewById(R.id.Card_B);
        CardView card_C = findViewById(R.id.Card_C);
        CardView card_D = findViewById(R.id.Card_D);
        TextView A = findViewById(R.id.A0);
        TextView B = findViewById(R.id.B0);
        TextView C = findViewById(R.id.C0);
        TextView D = findViewById(R.id.D0);
        cardStackView = findViewById(R.id.card_stack);
        // Spinner that cannot be cancelled and blocks the screen while questions load. It is not
        // dismissed in this class.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        boolean isOnline = new NetworkChecker(this).isOnline();

        if (isOnline) {
            progressDialog.show();
        }



        // Reads the Geography node once. GeographyDataCallback gets this activity so it can fill
        // the quiz state from the result.
        firestore.child("Geography").addListenerForSingleValueEvent(new GeographyDataCallback(this));


    }

    // Highlight the selected answer card and blink it before showing the next question
    public void fadeView1(View view) {
        CardView cardView = view.findViewById(R.id.Card_A);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        // After the reverse pass the final alpha is 1, so keeping the end state leaves the card
        // fully visible.
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Geography.this, R.color.green_spring));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                // This is where a right answer advances the quiz, only after the blink finishes.
                showNextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same blink-and-advance as fadeView1, applied to Card_B.
     */
    public void fadeView2(View view) {
        CardView cardView = view.findViewById(R.id.Card_B);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Geography.this, R.color.green_spring));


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
     * Same blink-and-advance as fadeView1, applied to Card_C.
     */
    public void fadeView3(View view) {
        CardView cardView = view.findViewById(R.id.Card_C);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Geography.this, R.color.green_spring));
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
     * Same blink-and-advance as fadeView1, applied to Card_D.
     */
    public void fadeView4(View view) {
        CardView cardView = view.findViewById(R.id.Card_D);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        cardView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(Geography.this, R.color.green_spring));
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
    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Do you want to End Quiz?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // AlertDialog creates its buttons only when it is shown, so getButton must come after
            // show() or it returns null.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        documentReference.removeEventListener(listener);
        // The timer exists only after setCountDownTimer has run, so it can still be null if the
        // screen closes before any card sets it up.
        if (timer != null) {
            timer.cancel();
        }
    }

    // Method to update the countdown timer text
    public void setCountDownTimer(View view) {
        TextView timerTextView = view.findViewById(R.id.timer);



        // Initialize the countdown timer
        timer = new CountDownTimer(20000, 1000) {
            // Update the countdown timer text for each second
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the value is truncated to whole
                // seconds. Example: 14870 ms left shows 14.
                secondsLeft = (int) millisUntilFinished / 1000;
                timerTextView.setText(String.valueOf(secondsLeft));
                // About 20 ticks over 20 seconds. Adding 5 only while the value is 95 or less caps
                // the bar at 100: 95 becomes 100, and 100 is not raised again.
                if(progressValue<=95){
                progressValue+=5;
                    ((ProgressBar) view.findViewById(R.id.QnaProgressBar_0)).setProgress(progressValue);}

            }


            // Reaching zero advances the same way a right answer does, so an unanswered question
            // counts as neither right nor wrong.
            public void onFinish() {
                // Display next question when timer finishes

                showNextQuestion();
            }
        }.start();

    }

    /**
     * Click handler shared by the four answer cards. The view's id decides which checkAnswer runs.
     */
    public void textClick(View view) {

        CardView card_A = view.findViewById(R.id.Card_A);
        CardView card_B = view.findViewById(R.id.Card_B);
        CardView card_C = view.findViewById(R.id.Card_C);
        CardView card_D = view.findViewById(R.id.Card_D);

        // Throttles taps. Example: a click at 5000 ms is accepted, one at 5600 ms is dropped, and
        // one at 6100 ms is accepted because 1100 ms have passed. Dropped clicks do not reset the
        // clock.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // Ignore the click if it occurs within 1 second of the previous click
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


                // The ids are different, so at most one checkAnswer runs per accepted click.
                if(view.getId()==R.id.Card_A){
                checkAnswer1(view);}

        if(view.getId()==R.id.Card_B){
            checkAnswer2(view);}
        if(view.getId()==R.id.Card_C){
            checkAnswer3(view);}
        if(view.getId()==R.id.Card_D) {
            checkAnswer4(view);
        }
    }
}
