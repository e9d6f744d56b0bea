/*
 * Home screen with two entry cards, one to the category list and one to the facts screen, plus a
 * settings icon. onCreate wires the clicks and reads the "Home" node once to fill both cards'
 * images and titles. The progress bar is shown when online, and only a non-empty "Home" result
 * reveals the cards. The card clicks work independently of that data, since their listeners are
 * attached regardless.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.quiz.NetworkChecker;

import com.quiz.rrb.data.Facts;

import java.util.Iterator;
import com.bumptech.glide.Glide;

public class MainActivity extends AppCompatActivity {

    public CardView playQuizCard, dailyQuizCard;
    public ImageView playImage, dailyImage;
    public TextView playText, dailyText;
    public DatabaseReference database;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        // These window flags let the layout extend under the system bars and make the navigation
        // bar translucent, so the custom toolbar draws edge to edge.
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
        // The settings icon is looked up inside the custom toolbar layout rather than the whole
        // window.
        ImageView settings = linearLayout.findViewById(R.id.settings);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,Settings.class);
                startActivity(intent);
            }
        });


        database = FirebaseDatabase.getInstance().getReference();

        // One-time read of "Home". Each child is expected to carry image1, image2, title1 and
        // title2.
        database.child("Home").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot value) {

                // The cards are only made visible here, and only when value.exists() holds.
                if (value.exists()) {

                    progressBar.setVisibility(View.INVISIBLE);
                    playQuizCard.setVisibility(View.VISIBLE);
                    dailyQuizCard.setVisibility(View.VISIBLE);

                    Iterator<DataSnapshot> dataValue = value.getChildren().iterator();

                    // Every child writes into the same two images and two texts, so with several
                    // children the last one's values remain shown. For example, with children X
                    // then Y, Y's titles end up on screen.
                    while (dataValue.hasNext()) {

                        DataSnapshot dataSnapshot = dataValue.next();
                        // getValue(String.class) yields null when a key is absent; Glide and
                        // setText then receive that null.
                        String playImageUrl = dataSnapshot.child("image1").getValue(String.class);
                        String dailyImageUrl = dataSnapshot.child("image2").getValue(String.class);
                        String playTitle = dataSnapshot.child("title1").getValue(String.class);
                        String dailyTitle = dataSnapshot.child("title2").getValue(String.class);


                        // Glide loads each image asynchronously, so the image may appear after the
                        // titles.
                        Glide.with(MainActivity.this).load(playImageUrl)
                                .into(playImage);

                        Glide.with(MainActivity.this).load(dailyImageUrl)
                                .into(dailyImage);

                        playText.setText(playTitle);
                        dailyText.setText(dailyTitle);

                    }
                }

            }
        });

        // Both cards use the same ripple drawable as their background, giving touch feedback on
        // tap.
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
        // with value.exists() true.
        NetworkChecker networkChecker=new NetworkChecker(MainActivity.this);
        // This check runs after the read has been requested. A fast response can therefore hide
        // the bar before it is shown here, leaving it visible.
        if(networkChecker.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
