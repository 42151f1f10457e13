/*
 * Defines the contract between the recruitment home screen's data layer and its view. Model
 * methods start cache or network loads and report back through callbacks tagged with the integer
 * constants declared here. View methods are what a presenter calls to render job lists, ads, the
 * title badge, the urgent-hiring dialog, selectors, empty and offline states, and the shake
 * content. RECRUIT_LENG is the page size that the model puts into list requests.
 */
package com.evdanix.recruit.ui.home.contract;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.entity.SelectorJobEntity;

import java.util.List;

public interface IRecruitContract {

    int RECRUIT_LENG = 10;//招聘列表每页10条数据

    /**
     * Banner_Close and Recruit_item are plain integer codes with no callback role in this file;
     * the Recruit_ codes that follow are request tags.
     */
    int Banner_Close = 0x00FF1101;//推广广告的条目关闭
    int Recruit_item = 0x00FF1102;//职位条目
    /**
     * IRecruitModel passes these tags as the request-type argument of each callback, so one
     * DataCallBack shared by several requests can tell which request answered.
     */
    int Recruit_AD = 0x00AF1101;//广告接口
    int Recruit_List = 0x00AF1102;//分页列表
    int Recruit_RED = 0x00AF1103;//消息红点
    int Recruit_FAST = 0x00AF1104;//急招展示
    int Recruit_SWITCH = 0x00AF1105;//摇一摇开关
    int Recruit_SPEECH = 0x00AF1106;//摇一摇内容获取
    int Recruit_PRAISE_SPEECH = 0x00AF1107;//心形点赞

    /**
     * Paired ByCache and ByNet methods report through the same callback type, and the
     * implementation passes true as the last callback argument for cache results and false for
     * network results.
     */
    interface Model {
        //招聘职位列表
        void getListByCache(long cityId, long schoolId, long schoolIdSecond, int companyProperties, int salary, int pageIndex, String keyWords, RecruitListCallBack callBack);

        /**
         * Takes the same filter arguments as getListByCache; -1 in a filter means the filter is
         * not set.
         */
        void getListByNet(long cityId, long schoolId, long schoolIdSecond, int companyProperties, int salary, int pageIndex, String keyWords, RecruitListCallBack callBack);

        //招聘广告接口
        void getADByCache(DataCallBack callBack);

        void getADByNet(DataCallBack callBack);

        //招聘红点
        void getTitleRed(DataCallBack callBack);

        //是否急招
        void getNeedShowFastRecruitByNet(long id, DataCallBack callBack);

        //请求急招通知
        void postFastRecruitNotipByNet(long recruitId, long userId);

        //摇一摇获取内容
        void getNewestApp(long jobType, DataCallBack callBack);
        //点赞
        void praiseApp(int index,long stationId,int type, long appId, DataCallBack callBack);
    }

    /**
     * Render side of the contract; its methods only display results and hold no loading logic.
     */
    interface View {
        //设置列表
        void resetList(List<RecruitJobEntity> courseList, boolean isFirstPage);

        //设置广告
        void resetAD(List<RecruitAdEntity> dataList);

        /**
         * Receives the unread count that getTitleRed delivers under the Recruit_RED tag.
         */
        void resetTitleRightRed(int count);

        //是否显示急招
        void noFastRecruitDialogByNet();

        void showFastRecruitDialog();

        void showWait();

        void hideWait();

        //选择器显示
        void showJobSelector(int selectorId, List<SelectorJobEntity> selectorEntities);

        void showJobSelectorError();

        /**
         * Receives two separate demand lists, one for each of two selector groups.
         */
        void showDemandSelector(List<SelectorDemandEntity> list, List<SelectorDemandEntity> list2);

        //加载更多失败，分页回退
        void cancelLoadMore(int pageIndex, int cachePageIndex, boolean isLoadMore);

        //无课程
        void noList(int pageIndex);

        void noDate();

        void noNet();

        //处理筛选选择后的显示问题
        boolean judgeChoose(long cityId, long schoolId, long schoolIdSecond, int companyProperties, int salary);

        /**
         * Receives the shake content that the model decodes into RecruitNewestEntity.
         */
        void restSpeechView(RecruitNewestEntity resultdata);
        void restSpeechGoodView(int resultdata);
    }
}
