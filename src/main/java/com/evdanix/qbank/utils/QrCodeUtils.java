package com.evdanix.qbank.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** The QR codes of the share pictures (ZXing). */
public class QrCodeUtils {

    /** The shared page's address with the app it was shared from. */
    public static String buildShareUrl(String content, int appId, int appType) {
        return content + (content.contains("?") ? "&" : "?") + "appId=" + appId + "&appType=" + appType;
    }

    /** A black-on-white QR code of the content, width by height pixels. */
    public static Bitmap createQrCode(String content, int width, int height) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
