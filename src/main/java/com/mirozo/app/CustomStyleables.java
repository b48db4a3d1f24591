package com.mirozo.app;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes, declared in
 * res/values/attrs.xml. Each array lists its attributes in the index order the view reads.
 */
public class CustomStyleables {

    // index 0: selectorType
    public static final int[] RegionSelector = R.styleable.RegionSelector;

    // 0 background colour, 1 title colour, 2 title size, 3 title text
    public static final int[] RoundedLetterView = R.styleable.RoundedLetterView;
}
