/*
 * Supplies the horizontal progress bar style as the default style attribute, so a bar inflated
 * from XML draws horizontally without naming a style in the layout.
 */
package com.android.apin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

//  升级下载的横向进度条
public class MyProgressBar extends ProgressBar {
    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
