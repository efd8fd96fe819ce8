// Stand-in for the flying-sticker library's Sticker: something a StickerView draws over its
// children, at a place in the view's coordinates.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    // Top-left corner in the StickerView's coordinates; the view sets and moves it.
    float left;
    float top;

    abstract int getWidth();

    abstract int getHeight();

    /**
     * Draws the sticker at its place, so on a canvas the size of the view it lands where the view
     * shows it.
     */
    public abstract void draw(Canvas canvas);

    boolean contains(float x, float y) {
        return x >= left && x < left + getWidth() && y >= top && y < top + getHeight();
    }
}
