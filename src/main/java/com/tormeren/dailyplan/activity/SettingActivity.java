/*
 * Settings menu in which each row either opens another page or shows a fixed toast. The privacy
 * and user-agreement rows open WebViewActivity, passing a page title and address as extras. The
 * feedback row opens FeedBackActivity. The about and version rows only show messages. Tapping
 * rl_all closes the page.
 */
package com.tormeren.dailyplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tormeren.dailyplan.R;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    RelativeLayout rl_all;
    LinearLayout ll_privicy,ll_user,ll_feedback,ll_about,ll_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        rl_all=findViewById(R.id.rl_all);
        ll_privicy=findViewById(R.id.ll_privicy);
        ll_user=findViewById(R.id.ll_user);
        ll_feedback=findViewById(R.id.ll_feedback);
        ll_about=findViewById(R.id.ll_about);
        ll_version=findViewById(R.id.ll_version);

        rl_all.setOnClickListener(view -> finish());
        ll_privicy.setOnClickListener(view -> {
            // Both web rows follow one pattern: the same extra keys "title" and "url", differing
            // only in title text and page address; a new web row would reuse these keys.
            Intent intent=new Intent(this,WebViewActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("url","https://plans.example/hybrid/grr/youxiansuishoujiqingdan_yinsi.html?");
            startActivity(intent);
        });
        ll_user.setOnClickListener(view -> {
            Intent intent=new Intent(this,WebViewActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url","https://plans.example/hybrid/grr/youxiansuishoujiqingdan_xieye.html?");
            startActivity(intent);
        });
        ll_feedback.setOnClickListener(view -> {
            Intent intent=new Intent(this,FeedBackActivity.class);
            startActivity(intent);
        });
        ll_about.setOnClickListener(view -> {
            Toast.makeText(this,"感谢您的支持", Toast.LENGTH_SHORT).show();
        });
        ll_version.setOnClickListener(view -> {
            Toast.makeText(this,"当前是最新版本", Toast.LENGTH_SHORT).show();
        });
    }
}
