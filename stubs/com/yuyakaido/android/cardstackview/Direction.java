/*
 * Stand-in for the card stack library, which is not served here: the way a card leaves.
 */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left, Right
}
