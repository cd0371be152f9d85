/*
 * Tests the plan rows' slide-out menu and what its two views do. Each test stores plans for today
 * and starts the main screen. slideAndTap opens the first row by a drag and then taps a menu view
 * through the list's own touch handling, so SlideRecyclerView's intercept and tap paths are
 * exercised. Delete asks for confirmation before removing the plan. Update opens a dialog whose
 * seek bar sets the stored progress and the width of the row's bar.
 */
package com.tormeren.dailyplan;

import static com.tormeren.dailyplan.MainActivityTest.listShown;
import static com.tormeren.dailyplan.MainActivityTest.plan;
import static com.tormeren.dailyplan.MainActivityTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.db.PlanDaoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PlanListTest extends Screens {

    /** Slides the row open with a finger and taps the menu view at its right end. */
    static void slideAndTap(RecyclerView list, int id) throws InterruptedException {
        View row = row(list, 0);
        float y = row.getTop() + row.getHeight() / 2f;
        // Half the row's width to the left is enough for SlideRecyclerView to clamp the row at the
        // full menu width, as rowSlidesOpenOrShut asserts.
        drag(list, row.getWidth() - 20, y, -row.getWidth() / 2f, 0);
        View menu = row.findViewById(id);
        // The menu view's on-screen x is its layout left minus the row's scroll; the tap lands on
        // its centre.
        float x = menu.getLeft() - row.getScrollX() + menu.getWidth() / 2f;
        // A zero-length drag never passes the touch slop, so it reaches the row's views as a tap.
        drag(list, x, y, 0, 0);
    }

    @Test
    public void rowSlidesOpenOrShut() throws Exception {
        plan("读书", today("yyyy-M-d"), "0");
        RecyclerView list = start().findViewById(R.id.rcy);
        View row = row(list, 0);
        // The menu is the delete and update views together, and an open row is scrolled by exactly
        // that width.
        int menuWidth = row.findViewById(R.id.tv_delect).getWidth() + row.findViewById(R.id.tv_update).getWidth();
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, row.getWidth() - 20, y, -row.getWidth() / 2f, 0);
        assertEquals(menuWidth, row.getScrollX());
        // Dragging the open row right by 0.6 of the menu leaves its scroll at 0.4 of the menu,
        // which is under half, so the release snaps it shut.
        drag(list, 20, y, menuWidth * 0.6f, 0);
        assertEquals(0, row.getScrollX());
        // From shut, a leftward drag of 0.4 of the menu also stays under half, so the row snaps
        // back to 0.
        drag(list, row.getWidth() - 20, y, -menuWidth * 0.4f, 0);
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void deleteAsksThenRemoves() throws Exception {
        plan("读书", today("yyyy-M-d"), "0");
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rcy);
        slideAndTap(list, R.id.tv_delect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps the plan.
        dialog.findViewById(R.id.tv_canner).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, new PlanDaoManager().queryAll().size());

        slideAndTap(list, R.id.tv_delect);
        // After confirming, the plan is gone and the day, now empty, shows the empty state.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(new PlanDaoManager().queryAll().isEmpty());
        assertFalse(listShown(activity));
    }

    @Test
    public void progressIsStoredAndDrawn() throws Exception {
        plan("读书", today("yyyy-M-d"), "0");
        RecyclerView list = start().findViewById(R.id.rcy);
        slideAndTap(list, R.id.tv_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek)).setProgress(45);
        // The dialog's title follows the seek bar as a percentage.
        assertEquals("45%", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        List<PlanBean> plans = new PlanDaoManager().queryAll();
        assertEquals(1, plans.size());
        assertEquals("45", plans.get(0).getProgressplan());
        View row = row(list, 0);
        assertEquals("45", text(row, R.id.tv_seek));
        View bar = row.findViewById(R.id.view_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar's width is the line's width times the percent, divided in integer pixels; a
        // 300-pixel line at 45 gives 135.
        assertEquals(row.findViewById(R.id.view_line).getWidth() * 45 / 100, bar.getWidth());
        // A partial bar uses viewline_r2_bg, while a full bar uses viewline_r_bg, as the next test
        // checks.
        assertTrue(shows(bar, R.drawable.viewline_r2_bg));
    }

    @Test
    public void barIsFullAtHundredAndHiddenAtZero() throws Exception {
        plan("做完", today("yyyy-M-d"), "100");
        plan("没做", today("yyyy-M-d"), "0");
        RecyclerView list = start().findViewById(R.id.rcy);
        // The rows are expected in the order the plans were stored: row 0 is the plan at 100 and
        // row 1 the plan at 0.
        View full = row(list, 0).findViewById(R.id.view_progress);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(row(list, 0).findViewById(R.id.view_line).getWidth(), full.getWidth());
        assertTrue(shows(full, R.drawable.viewline_r_bg));
        // At 0 the bar is hidden instead of being drawn with no width.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.view_progress).getVisibility());
    }
}
