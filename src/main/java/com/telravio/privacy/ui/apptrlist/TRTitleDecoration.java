/*
 * Paints a title band above the first row of each group in a RecyclerView backed by a
 * TRBaseAdapter, where a group is a run of rows sharing one title. isGroupHeader decides which
 * rows qualify. During layout, getItemOffsets reserves headerHeight pixels above those rows, and
 * onDraw later fills that gap with a background rectangle and the title. onDraw runs before the
 * children are drawn, so the band sits beneath them. The paints copy text size and colors from the
 * config once, in the constructor, so later changes to those config fields are not picked up.
 */
package com.telravio.privacy.ui.apptrlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.TextMetricsUtil;

public class TRTitleDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies header height and text padding on every layout and draw pass, and the paint
     * settings once at construction.
     */
    private TitleDecorationConfig config;
    private TextPaint textPaint;
    private Paint bgPaint;

    public TRTitleDecoration(TitleDecorationConfig config) {
        super();
        this.config = config;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.config.textSize);
        textPaint.setColor(this.config.textColor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(this.config.backgroundColor);
    }

    /**
     * Sizes are converted to pixels once here, e.g. at density 2 the 30dp header becomes 60px.
     * backgroundColor is not set here, so it stays 0 unless it is assigned before the decoration
     * is constructed. The fields are package-private, so code in this package can adjust them.
     */
    public static class TitleDecorationConfig {
        Context context;
        int headerHeight;
        int textPadding;
        int textSize;
        int textColor;
        int backgroundColor;
        public TitleDecorationConfig(Context context) {
            this.context = context;
            headerHeight = dp2px(context, 30);
            textPadding = dp2px(context, 16);
            textSize = sp2px(context, 14);
            textColor = Color.parseColor("#333333");
        }
        /**
         * The cast truncates the float result, e.g. 16dp at density 2.625 gives 42px.
         */
        private int dp2px(Context context, int dpValue) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        }
        private int sp2px(Context context, int spValue) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * A header row gets headerHeight of space above it, which onDraw fills; other rows keep the
     * base class's zero offsets.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isGroupHeader(view, parent)) {
            outRect.set(0, config.headerHeight, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Nothing is drawn unless the adapter is a TRBaseAdapter with at least one item, since
        // titles come from it.
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof TRBaseAdapter)) {
            return;
        }
        TRBaseAdapter adapter = (TRBaseAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }

        // Only attached children are visited, so bands are drawn just for rows currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupHeader(child, parent)) {
                drawGroupTitle(c, parent, child, adapter.getTitle(position));
            }
        }

    }

    private void drawGroupTitle(Canvas canvas, RecyclerView parent, View view, String groupName) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = parent.getPaddingLeft();
        // The band spans the parent's padded width and sits directly above the row, e.g. row top
        // 200, bottom margin 0 and header 60 give a band from 140 to 200.
        int top = view.getTop() - lp.bottomMargin - config.headerHeight;
        int right = parent.getWidth() - parent.getPaddingRight();
        int bottom = view.getTop() - lp.bottomMargin;
        canvas.drawRect(left, top, right, bottom, bgPaint);
        // The text is centered on the band's middle; headerHeight / 2 is integer division, so the
        // example above gives 170. The text starts after the parent's and the row's left padding
        // plus textPadding.
        float vcenter = (view.getTop() - lp.bottomMargin - config.headerHeight / 2);
        canvas.drawText(groupName, parent.getPaddingLeft() + view.getPaddingLeft() + config.textPadding, TextMetricsUtil.getBaseline(vcenter, textPaint), textPaint);
    }

    /**
     * Given a TRBaseAdapter with items, position 0 starts a group, and any later row starts one
     * when its title differs from the previous row's, e.g. titles A, A, B mark positions 0 and 2.
     */
    private boolean isGroupHeader(View view, RecyclerView parent) {
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof TRBaseAdapter)) {
            return false;
        }
        TRBaseAdapter adapter = (TRBaseAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        return position == 0 || (adapter.getItems().get(position) != null && !adapter.getTitle(position).equals(adapter.getTitle(position - 1)));
    }

    /**
     * Nothing is drawn over the children; only the base call runs.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
