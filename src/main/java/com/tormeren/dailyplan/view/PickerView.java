/*
 * setData resets the selection, onTouchEvent moves the selected index and a pixel offset, and
 * onDraw places every item from those two values. The drawing, the drag step and the settle all
 * use one item height: the view's height divided by VISIBLE_ITEMS. The listener is told only when
 * a touch ends after a move.
 */
package com.tormeren.dailyplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, the selected one in the middle, larger and darker. A vertical drag moves
 * the selection one item per item height; on release it settles on the nearest item and reports
 * its text.
 */
public class PickerView extends View {
    /**
     * Five items share the view's height; a 500-pixel view gives 100-pixel items.
     */
    private static final int VISIBLE_ITEMS = 5;
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * This is the offset of the whole list from its settled place, in pixels; onTouchEvent keeps
     * it within half an item height either way.
     */
    private float mMoveLen;
    private float mLastY;
    /**
     * A tap with no move leaves this false, so lifting the finger reports nothing.
     */
    private boolean mMoved;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Shows the items with the first one selected; reports nothing until the user moves it.
     */
    public void setData(List<String> data) {
        mDataList = data;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float itemHeight = itemHeight();
        for (int i = 0; i < mDataList.size(); i++) {
            // Item i is drawn (i - mCurrentSelected) item heights from the centre, shifted by the
            // drag offset.
            float y = center + mMoveLen + (i - mCurrentSelected) * itemHeight;
            // The scale falls linearly from 1 at the centre to 0 at center + itemHeight away. For
            // a 500-pixel view, center is 250 and itemHeight is 100, so an item 100 pixels off
            // gets 1 - 100/350, about 0.71.
            float scale = Math.max(0f, 1f - Math.abs(y - center) / (center + itemHeight));
            // Text size runs from 30% to 60% of an item height as the scale goes from 0 to 1, and
            // alpha runs from 80 to 255.
            mPaint.setTextSize(itemHeight * (0.3f + 0.3f * scale));
            mPaint.setColor(0xFF333333);
            // Alpha is set after setColor because setColor replaces the alpha with the color's
            // own.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The baseline is shifted by half the ascent plus descent so that the text's vertical
            // middle lands on y.
            canvas.drawText(mDataList.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // The offset builds up from each move's change in y; a downward drag makes it
                // positive.
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                mMoved = true;
                // Past half an item the next item becomes the selected one.
                while (mMoveLen > itemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= itemHeight;
                }
                // An upward drag makes the offset negative and steps to later items. With
                // itemHeight 100, a 130-pixel lift takes one step and leaves an offset of -30.
                while (mMoveLen < -itemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemHeight;
                }
                // At either end of the list both loops stop, so this clamp keeps the edge item
                // from being dragged more than half an item.
                mMoveLen = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the offset snaps the drawing onto the selected item, which is the
                // nearest one because the loops kept the offset within half an item.
                mMoveLen = 0;
                invalidate();
                if (mMoved) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
