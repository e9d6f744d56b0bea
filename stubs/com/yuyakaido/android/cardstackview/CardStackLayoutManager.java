/*
 * Stand-in for the card stack library, which is not served here. It shows the top card alone,
 * filling the view. When a card comes on top it tells the listener onCardAppeared; swipe()
 * tells onCardDisappeared, moves the card out as the swipe animation setting says, tells
 * onCardSwiped and brings the next card on top. After the last card nothing is on top.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /** The settings, under the names that the app sets them by. */
    public static class Setting {
        public int a;
        /** The directions a card may be swiped in. */
        public List<Direction> g;
        public int j;
        /** How swipe() moves the card out. */
        public SwipeAnimationSetting k = new SwipeAnimationSetting.Builder().build();
        public Interpolator m;
    }

    public final Setting t = new Setting();

    private final CardStackListener listener;
    private int topPosition = 0;
    private int shownPosition = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    // g1, f1, d1, e1 and setSwipeThreshold take the app's layout values for the stack; this
    // stand-in shows one card at a time and moves it only through swipe(), so it needs none.

    public void g1(int count) {
    }

    public void f1(float value) {
    }

    public void d1(float value) {
    }

    public void e1(float value) {
    }

    public void setSwipeThreshold(float threshold) {
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        t.k = setting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition >= state.getItemCount()) {
            return;
        }
        final View top = recycler.getViewForPosition(topPosition);
        addView(top);
        measureChildWithMargins(top, 0, 0);
        layoutDecoratedWithMargins(top, 0, 0, getWidth(), getHeight());
        if (shownPosition != topPosition) {
            shownPosition = topPosition;
            final int position = topPosition;
            // Told after the layout pass, so the listener may change the card's views.
            top.post(() -> listener.onCardAppeared(top, position));
        }
    }

    void swipe() {
        final View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        final SwipeAnimationSetting setting = t.k;
        listener.onCardDisappeared(top, topPosition);
        top.animate()
                .translationX(setting.direction == Direction.Left ? -getWidth() : getWidth())
                .setDuration(setting.duration)
                .setInterpolator(setting.interpolator)
                .withEndAction(() -> {
                    top.setTranslationX(0);
                    listener.onCardSwiped(setting.direction);
                    topPosition++;
                    requestLayout();
                });
    }
}
