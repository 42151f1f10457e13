/*
 * Shows bottom-sheet wheel pickers for a set of form fields and hands the chosen text to
 * WheelDialogCallBack.getDialogDate together with an int code. Each show method inflates a layout,
 * wraps it in a BottomDialog, fills one to three WheelViews with lists whose row 0 is a
 * placeholder, and preselects the row matching the value passed in. The current choice of each
 * picker lives in static index fields. The wheel listeners update these fields and most confirm
 * handlers read them back, so they are shared by every caller and keep their values between
 * openings; resetIndex zeroes them. Lists come from fixed values, DateUtils, MapJsonHelper,
 * JobListHelper, or city JSON read from a downloaded file or from the app's assets.
 */
package com.evdanix.recruit.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.entity.CityJson;
import com.evdanix.recruit.view.wheelview.BottomDialog;
import com.evdanix.recruit.view.wheelview.WheelView;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.PreferenceHelper;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pay.freelogin.CommonUtils;

/**
 * Callers reach the show methods through the singleton from getInstance, but all picker state is
 * held in static fields, so two instances would still share the same selections.
 */
public class WheelDialogHelper {
    /**
     * Values for the type argument of showTimeTwoDialog, where the switch uses them to choose the
     * title and the year list. showTodayDialog also passes TimeWorkEnd as its callback code.
     */
    public static final int TimeBir=16144;
    public static final int TimeWorkStart=16145;
    public static final int TimeWorkEnd=16146;
    public static final int TimeEDU=16147;
    /**
     * showTodayDialog inserts this as the second year row and returns it unchanged when it is
     * confirmed, so callers receive this exact text rather than a year-month pair.
     */
    public static final String TODAY="至今";
    /**
     * volatile so that a thread in getInstance that skips the lock still sees a fully constructed
     * object once the field is non-null.
     */
    private static volatile WheelDialogHelper mInstance=null ;
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private WheelDialogHelper(){   }

    /**
     * Zeroes every static selection index, which points each picker's stored choice back at its
     * placeholder row. Each show method also assigns its own indices when it opens.
     */
    public static void resetIndex(){
        ageIndex3=0;
        ageIndex2=0;
        ageIndex1=0;

        moneyIndex=0;

        timeIndexX=0;

        degreeIndex=0;
        recommendIndex=0;
        basicsIndex=0;
        marryIndex=0;

        jobIndex2=0;
        jobIndex1=0;
        jobStateIndex=0;

        cityIndex2=0;
        cityIndex1=0;

        timeIndex4=0;
        timeIndex3=0;
        timeIndex2=0;
        timeIndex1=0;

        sexIndex=0;
    }

