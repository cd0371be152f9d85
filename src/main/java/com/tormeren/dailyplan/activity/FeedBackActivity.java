/*
 * Feedback screen with one text box. Submitting tests only whether the text is empty. An empty box
 * shows a prompt and the page stays open. Otherwise a thank-you toast appears and the page closes
 * shortly after.
 */
package com.tormeren.dailyplan.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.tormeren.dailyplan.R;

/**
 * 反馈页面
 */
public class FeedBackActivity extends BaseActivity {
    EditText ed_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ed_text=findViewById(R.id.ed_text);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_text).setOnClickListener(view -> {
            // Only an exactly empty string is refused; whitespace counts as feedback.
            if(ed_text.getText().toString().equals("")){
                Toast.makeText(this,"请输入反馈内容!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"问题已提交，感谢您的反馈!", Toast.LENGTH_SHORT).show();
                // The page closes 800 ms later; the screen keeps answering meanwhile.
                ed_text.postDelayed(this::finish, 800);
            }
        });
    }
}
