/*
 * Robolectric tests that click through the settings, feedback and web page screens and check which
 * activity each click starts, the extras it carries, the toast it shows and whether the screen
 * finishes. The settings test goes through start(), so the agreement dialog is accepted before the
 * settings button is clicked; the other tests build their screen directly.
 */
package com.tormeren.dailyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.tormeren.dailyplan.activity.FeedBackActivity;
import com.tormeren.dailyplan.activity.SettingActivity;
import com.tormeren.dailyplan.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SettingActivityTest extends Screens {

    /**
     * Each call takes the oldest intent not yet taken from the activity's started queue, so
     * successive clicks are matched with their own starts; it returns null if the click started
     * nothing.
     */
    static Intent clicked(Activity activity, int id) throws InterruptedException {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsOpenPagesAndToasts() throws Exception {
        Intent intent = clicked(start(), R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The intent taken from the main screen builds the settings screen, so it receives the
        // extras that click gave it.
        Activity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        intent = clicked(activity, R.id.ll_privicy);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("_yinsi.html?"));
        intent = clicked(activity, R.id.ll_user);
        assertEquals("用户协议", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("_xieye.html?"));
        assertEquals(FeedBackActivity.class.getName(), clicked(activity, R.id.ll_feedback).getComponent().getClassName());
        // About and version start no screen; only the latest toast text shows that they reacted.
        click(activity, R.id.ll_about);
        assertEquals("感谢您的支持", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_version);
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
        // Checked before the click, so the later true comes from rl_all and not from an earlier
        // step.
        assertFalse(activity.isFinishing());
        click(activity, R.id.rl_all);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsText() throws Exception {
        Activity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(activity, R.id.tv_text);
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.ed_text)).setText("很好用");
        click(activity, R.id.tv_text);
        assertEquals("问题已提交，感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        // The finish is not immediate after a successful submit; running main-thread work due
        // within 800 ms must reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(activity.isFinishing());

        // A new activity, because the first one is already finishing.
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() throws Exception {
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("url", "https://docs.example/a.html");
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", text(activity.getWindow().getDecorView(), R.id.tv_title));
        // The WebView shadow records the last URL it was asked to load, so nothing is fetched.
        assertEquals("https://docs.example/a.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }
}
