package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.listener.OnPushMessageListener;
import com.evdanix.notice.model.JpushMessageEntity;

import java.util.List;

/** Picks the push message to show as the home pop-up and loads its picture. */
public class NoticeHelper {

    private static final NoticeHelper INSTANCE = new NoticeHelper();

    public static NoticeHelper getInstance() {
        return INSTANCE;
    }

    public JpushMessageEntityDao getMessageDao(Context context) {
        return JpushDaoHelper.getInstance().getJpushMessageDao(context);
    }

    /**
     * The newest message not yet shown, not expired (endTime 0 never expires) and for this sku
     * (sku 0 is for every sku); null when there is none.
     */
    public JpushMessageEntity findMessageToShow(Context context, int sku, long now) {
        List<JpushMessageEntity> list = getMessageDao(context).queryBuilder()
            .where(JpushMessageEntityDao.Properties.IsShow.eq(false),
                JpushMessageEntityDao.Properties.Sku.in(0, sku))
            .whereOr(JpushMessageEntityDao.Properties.EndTime.eq(0), JpushMessageEntityDao.Properties.EndTime.gt(now))
            .orderDesc(JpushMessageEntityDao.Properties.CreateTime)
            .limit(1)
            .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Finds the message to show and, when its picture has loaded, gives both to the listener. */
    public void loadPushMessage(Context context, int sku, String channel, final OnPushMessageListener listener) {
        final JpushMessageEntity entity = findMessageToShow(context, sku, System.currentTimeMillis());
        if (entity == null || entity.getImage() == null || entity.getImage().isEmpty()) {
            return;
        }
        listener.onImageUrl(entity, entity.getImage());
        Glide.with(context.getApplicationContext()).asBitmap().load(entity.getImage()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmapReady(entity, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
