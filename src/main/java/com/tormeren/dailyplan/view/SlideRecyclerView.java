package com.tormeren.dailyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left under a horizontal drag, showing the views laid out past the
 * row's content (its menu). Release snaps a row open or shut; touching another row or scrolling
 * the list closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int mTouchSlop;
    private View mSlideView;
    private boolean mSliding;
    private float mDownX, mDownY;
    private int mDownScrollX;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth(View row) {
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1).getRight() - row.getWidth();
    }

    private void closeRow() {
        if (mSlideView != null) {
            mSlideView.scrollTo(0, 0);
        }
    }

    /**
     * A move mostly sideways past the touch slop starts sliding the touched row. Rows without a
     * clickable view leave the move to onTouchEvent, rows with one to onInterceptTouchEvent.
     */
    private boolean startSlide(MotionEvent e) {
        float dx = e.getX() - mDownX;
        mSliding |= e.getActionMasked() == MotionEvent.ACTION_MOVE && mSlideView != null
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY);
        return mSliding;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean tap = e.getActionMasked() == MotionEvent.ACTION_UP && !mSliding;
        boolean handled = super.dispatchTouchEvent(e);
        // A tap reaches the row's views first, then an open row shuts, so that it is not reused
        // open for another plan.
        if (tap) {
            closeRow();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            View row = findChildViewUnder(mDownX, mDownY);
            if (row != mSlideView) {
                closeRow();
            }
            mSlideView = row;
            mDownScrollX = row == null ? 0 : row.getScrollX();
        }
        return startSlide(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!startSlide(e)) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(mSlideView);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = mDownScrollX - (int) (e.getX() - mDownX);
                mSlideView.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSlideView.scrollTo(mSlideView.getScrollX() * 2 >= menuWidth ? menuWidth : 0, 0);
                mSliding = false;
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            closeRow();
        }
    }
}
