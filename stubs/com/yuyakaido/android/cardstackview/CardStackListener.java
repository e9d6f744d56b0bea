/*
 * Stand-in for the card stack library's listener, which is not served here. onCardAppeared: a
 * card came on top; onCardDisappeared: it left; onCardSwiped: it was swiped away; the others are
 * never called by this stand-in.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {

    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
