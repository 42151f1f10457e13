/*
 * Builds three share pictures (practice report, mock report and mock ranking) inside a Robolectric
 * activity, then checks the text each one shows, the text its QR code decodes to, and that it can
 * be drawn. Each picture shows the signed-in user, so a user is put into the UserHelper singleton
 * before each build and removed after every test. Native graphics mode makes bitmaps real, so the
 * QR image's pixels can be read back and decoded with ZXing, and a drawn point can be sampled. The
 * report and ranking builders supply fixed numbers, and the assertions trace those numbers into
 * the views.
 */
package com.evdanix.qbank.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.config.AppConfig;
import com.evdanix.qbank.R;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.evdanix.qbank.bean.report.ReportEntity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

/** The share pictures lay out the user, the figures given and a QR code of the share address, and draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareViewsTest {

    /**
     * Each test instance gets one activity, which is the context for every share view it builds;
     * setup() runs the activity through to resumed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * signIn stores the user in a singleton, so it is cleared after each test to keep one test's
     * user out of the next.
     */
    @After
    public void signOut() {
        UserHelper.getInstance().logout();
    }

    /**
     * Only the id and username are set: the username feeds each nickname line, and 1001 is the id
     * the ranking builder gives the user's own entry.
     */
    private static void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.id = 1001;
        user.username = "小明";
        UserHelper.getInstance().setUserInfo(user);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the QR code of that image says. */
    private static String qr(View view, int id) throws Exception {
        // Reads the ImageView's drawable as a bitmap; the cast holds only when the view was given
        // a BitmapDrawable, and any other drawable makes it throw.
        Bitmap code = ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the pixels row by row, with the stride equal to the width, into one ARGB array,
        // which is the form RGBLuminanceSource takes.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The hybrid binarizer turns luminance into black and white before the reader looks for a
        // code; decode throws when it finds none, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The share picture: the view drawn at its fixed size. */
    private static Bitmap draw(View view) {
        // The view must already have its size, which the share views set when built (818 px wide
        // for the practice report); a zero size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    private static ReportEntity report() {
        // Positional values the tests trace: 85 is shown as the grade, 12 and 300 as rank and
        // total, 40 as the question count, 1530 as the time, 72.46 as the beaten share, 61.5 as
        // the site average and 34 as the right answers; 9 and "中等" are not checked.
        return new ReportEntity(85, 12, 300, 40, 9, 1530, 72.46, "中等", 61.5, 34);
    }

    @Test
    public void practiceReportShowsTheFiguresOfItsType() throws Exception {
        signIn();
        // Type 3 gives the past-papers heading and a grade in 分; 1530 appears as "25:30", that is
        // 25 whole sixties and 30 left over, and 72.46 is rounded to one decimal as "72.5%".
        View view = new ReportShareView(activity).buildShareView(report(), 3);
        assertEquals(818, view.getWidth());
        assertEquals("小明", text(view, R.id.tv_nickname));
        assertEquals("做完历年真题", text(view, R.id.tv_report_sorce));
        assertEquals("85", text(view, R.id.tv_grade));
        assertEquals("分", text(view, R.id.tv_f));
        assertEquals("已击败考生:  72.5%", text(view, R.id.tv_ranking));
        assertEquals("全站平均得分", text(view, R.id.tv_exam_point_text));
        assertEquals("61.5", text(view, R.id.tv_exam_point));
        assertEquals("25:30", text(view, R.id.tv_use_time));
        // The practice picture's QR code carries the fixed share address from resources, not
        // anything taken from the report.
        assertEquals(activity.getString(R.string.qbank_report_pic_qr_share_url), qr(view, R.id.iv_qr));
        // A non-zero ARGB value at x = 409, exactly half of the 818-px width, shows that something
        // was drawn there instead of the bitmap staying transparent.
        assertNotEquals(0, draw(view).getPixel(409, 1400));

        // Point practice counts right answers instead of a grade and names the points.
        view = new ReportShareView(activity).buildShareView(report(), 10);
        // With type 10, a right-answer row holding 34 replaces the grade, the label names the
        // point count, and the beaten-share line is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_right_num).getVisibility());
        assertEquals("34", text(view, R.id.tv_right_num));
        assertEquals("考点数量", text(view, R.id.tv_exam_point_text));
        assertEquals(View.GONE, view.findViewById(R.id.tv_ranking).getVisibility());
    }

    @Test
    public void mockReportShowsRankAndAQrCodeOfTheSharedPage() throws Exception {
        signIn();
        // The mock picture takes the shared page's address from the caller instead of the resource
        // address.
        View view = new MockReportShareView(activity).buildShareView(report(), "https://share.learnapp.example/mock/77");
        assertEquals("小明", text(view, R.id.tv_nickname));
        // The rank line combines the second and third report values, 12 and 300.
        assertEquals("排名 12  ·  共 300", text(view, R.id.tv_ranking));
        assertEquals("40", text(view, R.id.tv_q_num));
        // The QR text is the given address with AppConfig's appId and appType appended as query
        // parameters, so it depends on that configuration and is not a fixed string.
        assertEquals("https://share.learnapp.example/mock/77?appId=" + AppConfig.getAppId() + "&appType=" + AppConfig.getAppType(),
                qr(view, R.id.iv_qr));
        // Drawing only has to complete without an exception; no pixel is checked here.
        draw(view);
    }

    /**
     * Eight entries by default: the three podium places, the next four, and one more.
     */
    private static MockRankBean ranking(int myPlace) {
        return ranking(myPlace, 8);
    }

    /**
     * Entry i gets id 2000 + i, the name 考生i, 600 + i and a score of 100 - i, except at myPlace,
     * where the id is 1001 so that entry is the signed-in user. The user's own record repeats that
     * place with 700 and 100 - myPlace.
     */
    private static MockRankBean ranking(int myPlace, int entries) {
        List<MockRankBean.AllRankingBean> all = new ArrayList<>();
        for (int i = 1; i <= entries; i++) {
            all.add(new MockRankBean.AllRankingBean(i == myPlace ? 1001 : 2000 + i, "考生" + i, "", 600 + i, 100 - i, ""));
        }
        return new MockRankBean(all, new MockRankBean.MyRankingBean(myPlace, 1001, "小明", "", 700, 100 - myPlace, ""));
    }

    @Test
    public void rankingShowsThePodiumTheNextFourAndTheUsersPlace() throws Exception {
        signIn();
        // The user is at place 9, past all eight entries, so the user appears only in the bottom
        // row.
        View view = new MockRankShareView(activity).buildShareView(ranking(9), "https://share.learnapp.example/rank/77");
        assertEquals("考生1", text(view, R.id.tv_nickname_1));
        // Entry 1's value 601 shows as "10:01" (ten sixties and one), beside its score of 100 - 1
        // = 99.
        assertEquals("10:01    99分", text(view, R.id.tv_time_1));
        RecyclerView next = view.findViewById(R.id.rv_rank_list);
        // Places 4 to 7 fill the list, which is four rows, so the first row shows rank 4.
        assertEquals(4, next.getAdapter().getItemCount());
        assertEquals("4", text(next.getChildAt(0), R.id.tv_item_rank));
        assertEquals("考生4", text(next.getChildAt(0), R.id.tv_item_name));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_bottom_1).getVisibility());
        assertEquals("9", text(view, R.id.tv_rank));
        // 91 is 100 - 9, the score in the user's own record.
        assertEquals("91分", text(view, R.id.tv_grade));
        assertEquals("https://share.learnapp.example/rank/77?appId=" + AppConfig.getAppId() + "&appType=" + AppConfig.getAppType(),
                qr(view, R.id.iv_qr));

        // On the podium: the user's place is marked there and the bottom holds the QR code alone.
        view = new MockRankShareView(activity).buildShareView(ranking(2), "https://share.learnapp.example/rank/77");
        // At place 2 the location mark shows on the second podium slot only, and the bottom
        // switches from the user's row to the layout holding the QR code alone.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_location_2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_location_1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_bottom_1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_bottom_2).getVisibility());
        draw(view);
    }

    @Test
    public void rankingWithFewerThanSevenEntriesShowsThoseItHas() {
        signIn();
        // With two entries and the user first, both entries fill podium slots, the list for places
        // 4 to 7 stays empty, and the bottom is again the QR-only layout.
        View view = new MockRankShareView(activity).buildShareView(ranking(1, 2), "https://share.learnapp.example/rank/77");
        assertEquals("考生1", text(view, R.id.tv_nickname_1));
        assertEquals("考生2", text(view, R.id.tv_nickname_2));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_location_1).getVisibility());
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.rv_rank_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_bottom_2).getVisibility());
    }
}
