// Stand-in for the base library's SmoothCheckBox (com.cssq.base, not served): a round checkable
// view drawn in code (ring when unchecked, filled disc with a tick when checked); a tap toggles it
// unless the app sets its own click listener.
package com.cssq.base.view.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SmoothCheckBox extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        super.setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /** Sets the state; animate is accepted for the callers and the new state is drawn at once. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        float stroke = Math.max(2f, r / 8f);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FB8C00"));
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            tick.reset();
            tick.moveTo(w / 2f - r * 0.45f, h / 2f);
            tick.lineTo(w / 2f - r * 0.1f, h / 2f + r * 0.35f);
            tick.lineTo(w / 2f + r * 0.45f, h / 2f - r * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#DFDFDF"));
            canvas.drawCircle(w / 2f, h / 2f, r - stroke / 2f, paint);
        }
    }
}
