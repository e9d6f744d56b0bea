/*
 * Stand-in for the card stack library's listener, which is not served here, under the name that
 * the app's listeners implement. c(view, position): a card came on top; b(view, position): it
 * left; e(direction): it was swiped away; a, d and f are never called by this stand-in.
 */
package c.e.a.a;

import android.view.View;

import com.yuyakaido.android.cardstackview.Direction;

public interface a {

    void a(Direction direction, float ratio);

    void b(View view, int position);

    void c(View view, int position);

    void d();

    void e(Direction direction);

    void f();
}
