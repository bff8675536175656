/*
 * Draws a vertical letter index strip at the right edge and turns touches on it into letter
 * selections reported to an OnLetterChangeListener. A touch-down inside the strip animates
 * animProgress toward 1, which widens a wave bulge and slides a hint circle in from the right
 * around the finger's y. Moves update the selected letter, and up or cancel animate back to 0 and
 * clear it. dispatchTouchEvent and the animator's update listener share touchY, selectedIndex and
 * the previous/current index pair. sideBarRect is first set in onMeasure, so touches and draws
 * rely on the view having been measured.
 */
package com.telravio.privacy.ui.apptrlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.telravio.expert.R;

import java.util.Arrays;
import java.util.List;

import unnamed.TextMetricsUtil;

public class TRWaveSideBarView extends View {


    private Paint backgroundPaint;
    private Paint wavePaint;
    private Path wavePath;
    private TextPaint textPaint;

    /**
     * Index labels, loaded from a string array resource until setLetters replaces them; the strip
     * height is split evenly among them.
     */
    private List<String> letters;
    private RectF sideBarRect;
    /**
     * Position in letters of the highlighted label, or -1 for none; drawHint and
     * drawSelectedLetter skip their letter while it is -1.
     */
    private int selectedIndex;

    /**
     * Goes from 0 when collapsed to 1 when fully shown; it scales the wave's width and the hint
     * circle's slide.
     */
    private float animProgress;
    /**
     * Finger y in view pixels, used as the vertical center of the wave and the hint circle.
     */
    private int touchY;
    private int waveColor;
    private int waveRadius;

    private int backgroundColor;
    private int borderColor;

    private int textColor;
    private int letterTextSize;

    private int selectedTextColor;
    private int selectedTextSize;

    private int verticalPadding;
    private int margin;
    private int sideBarWidth;

    private ValueAnimator animator;
    /**
     * previousIndex is the selection before the latest touch event and currentIndex the slot under
     * the finger; the animator listener compares the values the latest event left behind.
     */
    private int previousIndex, currentIndex;

    private OnLetterChangeListener onLetterChangeListener;


