// Stand-in for the shape library's ShapeBuilder (com.allen.library, not served): builds a solid,
// optionally rounded and stroked GradientDrawable and sets it as a view's background. The layout
// attributes shapeSolidColor, shapeCornersRadius, shapeStrokeColor and shapeStrokeWidth are read
// when the app's resources declare them (looked up by name).
package com.allen.library.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBuilder {
    private int solidColor = Color.TRANSPARENT;
    private float cornersRadius = 0f;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth = 0;

    /** Sets the solid (fill) colour. */
    public ShapeBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** Draws the shape as view's background. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornersRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    /** A builder for view with the shape attributes of attrs; applied to view when attrs give any. */
    static ShapeBuilder attach(View view, AttributeSet attrs) {
        ShapeBuilder builder = new ShapeBuilder();
        if (attrs == null) {
            return builder;
        }
        Context context = view.getContext();
        boolean any = false;
        TypedArray a = styled(context, attrs, "shapeSolidColor");
        if (a != null) {
            builder.solidColor = a.getColor(0, builder.solidColor);
            a.recycle();
            any = true;
        }
        a = styled(context, attrs, "shapeCornersRadius");
        if (a != null) {
            builder.cornersRadius = a.getDimension(0, 0f);
            a.recycle();
            any = true;
        }
        a = styled(context, attrs, "shapeStrokeColor");
        if (a != null) {
            builder.strokeColor = a.getColor(0, builder.strokeColor);
            a.recycle();
            any = true;
        }
        a = styled(context, attrs, "shapeStrokeWidth");
        if (a != null) {
            builder.strokeWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
            any = true;
        }
        if (any) {
            builder.into(view);
        }
        return builder;
    }

    /** The attribute called name from attrs, or null when the app does not declare it or attrs lack it. */
    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }
}
