/*
 * Lets the user type a recruitment search keyword, pick a city and reuse past searches. History is
 * one stored string joined by "#@LG@#". resetTag splits it into tags and shows each in a
 * TagFlowLayout, shortened to fit by getLinkString. Pressing Enter puts the new keyword in front
 * of the older distinct entries, saves the string and calls startResult, which tag clicks also
 * use. startResult needs a network connection, then opens SearchResultActivity with the keyword
 * and current city and finishes this screen. The city comes from the launching intent and is
 * replaced by the result of AddressSelectorActivity under request code 10.
 */
package com.evdanix.recruit.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.library.utils.NetworkUtil;
import com.evdanix.library.utils.DensityUtils;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.result.view.SearchResultActivity;
import com.evdanix.recruit.utils.EditInputFilter;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SearchHistoryHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchRecruitActivity extends DActivity {

    /**
     * In-memory copy of the saved history, newest first; rebuilt on every resetTag and read both
     * by tag clicks and when merging a new keyword.
     */
    private List<String> tags;
    private TagFlowLayout tfl_tag;
    private ImageView iv_search_del;
    private EditText et_second_search;
    private ImageView iv_second_search;
    private TextView tv_second_place;
    private ImageView iv_search_his_del;
    private TextView tv_second_cancel;
    private View tv_search_his;
    /**
     * City id passed to the result and address screens; -1 when the launching intent carries no
     * "citiyId" extra.
     */
    private int cityId;
    private String cityName;
    /**
     * Widest pixel width a history tag's text may take before getLinkString shortens it.
     */
    private int linkWidth;
    /**
     * Pixel text size, from DensityUtils.sp2px(13), used only to measure tag text.
     */
    private int tw;
    /**
     * Most history entries kept after a save, counting the new keyword.
     */
    private final int lengthMax = 6;
    /**
     * Character limit for the search box, applied through a LengthFilter.
     */
    private final int sizeMax = 50;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_recruit_search;
    }

    @Override
    public void initDataBeforeView() {

        int screenWidth = DensityUtils.getScreenWidth(this);
        tw = DensityUtils.sp2px(this, 13);

        // Example: on a 1080-pixel-wide screen where the two dp conversions give 60 and 90, tags
        // may use up to 930 pixels.
        linkWidth = screenWidth
                - DensityUtils.dp2px(this, 20)
                - DensityUtils.dp2px(this, 30);

        //地址默认全国
        cityId = getIntent().getIntExtra("citiyId", -1);
        cityName = getIntent().getStringExtra("cityName");
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tfl_tag = (TagFlowLayout) FBIA(R.id.tfl_tag);
        et_second_search = (EditText) FBIA(R.id.et_second_search);
        tv_second_place = (TextView) FBIA(R.id.tv_second_place);
        iv_second_search = (ImageView) FBIA(R.id.iv_second_search);
        iv_search_del = (ImageView) FBIA(R.id.iv_search_del);
        iv_search_his_del = (ImageView) FBIA(R.id.iv_search_his_del);
        tv_second_cancel = (TextView) FBIA(R.id.tv_second_cancel);
        tv_search_his = FBIA(R.id.tv_search_his);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        resetTag();

        // An empty or missing name falls back to the nationwide label.
        if (!CommonUtils2.isNotEmpty(cityName)) {
            cityName = "全国";
        }
        tv_second_place.setText(cityName);


        // A prefilled keyword goes into the box with the cursor at its end, and only then is the
        // clear button shown.
        if (TextUtils.isEmpty(getIntent().getStringExtra("search_key"))) {
            iv_search_del.setVisibility(View.GONE);
        } else {
            et_second_search.setText(getIntent().getStringExtra("search_key"));
            et_second_search.setSelection(getIntent().getStringExtra("search_key").length());
            iv_search_del.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds tags from storage and shows or hides the history title, delete icon and tag layout
     * together: all three appear only when some history exists. Runs at start and again after the
     * history is cleared.
     */
    private void resetTag() {
        String history = SearchHistoryHelper.getHistory();
        tags = new ArrayList<>();
        if (CommonUtils2.isNotEmpty(history)) {
            tv_search_his.setVisibility(View.VISIBLE);
            iv_search_his_del.setVisibility(View.VISIBLE);
            tfl_tag.setVisibility(View.VISIBLE);
            // Each separator-delimited piece becomes one tag, in stored order.
            String[] split = history.split("#@LG@#");
            if (split != null && split.length > 0) {
                for (String tag : split) {
                    tags.add(tag);
                }
            }
            tfl_tag.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    View inflate = View.inflate(SearchRecruitActivity.this, R.layout.recruit_view_recruit_search_tag, null);
                    TextView tv_search_tag = inflate.findViewById(R.id.tv_search_tag);
                    String linkString = getLinkString(o);
                    tv_search_tag.setText(linkString);
                    return inflate;
                }
            });

            tfl_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Searches with the full stored entry, not the possibly shortened label.
                    startResult(tags.get(position));
                    return true;
                }
            });


        } else {
            tv_search_his.setVisibility(View.GONE);
            iv_search_his_del.setVisibility(View.GONE);
            tfl_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns str unchanged if it measures no wider than linkWidth at size tw. Otherwise it drops
     * characters from the end one at a time and returns the first prefix plus "..." that measures
     * under linkWidth. Example: a too-wide "ABCDEFG" tries "ABCDEF...", then "ABCDE...", and so
     * on. Null or empty input, or text whose one-character prefix plus "..." still does not fit,
     * yields an empty string.
     */
    private String getLinkString(String str) {
        TextPaint paintText = new TextPaint();
        paintText.setTextSize(tw);
        String tempValue = "";
        if (!TextUtils.isEmpty(str)) {

            float textWidth = paintText.measureText(str);
            if (textWidth > linkWidth) {
                for (int i = str.length() - 1; i > 0; --i) {
                    tempValue = str.substring(0, i) + "...";
                    if (paintText.measureText(tempValue) < linkWidth) {
                        return tempValue;
                    }
                }
                tempValue = "";
            } else {
                tempValue = str;
            }
        }
        return tempValue;
    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(tv_second_cancel, this);
        ClickHelper.setClickListener(iv_search_his_del, this);
        ClickHelper.setClickListener(iv_second_search, this);
        ClickHelper.setClickListener(tv_second_place, this);
        ClickHelper.setClickListener(iv_search_del, this);

        // EditInputFilter runs first on each edit, then the 50-character cap.
        et_second_search.setFilters(new InputFilter[]{new EditInputFilter(), new InputFilter.LengthFilter(sizeMax)});
        et_second_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = et_second_search.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    iv_search_del.setVisibility(View.GONE);
                } else {
                    iv_search_del.setVisibility(View.VISIBLE);
                }
            }
        });

        et_second_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one Enter press from searching twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        //搜索框
                        String s = et_second_search.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            // History is saved only if CommonUtils2.isNotEmpty also accepts the
                            // text, but the search starts for any non-empty text.
                            if (CommonUtils2.isNotEmpty(s)) {
                                StringBuffer sbf = new StringBuffer();
                                sbf.append(s);
                                if (CommonUtils2.isListNotEmpty(tags)) {
                                    //搜索关键词，相同的不保存，上限6个
                                    int i = 1;
                                    for (int s1 = 0; s1 < tags.size() && i < lengthMax; s1++) {
                                        if (!tags.get(s1).equals(s)) {
                                            sbf.append("#@LG@#").append(tags.get(s1));
                                            i++;
                                        }
                                    }
                                }
                                String s2 = sbf.toString();
                                SearchHistoryHelper.saveHistory(s2);
                            }
                            startResult(s);
                        } else {
                            ToastHelper.show("搜索内容不能为空！");
                        }
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }

    /**
     * Without a network connection only a toast is shown and this screen stays open. Otherwise it
     * posts SearchFinishEvent through EventBusHelper before starting SearchResultActivity with the
     * keyword and current city, then hides the keyboard and finishes this activity.
     */
    private void startResult(String s) {
        if (NetworkUtil.isNetworkConnected(SearchRecruitActivity.this)) {
            EventBusHelper.post(new SearchFinishEvent());
            Intent intent = new Intent(SearchRecruitActivity.this,
                    SearchResultActivity.class);
            intent.putExtra("searchKey", s);
            intent.putExtra("addressId", cityId);
            intent.putExtra("addressName", cityName);
            startActivity(intent);
            removeFocus();
            finish();
        } else {
            ToastHelper.show(getString(R.string.recruit_net_error_tip));
        }
    }

    //失去焦点
    private void removeFocus() {
        // When there is text, the cursor goes back to the start; the soft keyboard is then hidden.
        et_second_search.clearFocus();
        if (!TextUtils.isEmpty(et_second_search.getText().toString())) {
            et_second_search.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Every click first drops focus and the keyboard, whichever view was tapped.
        removeFocus();
        // Both the search icon and the place label open the city picker; request code 10 is what
        // onActivityResult checks.
        if (vId == R.id.iv_second_search || vId == R.id.tv_second_place) {

            //选择地址
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastHelper.show(getString(R.string.recruit_net_error_tip));
            } else {
                Intent intent = new Intent(SearchRecruitActivity.this, AddressSelectorActivity.class);
                intent.putExtra("lastCityId", cityId);
                startActivityForResult(intent, 10);
            }
        } else if (vId == R.id.tv_second_cancel) {
            finish();
        } else if (vId == R.id.iv_search_del) {
            et_second_search.setText("");
        } else if (vId == R.id.iv_search_his_del) {
            if (CommonUtils2.isListNotEmpty(tags)) {
                // Acts only when history exists. After the user confirms, the stored string is
                // emptied, and resetTag then hides the history views because it finds nothing.
                TwoBtContentDialog instance = TwoBtContentDialog.getInstance(true, false, Gravity.CENTER);
                instance.setActionLeftTv("取消")
                        .setActionRightTv("确认")
                        .setContentTv("确认删除全部搜索历史？").setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
                    @Override
                    public void onClick(View view) {
                        //     清空搜索历史
                        SearchHistoryHelper.saveHistory("");
                        resetTag();
                    }
                });
                instance.show(getSupportFragmentManager(),"");

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result under code 10 replaces the city, whatever resultCode is; a missing
        // id becomes 0.
        if (requestCode == 10 && data != null) {
            //更新城市
            int cityId = data.getIntExtra("address_id", 0);
            String city = data.getStringExtra("address_name");
            this.cityId = cityId;
            cityName = city;
            tv_second_place.setText(cityName);
        }
    }
}
