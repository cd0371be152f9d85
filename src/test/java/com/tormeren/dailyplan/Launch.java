/*
 * Prints instead of asserting. It launches MainActivity and writes to standard output the
 * agreement dialog's labels when that dialog is showing, then the title and each date-strip cell
 * with its weekday and a mark on the selected cell. Last it writes either the empty-day note or
 * each plan's title, content and progress.
 */
package com.tormeren.dailyplan;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: MainActivity as the launcher starts it, and what its main screen shows.
 * Run with: mvn -B -q test -Dtest=Launch
 */
public class Launch extends Screens {

    @Test
    public void mainScreen() throws Exception {
        MainActivity activity = launch();
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View root = dialog.getWindow().getDecorView();
            out.append("用户协议对话框: ").append(text(root, R.id.tv_user)).append(' ').append(text(root, R.id.tv_privacy))
                    .append(" [").append(text(root, R.id.tv_cancel)).append("] [").append(text(root, R.id.tv_ok)).append("]\n");
        }
        out.append("标题: ").append(text(activity.getWindow().getDecorView(), R.id.tv_time_tilte)).append('\n');
        RecyclerView strip = activity.findViewById(R.id.rcy_top);
        out.append("日期条:");
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            View cell = row(strip, i);
            // A cell counts as selected when it shows calender_item_bg, the same mark the other
            // tests check for.
            out.append(' ').append(text(cell, R.id.tv_day)).append('(').append(text(cell, R.id.tv_week)).append(')')
                    .append(shows(cell, R.drawable.calender_item_bg) ? "[选中]" : "");
        }
        out.append('\n');
        RecyclerView plans = activity.findViewById(R.id.rcy);
        // A visible cl_top is the screen's empty state for the selected day, so the plan list is
        // read only when cl_top is not visible.
        if (activity.findViewById(R.id.cl_top).getVisibility() == View.VISIBLE) {
            out.append("计划: 这一天还没有计划\n");
        } else {
            for (int i = 0; i < plans.getAdapter().getItemCount(); i++) {
                View row = row(plans, i);
                out.append("计划: ").append(text(row, R.id.tv_title)).append(" / ").append(text(row, R.id.tv_content))
                        .append(" 进度 ").append(text(row, R.id.tv_seek)).append('\n');
            }
        }
        System.out.println(out);
    }
}
