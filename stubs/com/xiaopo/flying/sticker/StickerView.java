// Stand-in for the flying-sticker library's StickerView: a FrameLayout that draws its stickers
// over its children. A sticker is added centred and becomes current; touching a sticker makes it
// current, and one finger drags it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView addSticker(Sticker sticker) {
        sticker.left = (getWidth() - sticker.getWidth()) / 2f;
        sticker.top = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        dragging = false;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Puts the given sticker in the current one's place, centred where it was, and redraws. */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(currentSticker);
        if (sticker == null || index < 0) {
            return false;
        }
        sticker.left = currentSticker.left + (currentSticker.getWidth() - sticker.getWidth()) / 2f;
        sticker.top = currentSticker.top + (currentSticker.getHeight() - sticker.getHeight()) / 2f;
        stickers.set(index, sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps each sticker at the same place from the centre, so one added before the first
        // layout ends up centred.
        for (Sticker sticker : stickers) {
            sticker.left += (w - oldw) / 2f;
            sticker.top += (h - oldh) / 2f;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                        dragging = true;
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1) {
                    currentSticker.left += event.getX() - lastX;
                    currentSticker.top += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                }
                break;
            // A second finger only ends the drag here, whereas the library's StickerView zooms and
            // rotates the current sticker with two fingers.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }
}
