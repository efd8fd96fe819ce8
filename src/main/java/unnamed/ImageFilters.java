package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/** Colour-matrix filters for the editors' beauty bars; a progress of 0 leaves the picture as it is. */
public final class ImageFilters {

    /** Stretches each channel away from mid grey: progress 100 doubles the contrast. */
    public static ColorFilter contrastFilter(int progress) {
        float scale = 1f + progress / 100f;
        float translate = 128f * (1f - scale);
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
    }

    /**
     * A colour matrix cannot look at neighbouring pixels, so sharpness is given as crisper colour:
     * progress 100 doubles the saturation.
     */
    public static ColorFilter sharpnessFilter(int progress) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + progress / 100f);
        return new ColorMatrixColorFilter(matrix);
    }
}
