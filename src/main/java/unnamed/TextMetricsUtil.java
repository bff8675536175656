package unnamed;

import android.graphics.Paint;

/**
 * Baselines that center a line of text vertically on a given y.
 */
public final class TextMetricsUtil {
    private TextMetricsUtil() {
    }

    /** The baseline that puts the paint's text, at its current size, centered on centerY. */
    public static float getBaseline(float centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY + (fm.bottom - fm.top) / 2f - fm.bottom;
    }

    /** Same, measured at textSize; the paint's own size is left as it was. */
    public static float getBaselineForSize(float centerY, Paint paint, float textSize) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize);
        float baseline = getBaseline(centerY, paint);
        paint.setTextSize(oldSize);
        return baseline;
    }
}
