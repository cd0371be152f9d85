package com.tormeren.dailyplan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.db.PlanHelperDB;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * What the tests and the launcher share: the app started as the launcher starts it, its worker
 * threads waited for, and a user's touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void newDatabase() throws Exception {
        // Each test has a new application and data folder; the helper kept in a static field would
        // still point at the last one.
        Field helper = PlanHelperDB.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** Waits for the screens' worker threads, leaving what they posted to the main thread. */
    public static void joinWorkers() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Thread-\\d+")) {
                thread.join(5000);
            }
        }
    }

    /** Waits for the screens' worker threads, then runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        joinWorkers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher's MainActivity as a first start does. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Starts MainActivity and accepts the agreement, as a user does on a first start. */
    public static MainActivity start() throws InterruptedException {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        settle();
        return activity;
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger put down at (x, y) in the view, moved by (dx, dy) in ten steps and lifted. */
    public static void drag(View view, float x, float y, float dx, float dy) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** The row of a list at this position, scrolled into sight and laid out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Whether the view shows this drawable resource as its background. */
    public static boolean shows(View view, int drawable) {
        return view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == drawable;
    }
}
