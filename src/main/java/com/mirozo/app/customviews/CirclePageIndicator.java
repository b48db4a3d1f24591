package com.mirozo.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The place for the picture pager's page dots. The product screen only looks it up and attaches
 * no pager, so it is a plain view that draws nothing but its background.
 */
public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
