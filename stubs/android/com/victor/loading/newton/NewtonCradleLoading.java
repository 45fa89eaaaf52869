// Stand-in for com.victor.loading.newton.NewtonCradleLoading (the jcenter-era "com.victor:lib" is not served by any registry).
package com.victor.loading.newton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Five balls in a row; once started, the two outer ones swing out in turn.
 */
public class NewtonCradleLoading extends RelativeLayout {

    private static final int BALLS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float swing;

    public NewtonCradleLoading(Context context) {
        this(context, null);
    }

    public NewtonCradleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                swing = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        setMeasuredDimension(resolveSize(size * (BALLS + 2), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = Math.min(getWidth() / (float) (BALLS + 2), (float) getHeight());
        float r = d / 2;
        float y = getHeight() / 2f;
        float left = (getWidth() - d * BALLS) / 2f + r;
        for (int i = 0; i < BALLS; i++) {
            float x = left + i * d;
            if (i == 0 && swing < 0) {
                x += swing * d;
            } else if (i == BALLS - 1 && swing > 0) {
                x += swing * d;
            }
            canvas.drawCircle(x, y, r * 0.9f, paint);
        }
    }
}
