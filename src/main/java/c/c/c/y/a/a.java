package c.c.c.y.a;

import com.google.android.gms.tasks.Task;

/**
 * Declares c(), b() returning Task<String>, and a(a_2), which takes a callback.
 */
public interface a {

    String c();
    Task<String> b();

    /**
     * Has no members, so it only marks the object passed to a(a_2).
     */
    interface a_2  {}
    void a(a_2 callback);
}
