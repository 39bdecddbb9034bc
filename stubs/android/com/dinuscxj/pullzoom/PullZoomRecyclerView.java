package com.dinuscxj.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the pull-zoom list library, which no package registry serves: a RecyclerView that,
 * pulled down while at its top, scales its zoom view by the pull and restores it on release.
 */
public class PullZoomRecyclerView extends RecyclerView {
    private View zoomView;
    private float startY = -1;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomView != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && !canScrollVertically(-1))
                        startY = event.getY();
                    float pull = startY < 0 ? 0 : event.getY() - startY;
                    if (pull > 0) {
                        float scale = 1 + pull / Math.max(1, zoomView.getHeight());
                        zoomView.setPivotY(0);
                        zoomView.setScaleX(scale);
                        zoomView.setScaleY(scale);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    zoomView.animate().scaleX(1).scaleY(1).start();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
