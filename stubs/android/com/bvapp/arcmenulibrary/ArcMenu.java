/*
 * Stand-in for the arc menu library (com.bvapp.arcmenulibrary, not served by any registry): a
 * main button that opens and closes a column of item buttons, each calling its own listener.
 * The arc geometry, tooltip and animation settings are accepted and kept, not drawn.
 */
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

public class ArcMenu extends FrameLayout {

    public enum ArcMenuDuration { LENGTH_SHORT, LENGTH_LONG }

    private final LinearLayout items;
    private final Button main;
    private OnClickListener mainListener;
    private int childSize;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setVisibility(GONE);
        main = new Button(context);
        main.setText("+");
        main.setTextColor(Color.WHITE);
        main.setBackgroundColor(Color.DKGRAY);
        main.setOnClickListener(v -> {
            items.setVisibility(isOpen() ? GONE : VISIBLE);
            if (mainListener != null) {
                mainListener.onClick(this);
            }
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(items);
        column.addView(main);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Called when the main button is tapped, after it has opened or closed the items. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mainListener = listener;
    }

    /** Adds an item button labelled with its title; a tap closes the menu, then calls the listener. */
    public void addItem(FloatingActionButton item, String title, OnClickListener listener) {
        item.setContentDescription(title);
        item.setOnClickListener(v -> {
            closemenu();
            listener.onClick(v);
        });
        items.addView(item, new LinearLayout.LayoutParams(childSize > 0 ? childSize : LayoutParams.WRAP_CONTENT,
                childSize > 0 ? childSize : LayoutParams.WRAP_CONTENT));
    }

    public boolean isOpen() {
        return items.getVisibility() == VISIBLE;
    }

    public void closemenu() {
        items.setVisibility(GONE);
    }

    public void closemenulayout() {
        closemenu();
    }

    public void setChildSize(int size) {
        childSize = size;
    }

    public void setColorNormal(int color) {
        main.setBackgroundColor(color);
    }

    /**
     * The arc, tooltip, gravity and animation setters ignore their arguments in this stub; the
     * library uses them to lay out and animate the arc.
     */
    public void setDuration(ArcMenuDuration duration) {
    }

    public void setToolTipTextSize(int size) {
    }

    public void setMinRadius(int radius) {
    }

    public void setArc(float from, float to) {
    }

    public void setToolTipSide(int side) {
    }

    public void setToolTipTextColor(int color) {
    }

    public void setToolTipBackColor(int color) {
    }

    public void setToolTipCorner(float corner) {
    }

    public void setToolTipPadding(float padding) {
    }

    public void showTooltip(boolean show) {
    }

    public void setMenuGravity(int gravity) {
    }

    public void setAnim(int openDuration, int closeDuration, int openAnim, int closeAnim, int openInterpolator,
            int closeInterpolator) {
    }
}