    /**
     * Double-checked locking. The outer null check avoids synchronizing once the instance exists,
     * and the inner check stops two threads that both saw null from creating two instances.
     */
    public static WheelDialogHelper getInstance(){
        if (mInstance==null){
            synchronized (WheelDialogHelper.class){
                if (mInstance==null){
                    mInstance=new WheelDialogHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 性别
     */
    private static int sexIndex = 0;
    /**
     * Returns a new list on each call with the placeholder at 0, "女" at 1 and "男" at 2.
     * showSexDialog relies on those positions when it maps the passed text to an index.
     */
    public static List<String> getSexDate(){
        List<String> sexDate = new ArrayList<>();
        sexDate.add("请选择");
        sexDate.add("女");
        sexDate.add("男");
        return sexDate;
    }
    /**
     * Single-wheel sex picker. bean is the currently stored value, and the confirmed choice is
     * sent with code 12041.
     */
    public void showSexDialog(Context context, String bean, final WheelDialogCallBack impl){
        // The dialog uses the caller's context, while the content view below is inflated with the
        // application context from AppContextHolder.
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_two, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText("性别");
        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        final List<String> seDate=getSexDate();

        // Only "男" maps to row 2; any other text that checkString accepts maps to row 1. For
        // example, "男" gives 2, "女" gives 1, and an unrelated non-empty string also gives 1. An
        // empty or rejected bean opens on the placeholder.
        if (CommonUtils.checkString(bean)){
            sexIndex = bean.equals("男")?2:1;
        }else {
            sexIndex = 0;
        }
        wheelView.setItems(seDate, sexIndex);
        // Keeps the static index in step with the wheel, because the confirm handler reads
        // sexIndex rather than asking the wheel.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                sexIndex=selectedIndex;
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Row 0 is the placeholder, so confirming it sends null, which lets the caller
                // clear the field.
                String str=seDate.get(sexIndex);
                if (sexIndex==0){
                    str=null;
                }
                impl.getDialogDate(str, 12041);
                bottomDialog.dismiss();
            }
        });


        // The listeners are attached before the content is set and the dialog is shown, so the
        // first touch is already handled.
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 工作地点  城市
     */
    private static int cityIndex1 = 0;
    /**
     * Province and city rows of showCityDialog. Both count the placeholder row inserted at index
     * 0.
     */
    private static int cityIndex2 = 0;

    /**
     * Prefers the downloaded file at FileUtils.getCityJsonPath and falls back to the bundled
     * city.json asset only when that file is missing or parses to null. Any exception while
     * reading or parsing the asset is swallowed and the method returns null, which both callers
     * treat as no data.
     */
    private static List<CityJson> getCityJson(){
        Gson gson = new Gson();
        List<CityJson> DateFromNet = null;//本地文件
        if (FileUtils.isFileExists(FileUtils.getCityJsonPath())){
            DateFromNet = gson.fromJson(FileUtils.readFile(FileUtils.getCityJsonPath(), null), new TypeToken<List<CityJson>>() {}.getType());
        }
        List<CityJson> DateFromAssets = null;//assets资源文件
        // Returning here avoids opening the asset at all when the downloaded file parsed.
        if (DateFromNet!=null)return DateFromNet;
        try {
            AssetManager assets = AppContextHolder.getContext().getAssets();
            InputStream inputStream = assets.open("city.json");
            // The buffer is sized by available() and filled by one read call, and the bytes are
            // then decoded as UTF-8 before Gson parses them.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String data = new String(buffer, "UTF-8");
            DateFromAssets = gson.fromJson(data, new TypeToken<List<CityJson>>(){}.getType());
        } catch (Exception e) {

        }
        return DateFromAssets;
    }

    /**
     * Flattens the city JSON into two parallel lists: province names, and for each province its
     * city names, in the same order, so list i of the second belongs to name i of the first. It
     * returns them as a two-element List<Object> of [List<String>, List<List<String>>], or null
     * when no data loads. The lists are new on each call, so callers may insert placeholders into
     * them.
     */
    public static List<Object> getCityDate(){
        List<CityJson> cityJson = getCityJson();
        if (cityJson==null||cityJson.size()==0){//解析文件或者资源文件失败

            return null;
        }
        List<String> lists=new ArrayList<>();
        List<List<String>> listss=new ArrayList<>();
        // This starting list is never read, because each loop pass replaces it with the current
        // province's city list.
        List<CityJson.CitiesBean> cities=new ArrayList<>();
        for (CityJson bean : cityJson) {
            lists.add(bean.getProvince());
            List<String> list=new ArrayList<>();
            cities = bean.getCities();
            for (CityJson.CitiesBean cityBean:cities){
                list.add(cityBean.getCity());
            }
            listss.add(list);
        }

        List<Object> datas=new ArrayList<>();
        datas.add(lists);
        datas.add(listss);
        return datas;
    }

    /**
     * Resolves the ids for an exact province name and city name. ids[0] stays null when no
     * province matches, and ids[1] stays null when the province matches but the city does not. The
     * result is null when the city data cannot be loaded.
     */
    public static String[] getCityIdDate(String proInstruction,String cityInstruction){
        List<CityJson> cityJson = getCityJson();
        if (cityJson==null||cityJson.size()==0){//解析文件或者资源文件失败
            return null;
        }
        String[] ids=new String[2];
        for (CityJson bean : cityJson) {
            if (bean.getProvince().equals(proInstruction)){
                ids[0]=bean.getId();
                List<CityJson.CitiesBean> cities = bean.getCities();
                for (CityJson.CitiesBean cityBean:cities){
                    if (cityBean.getCity().equals(cityInstruction)){
                        ids[1]=cityBean.getId();
                        break;
                    }
                }
                // Stops at the first province whose name matches, whether or not one of its cities
                // matched.
                break;
            }
        }
        return ids;
    }

    /**
     * Two-wheel province/city picker. bean is the stored "province city" text, and the confirmed
     * choice is sent with code 12048.
     */
    public void showCityDialog(Context context, String bean, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_double, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.resume_info_place));
        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);
        final List<Object> cityDate=getCityDate();
        // When the city data cannot be loaded the method returns before the dialog is shown.
        if (cityDate==null)return;
        final List<String> data1= (List<String>) cityDate.get(0);
        final List<List<String>> data2= (List<List<String>>) cityDate.get(1);
        // Adding a placeholder at index 0 of both lists keeps them aligned. Province row 0 pairs
        // with a city list holding only "市", so cityIndex1 can always index data2.
        data1.add(0,"省/市");
        List<String> list=new ArrayList<>();
        list.add("市");
        data2.add(0, list);

