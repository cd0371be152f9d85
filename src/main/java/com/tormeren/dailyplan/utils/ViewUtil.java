/*
 * Reports a view's size once its layout is done: getViewWidth registers a one-shot global-layout
 * listener that passes the width and height on.
 */
package com.tormeren.dailyplan.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {

    public interface OnViewListener {
        void onView(int width, int height);
    }

    /**
     * Calls back once with the view's size, after its next layout.
     */
    public static void getViewWidth(final View view, final OnViewListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before reporting, so later layouts never call back
                // again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onView(view.getWidth(), view.getHeight());
            }
        });
    }
}
