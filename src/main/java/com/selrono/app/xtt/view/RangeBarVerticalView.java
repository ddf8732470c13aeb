package com.selrono.app.xtt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The two-thumb range bar standing upright: the lowest value at the bottom.
 */
public class RangeBarVerticalView extends RangeBarView {

    public RangeBarVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
