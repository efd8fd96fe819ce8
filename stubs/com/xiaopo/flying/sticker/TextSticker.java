// Stand-in for the flying-sticker library's TextSticker: text in its colour, typeface and
// alignment, wrapped to the sticker's width and centred in its height; resizeText picks the
// largest size up to the maximum at which the text fits.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private static final float DEFAULT_MAX_TEXT_SIZE_SP = 32f;
    private static final float MIN_TEXT_SIZE_SP = 6f;

    private final DisplayMetrics metrics;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        // Three quarters of the screen width, half as high.
        width = Math.max(1, metrics.widthPixels * 3 / 4);
        height = Math.max(1, width / 2);
        maxTextSize = sp(DEFAULT_MAX_TEXT_SIZE_SP);
        paint.setTextSize(maxTextSize);
        paint.setColor(Color.BLACK);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** In sp; resizeText starts from this size. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = sp(size);
        return this;
    }

    public TextSticker resizeText() {
        float minTextSize = sp(MIN_TEXT_SIZE_SP);
        float size = maxTextSize;
        paint.setTextSize(size);
        // If even the minimum size does not fit, the text is left whole and spills past the
        // height; the library's TextSticker cuts it and ends it with an ellipsis instead.
        while (size > minTextSize && makeLayout().getHeight() > height) {
            size = Math.max(minTextSize, size - 1f);
            paint.setTextSize(size);
        }
        return this;
    }

    @Override
    int getWidth() {
        return width;
    }

    @Override
    int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        StaticLayout layout = makeLayout();
        canvas.save();
        canvas.translate(left, top + (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private StaticLayout makeLayout() {
        return new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }
}
