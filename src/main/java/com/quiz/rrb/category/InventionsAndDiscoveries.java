/*
 * Runs a timed multiple-choice quiz screen. The header image and title come from a realtime
 * database node that stays observed, and the question set is read once and passed to
 * InventionsLoadCallback. Taps on the four answer cards pass a one-second debounce and reach the
 * checkers, which compare the chosen option with the stored answer and update the right and wrong
 * counts. A correct answer flashes the card green and then advances; a wrong one shakes the card.
 * Advancing swipes the top card left until the last question, then shows a score dialog. A
 * 20-second countdown per question drives a timer label and progress bar and advances when it runs
 * out; quizData, layoutManager and countDownTimer must be assigned before taps or advancing.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quiz.rrb.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import app.quiz.NetworkChecker;
import app.quiz.QuestionAdapter;
import app.quiz.QuizQuestion;
import app.quiz.cards.InventionsCardAnimListenerOne;
import app.quiz.cards.InventionsCardAnimListenerFour;
import app.quiz.cards.InventionsCardAnimListenerTwo;
import app.quiz.cards.InventionsCardAnimListenerThree;
import app.quiz.cards.InventionsDismissClickListener;
import app.quiz.cards.InventionsLoadCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class InventionsAndDiscoveries extends AppCompatActivity {
    public CardStackView cardStackView;
    /**
     * Its questions list is indexed with questionIndex alongside the static questions list: the
     * checkers take the option from this one and the answer from the other, so both must hold the
     * same questions in the same order.
     */
    public QuestionAdapter quizData;
    /**
     * Static, so one list is shared by every instance of this screen and outlives it.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();
    /**
     * Current position in both question lists; only nextQuestion moves it, and only forward by
     * one.
     */
    public int questionIndex = 0;
    public int correctCount = 0;
    /**
     * Grows on every accepted wrong tap, including repeated wrong taps on one question, but not on
     * timeouts, so it need not equal questions.size() minus correctCount.
     */
    public int wrongCount = 0;
    /**
     * Holds the elapsedRealtime of the last accepted tap; starting at 0 lets the first tap pass
     * the debounce, since time since boot is far above one second.
     */
    public long lastClickTime = 0;
    public ProgressDialog progressDialog;
    /**
     * Percentage shown on the question progress bar, stepped by 5 per tick up to 100;
     * setCountDownTimer carries on from whatever value it holds and does not reset it.
     */
    public int progressValue=0;
    /**
     * Assigned by setCountDownTimer; each correct answer cancels it, so a correct answer must not
     * be checked before a timer exists.
     */
    public CountDownTimer countDownTimer;
    public TextView categoryText;
    public DatabaseReference database;
    public DatabaseReference getQuizListByCategory;
    public ValueEventListener valueEventListener;
    public Dialog endDialog;
    /**
     * Whole seconds remaining, rewritten on each tick; it keeps 60 only until the first tick.
     */
    public int secondsLeft = 60;

    /**
     * This class only reads it, so it must be set before nextQuestion first swipes.
     */
    public CardStackLayoutManager layoutManager;

    public ImageView categoryImage;

    public InventionsAndDiscoveries() {
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);


        final ArrayList<String> number = new ArrayList<>();
        final ArrayList<String> color = new ArrayList<>();
        categoryImage = findViewById(R.id.category_img);
        categoryText = findViewById(R.id.category_text);


        FirebaseDatabase.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        getSupportActionBar().hide();

        // This listener stays attached until onDestroy and re-applies the header image and title
        // on every change under QuizList/7. If the read fails, onCancelled does nothing and the
        // header keeps its layout defaults.
        getQuizListByCategory = FirebaseDatabase.getInstance().getReference("QuizList").child("7");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String Image = snapshot.child("Image").getValue(String.class);
                String Title = snapshot.child("Title").getValue(String.class);
                Glide.with(InventionsAndDiscoveries.this).load(Image).into(categoryImage);
                categoryText.setText(Title);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        getQuizListByCategory.addValueEventListener(valueEventListener);

        // Replaced on every onCreate because the static initializer runs only once per process;
        // without this a new quiz would start with the previous run's questions.
        questions = new ArrayList<>();

        final TextView questionText= findViewById(R.id.Question_0);
        final ProgressBar questionProgress= findViewById(R.id.QnaProgressBar_0);
        final CardView answer1 = findViewById(R.id.Card_B);
        final CardView answer2 = findViewById(R.id.Card_C);
        final CardView answer3 = findViewById(R.id.Card_D);
        final TextView TextAnswer1 = findViewById(R.id.A0);
        final TextView TextAnswer2 = findViewById(R.id.B0);
        final TextView TextAnswer3 = findViewById(R.id.C0);
        final TextView TextAnswer4 = findViewById(R.id.D0);

        cardStackView= findViewById(R.id.card_stack);

        // Neither back nor an outside touch can dismiss this spinner, so the screen stays blocked
        // until it is dismissed elsewhere.
        progressDialog = new ProgressDialog(InventionsAndDiscoveries.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        NetworkChecker checker=new NetworkChecker(InventionsAndDiscoveries.this);
        if (checker.isOnline())
        {
            progressDialog.show();
        }


        // A single-value listener fires once and is then removed, so unlike the header listener,
        // later database changes do not reach a quiz already in progress.
        database.child("Inventions & Discoveries").addListenerForSingleValueEvent(new InventionsLoadCallback(this));

    }

    /**
     * The view is the tapped Card_A itself, and findViewById matches a view's own id, so the
     * lookups below return that same card. The correct path cancels the timer before the flash, so
     * onFinish cannot call nextQuestion a second time during the roughly 700 ms animation. The
     * wrong path leaves the timer running, so the question can still time out.
     */
    public void checkAnswer1(View view){
        if (quizData.questions.get(questionIndex).optionA.equals(questions.get(questionIndex).answer)){
            countDownTimer.cancel();
            fadeView1(view);
            correctCount++;
        }else {
            CardView answer = view.findViewById(R.id.Card_A);
            // The listener is attached after startAnimation but still receives callbacks, because
            // the animation only begins on the next drawn frame.
            Animation shake = AnimationUtils.loadAnimation(InventionsAndDiscoveries.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            answer.startAnimation(shake);
            shake.setAnimationListener(new InventionsCardAnimListenerOne(InventionsAndDiscoveries.this,answer));
            wrongCount++;
        }
    }
    /**
     * Same flow as checkAnswer1 for option B. The four checkers differ only in the option field,
     * card id and shake listener class, so a change to one usually belongs in all four.
     */
    public void checkAnswer2(View view){
        if (quizData.questions.get(questionIndex).optionB.equals(questions.get(questionIndex).answer)){
            countDownTimer.cancel();
            fadeView2(view);
            correctCount++;
        }else {
            CardView answer=view.findViewById(R.id.Card_B);
            Animation shake= AnimationUtils.loadAnimation(InventionsAndDiscoveries.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            answer.startAnimation(shake);
            shake.setAnimationListener(new InventionsCardAnimListenerTwo(InventionsAndDiscoveries.this,answer));
            wrongCount++;
        }
    }
    public void checkAnswer3(View view){
        if (quizData.questions.get(questionIndex).optionC.equals(questions.get(questionIndex).answer)){
            countDownTimer.cancel();
            fadeView3(view);
            correctCount++;
        }else {

            CardView answer=view.findViewById(R.id.Card_C);
            Animation shake= AnimationUtils.loadAnimation(InventionsAndDiscoveries.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            answer.startAnimation(shake);
            shake.setAnimationListener(new InventionsCardAnimListenerThree(InventionsAndDiscoveries.this,answer));
            wrongCount++;
        }
    }
    public void checkAnswer4(View view){
        if (quizData.questions.get(questionIndex).optionD.equals(questions.get(questionIndex).answer)){
            countDownTimer.cancel();
            fadeView4(view);
            correctCount++;
        }else {
            CardView answer=view.findViewById(R.id.Card_D);
            Animation shake= AnimationUtils.loadAnimation(InventionsAndDiscoveries.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            answer.startAnimation(shake);
            shake.setAnimationListener(new InventionsCardAnimListenerFour(InventionsAndDiscoveries.this,answer));
            wrongCount++;
        }
    }


    public void nextQuestion(){
        // Worked case with 10 questions: at index 8 the index becomes 9 and the card swipes; at
        // index 9 the guard fails and the score dialog opens. With an empty list, 0+1<0 fails at
        // once and the dialog shows 0/0.
        if (questionIndex+1<questions.size()){
            // The modulo never wraps here, because the guard already keeps index+1 below the size.
            questionIndex=(questionIndex+1)%questions.size();
            AccelerateInterpolator interpolator=new AccelerateInterpolator();
            SwipeAnimationSetting setting=new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(500)
                    .setInterpolator(interpolator)
                    .build();
            // The threshold and the 500 ms leftward accelerating animation are set before swipe(),
            // because swipe() uses whatever setting the manager holds at that moment.
            layoutManager.setSwipeThreshold(20f);
            layoutManager.setSwipeAnimationSetting(setting);
            cardStackView.swipe();
        }else {
            try{


                endDialog = new Dialog(this);
                endDialog.setContentView(R.layout.custom_dialog);
                // Context.getDrawable(int) exists only from API 21, so older devices keep the
                // default dialog background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    endDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }
                // TOP gravity with x=10 and y=10 offsets the dialog by pixels from the top edge;
                // the height is a fixed 1000 px on every screen density.
                WindowManager.LayoutParams wmlp = endDialog.getWindow().getAttributes();

                wmlp.gravity = Gravity.TOP;
                wmlp.x = 10;   //x position
                wmlp.y = 10;   //y position
                wmlp.height = 1000;
                endDialog.getWindow().setAttributes(wmlp);
                // Back cannot close the score dialog; only the listener on the cancel view can.
                endDialog.setCancelable(false);

                final TextView end = endDialog.findViewById(R.id.quiz_end);
                final TextView cancel = endDialog.findViewById(R.id.cancel);
                final TextView score = endDialog.findViewById(R.id.Total_score);
                final TextView rightans = endDialog.findViewById(R.id.right_score_0);
                final TextView wrongans = endDialog.findViewById(R.id.wrong_score_0);

                end.setText("Quiz Completed Successfully");
                // For example, 7 correct out of 10 questions shows "Your Score : 7/10".
                score.setText("Your Score : " + correctCount + "/" + questions.size());
                rightans.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrongans.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));
                cancel.setOnClickListener(new InventionsDismissClickListener(InventionsAndDiscoveries.this));
                endDialog.show();
            }catch (WindowManager.BadTokenException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(InventionsAndDiscoveries.this);
            alertDialog.setCancelable(false);

            alertDialog.setMessage("Do you want to End Quiz?");
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    InventionsAndDiscoveries.this.finish();
                }
            });

            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
            // The buttons are fetched after show() because AlertDialog creates them when it is
            // shown; before that, getButton returns null.
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.BLACK);
            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.BLACK);

        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        getQuizListByCategory.removeEventListener(valueEventListener);
        // Only setCountDownTimer assigns it, so it is still null if the screen closes before any
        // question timer started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The card fades to transparent over 350 ms and then repeats once in reverse, so it fades back
     * in, about 700 ms in all. fillAfter keeps the final state, which after the reverse pass is
     * fully opaque. onAnimationEnd is the only route from a correct answer to nextQuestion.
     */
    public void fadeView1(View view){
        final CardView a= view.findViewById(R.id.Card_A);

        AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        a.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Turns the card green as the flash begins, so the highlight shows during the
                // whole fade.
                a.setCardBackgroundColor(ContextCompat.getColor(InventionsAndDiscoveries.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the green highlight before the next card is shown.
                a.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Identical to fadeView1 except that it targets Card_B; fadeView3 and fadeView4 follow the
     * same pattern for Card_C and Card_D.
     */
    public void fadeView2(View view){
        final CardView a= view.findViewById(R.id.Card_B);

        AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        a.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                a.setCardBackgroundColor(ContextCompat.getColor(InventionsAndDiscoveries.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void fadeView3(View view){
        final CardView a= view.findViewById(R.id.Card_C);
        AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        a.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                a.setCardBackgroundColor(ContextCompat.getColor(InventionsAndDiscoveries.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void fadeView4(View view){
        final CardView a= view.findViewById(R.id.Card_D);
        AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setDuration(350);
        fadeOut.setRepeatCount(1);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        a.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                a.setCardBackgroundColor(ContextCompat.getColor(InventionsAndDiscoveries.this, R.color.green_spring));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /* This method is used for calculating (count down timer) time for question */
    public void setCountDownTimer(View view){
        // Counts down 20 seconds in 1000 ms ticks. The given view must contain both the timer
        // label and the question progress bar, because both are looked up inside it.
        final TextView timerText=view.findViewById(R.id.timer);
        countDownTimer=new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so the label shows
                // whole seconds rounded down; 14,980 ms shows 14.
                int seconds= (int) millisUntilFinished/1000;
                secondsLeft=seconds;
                timerText.setText(String.valueOf(seconds));

                // The ≤95 guard caps the bar at 100: a value of 95 becomes 100, and later ticks
                // skip the update. Twenty ticks of 5 fill the bar from 0 to 100.
                if (progressValue<=95){
                    progressValue=progressValue+5;

                    ProgressBar progressBar =view.findViewById(R.id.QnaProgressBar_0);
                    progressBar.setProgress(progressValue);
                }


            }

            @Override
            public void onFinish() {
                // A timeout advances without touching either count, so an unanswered question
                // counts as neither right nor wrong.
                nextQuestion();
            }
        };
        countDownTimer.start();
    }



    /*******This method is used for prevent to double Click tap on text for attend the question**********/

    public void textClick(View v){
        final CardView a= v.findViewById(R.id.Card_A);
        final CardView b= v.findViewById(R.id.Card_B);
        final CardView c= v.findViewById(R.id.Card_C);
        final CardView d= v.findViewById(R.id.Card_D);
        // Taps less than 1000 ms after the last accepted tap are ignored. For example, with a tap
        // accepted at 5,000 ms, a tap at 5,600 is dropped and one at 6,100 is accepted. Ignored
        // taps do not update lastClickTime, so they do not extend the window. elapsedRealtime is
        // monotonic, so wall-clock changes cannot affect the debounce.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            /* misclick: do nothing */
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            // The four ids are distinct, so at most one checker runs; a view with none of them
            // only resets lastClickTime.
            if (v.getId()==R.id.Card_A){
                checkAnswer1(v);
            }
            if (v.getId()==R.id.Card_B){
                checkAnswer2(v);
            }
            if (v.getId()==R.id.Card_C){
                checkAnswer3(v);
            }
            if (v.getId()==R.id.Card_D){
                checkAnswer4(v);
            }
        }
    }
}
