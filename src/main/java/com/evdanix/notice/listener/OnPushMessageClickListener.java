/*
 * Callback for a tap on a push-message pop-up, given the tapped view and its message.
 */
package com.evdanix.notice.listener;

import android.view.View;

import com.evdanix.notice.model.JpushMessageEntity;

public interface OnPushMessageClickListener {

    void onClick(View view, JpushMessageEntity entity);
}
