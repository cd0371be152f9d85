/*
 * LinearLayout that inflates content_list_item_abs and adds it as its only child; the shorter
 * constructors chain to the three-argument one.
 */
package com.tormeren.dailyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tormeren.dailyplan.R;

public class ContentItemViewAbs extends LinearLayout {
    public ContentItemViewAbs(Context context) {
        this(context, null);
    }

    public ContentItemViewAbs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentItemViewAbs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a null parent the layout root's own layout attributes are dropped, and addView
        // applies LinearLayout's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.content_list_item_abs,null);
        this.addView(view);
    }
}
