/*
 * Stand-in for the Firebase Realtime Database client: a path in the JSON tree of the file that the
 * system property "quiz.data" names. Listeners get their answer on the main thread, after the
 * call that asked has returned.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;

    /** Listeners taken off here; a value that has not come yet is not given to them. */
    private final Set<ValueEventListener> removed = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(listener));
    }

    /**
     * The file is read once for each listener, so this stand-in reports the value as it is now
     * and no later change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    private void deliver(ValueEventListener listener) {
        if (removed.contains(listener)) {
            return;
        }
        String file = System.getProperty("quiz.data");
        Object tree;
        try {
            if (file == null) {
                throw new IOException("no data file: the system property quiz.data is not set");
            }
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            tree = new JSONTokener(json).nextValue();
        } catch (IOException | JSONException e) {
            listener.onCancelled(new DatabaseError("cannot read " + file + ": " + e.getMessage()));
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(tree);
        listener.onDataChange(path.isEmpty() ? snapshot : snapshot.child(path));
    }
}
