/*
 * Loads the tables that map numeric codes to display texts and translates between the two.
 * getDateList loads mapJsonEntity on first use from the downloaded map JSON file, deleting that
 * file if Gson cannot parse it, and otherwise from the edu.json asset. It then returns one table
 * chosen by a numeric type. The two getDate overloads and getStrings scan that table linearly. The
 * instance comes from double-checked locking, and the parsed entity is kept in a field and reused
 * after the first successful load.
 */
package com.evdanix.recruit.utils;

import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapJsonHelper {

    private static volatile MapJsonHelper mInstance;
    private MapJsonEntity mapJsonEntity;

    private MapJsonHelper() {
    }

    public static MapJsonHelper getInstance() {
        if (mInstance == null) {
            synchronized (MapJsonHelper.class) {
                if (mInstance == null) {
                    mInstance = new MapJsonHelper();
                }
            }
        }
        return mInstance;
    }


    private MapJsonEntity getMapJson() {
        Gson gson = new Gson();
        if (FileUtils.exists(FileUtils.getMapJsonPath())) {
            //存在对应的文件
            try {
                mapJsonEntity = gson.fromJson(FileUtils.readFile(FileUtils.getMapJsonPath(), null), MapJsonEntity.class);
            } catch (Exception e) {
                Log.e("LG", "本地解析map文件出现异常");
                FileUtils.deleteFile(FileUtils.getMapJsonPath());
                mapJsonEntity = null;
            }
        }
        // getDateByAssets writes the field directly; if the asset also fails the field stays null
        // and getDateList returns null.
        if (mapJsonEntity == null) {
            //本地文件失败
            //使用assets中的数据
            getDateByAssets();
        }
        return mapJsonEntity;
    }

    /**
     * Public, so callers can load the bundled table directly; it overwrites mapJsonEntity even
     * when a downloaded one is already loaded, and leaves it unchanged if reading or parsing
     * throws.
     */
    public void getDateByAssets() {
        try {
            Gson gson = new Gson();
            //使用assets中的数据
            InputStream is = AppContextHolder.getContext().getAssets().open("edu.json");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "UTF-8");
            mapJsonEntity = gson.fromJson(result, MapJsonEntity.class);
        } catch (Exception e) {
            Log.e("LG", "assets解析map文件出现异常");
        }
    }

    /**
     * 得到对应的码
     */
    public List<MapJsonEntity.Bean> getDateList(int type) {
        if (mapJsonEntity == null)
            getMapJson();
        if (mapJsonEntity != null) {
            // Each of the type codes 12033 to 12040 picks one table; any other type returns null.
            switch (type) {
                case 12033:
                    return mapJsonEntity.getEdu();
                case 12034:
                    return mapJsonEntity.getSalary();
                case 12035:
                    return mapJsonEntity.getComSize();
                case 12036:
                    return mapJsonEntity.getDevLevel();
                case 12037:
                    return mapJsonEntity.getWorkLife();
                case 12038:
                    return mapJsonEntity.getWorkStatus();
                case 12039:
                    return mapJsonEntity.getMarriageStatus();
                case 12040:
                    return mapJsonEntity.getBasics();
            }
        }
        return null;
    }

    /**
     * 根据文字返回编码
     */
    public int getDate(String text, int type) {
        // Empty text skips the lookup; the first Bean whose content equals text wins, and -1 means
        // no match, no table or no text.
        if (CommonUtils2.hasText(text)) {
            List<MapJsonEntity.Bean> data = getDateList(type);
            if (CommonUtils2.isNotEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getContent().equals(text))
                        return data.get(i).getCode();
                }
            }
        }
        return -1;
    }

    /**
     * 根据编码返回文字
     */
    public String getDate(int code, int type) {
        // Returns the content of the first Bean with this code, or an empty string when the code
        // or the table is not found.
        List<MapJsonEntity.Bean> data = getDateList(type);
        if (CommonUtils2.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCode() == code)
                    return data.get(i).getContent();
            }
        }
        return "";
    }

    public List<String> getStrings(int type) {
        // Never returns null: an unknown type or a failed load gives an empty list.
        List<String> data = new ArrayList<>();
        List<MapJsonEntity.Bean> list = getDateList(type);
        if (CommonUtils2.isNotEmpty(list)) {
            for (MapJsonEntity.Bean bean : list) {
                data.add(bean.getContent());
            }
        }
        return data;
    }
}
