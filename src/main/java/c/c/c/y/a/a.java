package c.c.c.y.a;

import c.c.a.b.k.h;

/**
 * Declares c(), b() returning h<String>, and a(a_2), which takes a callback.
 */
public interface a {

    String c();
    h<String> b();

    /**
     * Has no members, so it only marks the object passed to a(a_2).
     */
    interface a_2  {}
    void a(a_2 callback);
}
