package com.evdanix.recruit.ui.resume.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.view.IResumeView;
import com.evdanix.tool_core.helper.ProgressCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Importing finished classes into the resume: only ticked classes go, and one must be ticked. */
@RunWith(RobolectricTestRunner.class)
public class ResumeImportDialogTest {

    private String imported;

    private final IResumeView view = new IResumeView() {
        public void setCacheResumeInfoToView(ResumeDetailBean bean) { }
        public void setResumeInfoToView(ResumeDetailBean bean, EventRefreshBean clickEntity) { }
        public void setFinishProgress(int progress, ResumeInfoBean infoBean) { }
        public void setHeadPic(ResumeInfoBean info) { }
        public void changeSendStatus(boolean isHaveSent) { }
        public void sendResumeCallback(boolean success) { }
        public void importTrainExperience(String resume) {
            imported = resume;
        }
    };

    private static ResumeTrainExperienceBean train(int classId, String title) {
        ResumeTrainExperienceBean b = new ResumeTrainExperienceBean();
        b.setClassId(classId);
        b.setTitle(title);
        return b;
    }

    @Test
    public void onlyTickedClassesAreImported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResumeImportDialog dialog = new ResumeImportDialog();
        dialog.setGravity(Gravity.CENTER);
        dialog.setParams(activity, view, Arrays.asList(train(11, "初级会计实务"), train(12, "经济法基础")));
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(ProgressCacheHelper.isFirstShow(activity, 0));

        dialog.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择需要导入的培训经历", ShadowToast.getTextOfLatestToast());
        assertNull(imported);
        assertFalse(ProgressCacheHelper.isFirstShow(activity, 0)); // answered: not offered again

        ListView list = dialog.getView().findViewById(R.id.list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick(); // tick the second class
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        assertTrue(imported, imported.contains("经济法基础") && imported.contains("\"classId\":12"));
        assertFalse(imported.contains("初级会计实务"));
    }
}
