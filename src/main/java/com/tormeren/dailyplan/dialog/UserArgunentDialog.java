/*
 * Shows the user-agreement and privacy prompt and reports the choice through a listener. OK
 * dismisses the dialog and then calls ok. Cancel calls canner but leaves the dialog showing, so
 * closing it is left to the listener. Two text links open WebViewActivity with a title and a url
 * extra. Every constructor stores the context that starts those activities, and setListener must
 * be called before either button is tapped.
 */
package com.tormeren.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.activity.WebViewActivity;
import com.tormeren.dailyplan.interfaceutil.UserArgunentcannerInterface;

public class UserArgunentDialog extends Dialog {

    TextView tv_ok,tv_cancel,tv_user,tv_privacy;
    UserArgunentcannerInterface listener;
    Context context;

    public UserArgunentDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UserArgunentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UserArgunentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Blocks dismissal by tapping outside, so a choice is made. The back key can still cancel,
        // because cancelable is true unless the three-argument constructor passes false. That path
        // calls neither listener method.
        setCanceledOnTouchOutside(false);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_user = findViewById(R.id.tv_user);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.ok();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.canner();
            }
        });

        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new intent carrying the page title and address; the agreement
                // and privacy links differ only in those two extras.
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","https://app-docs.example/hybrid/grr/youxiansuishoujiqingdan_xieye.html?");
                context.startActivity(intent);
            }
        });

        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://app-docs.example/hybrid/grr/youxiansuishoujiqingdan_yinsi.html?");
                context.startActivity(intent);
            }
        });
    }

    public void setListener(UserArgunentcannerInterface listener){
        this.listener = listener;
    }
}
