/*
 * Stand-in for the arc menu library's item button (com.bvapp.arcmenulibrary.widget, not served):
 * an image button of a fixed size showing its icon.
 */
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int size = SIZE_NORMAL;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Button size in pixels: 56dp normal, 40dp mini. */
    public int getIntrinsicHeight() {
        float dp = getResources().getDisplayMetrics().density;
        return Math.round((size == SIZE_MINI ? 40 : 56) * dp);
    }
}
