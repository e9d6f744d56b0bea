package com.quiz.rrb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import b.b.c.j;

import c.c.c.r.b_2;
import c.c.c.r.c_2;
import c.c.c.r.e_2;
import c.c.c.r.g_2;
import c.c.c.r.n;

import app.quiz.NetworkChecker;

import com.quiz.rrb.data.Facts;

import java.util.Iterator;

/**
 * Home screen with two cards. Their images and titles come from the "Home" collection, and they
 * lead to the category list and to Facts.
 */
public class MainActivity extends j {

    public CardView playQuizCard, dailyQuizCard;
    public ImageView playImage, dailyImage;
    public TextView playText, dailyText;
    public e_2 database;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        // Lets the window extend past the screen limits and keeps the navigation bar translucent,
        // so content can sit behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        playQuizCard = findViewById(R.id.playQuizCard);
        dailyQuizCard = findViewById(R.id.dailyQuizCard);

        playText = findViewById(R.id.play_text);
        dailyText = findViewById(R.id.daily_text);

        playImage = findViewById(R.id.play_image);
        dailyImage = findViewById(R.id.daily_image);

        progressBar=findViewById(R.id.MainActivity_progress);

        LinearLayout linearLayout = findViewById(R.id.custom_toolbar);
        ImageView settings = linearLayout.findViewById(R.id.settings);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,Settings.class);
                startActivity(intent);
            }
        });


        database = g_2.b().c();

        // Errors are ignored. On failure the progress bar stays as it is and the cards keep their
        // layout visibility.
        database.d("Home").b(new n() {
            @Override
            public void a(c_2 error) {

            }

            @Override
            public void b(b_2 value) {

                // The cards are only made visible here, and only when value.b() holds.
                if (value.b()) {

                    progressBar.setVisibility(View.INVISIBLE);
                    playQuizCard.setVisibility(View.VISIBLE);
                    dailyQuizCard.setVisibility(View.VISIBLE);

                    Iterator<b_2> dataValue = value.c().iterator();

                    // Every document writes to the same two cards, so with several documents the
                    // last one iterated is what stays on screen.
                    while (dataValue.hasNext()) {

                        b_2 dataSnapshot = dataValue.next();
                        // image1 and title1 feed the play card; image2 and title2 feed the daily
                        // card.
                        String playImageUrl = c.c.c.r.r.x0.l.a.b(dataSnapshot.a("image1").a_4.g.getValue(), String.class);
                        String dailyImageUrl = c.c.c.r.r.x0.l.a.b(dataSnapshot.a("image2").a_4.g.getValue(), String.class);
                        String playTitle = c.c.c.r.r.x0.l.a.b(dataSnapshot.a("title1").a_4.g.getValue(), String.class);
                        String dailyTitle = c.c.c.r.r.x0.l.a.b(dataSnapshot.a("title2").a_4.g.getValue(), String.class);


                        c.b.a.b_2.e(MainActivity.this).m(playImageUrl)
                                .s(playImage);

                        c.b.a.b_2.e(MainActivity.this).m(dailyImageUrl)
                                .s(dailyImage);

                        playText.setText(playTitle);
                        dailyText.setText(dailyTitle);

                    }
                }

            }
        });

        playQuizCard.setBackground(getDrawable(R.drawable.play_ripple));
        dailyQuizCard.setBackground(getDrawable(R.drawable.play_ripple));

        playQuizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AllQuiz.class);
                startActivity(intent);

            }
        });

        dailyQuizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Facts.class);
                startActivity(intent);

            }
        });

        // Shows the progress bar when online. It is hidden again only when "Home" data arrives
        // with value.b() true.
        NetworkChecker networkChecker=new NetworkChecker(MainActivity.this);
        if(networkChecker.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
