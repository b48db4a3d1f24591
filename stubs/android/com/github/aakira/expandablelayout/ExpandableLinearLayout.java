/*
 * Stand-in for ExpandableLinearLayout (com.github.aakira.expandablelayout, not served here): a
 * LinearLayout whose height is cut to a position. move cuts it and makes that the collapsed
 * height, expand shows all the content, collapse cuts it back. Changes are not animated, so the
 * duration and interpolator given to move are not used.
 */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private int collapsedHeight = 0;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void move(int position, long duration, TimeInterpolator interpolator) {
        collapsedHeight = position;
        setHeight(position);
    }

    public void expand() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void collapse() {
        setHeight(collapsedHeight);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
