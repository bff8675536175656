/*
 * A text view that reports itself as focused until stopMarquee is called, so marquee scrolling
 * runs without real focus; after that it reports its actual focus.
 */
package com.telravio.privacy.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Describe: 自定义TextView
 */
public class MarqueeTextView  extends AppCompatTextView {
    private boolean marqueeStopped = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ·根据isFocused()的返回值来决定是否实现跑马灯效果
     */
    public void stopMarquee() {
        marqueeStopped = true;
    }

    @Override
    public boolean isFocused() {
        // While the flag is false this returns true; once stopped, the real focus state decides.
        return marqueeStopped ? super.isFocused() : true;
    }

    /**
     * 在窗口推出的时候结束跑马灯效果
     */
    @Override
    protected void onDetachedFromWindow() {
        // The flag is never reset, so a reattached view no longer forces focus.
        stopMarquee();
        super.onDetachedFromWindow();
    }
}
