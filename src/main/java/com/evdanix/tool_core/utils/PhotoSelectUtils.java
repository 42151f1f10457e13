package com.evdanix.tool_core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally cut to a centred
 * square, and writes it as PNG to {@link FileUtils#PATH}/photo_select.png before calling back.
 */
public class PhotoSelectUtils {

    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    /** Side of the square a cropped photo is scaled to. */
    public static final int CROP_SIZE = 480;

    public interface PhotoSelectCallback {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity activity;
    private final PhotoSelectCallback callback;
    private final boolean crop;

    public PhotoSelectUtils(Activity activity, PhotoSelectCallback callback, boolean crop) {
        this.activity = activity;
        this.callback = callback;
        this.crop = crop;
    }

    public void takeCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PHOTO);
    }

    public void takePics() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQ_TAKE_PHOTO && data.getExtras() != null) {
            Object o = data.getExtras().get("data");
            if (o instanceof Bitmap) {
                bitmap = (Bitmap) o;
            }
        } else if (requestCode == REQ_SELECT_PHOTO && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("PhotoSelectUtils", "cannot read picked photo", e);
            }
        } else {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (crop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            bitmap = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        }
        File out = new File(FileUtils.PATH, "photo_select.png");
        File dir = out.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            Log.w("PhotoSelectUtils", "cannot write photo", e);
            return;
        }
        if (callback != null) {
            callback.onFinish(out, Uri.fromFile(out));
        }
    }
}
