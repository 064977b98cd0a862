// Stand-in for the maker's library: a flat horizontal progress bar (0-100), optionally with a
// round thumb at the progress end.
package com.belmetra.lib.ui.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean showCircle;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFF2196F3);
        circlePaint.setColor(Color.WHITE);
    }

    /** Clamped to 0-100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The thumb shows where seeking would start; the bar is drawn thinner to make room for it. */
    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float barHeight = showCircle ? height / 3 : height;
        float top = (height - barHeight) / 2;
        float end = width * progress / 100f;
        canvas.drawRect(0, top, width, top + barHeight, trackPaint);
        canvas.drawRect(0, top, end, top + barHeight, progressPaint);
        if (showCircle) {
            float radius = height / 2;
            canvas.drawCircle(Math.max(radius, Math.min(width - radius, end)), radius, radius, circlePaint);
        }
    }
}
