package com.evdanix.ssx.app_ssx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

/**
 * "Follow us on WeChat" from the drawer: names the official account (the app's name) and copies it
 * for searching in WeChat.
 */
public class SSXFollowWXActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_activity_follow_wx;
    }

    @Override
    public void initView() {
        final String account = BuildManager.getInstance().getAppName();
        ((TextView) findViewById(R.id.ssx_tv_follow_wx_account)).setText(account);
        findViewById(R.id.ssx_iv_follow_wx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ssx_tv_follow_wx_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("wx", account));
                Toast.makeText(SSXFollowWXActivity.this, R.string.ssx_follow_wx_copied, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
