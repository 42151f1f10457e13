/*
 * Shows the guide popups and the guide module's option dialogs over the launched main screen and
 * checks what each one does with a tap. pickSecond shows a dialog under the tag "guide", lays out
 * its option list, taps the second option and reports whether the dialog closed. The last test
 * recreates the activity with each dialog open and then expects the answers to reach Host, a
 * fragment that implements both listener types, through its static list. The screen is destroyed
 * after each test.
 */
package com.evdanix.ssx.lib_common.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.guide.bean.GuideInfoBean.GuidePopOptionBean;
import com.evdanix.guide.bean.PopWindowBean;
import com.evdanix.guide.popwindow.AddressSelectListener;
import com.evdanix.guide.popwindow.OnPopItemClickListener;
import com.evdanix.guide.popwindow.PopWindowDialogs;
import com.evdanix.ssx.app_ssx.AppStart;
import com.evdanix.ssx.lib_common.R;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.xntongji.XnTongjiCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AppBackend;

/** The guide popups and the guide module's option dialogs, each shown over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogsTest {
    @Rule public final AppBackend backend = new AppBackend();
    private ActivityController<Activity> main;

    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
    }

    private Activity launch() {
        main = AppStart.launch();
        return main.get();
    }

    private static void layOut(View view) {
        // Measures at 1000 px wide and up to 3000 px tall, then lays out, so that lists create the
        // child views the taps need.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    @Test
    public void skuPopupSwitchesToThePickedExamAndKeepsItsIds() {
        Activity a = launch();
        GuideSkuPopupWindow popup = new GuideSkuPopupWindow(a);
        popup.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView skus = popup.getContentView().findViewById(R.id.rv_category);
        layOut(skus);
        // The third sku row is the exam under test. Tapping it must close the popup and store its
        // sku, category and type ids.
        TextView cpa = skus.getChildAt(2).findViewById(R.id.tv_sku_name);
        assertEquals("注册会计师", cpa.getText().toString());
        cpa.performClick();
        AppStart.settle();
        assertFalse(popup.isShowing());
        assertEquals("the exam's product id", 31, AppInfoUtils.getSkuId(a));
        assertEquals("39", AppInfoUtils.getCategoryId(a));
        assertEquals(53, AppInfoUtils.getTypeId(a));
    }

    @Test
    public void firstExamPopupReportsTheAnswer() {
        Activity a = launch();
        GuideIsFirstPopupWindow popup = new GuideIsFirstPopupWindow(a);
        popup.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Tapping the tv_no button closes the popup. The last statistics record must carry
        // is_first_examination set to "2".
        popup.getContentView().findViewById(R.id.tv_no).performClick();
        assertFalse(popup.isShowing());
        assertTrue(XnTongjiCall.getLastRecord(), XnTongjiCall.getLastRecord().contains("\"is_first_examination\":\"2\""));
    }

    private static final String TITLE = "你的选择";

    private static PopWindowBean<GuidePopOptionBean> bean() {
        // Two options, with ids 1 and 2; the dialogs report the second as position 1 and, in the
        // address dialog, by its name.
        return new PopWindowBean<>("", TITLE, "", Arrays.asList(new GuidePopOptionBean(1, "北京", ""), new GuidePopOptionBean(2, "广东", "")));
    }

    /** Shows the dialog over the main screen, taps its second option, and says whether it closed. */
    private static boolean pickSecond(FragmentActivity a, DialogFragment dialog) {
        dialog.show(a.getSupportFragmentManager(), "guide");
        return pickSecond(a.getSupportFragmentManager());
    }

    /** Taps the second option of the dialog that the manager holds as "guide", and says whether it closed. */
    private static boolean pickSecond(FragmentManager manager) {
        AppStart.settle();
        // Settle first, so the show transaction has run and the dialog's window exists.
        View window = ((DialogFragment) manager.findFragmentByTag("guide")).getDialog().getWindow().getDecorView();
        assertEquals("its title", TITLE, ((TextView) window.findViewById(com.evdanix.guide.R.id.tv_cn_desc)).getText().toString());
        ViewGroup options = window.findViewById(com.evdanix.guide.R.id.rv_category);
        // Some dialogs lay their options out in a RecyclerView and others in a plain container, so
        // both ids are tried.
        if (options == null) options = window.findViewById(com.evdanix.guide.R.id.ll_container);
        layOut(options);
        options.getChildAt(1).performClick();
        AppStart.settle();
        // Closed means no fragment is left under the "guide" tag.
        return manager.findFragmentByTag("guide") == null;
    }

    /** A screen part that shows the guide dialogs and takes their answers. */
    public static class Host extends Fragment implements OnPopItemClickListener, AddressSelectListener {
        /**
         * Static because recreating the activity makes a new Host instance, and the answers must
         * still be found after that. It is cleared at the start of the test that uses it.
         */
        static final List<String> picked = new ArrayList<>();
        @Override public void onItemClick(int position) { picked.add(String.valueOf(position)); }
        @Override public void onProvinceSelected(String province) { picked.add(province); }
        @Override public void onCitySelected(String city) { }
        @Override public void onDistrictSelected(String district) { }
    }

    @Test
    public void optionDialogsReportThePickedOption() {
        FragmentActivity a = (FragmentActivity) launch();
        // -1 marks a slot that got no answer; a dialog that reports nothing leaves its -1 in
        // place.
        final int[] picked = {-1, -1, -1};
        assertTrue(pickSecond(a, PopWindowDialogs.Factory.createSkuDialog(bean(), p -> picked[0] = p)));
        assertTrue(pickSecond(a, PopWindowDialogs.Factory.createProfessionDialog(bean(), p -> picked[1] = p)));
        assertTrue(pickSecond(a, PopWindowDialogs.Factory.createFirstDialog(bean(), p -> picked[2] = p)));
        // Each of the three option dialogs reported position 1 for the second option.
        assertEquals(Arrays.toString(new int[]{1, 1, 1}), Arrays.toString(picked));

        final String[] province = {null};
        assertTrue(pickSecond(a, PopWindowDialogs.Factory.createAddressDialog(bean(), new AddressSelectListener() {
            @Override public void onProvinceSelected(String p) { province[0] = p; }
            @Override public void onCitySelected(String city) { }
            @Override public void onDistrictSelected(String district) { }
        })));
        // The address dialog reports the picked option as a province name, and no "guide" fragment
        // is left afterwards.
        assertEquals("广东", province[0]);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("guide"));
    }

    @Test
    public void recreatedOptionDialogsKeepTheirOptionsAndReportToTheirHost() {
        launch();
        Host.picked.clear();
        for (DialogFragment dialog : Arrays.asList(PopWindowDialogs.Factory.createSkuDialog(bean(), p -> { }),
                PopWindowDialogs.Factory.createProfessionDialog(bean(), p -> { }),
                PopWindowDialogs.Factory.createFirstDialog(bean(), p -> { }),
                PopWindowDialogs.Factory.createAddressDialog(bean(), new AddressSelectListener() {
                    @Override public void onProvinceSelected(String p) { }
                    @Override public void onCitySelected(String city) { }
                    @Override public void onDistrictSelected(String district) { }
                }))) {
            FragmentManager screen = ((FragmentActivity) main.get()).getSupportFragmentManager();
            // The host is added once. After a recreate the fragment manager restores it under the
            // same tag, so the check finds it and skips adding another.
            if (screen.findFragmentByTag("host") == null) screen.beginTransaction().add(new Host(), "host").commitNow();
            // Shown from the host's child manager so that, after the activity is recreated, the
            // dialog is found under that host.
            dialog.show(screen.findFragmentByTag("host").getChildFragmentManager(), "guide");
            AppStart.settle();
            main.recreate();
            FragmentManager recreated = ((FragmentActivity) main.get()).getSupportFragmentManager();
            // The lambdas given above do nothing, so any answer that is recorded has to come
            // through Host.
            assertTrue(pickSecond(recreated.findFragmentByTag("host").getChildFragmentManager()));
        }
        // Three positions of 1 from the option dialogs, then the province name from the address
        // dialog, in the order the dialogs were shown.
        assertEquals("[1, 1, 1, 广东]", Host.picked.toString());
    }
}
