package com.dorsalia.backgroundchanger;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image view drawn through a matrix: two fingers zoom about their midpoint and pan, one finger
 * pans while panning is on. A view point maps to the bitmap as
 * (point - getTransForm()) / getCurrentZoom().
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;
    private final Matrix matrix = new Matrix();  //scale and translation of the picture
    private final float[] values = new float[9];
    private final PointF last = new PointF();  //last finger point, or last two-finger midpoint
    private float lastSpacing;  //last distance between two fingers, 0 outside a two-finger gesture
    private boolean pan = true;  //one-finger panning

    /**
     * Constructor of Class
     * @param context context
     */
    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Constructor of Class
     * @param context context
     * @param attrs attributes
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                lastSpacing = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float spacing = (float) Math.hypot(event.getX(0) - event.getX(1),
                            event.getY(0) - event.getY(1));
                    // The first two-finger event only records where the gesture starts.
                    if (lastSpacing > 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        float zoom = getCurrentZoom();
                        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * spacing / lastSpacing));
                        matrix.postScale(newZoom / zoom, newZoom / zoom, midX, midY);
                        matrix.postTranslate(midX - last.x, midY - last.y);
                        setImageMatrix(matrix);
                    }
                    last.set(midX, midY);
                    lastSpacing = spacing;
                } else if (pan && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A finger that stays down pans on from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                lastSpacing = 0;
                break;
        }
        return true;
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }
}
