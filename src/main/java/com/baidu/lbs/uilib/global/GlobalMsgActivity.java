/*
 * Shows a message with an optional title and two buttons, reading the content, the title and a
 * follow-up target from Intent extras. The constructor creates one GlobalMsgClickListener that
 * both buttons share: cancel finishes the screen and confirm calls launchNext. onCreate must look
 * up the views before handleIntent runs, because handleIntent writes into them. onNewIntent reruns
 * handleIntent, so a reused instance shows the latest message and target.
 */
package com.baidu.lbs.uilib.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;

public class GlobalMsgActivity extends Activity {
    private View.OnClickListener clickListener;
    protected TextView cancelButton;
    protected TextView confirmButton;
    protected TextView contentView;
    /**
     * These follow-up target fields are filled in handleIntent. getStringExtra gives null for a
     * missing extra, so each new intent replaces the whole previous target.
     */
    protected String nextAction;
    protected String nextClassName;
    protected String nextPackage;
    protected TextView titleView;

    public GlobalMsgActivity() {
        clickListener = new GlobalMsgClickListener(this);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String s = intent.getStringExtra("key_msg_content");
            contentView.setText(s);
            String s1 = intent.getStringExtra("key_msg_title");
            titleView.setText(s1);
            // A null or empty title hides the title row entirely (GONE) instead of leaving blank
            // space.
            if (!TextUtils.isEmpty(s1)) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            nextAction = intent.getStringExtra("key_next_activity_action");
            nextPackage = intent.getStringExtra("key_next_activity_pkg");
            nextClassName = intent.getStringExtra("key_next_activity_name");
        }
    }

    protected final void launchNext() {
        Intent intent = new Intent();
        // An action takes priority over an explicit component, so when both are present only the
        // action is used. When neither is present, the intent is started with no target at all.
        if (!TextUtils.isEmpty(nextAction)) {
            intent.setAction(nextAction);
        } else if (!TextUtils.isEmpty(nextPackage) && !TextUtils.isEmpty(nextClassName)) {
            intent.setClassName(nextPackage, nextClassName);
        }
        try {
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This runs whether or not startActivity threw, so confirming always closes this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window does not close it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.global_msg);
        titleView = (TextView) findViewById(R.id.global_msg_title);
        contentView = (TextView) findViewById(R.id.global_msg_content);
        cancelButton = (TextView) findViewById(R.id.global_msg_cancel);
        confirmButton = (TextView) findViewById(R.id.global_msg_confirm);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

}
