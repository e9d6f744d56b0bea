/*
 * Settings screen whose rows open external actions: sharing the app, opening another store page,
 * rating the app, and opening the privacy policy or terms pages. onCreate only binds the five row
 * layouts. onClick, presumably bound from the layout, picks the action by the tapped view's id.
 * Cases that open a web page fill webIntent and break to one shared startActivity call. Share and
 * rate start their own activity and return early.
 */
package com.quiz.rrb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {

    /**
     * Each row is held so onClick can set its ripple background when tapped.
     */
    public LinearLayout shareLayout,otherAppLayout,rateUsLayout,privacyPolicyLayout,termsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        getSupportActionBar().setTitle("Settings");

        shareLayout=findViewById(R.id.shareApp);
        otherAppLayout=findViewById(R.id.otherApp);
        rateUsLayout=findViewById(R.id.rateUs);
        privacyPolicyLayout=findViewById(R.id.privacyPolicy);
        termsLayout=findViewById(R.id.terms);

    }

    public void onClick(View view) {

        // Stays null unless a case assigns it. The default branch returns, so null never reaches
        // the final startActivity.
        Intent webIntent=null;

        switch (view.getId()){

            // Builds a plain-text share intent whose text ends with this app's store link, formed
            // from the runtime package name. A chooser is used so the user always picks the target
            // app.
            case R.id.shareApp:

                shareLayout.setBackground(getDrawable(R.drawable.ripple_effect));
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                final String shareText = "Are you bored? if yes then don't worry play the GK quiz and improve your GK : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "Quiz App");
                intent.putExtra(Intent.EXTRA_TEXT,shareText);
                startActivity(Intent.createChooser(intent,"Share Using"));


            // Returns here because the share intent was already started; falling through would
            // also launch webIntent.
            return;

            case R.id.otherApp:

                otherAppLayout.setBackground(getDrawable(R.drawable.ripple_effect));
                // Opens a fixed store page in whatever app handles ACTION_VIEW for that URL.
                String appUrl= "https://play.google.com/store/apps/details?id=com.example.moreapps";
                webIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                break;

            case R.id.rateUs:

                rateUsLayout.setBackground(getDrawable(R.drawable.ripple_effect));
                // Tries the market: URI first. If no app handles that scheme,
                // ActivityNotFoundException triggers the web-page fallback for the same package.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                webIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }


                // Returns so the shared startActivity below does not launch the market intent a
                // second time.
                return;

            case R.id.privacyPolicy:

                privacyPolicyLayout.setBackground(getDrawable(R.drawable.ripple_effect));
                String privacyPolicyUrl="https://quizblog.example/2021/04/general-knowledge-quiz-fun-facts-2021.html";
                webIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
                break;

            case R.id.terms:


                termsLayout.setBackground(getDrawable(R.drawable.ripple_effect));
                String termsUrl="https://quizblog.example/2021/04/general-knowledge-quiz-fun-facts-2021_6.html";
                webIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl));
                break;

            // Any view id not listed, including rows without a case, does nothing.
            default:
                return;
        }

        startActivity(webIntent);

    }
}