    /**
     * Receives the newly chosen label on each selection change, whether it comes from a move or
     * from the animator reaching full progress.
     */
    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }


    public TRWaveSideBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRWaveSideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each value below is read by index from the TRWaveSideBarView styleable array, with the
        // inline default used when the attribute is absent; getDimensionPixelOffset returns whole
        // pixels.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.telravio.privacy.R.styleable.TRWaveSideBarView, defStyleAttr, 0);

        // 背景颜色
        backgroundColor = a.getColor(0, Color.parseColor("#F8F8F8"));
        // 边框颜色
        borderColor = a.getColor(10, Color.parseColor("#FFFFFF"));

        // 字母文本颜色
        textColor = a.getColor(11, Color.parseColor("#666666"));
        // 字母文本大小
        letterTextSize = a.getDimensionPixelOffset(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        // 选中的字母颜色
        selectedTextColor = a.getColor(8, Color.parseColor("#FFFFFF"));
        // 选中的字母大小
        selectedTextSize = a.getDimensionPixelOffset(9, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        // 提示字母颜色
        hintTextColor = a.getColor(6, Color.parseColor("#FFFFFF"));
        // 提示字母尺寸
        hintTextSize = a.getDimensionPixelOffset(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        // 提示字母背景圆圈半径
        this.hintCircleRadius = a.getDimensionPixelOffset(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // 提示字母背景圆圈颜色
        this.hintCircleColor = a.getColor(4, Color.parseColor("#bef9b81b"));

        // 波浪颜色
        this.waveColor = a.getColor(13, Color.parseColor("#bef9b81b"));
        // 波浪半径
        this.waveRadius = a.getDimensionPixelOffset(14, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));


        // 边框与文字间距
        this.verticalPadding = a.getDimensionPixelOffset(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        // 外边距
        this.margin = a.getDimensionPixelOffset(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));

        // A width of 0, which is also the default, counts as unset and falls back to twice the
        // letter text size, e.g. 14sp at scaled density 2 gives 28px and a 56px strip.
        this.sideBarWidth = a.getDimensionPixelOffset(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        if (sideBarWidth == 0) {
            // 宽度 - 默认2个英文字母的宽度
            sideBarWidth = letterTextSize * 2;
        }

        // The TypedArray is recycled only after the last read.
        a.recycle();
    }

    private void initPaints() {
        // 默认值
        letters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list));
        // One TextPaint serves all text; each draw method sets its own color, size and alignment
        // before drawing.
        textPaint = new TextPaint();

        // 侧边栏
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        // 波纹
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePath = new Path();

        selectedIndex = -1;
    }

    // 侧边栏区域
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The strip sits flush right, inset by margin on every side, e.g. a 200x1000 view with
        // width 56 and margin 12 gives left 132, top 12, right 188, bottom 988.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sideBarRect == null) {
            sideBarRect = new RectF();
        }
        sideBarRect.set(getMeasuredWidth() - sideBarWidth - margin, margin, getMeasuredWidth() - margin, getMeasuredHeight() - margin);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        // Records the selection as it was before this event, so a change can be detected here and
        // in the animator listener.
        previousIndex = selectedIndex;
        // The slot is y as a share of the strip height times the label count, e.g. y 500 over a
        // 976px strip with 27 labels gives 13; values outside 0 to size-1 are filtered before use.
        currentIndex = (int) (y / (sideBarRect.bottom - sideBarRect.top) * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the strip declines the gesture, so this view
                // gets none of its later events; only the left edge and the vertical bounds are
                // tested.
                if (x < sideBarRect.left || y < sideBarRect.top || y > sideBarRect.bottom) {
                    return false;
                }
                // For a down, the selection is applied by the animator listener once progress
                // reaches 1, not here.
                touchY = (int) y;
                animateTo(1f);
                break;

            case MotionEvent.ACTION_MOVE:
                touchY = (int) y;
                // Notifies only when the slot changed and lies within the list, so dragging inside
                // one slot or past either end sends nothing.
                if (previousIndex != currentIndex) {
                    if (currentIndex >= 0 && currentIndex < letters.size()) {
                        selectedIndex = currentIndex;
                        if (onLetterChangeListener != null) {
                            onLetterChangeListener.onLetterChanged(letters.get(currentIndex));
                        }
                    }
                }
                // Redraws on every move so the wave follows touchY even when the letter stays the
                // same.
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Collapses the wave and clears the selection; the hint letter and the selected
                // letter stop drawing at once because selectedIndex is -1.
                animateTo(0f);
                selectedIndex = -1;
                break;
        }
        // Every event that reaches here is consumed.
        return true;
    }

    /**
     * Retargets the one shared animator toward target. cancel stops a run in progress, and
     * listeners are cleared before one is added, so each frame calls a single listener.
     */
    private void animateTo(float target) {
        if (animator == null) {
            animator = new ValueAnimator();
        }

        animator.cancel();
        animator.setFloatValues(target);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                // A pending slot change is applied only at full progress, which gives a tap with
                // no moves its selection.
                if (animProgress == 1 && previousIndex != currentIndex) {
                    if (currentIndex >= 0 && currentIndex < letters.size()) {
                        selectedIndex = currentIndex;
                        if (onLetterChangeListener != null) {
                            onLetterChangeListener.onLetterChanged(letters.get(currentIndex));
                        }
                    }
                }
                // Each frame redraws with the new progress.
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones, so the selected letter lands on top of the wave.
        super.onDraw(canvas);
        // 侧边栏和字母区域
        drawLetters(canvas);
        // 波浪，手指点击时才会显示
        drawWave(canvas);
        // 手指拖动提示的锚点和文字
        drawHint(canvas);
        // 水波中间的字母
        drawSelectedLetter(canvas);
    }

    // 侧边栏和字母区域
    private void drawLetters(Canvas canvas) {
        // 边框背景
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        // The same rounded rect is filled and then stroked; a corner radius of half the width
        // rounds the ends fully.
        canvas.drawRoundRect(sideBarRect, sideBarWidth / 2f, sideBarWidth / 2f, backgroundPaint);
        // 边框线
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(borderColor);
        canvas.drawRoundRect(sideBarRect, sideBarWidth / 2f, sideBarWidth / 2f, backgroundPaint);

        // 字母区域
        float itemHeight = (sideBarRect.bottom - sideBarRect.top - verticalPadding * 2) / letters.size();
        // Each label gets an equal share of the strip height minus the padding at both ends, e.g.
        // 976px, padding 4 and 27 labels give about 35.9px, so label 0 centers near top plus 22.
        // With an empty list the loop does not run.
        for (int i = 0; i < letters.size(); i++) {
            float vcenter = sideBarRect.top + verticalPadding + itemHeight * i + itemHeight / 2f;
            float baseline = TextMetricsUtil.getBaselineForSize(vcenter, textPaint, letterTextSize);
            // Style is set again because drawHint and drawSelectedLetter leave the shared paint
            // changed.
            textPaint.setColor(textColor);
            textPaint.setTextSize(letterTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Center alignment at the strip's horizontal middle centers each label.
            float center = sideBarRect.left + (sideBarRect.right - sideBarRect.left) / 2f;
            canvas.drawText(letters.get(i), center, baseline, textPaint);
        }
    }

    // 波浪
    private void drawWave(Canvas canvas) {
        // Builds a closed shape against the right edge. It starts 3 radii above touchY and bulges
        // left through three quadratic curves, ending 3 radii below. At progress 0 every point
        // lies on the right edge, so nothing shows. At 1 the middle control point sits 1.8 radii
        // in, e.g. radius 40 gives a 240px-tall shape reaching about 50px left at touchY.
        wavePath.reset();

        int x1 = getMeasuredWidth();
        int y1 = touchY - waveRadius * 3;
        wavePath.moveTo(x1, y1);

        x1 = getMeasuredWidth();
        y1 = touchY - waveRadius * 2;
        // x2 is kept for the middle curve's end point, so both ends of the bulge share the same
        // inset.
        int x2 = (int) (getMeasuredWidth() - waveRadius * Math.cos(Math.PI / 4) * animProgress);
        int y2 = (int) (y1 + waveRadius * Math.sin(Math.PI / 4));
        wavePath.quadTo(x1, y1, x2, y2);

        x1 = (int) (getMeasuredWidth() - waveRadius * 1.8f * animProgress);
        y1 = touchY;
        // Mirrors the first end point: about 1.29 radii below touchY against 1.29 above.
        y2 = (int) (y1 + waveRadius * 2 - waveRadius * Math.cos(Math.PI / 4));
        wavePath.quadTo(x1, y1, x2, y2);

        x1 = getMeasuredWidth();
        y1 = touchY + waveRadius * 2;
        x2 = getMeasuredWidth();
        y2 = touchY + waveRadius * 3;
        wavePath.quadTo(x1, y1, x2, y2);

        // Closing the path runs back along the right edge to the start.
        wavePath.close();

        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(waveColor);
        canvas.drawPath(wavePath, wavePaint);
    }

    // 手指拖动提示的锚点和文字
    private int hintTextColor;
    /**
     * Hint circle and hint letter style, filled in by initAttributes.
     */
    private int hintTextSize;
    private int hintCircleRadius;
    private int hintCircleColor;
    private void drawHint(Canvas canvas) {
        // The circle center moves from one circle radius past the right edge at progress 0, fully
        // hidden, to 2 wave radii plus one circle radius inside it at 1, e.g. wave radius 40 and
        // circle radius 48 put it 128px left of the edge.
        float x = getMeasuredWidth() + hintCircleRadius - (waveRadius * 2 + hintCircleRadius * 2) * animProgress;

        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(hintCircleColor);
        canvas.drawCircle(x, touchY, hintCircleRadius, wavePaint);

        // The letter shows only near full expansion and with a selection, so it stays hidden while
        // the circle is still sliding.
        if (animProgress >= .9f && selectedIndex != -1) {
            String letter = letters.get(selectedIndex);
            float baseline = TextMetricsUtil.getBaselineForSize(touchY, textPaint, hintTextSize);
            textPaint.setColor(hintTextColor);
            textPaint.setTextSize(hintTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letter, x, baseline, textPaint);
        }
    }

    // 水波中间的字母
    private void drawSelectedLetter(Canvas canvas) {
        // Repaints the selected label in its own slot with the selected color and size, over the
        // wave; the slot position repeats the drawLetters computation.
        if (selectedIndex != -1) {
            textPaint.setColor(selectedTextColor);
            textPaint.setTextSize(selectedTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float itemHeight = (sideBarRect.bottom - sideBarRect.top - verticalPadding * 2) / letters.size();
            float vcenter = sideBarRect.top + verticalPadding + itemHeight * selectedIndex + itemHeight / 2f;
            float baseline = TextMetricsUtil.getBaselineForSize(vcenter, textPaint, letterTextSize);
            float center = sideBarRect.left + (sideBarRect.right - sideBarRect.left) / 2f;
            canvas.drawText(letters.get(selectedIndex), center, baseline, textPaint);
        }
    }

    /**
     * Replaces the list by reference without requesting a redraw or resetting selectedIndex; the
     * new labels show on the next draw.
     */
    public void setLetters(List<String> letters) {
        this.letters = letters;
    }

    /**
     * Null is accepted; every notification site checks for it.
     */
    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }
}
