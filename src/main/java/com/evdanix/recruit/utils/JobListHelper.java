/*
 * Keeps a process-wide list of job categories, each parent holding a list of child jobs, and maps
 * between their ids, names and list positions. The single instance comes from double-checked
 * locking in getInstance. Every public method loads jobList on first use through getJobListByFile,
 * which prefers the downloaded job JSON file and falls back to the bundled job.json asset. Once
 * loaded, the list stays in the field and is reused. If both sources fail, getIndexById returns
 * {0, 0} and the other lookups return null.
 */
package com.evdanix.recruit.utils;

import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JobListHelper {

    /**
     * volatile so that a thread reading it outside the synchronized block sees a fully constructed
     * instance.
     */
    private static volatile JobListHelper mInstance;
    /**
     * Stays null until a load succeeds; it is written by getJobListByFile and read by every public
     * lookup.
     */
    private List<SelectorJobEntity> jobList;

    private JobListHelper() {
    }

    public static JobListHelper getInstance() {
        if (mInstance == null) {
            synchronized (JobListHelper.class) {
                if (mInstance == null) {
                    mInstance = new JobListHelper();
                }
            }
        }
        return mInstance;
    }


    private List<SelectorJobEntity> getJobListByFile() {
        Gson gson = new Gson();
        // Reset first so that a failed parse cannot leave an older list in place; the asset
        // fallback below runs whenever this is still null.
        jobList = null;
        if (FileUtils.exists(FileUtils.getJobJsonPath())) {
            //存在对应的文件
            try {
                jobList = gson.fromJson(FileUtils.readFile(FileUtils.getJobJsonPath(), null), new TypeToken<List<SelectorJobEntity>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("ReuseCoreApi", "解析getJobListByFile文件出现异常");
                // A downloaded file that cannot be parsed is deleted, so the next load finds no
                // file and reads the asset directly.
                FileUtils.deleteFile(FileUtils.getJobJsonPath());
                jobList = null;
            }
        }
        if (jobList == null) {
            //本地文件失败
            try {
                //读取assets中的job.json
                InputStream is = AppContextHolder.getContext().getAssets().open("job.json");
                // available() is taken as the full asset length and a single read fills the
                // buffer; the bytes are decoded as UTF-8 before Gson parses them as a list.
                int lenght = is.available();
                byte[] buffer = new byte[lenght];
                is.read(buffer);
                is.close();
                String result = new String(buffer, "UTF-8");
                jobList = gson.fromJson(result, new TypeToken<List<SelectorJobEntity>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("LG", "job assets解析map文件出现异常");
            }
        }
        return jobList;
    }

    public int[] getIndexById(int parentId, int childId) {
        // Both indexes default to 0, so a parent or child that is not found reads the same as one
        // at position 0.
        int[] position = new int[]{0, 0};
        if (jobList == null) {
            getJobListByFile();
        }
        if (jobList == null) return position;
        int size = jobList.size();
        for (int i = 0; i < size; i++) {
            SelectorJobEntity e = jobList.get(i);
            if (e.getId() == parentId) {
                position[0] = i;
            }
            List<SelectorJobEntity.JobEntity> child = e.getDatas();
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).getId() == childId) {
                    position[1] = j;
                    break;
                }
            }
            // The scan stops once both positions are non-zero, e.g. a parent at index 2 whose
            // child is at index 3 gives {2, 3}.
            if (position[0] != 0 && position[1] != 0) {
                break;
            }
        }

        return position;
    }

    public String[] getDateById(int parentId, int childId) {
        if (jobList == null) {
            getJobListByFile();
        }
        if (jobList == null) return null;
        // Entries stay null when not found: an unknown parentId gives {null, null}, and a known
        // parent with an unknown childId gives {parentName, null}.
        String[] content = new String[2];
        // Only the first parent with a matching id is used; the loop breaks after searching that
        // parent's children.
        for (SelectorJobEntity entity : jobList) {
            if (entity.getId() == parentId) {
                content[0] = entity.getName();
                List<SelectorJobEntity.JobEntity> child = entity.getDatas();
                for (SelectorJobEntity.JobEntity childEntity : child) {
                    if (childEntity.getId() == childId) {
                        content[1] = childEntity.getName();
                        break;
                    }
                }
                break;
            }
        }
        return content;
    }

    public int[] getId(String parent, String child) {
        if (jobList == null) {
            getJobListByFile();
        }
        if (jobList == null) return null;
        // Unmatched names leave 0 in the array, e.g. a known parent with an unknown child gives
        // {parentId, 0}.
        int[] id = new int[2];
        for (SelectorJobEntity entity : jobList) {
            // Names are compared with equals, so case and whitespace must match exactly, and every
            // parent and child name in the list must be non-null.
            if (entity.getName().equals(parent)) {
                id[0] = entity.getId();
                List<SelectorJobEntity.JobEntity> c = entity.getDatas();
                for (SelectorJobEntity.JobEntity cc : c) {
                    if (cc.getName().equals(child)) {
                        id[1] = cc.getId();
                        break;
                    }
                }
                break;
            }
        }
        return id;
    }

    /**
     * Returns two elements: index 0 holds the parent names and index 1 a list of child-name lists
     * in the same order, so child list i belongs to parent name i.
     */
    public List<Object> getStrings() {
        if (jobList == null) {
            getJobListByFile();
        }
        if (jobList == null) return null;
        List<String> parent = new ArrayList<>();
        List<List<String>> child = new ArrayList<>();
        for (SelectorJobEntity entity : jobList) {
            parent.add(entity.getName());
            List<String> cc = new ArrayList<>();
            for (SelectorJobEntity.JobEntity e : entity.getDatas()) {
                cc.add(e.getName());
            }
            child.add(cc);
        }
        // This local shadows the jobList field, which is left untouched.
        List<Object> jobList = new ArrayList<>();
        jobList.add(parent);
        jobList.add(child);

        return jobList;
    }
}
