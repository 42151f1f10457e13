package com.evdanix.notice.listener;

import android.graphics.Bitmap;

import com.evdanix.notice.model.JpushMessageEntity;

/** Told about the push message to show: first its picture URL, then the loaded picture. */
public interface OnPushMessageListener {

    void onImageUrl(JpushMessageEntity entity, String imageUrl);

    void onBitmapReady(JpushMessageEntity entity, Bitmap bitmap);
}
