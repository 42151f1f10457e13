package com.android.duia.flash.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.duia.flash.model.FlashBean;

/**
 * The home page's flash-sale strip. It shows while a flash sale is running (between its start and
 * end time); refresh() redraws the time left. No flash sale is handed to it in this build, so it
 * stays hidden.
 */
public class FlashSaleView extends FrameLayout {

    private FlashBean flash;
    private final TextView text;

    public FlashSaleView(Context context) {
        this(context, null);
    }

    public FlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public boolean shouldShow() {
        long now = System.currentTimeMillis();
        return flash != null && !flash.getBookShopFlashs().isEmpty()
                && now >= flash.getStartTime() && now < flash.getEndTime();
    }

    public void refresh() {
        if (flash == null) {
            text.setText("");
            return;
        }
        long minutes = Math.max(0, flash.getEndTime() - System.currentTimeMillis()) / 60000;
        text.setText("限时抢购 剩余" + minutes / 60 + "小时" + minutes % 60 + "分");
    }
}
