package com.evdanix.recruit.ui.resume;

import static com.evdanix.recruit.ui.resume.ResumeJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.ResumeDownActivity;
import com.evdanix.recruit.ui.resume.view.ResumePreviewActivity;
import com.evdanix.tool_core.helper.SpHelper;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.view.TitleView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import duia.duiaapp.login.core.helper.UserHelper;
import standin.AppBackend;

/**
 * The résumé's case and preview pages, the PDF download and its share. A class of its own: the app fixes its file
 * directory (FileUtils.PATH) once per process, and the share's FileProvider must find the PDF under this test's one.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePdfTest {
    /**
     * The back-end rule answers the app's requests, and being a JUnit rule it wraps every test
     * method.
     */
    @Rule public final AppBackend backend = new AppBackend();

    /**
     * Logging out after each test stops the user signed in by myResume from carrying into the next
     * test in the same process.
     */
    @After public void signOut() { UserHelper.getInstance().logout(); }

    @Test
    public void previewDownloadAndShareThePdf() {
        ResumeActivity resume = myResume(1001);
        click(withText(resume.findViewById(R.id.title_view), "案例"));
        ResumePreviewActivity cases = open(resume, ResumePreviewActivity.class);
        assertNotNull(withText(cases.findViewById(R.id.title_view), "案例"));
        // The case page hides the title's right image, so only the preview page offers the
        // download.
        assertEquals(View.GONE, ((TitleView) cases.findViewById(R.id.title_view)).getRightImg().getVisibility());

        ResumePreviewActivity preview = tap(resume, resume.findViewById(R.id.rl_preview), ResumePreviewActivity.class);
        assertNotNull(withText(preview.findViewById(R.id.title_view), "预览"));
        ((TitleView) preview.findViewById(R.id.title_view)).getRightImg().performClick();
        ResumeDownActivity down = open(preview, ResumeDownActivity.class);    // the PDF comes through the app's own client
        // The download finishes in the background, so the test keeps polling until the file starts
        // with the PDF header; pdf returns "" while the file is missing, and the check is simply
        // false until it appears.
        await(() -> pdf(FileUtils.getResumePdfPath()).startsWith("%PDF"));
        assertTrue(pdf(FileUtils.getResumePdfPath()).startsWith("%PDF"));

        type(down, R.id.et_name, "小明的简历");
        down.findViewById(R.id.v_share_left).performClick();
        // No WeChat package is installed in the test, so the left share only shows this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("小明的简历", SpHelper.getResumeName(down, ""));          // the name is kept, and the PDF under it
        assertTrue(pdf(FileUtils.getResumePdfPath("小明的简历")).startsWith("%PDF"));

        PackageInfo qq = new PackageInfo();                                     // with QQ on the phone the PDF goes there
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        down.findViewById(R.id.v_share_right).performClick();
        // The started intent carries the actual send intent inside its EXTRA_INTENT extra, so the
        // checks read that inner intent.
        Intent share = shadowOf(down).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        assertEquals("application/pdf", share.getType());
        android.net.Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);    // the renamed PDF, through the app's FileProvider
        assertEquals("com.evdanix.ssx.app_ssx.android7.fileprovider", pdf.getAuthority());
        assertEquals("小明的简历.pdf", pdf.getLastPathSegment());
        // Once the share is handed off, the download page finishes itself.
        assertTrue(down.isFinishing());

        ((TitleView) preview.findViewById(R.id.title_view)).getRightImg().performClick();
        // Reopening the download page from the preview fills the name field with the saved name.
        assertEquals("小明的简历", text(open(preview, ResumeDownActivity.class), R.id.et_name));
    }

    /**
     * Reads the whole file as ISO-8859-1, so each byte becomes one char and the binary header can
     * be compared as text; any IOException, such as a file not yet written, gives "" instead of an
     * error.
     */
    static String pdf(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), "ISO-8859-1");
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
