/*
 * Runs a timed multiple-choice quiz screen for one category, with the question cards held in a
 * swipeable card stack. onCreate loads the category header from the realtime database and starts a
 * one-shot read of the "History" node, handing it to HistoryDataCallback while a spinner dialog
 * covers the screen. A tap on an answer card goes through textClick, which debounces the tap and
 * routes it to the matching checkAnswer method. A right answer stops the timer, flashes the card
 * green and fades it, and then nextQuestion swipes to the next card or, after the last one, shows
 * the score dialog. The countdown timer also calls nextQuestion when it runs out, and every path
 * updates the shared index and counter fields.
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
import app.quiz.QuizQuestion;
import app.quiz.QuestionAdapter;
import app.quiz.NetworkChecker;
import app.quiz.QuizUtils;
import app.quiz.cards.HistoryCloseListener;
import app.quiz.cards.HistoryCardAnimListener;
import app.quiz.cards.HistoryCardAnimListener2;
import app.quiz.cards.HistoryCardAnimListener3;
import app.quiz.cards.HistoryCardAnimListener4;
import app.quiz.cards.HistoryDataCallback;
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

public class History extends AppCompatActivity{
    /**
     * Static, so every instance of the screen shares one list; onCreate replaces it with a fresh
     * empty list, and the checkAnswer methods read the correct answer from it at currentIndex.
     */
    public static List<QuizQuestion> questions = new ArrayList<>();
    /**
     * currentIndex picks the question in both this list and the adapter's list. remainingSeconds
     * starts at 60, but the countdown overwrites it with whole seconds left of a 20-second count.
     * wrongCount grows once per wrong tap, so a question answered wrongly twice adds two.
     */
    public int currentIndex = 0, remainingSeconds = 60, correctCount = 0, wrongCount = 0;
    public ProgressDialog progressDialog;
    public Dialog dialog;
    public DatabaseReference database;
    public DatabaseReference dbCategories;
    public ValueEventListener categoryListener;
    public CardStackView cardStack;
    public CardStackLayoutManager layoutManager;
    public QuestionAdapter quizData;
    public CountDownTimer timer;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime; textClick uses it to drop
     * taps that come less than one second apart.
     */
    public long lastClickTime = 0;
    public ImageView categoryImage;
    public TextView categoryText;
    /**
     * Progress bar value. Each timer tick raises it by 5, and it never goes above 100.
     */
    public int progress=0;

    public History() {
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_design_view);
        new ArrayList<>();
        new ArrayList<>();

        categoryImage= findViewById(R.id.category_img);
        categoryText= findViewById(R.id.category_text);

        FirebaseDatabase.getInstance();
        database = FirebaseDatabase.getInstance().getReference();
        getSupportActionBar().hide();
        // Header data for the category comes from QuizList/4: the child "Image" is a URL loaded by
        // Glide, and "Title" is the label text.
        dbCategories = FirebaseDatabase.getInstance().getReference("QuizList").child(String.valueOf(4));
        // Registered with addValueEventListener, so it fires on every change of that node until
        // onDestroy removes it.
        categoryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String imgurl = snapshot.child("Image").getValue(String.class);
                String title = snapshot.child("Title").getValue(String.class);

                Glide.with(History.this).load(imgurl).into(categoryImage);
                categoryText.setText(title);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        dbCategories.addValueEventListener(categoryListener);

        // Reset here because the static list may still hold questions from an earlier screen.
        questions = new ArrayList<>();
        TextView etNumber = findViewById(R.id.Question_0);
        ProgressBar qnaProgressBar = findViewById(R.id.QnaProgressBar_0);
        CardView Card2=findViewById(R.id.Card_B);
        CardView Card3=findViewById(R.id.Card_C);
        CardView Card4=findViewById(R.id.Card_D);
        TextView optionA=findViewById(R.id.A0);
        TextView optionB=findViewById(R.id.B0);
        TextView optionC=findViewById(R.id.C0);
        TextView optionD=findViewById(R.id.D0);
        cardStack = findViewById(R.id.card_stack);

        // The spinner cannot be dismissed by the back key or an outside tap, so it stays up until
        // other code closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        //Finally set the desired message.
        progressDialog.setMessage("Please Wait....");

        progressDialog.show();
        NetworkChecker nc = new NetworkChecker(History.this);

        // The read below runs whether or not NetworkChecker reports the device online.
        if (nc.isOnline()) {
            progressDialog.show();
        }
        // Reads the "History" node once; HistoryDataCallback receives this activity along with the
        // result.
        database.child("History").addListenerForSingleValueEvent(new HistoryDataCallback(History.this));
    }
    /**
     * Advances the card stack or ends the quiz. More questions remain while currentIndex + 1 <
     * size; with 10 questions, index 8 moves to 9 and swipes, while at index 9 the score dialog
     * opens. layoutManager and cardStack must already be set for the swipe branch.
     */
    public void nextQuestion() {
        if (currentIndex + 1 < questions.size()) {
            // The guard means the list holds at least two questions, so 1 % size is 1 and the
            // index goes up by one; the % applies to the 1, not to the sum.
            currentIndex = (currentIndex + 1 % questions.size());

            // swipe the current card to the left
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder().setDirection(Direction.Left).setDuration(500).setInterpolator(new AccelerateInterpolator()).build();
            // The card is swiped by code, to the left over 500 ms on an accelerating curve; the
            // threshold and animation are set on the manager before cardStack.swipe() uses them.
            layoutManager.setSwipeThreshold(20.0F);
            layoutManager.setSwipeAnimationSetting(setting);
            cardStack.swipe();
        } else {
            try {
                dialog = new Dialog(History.this);
                dialog.setContentView(R.layout.custom_dialog);
                // Context.getDrawable(int) exists from API 21, hence the version check; older
                // devices keep the default dialog background.
                if (Build.VERSION.SDK_INT >= 21) {
                    dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialogue_box_bg));
                }
                // Pins the dialog near the top of the screen, offset 10 px on each axis, with a
                // fixed height of 1000 px.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.gravity = Gravity.TOP;
                lp.x = 10;   //x position
                lp.y = 10;   //y position
                lp.height = 1000;   //height
                dialog.getWindow().setAttributes(lp);
                // The dialog is not cancelable, so the only way out is the cancel text, whose
                // HistoryCloseListener receives this activity.
                dialog.setCancelable(false);

                TextView quiz_end = (TextView) dialog.findViewById(R.id.quiz_end);
                TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                TextView Total_score = (TextView) dialog.findViewById(R.id.Total_score);
                TextView right_score = (TextView) dialog.findViewById(R.id.right_score_0);
                TextView wrong_score = (TextView) dialog.findViewById(R.id.wrong_score_0);

                quiz_end.setText("Quiz Completed Successfully");
                // Score is correct answers over total questions; 7 right of 10 gives "Your Score :
                // 7/10", and wrong taps do not lower it.
                Total_score.setText("Your Score : " + correctCount + "/" + questions.size());
                right_score.setText(MessageFormat.format("Correct Answer : {0}", correctCount));
                wrong_score.setText(MessageFormat.format("Wrong Answer : {0}", wrongCount));
                cancel.setOnClickListener(new HistoryCloseListener(History.this));

                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Handles a tap on option A. The option text comes from the adapter's question and the correct
     * answer from the static list, both at currentIndex. On a match, the timer stops before the
     * fade, and the fade's end calls nextQuestion. On a miss, the card plays the wrong animation,
     * the timer keeps running and the same question stays, so more taps are possible.
     */
    public void checkAnswer1(View view) {
        if (quizData.questions.get(currentIndex).optionA.equals(questions.get(currentIndex).answer)) {
            timer.cancel();
            fadeView1(view);
            correctCount++;
        } else {
            // view is the tapped Card_A itself, since View.findViewById returns the view when its
            // own id matches.
            CardView Card_A=view.findViewById(R.id.Card_A);
            Animation animationWrong = AnimationUtils.loadAnimation(History.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            Card_A.startAnimation(animationWrong);
            animationWrong.setAnimationListener(new HistoryCardAnimListener(History.this,Card_A));
            wrongCount++;
        }
    }
    /**
     * Same flow as checkAnswer1, for option B and Card_B, with HistoryCardAnimListener2 on the
     * wrong animation.
     */
    public void checkAnswer2(View view) {
        if (quizData.questions.get(currentIndex).optionB.equals(questions.get(currentIndex).answer)) {
            timer.cancel();
            fadeView2(view);
            correctCount++;
        } else {
            CardView Card_B=view.findViewById(R.id.Card_B);
            Animation animationWrong = AnimationUtils.loadAnimation(History.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            Card_B.startAnimation(animationWrong);
            animationWrong.setAnimationListener(new HistoryCardAnimListener2(History.this,Card_B));
            wrongCount++;
        }
    }
    /**
     * Same flow as checkAnswer1, for option C and Card_C, with HistoryCardAnimListener3 on the
     * wrong animation.
     */
    public void checkAnswer3(View view) {
        if (quizData.questions.get(currentIndex).optionC.equals(questions.get(currentIndex).answer)) {
            timer.cancel();
            fadeView3(view);
            correctCount++;
        } else {
            CardView Card_C=view.findViewById(R.id.Card_C);
            Animation animationWrong = AnimationUtils.loadAnimation(History.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            Card_C.startAnimation(animationWrong);
            animationWrong.setAnimationListener(new HistoryCardAnimListener3(History.this,Card_C));
            wrongCount++;
        }
    }
    /**
     * Same flow as checkAnswer1, for option D and Card_D, with HistoryCardAnimListener4 on the
     * wrong animation.
     */
    public void checkAnswer4(View view) {
        if (quizData.questions.get(currentIndex).optionD.equals(questions.get(currentIndex).answer)) {
            timer.cancel();
            fadeView4(view);
            correctCount++;
        } else {
            CardView Card_D=view.findViewById(R.id.Card_D);
            Animation animationWrong = AnimationUtils.loadAnimation(History.this, R.anim.wrong_animation);
            view.setVisibility(View.VISIBLE);
            Card_D.startAnimation(animationWrong);
            animationWrong.setAnimationListener(new HistoryCardAnimListener4(History.this,Card_D));
            wrongCount++;
        }
    }
    /**
     * Marks option A as correct. The card turns green when a 350 ms alpha animation, from fully
     * visible to invisible, starts. The end callback then moves the quiz on through nextQuestion,
     * so the next card appears only after the fade.
     */
    public void fadeView1(View view) {
        final CardView Card1 = view.findViewById(R.id.Card_A);
        AlphaAnimation animationCorrect = QuizUtils.alphaAnimation(1.0f, 0.0f, 350L, 1);
        QuizUtils.setUpAnimation(animationCorrect, Animation.REVERSE, true, view, View.VISIBLE);
        Card1.startAnimation(animationCorrect);
        animationCorrect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Card1.setCardBackgroundColor(ContextCompat.getColor(History.this, R.color.green_spring));
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The background is cleared before the next card so the
                // highlight does not carry over.
                Card1.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Same as fadeView1 for Card_B: green on start, then transparent and nextQuestion on end.
     */
    public void fadeView2(View view) {
        final CardView Card2 = view.findViewById(R.id.Card_B);
        AlphaAnimation animationCorrect = QuizUtils.alphaAnimation(1.0f, 0.0f, 350L, 1);
        QuizUtils.setUpAnimation(animationCorrect, Animation.REVERSE, true, view, View.VISIBLE);
        Card2.startAnimation(animationCorrect);
        animationCorrect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Card2.setCardBackgroundColor(ContextCompat.getColor(History.this, R.color.green_spring));
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Card2.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Same as fadeView1 for Card_C: green on start, then transparent and nextQuestion on end.
     */
    public void fadeView3(View view) {
        final CardView Card3 = view.findViewById(R.id.Card_C);
        AlphaAnimation animationCorrect = QuizUtils.alphaAnimation(1.0f, 0.0f, 350L, 1);
        QuizUtils.setUpAnimation(animationCorrect, Animation.REVERSE, true, view, View.VISIBLE);
        Card3.startAnimation(animationCorrect);
        animationCorrect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Card3.setCardBackgroundColor(ContextCompat.getColor(History.this, R.color.green_spring));
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Card3.setCardBackgroundColor(Color.TRANSPARENT);
                nextQuestion();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Same as fadeView1 for Card_D: green on start, then transparent and nextQuestion on end.
     */
    public void fadeView4(View view) {
        final CardView Card4 = view.findViewById(R.id.Card_D);
        AlphaAnimation animationCorrect = QuizUtils.alphaAnimation(1.0f, 0.0f, 350L, 1);
        QuizUtils.setUpAnimation(animationCorrect, Animation.REVERSE, true, view, View.VISIBLE);
        Card4.startAnimation(animationCorrect);
        animationCorrect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Card4.setCardBackgroundColor(ContextCompat.getColor(History.this, R.color.green_spring));
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Card4.setCardBackgroundColor(Color.TRANSPARENT);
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
            AlertDialog.Builder builder = new AlertDialog.Builder(History.this);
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

            // AlertDialog buttons exist only after show(), so the colours are set here; getButton
            // returns null before that.
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.BLACK);

            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.BLACK);
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header listener and the question timer would go on calling into the closed screen.
        dbCategories.removeEventListener(categoryListener);
        // timer stays null until setCountDownTimer has run at least once.
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     * Starts a 20-second countdown that ticks each second, writing the seconds left into the
     * view's timer text and stepping the progress bar. Each call stores the new timer in the timer
     * field. When the count runs out, onFinish calls nextQuestion without counting the question as
     * right or wrong.
     */
    public void setCountDownTimer(View view){
        TextView timer1=view.findViewById(R.id.timer);
        timer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so the result is
                // whole seconds; 19,600 ms left shows as 19.
                remainingSeconds = (int) millisUntilFinished / 1000;
                timer1.setText(String.valueOf(remainingSeconds));
                // Steps of 5 up to a ceiling: at 95 the value becomes 100, after which the check
                // fails and the bar stays full. Twenty ticks of 5 reach 100.
                if(progress<=95) {
                    progress = progress + 5;
                    ProgressBar qnaProgressBar = view.findViewById(R.id.QnaProgressBar_0);
                    qnaProgressBar.setProgress(progress);
                }
            }
            public void onFinish() {
                nextQuestion();
            }
        }.start();
    }
    /**
     * Click entry point for the four answer cards. Taps within 1000 ms of the last accepted one
     * are ignored; after that, the view's id picks the checkAnswer method. A view with any other
     * id still resets the timing but does nothing else.
     */
    public void textClick(View view){
        CardView Card_A=view.findViewById(R.id.Card_A);
        CardView Card_B=view.findViewById(R.id.Card_B);
        CardView Card_C=view.findViewById(R.id.Card_C);
        CardView Card_D=view.findViewById(R.id.Card_D);
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // Stamped before the answer is checked, so any second tap within a second, on the same
        // card or another, is dropped.
        lastClickTime = SystemClock.elapsedRealtime();
        if(view.getId() == R.id.Card_A) {
            checkAnswer1(view);
        }
        if(view.getId() == R.id.Card_B) {
            checkAnswer2(view);
        }
        if(view.getId() == R.id.Card_C) {
            checkAnswer3(view);
        }
        if(view.getId() == R.id.Card_D) {
            checkAnswer4(view);
        }
    }
}
