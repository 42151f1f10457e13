/*
 * Scans the cached big-main list for the sku's entries and turns each subject relation with a
 * numeric question-bank id into a subject. The result goes out through LiveData, so observers get
 * it on the main thread.
 */
package com.evdanix.qbank.ui.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.SubjectVo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.tool_core.helper.AppContextHolder;

import java.util.ArrayList;

/**
 * The question-bank subjects of a sku, taken from the sku's subject relations (tikuSubjectId) in the
 * big-main list the app has loaded.
 */
public class QbankHomeViewModel {
    private final MutableLiveData<ArrayList<HomeSubjectEntity>> subjects = new MutableLiveData<>();

    public void loadSubjects(long sku, boolean forceRefresh) {
        ArrayList<HomeSubjectEntity> list = new ArrayList<>();
        // Every entry with the sku adds its subjects, so repeats across entries stay in the list.
        for (BigMainBean bean : AppInfoUtils.getCachedBigMainList(AppContextHolder.getContext())) {
            if (bean.getSku() != sku || bean.getSubjectRelation() == null) {
                continue;
            }
            for (SubjectVo vo : bean.getSubjectRelation()) {
                // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id,
                // so such relations are dropped.
                try {
                    list.add(new HomeSubjectEntity(Long.parseLong(vo.getTikuSubjectId()), vo.getSubjectTypeName()));
                } catch (NumberFormatException e) {
                    // a subject without a question bank
                }
            }
        }
        // postValue works from any thread, and an empty list is still posted when nothing matches.
        subjects.postValue(list);
    }

    public LiveData<ArrayList<HomeSubjectEntity>> getSubjects() {
        return subjects;
    }
}
