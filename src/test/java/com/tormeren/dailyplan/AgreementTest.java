/*
 * Checks the agreement dialog shown at launch. Its two links start WebViewActivity with a title
 * and a page address. Accepting closes the dialog and keeps it closed on the next launch.
 * Declining finishes the activity and lets the dialog show again on the next launch.
 */
package com.tormeren.dailyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tormeren.dailyplan.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AgreementTest extends Screens {

    @Test
    public void firstStartAsksUntilAccepted() throws Exception {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_user).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户协议", intent.getStringExtra("title"));
        // Only the page name at the end of each address is compared.
        assertTrue(intent.getStringExtra("url").endsWith("_xieye.html?"));
        dialog.findViewById(R.id.tv_privacy).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("_yinsi.html?"));

        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        // A second launch shows whether acceptance was remembered.
        launch();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declineLeavesTheApp() throws Exception {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Declining leaves nothing remembered, so the next launch asks again.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
