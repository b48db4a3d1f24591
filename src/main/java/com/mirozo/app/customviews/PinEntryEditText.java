/*
 * AppCompatEditText subclass with only the XML-inflation constructor, so it can be declared in
 * layouts but cannot be built in code without attributes.
 */
package com.mirozo.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field the verification code is typed into (or filled from the SMS). It is drawn as a plain
 * text field.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