        if (CommonUtils.checkString(bean)){
            // Expects one space between the province and city names; a missing or unknown name
            // starts on the placeholder.
            String[] cc = bean.split(" ");
            cityIndex1 =Math.max(data1.indexOf(cc[0]), 0);
            // The city is looked up only within the chosen province's list, so a city name from a
            // different province falls back to row 0.
            cityIndex2 = cc.length>1?Math.max(data2.get(cityIndex1).indexOf(cc[1]), 0):0;
        }else {
            cityIndex1 = 0;
            cityIndex2 = 0;
        }
        wheel_first.setItems(data1, cityIndex1);
        wheel_second.setItems(data2.get(cityIndex1), cityIndex2);
        // Changing the province resets the city to row 0 and swaps in that province's list.
        // Keeping the old city index could point past the end of a shorter list.
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                cityIndex1=selectedIndex;
                cityIndex2=0;
                wheel_second.setItems(data2.get(selectedIndex), cityIndex2);
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // City events are ignored while the province is on its placeholder, which keeps
                // cityIndex2 at 0 for the single "市" row.
                if (cityIndex1!=0){
                    cityIndex2=selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Joins the two names with one space, the same format that the opening code
                // splits, so the result can be passed back as bean next time.
                String str=data1.get(cityIndex1)+" "+data2.get(cityIndex1).get(cityIndex2);
                if (cityIndex1==0){
                    str=null;
                }
                impl.getDialogDate(str, 12048);
                bottomDialog.dismiss();
            }
        });


        bottomDialog.setContentView(view);
        bottomDialog.show();
    }
    /**
     * 时间（年-月）
     */
    private static int timeIndex1 = 0;
    /**
     * Year and month rows of showTimeTwoDialog. The year index counts the "年" placeholder, while
     * the month index is a position in the DateUtils month list, which has no placeholder.
     */
    private static int timeIndex2 = 0;
    /**
     * Year/month picker whose title and year range depend on type. It sends the result with code
     * 12049 whatever the type. For TimeWorkEnd, or a type outside the switch, years stays empty
     * and the method returns after setting the title, so nothing is shown.
     */
    public void showTimeTwoDialog(Context context,String year,String month, int type, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_double, null);

        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);

        String title="";
        List<String> years=new ArrayList<>();
        switch (type){
            case TimeBir:
                title=context.getString(R.string.resume_info_age);
                years= DateUtils.getBirthYears();
                break;
            case TimeWorkStart:
                years= DateUtils.getWorkYears();
                title="在职时间-起";
                break;
            case TimeWorkEnd:
                title="在职时间-止";
                break;
            case TimeEDU:
                title=context.getString(R.string.resume_edu_time);
                years= DateUtils.getEduYears(4);
                break;
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(title);
        // Returns before the placeholder is inserted, so an empty year list never reaches the
        // wheel.
        if (years.size()==0)return;
        years.add(0, "年");
        final List<String> months=DateUtils.getAllMonths();
        // One-row month list that is shown while the year is on its placeholder, so no month can
        // be picked without a year.
        final List<String> lists=new ArrayList<>();
        lists.add("月");



        // The stored year and month are matched by exact text against the lists. A month given
        // without a year is ignored and the month wheel shows only "月".
        if (CommonUtils.checkString(year)){
            timeIndex1 =years.indexOf(year);

            if (CommonUtils.checkString(month)){
                timeIndex2 =months.indexOf(month);
            }else {
                timeIndex2 =0;
            }
            wheel_second.setItems(months, timeIndex2);
        }else {
            timeIndex1 =0;
            timeIndex2 =0;
            wheel_second.setItems(lists, 0);
        }

        wheel_first.setItems(years, timeIndex1);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                timeIndex1 =selectedIndex;
                if (timeIndex1 ==0){
                    wheel_second.setItems(lists, 0);
                    timeIndex2 =0;
                }else {
                    wheel_second.setItems(months, timeIndex2);
                }

            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Month events are ignored while no year is chosen, so the placeholder row cannot
                // overwrite the stored month.
                if (timeIndex1 !=0){
                    timeIndex2 =selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);


        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // years is reassigned inside the switch, so it is not effectively final and the anonymous
        // listener cannot capture it. This final copy is captured instead.
        final List<String> yearList=years;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Joins the year item and the month item with "-". The month comes from the full
                // month list even when the month wheel is showing the placeholder, but that case
                // is replaced by null below.
                String str=yearList.get(timeIndex1)+"-"+months.get(timeIndex2);
                if (timeIndex1 ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12049);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }
    /**
     * Year and month rows of showTimeNowDialog. The year row counts the "年" placeholder.
     */
    private static int timeIndex3 = 0;
    private static int timeIndex4 = 0;
    /**
     * Year/month picker over the work-year range with a caller-supplied title. Year row 1 gets the
     * months from getMonthsUntilNow and the other rows get all months. The result goes to the
     * callback with the caller's type as the code.
     */
    public void showTimeNowDialog(Context context, String year, String month, String title, int type, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_double, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(title);
        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);
        final List<String> years= DateUtils.getWorkYears();
        years.add(0, "年");
        final List<String> lists=new ArrayList<>();
        lists.add("月");


        if (CommonUtils.checkString(year)){
            timeIndex3 =years.indexOf(year);
            List<String> month2;
            // Row 1 is the first year after the placeholder, and the code gives it the list from
            // getMonthsUntilNow. The same test appears in the listener and in the confirm handler,
            // so all three places agree on which row is limited.
            if (timeIndex3 ==1){
                month2 =DateUtils.getMonthsUntilNow();
            }else {
                month2 =DateUtils.getAllMonths();
            }
            if (CommonUtils.checkString(month)){
                timeIndex4 = month2.indexOf(month);
            }else {
                timeIndex4 =0;
            }

            wheel_second.setItems(month2, timeIndex4);
        }else {
            timeIndex3 =0;
            timeIndex4 =0;
            wheel_second.setItems(lists, 0);
        }

        wheel_first.setItems(years, timeIndex3);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                timeIndex3 =selectedIndex;
                if (timeIndex3 ==0){
                    timeIndex4 =0;
                    wheel_second.setItems(lists, 0);
                }else {
                    // Java evaluates arguments left to right, so getMonth2 clamps timeIndex4
                    // before timeIndex4 is read as the second argument. For example, with
                    // timeIndex4 at 11 and a four-item limited list, the index becomes 3 before
                    // setItems sees it.
                    wheel_second.setItems(getMonth2(timeIndex3 ==1), timeIndex4);
                }
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (timeIndex3 !=0){
                    timeIndex4 =selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // getMonth2 is called again here, so the stored month index is clamped against the
                // same list the wheel shows before it is used. This keeps get from running past
                // the end of the shorter list.
                String str=years.get(timeIndex3)+"-"+getMonth2(timeIndex3 ==1).get(timeIndex4);
                if (timeIndex3 ==0){
                    str=null;
                }

                impl.getDialogDate(str, type);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }



    /**
     * Same as getMonth2 but clamps timeIndexX. It is used by showTodayDialog, where a true flag
     * means the row given the limited months.
     */
    private static List<String> getMonth(boolean is){
        List<String> month;
        if (is){
            month = DateUtils.getMonthsUntilNow();
            if (timeIndexX >month.size()-1){
                timeIndexX =month.size()-1;
            }
        }else {
            month = DateUtils.getAllMonths();


        }
        return month;
    }
    /**
     * Returns all months, or, when is is true, the list from getMonthsUntilNow with timeIndex4
     * lowered to that list's last index. Both callers in showTimeNowDialog rely on this side
     * effect.
     */
    private static List<String> getMonth2(boolean is){
        List<String> month;
        if (is){
            month = DateUtils.getMonthsUntilNow();
            if (timeIndex4 >month.size()-1){
                timeIndex4 =month.size()-1;
            }
        }else {
            month = DateUtils.getAllMonths();
        }
        return month;
    }
    /**
     * 在职时间
     */
    private static int timeIndexX = 0;
    /**
     * End-date picker whose years have the placeholder at 0, TODAY at 1 and real years from 2. Row
     * 2 gets the months from getMonthsUntilNow. When isNeedJob is true it opens on TODAY and
     * ignores the passed year and month. Confirm reads the wheels' selected items directly and
     * sends the result with code TimeWorkEnd.
     */
    public void showTodayDialog(Context context, String yearIns, String monthIns, String title, final boolean isNeedJob, final WheelDialogCallBack impl){

        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_double, null);

        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(title);

        final List<String> years= DateUtils.getWorkYears();
        years.add(0, "年");
        years.add(1, TODAY);

        final List<String> lists=new ArrayList<>();
        lists.add("月");

        int index=0;
        if (isNeedJob){
            // TODAY has no month, so the month wheel gets one blank row and the index is set to
            // the -1 marker.
            timeIndexX = -1;
            index=1;
            List<String> list=new ArrayList<>();
            list.add(" ");
            wheel_second.setItems(list, timeIndexX);
        }else{
            if (CommonUtils.checkString(yearIns)){
                // Because two rows are inserted before the real years, index 2 here is the first
                // real year, the one given the limited month list.
                index=years.indexOf(yearIns);
                List<String> months;
                if (index==2){
                    months = DateUtils.getMonthsUntilNow();
                }else {
                    months = DateUtils.getAllMonths();
                }
                if (CommonUtils.checkString(monthIns)){
                    timeIndexX = months.indexOf(monthIns);
                }else {
                    timeIndexX =0;
                }

                wheel_second.setItems(months, timeIndexX);
            }else {
                timeIndexX =0;
                wheel_second.setItems(lists, 0);
            }
        }



        wheel_first.setItems(years, index);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Row 1 is TODAY, row 0 is the placeholder, and every other row is a real year
                // whose months are chosen by getMonth.
                if (selectedIndex ==1){
                    timeIndexX = -1;
                    List<String> list=new ArrayList<>();
                    list.add(" ");
                    wheel_second.setItems(list, timeIndexX);
                }else if (selectedIndex ==0){
                    wheel_second.setItems(lists, 0);
                }else {
                    // Coming from TODAY the index holds -1, so it is raised to 0 before being used
                    // as a month position.
                    if (timeIndexX<0) timeIndexX=0;
                    wheel_second.setItems(getMonth(selectedIndex ==2), timeIndexX);
                }
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // The year position is read from the wheel itself, because this dialog keeps no
                // static field for the selected year.
                if (wheel_first.getSelectedPosition()!=0){
                    timeIndexX =selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Three outcomes: the placeholder gives null, TODAY gives the TODAY text
                // unchanged, and any other year gives the year item and the visible month item
                // joined by "-".
                String str=null;
                if (wheel_first.getSelectedPosition()==0){
                    str=null;
                }else if (wheel_first.getSelectedItem().equals(TODAY)){
                    str=TODAY;
                }else {
                    str=wheel_first.getSelectedItem()+"-"+wheel_second.getSelectedItem();
                }
                impl.getDialogDate(str, TimeWorkEnd);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 学历
     */
    private static int degreeIndex = 0;
    /**
     * Degree picker fed by MapJsonHelper.getStrings(12033). The confirmed choice is sent with code
     * 12033 as well.
     */
    public void showDegreeDialog(Context context, String bean, final WheelDialogCallBack impl){

        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_five, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText("学历");
        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        List<String> degreeDate= MapJsonHelper.getInstance().getStrings(12033);
        // When the list is empty or missing, it is reloaded from the assets through MapJsonHelper.
        // An empty version is then written through PreferenceHelper.setMapJsonVersion and
        // ReuseRecruitApi.getMapJson is called. The same sequence appears in the other
        // MapJsonHelper-backed pickers.
        if (!CommonUtils.checkList(degreeDate)){
            Log.e("LG","简历教育数据没拿到");

            MapJsonHelper.getInstance().getDateByAssets();
            degreeDate = MapJsonHelper.getInstance().getStrings(12033);
            PreferenceHelper.setMapJsonVersion(AppContextHolder.getContext(), "");

            ReuseRecruitApi.getMapJson();
        }
        // The placeholder is inserted into the list that getStrings returned. A bean not found in
        // the list starts on the placeholder.
        degreeDate.add(0,"请选择");
        if (CommonUtils.checkString(bean)){
            degreeIndex = Math.max(degreeDate.indexOf(bean), 0);
        }else {
            degreeIndex = 0;
        }
        wheelView.setItems(degreeDate, degreeIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                degreeIndex=selectedIndex;
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // degreeDate may be reassigned in the fallback branch, so a final copy is needed for the
        // confirm listener to capture it.
        final List<String> degreeList=degreeDate;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                String str=degreeList.get(degreeIndex);
                if (degreeIndex==0){
                    str=null;
                }
                impl.getDialogDate(str, 12033);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 行业 职务
     */
    private static int jobIndex1 = 0;
    private static int jobIndex2 = 0;
    /**
     * Two-wheel direction/position picker. ids holds the two stored ids and str the stored text,
     * and the stored row is preselected only when both ids are present and checkString accepts
     * str. The confirmed choice is sent with code 12051.
     */
    public void showJobDialog(Context context, int[] ids, final WheelDialogCallBack impl, String str){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_double, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.resume_purpose_job));
        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);
        final List<Object> jobDate = JobListHelper.getInstance().getStrings();
        // When JobListHelper has no data the method returns without showing anything.
        if (jobDate==null)return;
        final List<String> data1= (List<String>) jobDate.get(0);
        data1.add(0,"求职方向");
        final List<List<String>> data2= (List<List<String>>) jobDate.get(1);
        List<String> list=new ArrayList<>();
        list.add("职位");
        data2.add(0, list);

        if (ids!=null&&ids.length>1){
            int[] index = JobListHelper.getInstance().getIndexById(ids[0], ids[1]);

            if (CommonUtils.checkString(str)){
                // The first index from getIndexById is shifted by one for the placeholder inserted
                // into data1. The second is used unchanged, because each inner list keeps its
                // positions and only a new row 0 was added to data2. For example, {2, 5} opens on
                // rows 3 and 5.
                jobIndex1 =index[0]+1;
                jobIndex2 =index[1];
            }else {
                jobIndex1 =0;
                jobIndex2 =0;
            }
        }else {
            jobIndex1 =0;
            jobIndex2 =0;
        }
        wheel_first.setItems(data1, jobIndex1);
        wheel_second.setItems(data2.get(jobIndex1), jobIndex2);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                jobIndex1=selectedIndex;
                jobIndex2=0;
                // As in the city picker, changing the first wheel resets the second to row 0 so
                // the old index cannot exceed the new list.
                wheel_second.setItems(data2.get(selectedIndex), jobIndex2);
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (jobIndex1!=0){
                    jobIndex2=selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Joins the two items with "-". The placeholder direction is replaced by null
                // below.
                String str=data1.get(jobIndex1)+"-"+data2.get(jobIndex1).get(jobIndex2);
                if (jobIndex1==0){
                    str=null;
                }
                impl.getDialogDate(str, 12051);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 期望薪资
     */

    public void showMoneyDialog(Context context, String bean, final WheelDialogCallBack impl){
        // Salary picker fed by MapJsonHelper.getStrings(12034), with the same asset fallback as
        // the degree picker. The confirmed choice is sent with code 12034.
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_five, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.resume_purpose_money));

        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        List<String> moneyDate=MapJsonHelper.getInstance().getStrings(12034);
        if (!CommonUtils.checkList(moneyDate)){
            Log.e("LG","简历薪资数据没拿到");
            MapJsonHelper.getInstance().getDateByAssets();
            moneyDate = MapJsonHelper.getInstance().getStrings(12034);
            PreferenceHelper.setMapJsonVersion(AppContextHolder.getContext(), "");
            ReuseRecruitApi.getMapJson();
        }
        // A stored value that is not in the list opens on the placeholder, because indexOf returns
        // -1 and Math.max raises it to 0.
        moneyDate.add(0,"请选择");
        if (CommonUtils.checkString(bean)){
            moneyIndex = Math.max(moneyDate.indexOf(bean), 0);
        }else {
            moneyIndex = 0;
        }
        wheelView.setItems(moneyDate, moneyIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                moneyIndex=selectedIndex;
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // moneyDate may be reassigned in the fallback branch, hence the final copy for the
        // listener.
        final List<String> moneyList=moneyDate;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                String str=moneyList.get(moneyIndex);
                if (moneyIndex==0){
                    str=null;
                }
                impl.getDialogDate(str, 12034);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }
    /**
     * Declared after showMoneyDialog, which is legal for static fields used inside methods.
     */
    private static int moneyIndex = 0;

    /**
     * Year, month and day rows of showTimeThreeDialog. Only the year index counts a placeholder,
     * while month and day indices are positions in the DateUtils lists.
     */
    private static int ageIndex1 = 0;
    private static int ageIndex2 = 0;
    private static int ageIndex3 = 0;
    /**
     * Year/month/day picker over the birth-year range. The day list depends on both the year and
     * the month, so choosing either rebuilds it through getDay. The confirmed choice is sent with
     * code 12050.
     */
    public void showTimeThreeDialog(Context context, String yearInstruction, String monthInstruction, String dayInstruction, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_three, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.resume_info_age));
        final WheelView wheel_first = view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = view.findViewById(R.id.wheel_second);
        final WheelView wheel_three = view.findViewById(R.id.wheel_three);

        final List<String> years= DateUtils.getBirthYears();
        years.add(0, "年");
        final List<String> lists=new ArrayList<>();//月
        lists.add("月");
        final List<String> lists2=new ArrayList<>();//日
        lists2.add("日");
        final List<String> months=DateUtils.getAllMonths();

        if (CommonUtils.checkString(yearInstruction)){
            ageIndex1 = years.indexOf(yearInstruction);

            if (CommonUtils.checkString(monthInstruction)){
                ageIndex2 = months.indexOf(monthInstruction);
            }else {
                ageIndex2 = 0;
            }
            wheel_second.setItems(months, ageIndex2);

            // Month row 0 is month 1, so ageIndex2 + 1 is the calendar month. For example, row 1
            // asks for February's day count. The stored year text must parse as an integer, or
            // Integer.valueOf throws.
            final List<String> days=DateUtils.getDays(DateUtils.getDaysOfMonth(Integer.valueOf(yearInstruction),ageIndex2 +1));
            if (CommonUtils.checkString(dayInstruction)){
                ageIndex3 = days.indexOf(dayInstruction);
            }else {
                ageIndex3 = 0;
            }
            wheel_three.setItems(days, ageIndex3);
        }else {
            ageIndex1 = 0;
            ageIndex2 = 0;
            ageIndex3 = 0;
            wheel_second.setItems(lists, 0);
            wheel_three.setItems(lists2, 0);
        }

        wheel_first.setItems(years, ageIndex1);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                ageIndex1 =selectedIndex;
                if (ageIndex1 ==0){
                    ageIndex2=0;
                    ageIndex3=0;
                    wheel_second.setItems(lists, 0);
                    wheel_three.setItems(lists2, 0);
                }else {
                    wheel_second.setItems(months, ageIndex2);
                    // getDay is the first argument, so it lowers ageIndex3 before ageIndex3 is
                    // read. For example, day index 30 followed by a month with 28 days becomes 27.
                    wheel_three.setItems(getDay(Integer.valueOf(years.get(ageIndex1)), Integer.valueOf(months.get(ageIndex2))), ageIndex3);
                }

            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (ageIndex1 !=0){
                    ageIndex2 =selectedIndex;

                    // The day list is rebuilt on each month change because the number of days
                    // differs between months and, for February, between years.
                    wheel_three.setItems(getDay(Integer.valueOf(years.get(ageIndex1)),Integer.valueOf(months.get(ageIndex2))), ageIndex3);
                }
            }
        });
        wheel_three.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (ageIndex1 !=0){
                    ageIndex3 =selectedIndex;
                }
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The day is formatted from its index, not taken from the list: index 4 becomes
                // "05". The year and month are the list items joined with "-".
                String str=years.get(ageIndex1)+"-"+months.get(ageIndex2)+"-"+getFormtString(ageIndex3 +1);
                if (ageIndex1 ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12050);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * Pads one-digit numbers with a leading zero: 7 gives "07" and 12 gives "12".
     */
    private static String getFormtString(int i){
        if (i<10){
            return "0"+i;
        }
        return i+"";
    }

    /**
     * Builds the day list for the given year and month and lowers ageIndex3 to the last valid day.
     * For example, index 30 with 30 days becomes 29.
     */
    private static List<String> getDay(int year,int month){
        int days = DateUtils.getDaysOfMonth(year, month);
        List<String> stringList = DateUtils.getDays(days);
        if (ageIndex3 +1>days){
            ageIndex3 =days-1;
        }
        return stringList;
    }


    /**
     * 求职状态
     */
    private static int jobStateIndex = 0;
    /**
     * Status picker fed by MapJsonHelper.getStrings(12038), with the same fallback. The confirmed
     * choice is sent with code 12038.
     */
    public void showJobStateDialog(Context context, String bean, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_three, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.roll_job));
        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        List<String> jobDate=MapJsonHelper.getInstance().getStrings(12038);
        if (!CommonUtils.checkList(jobDate)){
            Log.e("LG", "班级学籍卡片，WORKSTATUS数据没拿到");
            MapJsonHelper.getInstance().getDateByAssets();
            jobDate = MapJsonHelper.getInstance().getStrings(12038);
            PreferenceHelper.setMapJsonVersion(AppContextHolder.getContext(), "");
            ReuseRecruitApi.getMapJson();
        }
        // The placeholder is inserted into the list that getStrings or the fallback produced, so
        // row indices are offset by one from that data.
        jobDate.add(0,"请选择");
        if (CommonUtils.checkString(bean)){
            jobStateIndex = Math.max(jobDate.indexOf(bean), 0);
        }else {
            jobStateIndex = 0;
        }
        wheelView.setItems(jobDate, jobStateIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                jobStateIndex = selectedIndex;
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // jobDate may be reassigned in the fallback branch, hence the final copy for the listener.
        final List<String> jobList=jobDate;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                String str=jobList.get(jobStateIndex);
                if (jobStateIndex ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12038);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 婚姻状况
     */
    private static int marryIndex = 0;
    /**
     * Marital-status picker fed by MapJsonHelper.getStrings(12039), with the same fallback. The
     * confirmed choice is sent with code 12039.
     */
    public void showMarryDialog(Context context, String bean, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_three, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.roll_marry));
        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        List<String> marryDate=MapJsonHelper.getInstance().getStrings(12039);
        if (!CommonUtils.checkList(marryDate)){
            Log.e("LG", "班级学籍卡片，MARRIAGESTATUS数据没拿到");
            MapJsonHelper.getInstance().getDateByAssets();
            marryDate = MapJsonHelper.getInstance().getStrings(12039);
            PreferenceHelper.setMapJsonVersion(AppContextHolder.getContext(), "");
            ReuseRecruitApi.getMapJson();
        }
        marryDate.add(0,"请选择");
        if (CommonUtils.checkString(bean)){
            // An unknown stored value opens on the placeholder because of the Math.max clamp.
            marryIndex = Math.max(marryDate.indexOf(bean), 0);
        }else {
            marryIndex = 0;
        }
        wheelView.setItems(marryDate, marryIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                marryIndex = selectedIndex;
            }
        });

        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // marryDate may be reassigned in the fallback branch, hence the final copy for the
        // listener.
        final List<String> marryList=marryDate;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                String str=marryList.get(marryIndex);
                if (marryIndex ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12039);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * 基本情况
     */
    private static int basicsIndex = 0;
    /**
     * Picker fed by MapJsonHelper.getStrings(12040), with the same fallback. The confirmed choice
     * is sent with code 12040.
     */
    public void showBasicsDialog(Context context, String bean, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_two, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.roll_basics));

        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        List<String> basicsDate=MapJsonHelper.getInstance().getStrings(12040);
        if (!CommonUtils.checkList(basicsDate)){
            Log.e("LG", "班级学籍卡片，BASICS数据没拿到");
            MapJsonHelper.getInstance().getDateByAssets();
            basicsDate = MapJsonHelper.getInstance().getStrings(12040);
            PreferenceHelper.setMapJsonVersion(AppContextHolder.getContext(), "");
            ReuseRecruitApi.getMapJson();
        }
        basicsDate.add(0,"请选择");
        if (CommonUtils.checkString(bean)){
            basicsIndex = Math.max(basicsDate.indexOf(bean), 0);
        }else {
            basicsIndex = 0;
        }
        wheelView.setItems(basicsDate, basicsIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                basicsIndex = selectedIndex;
            }
        });



        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // basicsDate may be reassigned in the fallback branch, hence the final copy for the
        // listener.
        final List<String> basicsList=basicsDate;
        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                String str=basicsList.get(basicsIndex);
                if (basicsIndex ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12040);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }


    /**
     * Selected row of showRecommendDialog, counting the placeholder at 0.
     */
    private static int recommendIndex = 0;
    /**
     * Recommendation picker with a fixed list. A bean other than "需要" or "不需要" starts on the
     * placeholder.
     */
    public void showRecommendDialog(Context context, String bean, final WheelDialogCallBack impl){
        final BottomDialog bottomDialog = new BottomDialog(context, R.style.SelectChapterDialog);

        final View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.recruit_dialog_picker_single_two, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_title.setText(context.getString(R.string.roll_recommend));

        final WheelView wheelView = view.findViewById(R.id.wheel_first);
        // Built fresh on each opening, so the fixed rows keep positions 0 to 2.
        final List<String> recommendDate=new ArrayList<>();
        recommendDate.add(0,"请选择");
        recommendDate.add("需要");
        recommendDate.add("不需要");

        if (CommonUtils.checkString(bean)){
            recommendIndex = Math.max(recommendDate.indexOf(bean), 0);
        }else {
            recommendIndex = 0;
        }
        wheelView.setItems(recommendDate, recommendIndex);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                recommendIndex = selectedIndex;
            }
        });


        final View iv_cancel=view.findViewById(R.id.iv_cancel);
        final View iv_sure=view.findViewById(R.id.iv_sure);

        ClickHelper.setClickListener(iv_cancel, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ClickHelper.setClickListener(iv_sure, new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Confirming the placeholder sends null, and either other row sends its text with
                // code 12052.
                String str=recommendDate.get(recommendIndex);
                if (recommendIndex ==0){
                    str=null;
                }
                impl.getDialogDate(str, 12052);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }
}
