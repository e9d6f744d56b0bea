package com.quiz.rrb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Writes the data file that the database stand-in reads, and runs the main looper. */
final class TestData {

    private TestData() {
    }

    /** Points the database at a new file holding json, written with ' for ". */
    static void use(String json) throws IOException {
        File file = File.createTempFile("quiz", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("quiz.data", file.getPath());
    }

    /** Runs the main looper for the given time, with its timers and animations. */
    static void idle(long millis) {
        for (long left = millis; left > 0; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
        }
    }

    /** Runs the main looper task by task for the given time and returns each colour the card had. */
    static Set<Integer> coloursOf(CardView card, long millis) {
        Set<Integer> colours = new HashSet<>();
        long end = SystemClock.uptimeMillis() + millis;
        for (int task = 0; task < 5000 && SystemClock.uptimeMillis() < end; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            colours.add(card.getCardBackgroundColor().getDefaultColor());
        }
        idle(end - SystemClock.uptimeMillis());
        return colours;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
