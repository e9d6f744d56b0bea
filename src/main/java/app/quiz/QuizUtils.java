package app.quiz;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.google.firebase.database.DataSnapshot;

/**
 * Small steps that several screens share: reading a child's text and building the flash
 * animation of a right answer.
 */
public class QuizUtils {

    /**
     * Returns the String value of the child named key, or null when it holds none.
     */
    public static String childText(DataSnapshot snapshot, String key) {
        return snapshot.child(key).getValue(String.class);
    }

    /**
     * Returns a new animation from fromAlpha to toAlpha that lasts duration ms and repeats
     * repeatCount times.
     */
    public static AlphaAnimation alphaAnimation(float fromAlpha, float toAlpha, long duration, int repeatCount) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        return animation;
    }

    /**
     * Sets the animation's repeat mode and fill-after, and the view's visibility.
     */
    public static void setUpAnimation(AlphaAnimation animation, int repeatMode, boolean fillAfter, View view, int visibility) {
        animation.setRepeatMode(repeatMode);
        animation.setFillAfter(fillAfter);
        view.setVisibility(visibility);
    }
}
