package com.evdanix.recruit.ui.home.contract;

/**
 * Result of a job list request, echoing the filters it was made with (city, job category and
 * sub-category, company type, salary, page) so the receiver can drop stale answers.
 */
public interface RecruitListCallBack {

    void successCallBack(Object data, long cityId, long schoolId, long schoolIdSecond, int companyProperties,
                         int salary, int pageIndex, int tag, boolean isCache);

    void noDataCallBack(long cityId, long schoolId, long schoolIdSecond, int companyProperties, int salary,
                        int pageIndex, int tag, boolean isCache);

    void noNetCallBack(long cityId, long schoolId, long schoolIdSecond, int companyProperties, int salary,
                       int pageIndex, int tag, boolean isCache);
}
