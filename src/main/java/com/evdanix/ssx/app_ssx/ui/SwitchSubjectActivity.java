/*
 * Shows a subject picker over a blurred snapshot of the calling screen and reports the choice
 * through EventBus. start captures the caller's window into the static blurredBackground before
 * launching, and passes the subject list as a serializable extra. initView later blurs that bitmap
 * into the window background and builds one styled RadioButton per subject inside the FlowLayout.
 * Checking a tag posts a SubjectChooseEvent with the tag's child index and text, then closes with
 * a slide-out animation, as the close button also does. The static bitmap is the only link between
 * start and initView, so the background appears only when launched through start.
 */
package com.evdanix.ssx.app_ssx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ssx.event.SubjectChooseEvent;
import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;
import com.evdanix.ssx.lib_common.ui.widget.FlowLayout;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.DensityUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SwitchSubjectActivity extends BaseActivity implements View.OnClickListener {

    private FlowLayout subjectLayout;
    private ImageView closeButton;
    private ConstraintLayout subjectContainer;
    /**
     * Static so the snapshot taken by start, before any instance exists, can be read by the new
     * instance in initView; onDestroy clears it.
     */
    private static Bitmap blurredBackground;
    private List<SubjectVo> subjects;

    @Override
    public void initView() {
        super.initView();

        subjectLayout = findViewById(R.id.ssx_fl_subjects);
        closeButton = findViewById(R.id.ssx_iv_subject_close);
        subjectContainer = findViewById(R.id.cl_ssx_subjects);
        closeButton.setOnClickListener(this);
        setStatusBarColor(R.color.white);

        // A null snapshot yields a fully transparent ColorDrawable instead of a blur.
        Drawable drawable = blurBitmap(blurredBackground, 25);

        getWindow().setBackgroundDrawable(drawable);

        // Reads the list under the same "subject_data" key that start writes.
        subjects = (List<SubjectVo>) getIntent().getExtras().getSerializable("subject_data");
        if (subjects != null) {
            addSubjectTags(subjects);
        }
    }

    private void addSubjectTags(List<SubjectVo> subjects) {
        subjectLayout.removeAllViews();
        for (SubjectVo subject : subjects) {
            RadioButton tag = new RadioButton(this);
            tag.setText(subject.getSubjectTypeName());
            styleTagButton(tag);
            // Pre-checks the tag whose subject id equals the stored current subject, so the picker
            // opens on the active choice.
            if (subject.getSubjectId().equals(AppInfoUtils.getCurrentSubjectId(this))) {
                tag.setChecked(true);
            }
            subjectLayout.addView(tag);
        }

        // Attached only after every tag is added and pre-checked, so the initial check posts no
        // event and does not close the screen.
        subjectLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If checkedId finds no view, the getText call throws NullPointerException, which
                // is caught below, so no event is posted and the screen stays open.
                try {
                    // Child order equals list order because the layout was emptied and filled in
                    // sequence; for example, tapping the third subject gives index 2.
                    int index = group.indexOfChild(group.findViewById(checkedId));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SubjectChooseEvent(index, ((RadioButton) group.findViewById(checkedId)).getText().toString()));
                    finish();
                    overridePendingTransition(0, R.anim.ani_activity_top_out);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the snapshot can be garbage collected; the bitmap itself
        // is not recycled here.
        if (blurredBackground != null && !blurredBackground.isRecycled()) {
            blurredBackground = null;
        }
    }

    private void styleTagButton(RadioButton tag) {
        // On API 19 and below the button drawable field declared in RadioButton's superclass is
        // nulled by reflection to hide the radio circle; newer versions use
        // setButtonDrawable(null).
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                Field field = tag.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                field.setAccessible(true);
                field.set(tag, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tag.setButtonDrawable(null);
        }

        tag.setTypeface(Typeface.DEFAULT);

        // The MATCH_PARENT height is replaced right after by a fixed 40dp.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        params.height = DensityUtils.dpToPx(40);
        tag.setLayoutParams(params);

        tag.setBackgroundResource(R.drawable.ssx_switch_subject_tag);
        tag.setTextSize(17);
        tag.setTextColor(getResources().getColorStateList(R.color.ssx_subject_tag_selector));
        tag.setPadding(DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ssx_iv_subject_close) {
            finish();
            overridePendingTransition(0, R.anim.ani_activity_top_out);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_activity_switch_subject;
    }

    public static void start(Context context, List<SubjectVo> subjects) {
        // The snapshot must be taken before startActivity so it shows the caller's screen rather
        // than the new activity.
        blurredBackground = captureBackground(context);

        Intent intent = new Intent(context, SwitchSubjectActivity.class);

        Bundle bundle = new Bundle();
        // The cast requires the given list to be Serializable, such as an ArrayList; otherwise it
        // throws ClassCastException.
        bundle.putSerializable("subject_data", (Serializable) subjects);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * 获取当前界面的截图
     */
    public static Bitmap captureBackground(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        View screenView = activity.getWindow().getDecorView();
        // 获取屏幕整张图片
        screenView.setDrawingCacheEnabled(true);
        // The cache has to be built before getDrawingCache is read below, and is destroyed only
        // after the scaled copy exists.
        screenView.buildDrawingCache();

        // 屏幕宽和高的四分之一
        WindowManager windowManager = activity.getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // A 1080x1920 screen gives a 270x480 snapshot, a much smaller input for the blur.
        int width = displayMetrics.widthPixels / 4;
        int height = displayMetrics.heightPixels / 4;

        Bitmap bitmap = Bitmap.createScaledBitmap(screenView.getDrawingCache(), width, height, true);

        // 销毁缓存信息
        screenView.destroyDrawingCache();
        screenView.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * 高斯模糊
     */
    private Drawable blurBitmap(Bitmap bkg, int radius) {
        if (bkg == null) {
            return new ColorDrawable(0x00ffffff);
        }
        // Blurs in place: the allocation is built from bkg, blurred into itself and copied back,
        // so the returned drawable wraps the same bitmap object. ScriptIntrinsicBlur accepts radii
        // up to 25, the value passed here.
        RenderScript rs = RenderScript.create(this);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bkg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
            blur.setInput(overlayAlloc);
            blur.setRadius(radius);
            blur.forEach(overlayAlloc);
            overlayAlloc.copyTo(bkg);
            rs.destroy();
            return new BitmapDrawable(bkg);
        }
        // Below API 17 the snapshot is shown unblurred.
        return new BitmapDrawable(bkg);
    }
}
