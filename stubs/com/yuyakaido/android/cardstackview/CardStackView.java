/*
 * Stand-in for the card stack library, which is not served here: a RecyclerView whose
 * CardStackLayoutManager shows one card at a time.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Swipes the top card away with the layout manager's swipe animation setting. */
    public void swipe() {
        ((CardStackLayoutManager) getLayoutManager()).swipe();
    }
}
