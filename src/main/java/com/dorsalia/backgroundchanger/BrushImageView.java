package com.dorsalia.backgroundchanger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Generate the Brush Over the Plain Image View.
 */
public class BrushImageView extends AppCompatImageView {
    private final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();  //get DisplayMetrics for density
    /**
     * Truncated to int, so density 1.5 gives 1 and 2.75 gives 2.
     */
    private final int density = ((int) displayMetrics.density); //density of device
    public float centerx;  //x-axis
    public float centery;  //y-axis
    public float width;  //width of the brush
    public float offset;  //offset of the brush
    private final int alpha = 200;  //Transparency
    private final float radius;  //radius of the center dot

    /**
     * Constructor of Class
     * @param context context
     */
    public BrushImageView(Context context) {
        super(context);
        // All sizes scale by density; at density 2 the brush sits 200 px above the center, with a
        // 66 px radius.
        offset = 100 * density;
        centerx = 166 * density;
        centery = 200 * density;
        width = 33 * density;
        radius = 3 * density;
    }

    /**
     * Constructor of Class
     * @param context context
     * @param attrs attributes
     */
    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offset = 100 * density;
        centerx = 166 * density;
        centery = 200 * density;
        width = 33 * density;
        radius = 3 * density;
    }

    /**
     * Overridden method to draw on canvas.
     * @param canvas canvas object
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("SAVE_COUNT", "" + canvas.getSaveCount());
        int count = canvas.getSaveCount();
        // Pops one level if any save is above the base, then saves again.
        if (count > 1) {
            canvas.restore();
        }
        canvas.save();
        //for drawing a circle
        if (offset > 0) {
            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.RED);
            circlePaint.setAntiAlias(true);
            canvas.drawCircle(centerx, centery, radius, circlePaint);
        }
        //For draw a Brush on image
        Paint brushPaint = new Paint();
        // Alpha 200 of 255 keeps the image partly visible under the brush.
        brushPaint.setColor(Color.argb(alpha, 255, 0, 0));
        brushPaint.setAntiAlias(true);
        // Drawn offset pixels above the center point, with width as its radius.
        canvas.drawCircle(centerx, centery - offset, width, brushPaint);
    }
}
