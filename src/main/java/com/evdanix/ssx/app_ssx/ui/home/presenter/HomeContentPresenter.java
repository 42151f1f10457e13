/*
 * Drives a tabbed home screen by keeping one BaseHomeBean per section and filling each from a
 * separate asynchronous source: view models, ForumManager, QbankTransferHelper and the online
 * config. getHomeItems hands the view the same bean objects this presenter keeps. Each callback
 * mutates its bean in place and then calls view.refreshSection with the matching number. The
 * fun-center bean is shared: most loaders also write a summary field into it and refresh section
 * 1. getHomeItems installs the inner objects that later getT() writes land in, so it runs before
 * the loaders. Mock and exam popups are queued through PuwManagerHelper on the fragment's child
 * fragment manager.
 */
package com.evdanix.ssx.app_ssx.ui.home.presenter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdanix.classinfo.ClassRouter;
import com.evdanix.classinfo.ClassTypeProvider;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2;
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import com.evdanix.mock.MockManager;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.puwmanager.PuwManagerHelper;
import com.evdanix.puwmanager.type.PopupPage;
import com.evdanix.qbank_transfer.QbankCallback;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.bean.HomeExamInfosEntity;
import com.evdanix.qbank_transfer.bean.TestChapterEntity;
import com.evdanix.qbank_transfer.bean.list.PapersEntity;
import com.evdanix.ssx.app_ssx.chat.ExamCountdownHelper;
import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.app_ssx.ui.dialog.ExamCountdownDialog;
import com.evdanix.ssx.app_ssx.ui.dialog.MockTipsDialog;
import com.evdanix.ssx.app_ssx.ui.home.ForumManager;
import com.evdanix.ssx.app_ssx.ui.home.HomeContentFragment;
import com.evdanix.ssx.app_ssx.ui.home.contract.HomeContentContract;
import com.evdanix.ssx.app_ssx.viewmodel.SSXHomeVM;
import com.evdanix.ssx.app_ssx.viewmodel.SSXInspirationVM;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.rx.SafeConsumer;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.event.ChapterClickEvent;
import com.evdanix.ssx.lib_common.ssx.bean.AdvertisingVo;
import com.evdanix.ssx.lib_common.ssx.bean.BaseHomeBean;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.ForumBean;
import com.evdanix.ssx.lib_common.ssx.bean.FunCenterBean;
import com.evdanix.ssx.lib_common.ssx.bean.MockConfig;
import com.evdanix.ssx.lib_common.ssx.bean.MockTipBean;
import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;
import com.evdanix.ssx.lib_common.ssx.bean.QbankBean;
import com.evdanix.ssx.lib_common.ssx.bean.SignReturns;
import com.evdanix.ssx.lib_common.ssx.bean.UserSpecialArea;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.ForumCache;
import com.evdanix.ssx.lib_common.utils.UrlUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeContentPresenter {

    /**
     * Receives every refreshSection and refreshAll call; the presenter never reads data back from
     * it.
     */
    private HomeContentContract.View view;
    /**
     * Supplies the Context, the child fragment manager and the lifecycle owner for Glide and the
     * view models; every callback dereferences it.
     */
    private HomeContentFragment fragment;
    /**
     * Section beans: each is one list element returned by getHomeItems, so replacing its content
     * with setT and refreshing the section is how new data reaches the screen.
     */
    private BaseHomeBean<List<AdvertisingVo>> advertising = new BaseHomeBean<>();
    private BaseHomeBean<FunCenterBean> funCenter = new BaseHomeBean<>();
    private BaseHomeBean<List<PubicClassBean>> liveCourses = new BaseHomeBean<>();
    private BaseHomeBean<List<VideoCourses>> videoCourses = new BaseHomeBean<>();
    private BaseHomeBean<QbankBean> qbank = new BaseHomeBean<>();
    private BaseHomeBean<ForumBean> forum = new BaseHomeBean<>();
    private BaseHomeBean<List<PicCategories>> picCategories = new BaseHomeBean<>();
    private BaseHomeBean<Object> placeholder = new BaseHomeBean<>();

    /**
     * Sku ids for which the user has a special area, filled only by onSpecialAreaLoaded and
     * emptied on logout; refreshHome and onSpecialAreaLoaded test membership to set openedSpecial.
     */
    private List<Integer> specialSkuIds = new ArrayList<>();
    /**
     * Gate set by setSpecialEnabled; while false, login changes do not request the special area
     * and refreshHome reports it as closed.
     */
    private boolean specialEnabled = false;
    private SSXHomeVM homeViewModel;
    private SSXInspirationVM inspirationViewModel;
    /**
     * Prefix for the PuwManagerHelper tag of each mock popup, so each popup id gets its own tag,
     * e.g. id 42 gives "mockTipTag42".
     */
    private String mockTipPrefix = "mockTipTag";

    public HomeContentPresenter(HomeContentContract.View view, HomeContentFragment fragment) {
        this.view = view;
        this.fragment = fragment;
        // ViewModelProviders.of(fragment) scopes both view models to the fragment, so a new
        // presenter for the same fragment reuses the existing instances.
        homeViewModel = ViewModelProviders.of(fragment).get(SSXHomeVM.class);
        inspirationViewModel = ViewModelProviders.of(fragment).get(SSXInspirationVM.class);
    }

    /**
     * Builds a fresh list each call, but the beans are the presenter's fields, so repeated calls
     * return the same objects with new inner FunCenterBean, QbankBean and ForumBean values,
     * dropping what earlier callbacks stored there.
     */
    public List<BaseHomeBean> getHomeItems() {
        List<BaseHomeBean> baseHomeBeanList = new ArrayList<>();
        // For sections 0 to 6 the view type equals the list position and the number later passed
        // to refreshSection; the placeholder sits at position 7 with type 8.
        advertising.setViewType(0);
        funCenter.setViewType(1);
        // funCenter, qbank and forum get their inner objects only here; callbacks write through
        // getT() into these instances.
        funCenter.setT(new FunCenterBean());
        liveCourses.setViewType(2);
        videoCourses.setViewType(3);
        qbank.setViewType(4);
        qbank.setT(new QbankBean());
        picCategories.setViewType(5);
        forum.setViewType(6);
        forum.setT(new ForumBean());
        placeholder.setT(new Object());
        placeholder.setViewType(8);
        baseHomeBeanList.add(advertising);
        baseHomeBeanList.add(funCenter);
        baseHomeBeanList.add(liveCourses);
        baseHomeBeanList.add(videoCourses);
        baseHomeBeanList.add(qbank);
        baseHomeBeanList.add(picCategories);
        baseHomeBeanList.add(forum);
        baseHomeBeanList.add(placeholder);
        return baseHomeBeanList;
    }

    /**
     * Refreshes everything that depends on the selected entry: sku drives courses, ads, mock data
     * and inspiration, the class type from ClassTypeProvider picks the ad and video source, and
     * groupId is what both forum loaders receive as their class type.
     */
    public void refreshHome(BigMainBean bean) {
        int sku = bean.getSku();
        int skuType = ClassTypeProvider.getClassType();
        int groupId = bean.getGroupId();

        // Sign days are user specific, so they are only requested when a user is logged in.
        if (AppInfo.isLogin()) {
            loadSignDays();
        }
        // Uses the cached specialSkuIds from the last special-area load, without a new request;
        // e.g. enabled with ids [3, 7] and sku 7 gives true, sku 5 gives false.
        funCenter.getT().setOpenedSpecial(specialEnabled && specialSkuIds.contains(bean.getSku()));
        view.refreshSection(1);
        loadVideoCourses(skuType, sku);
        loadLiveCourses(sku);
        loadMockConfig(sku);
        loadMockTip(sku);
        loadInspiration(skuType);
        // Picture categories are requested only for class type 12; for every other type section 5
        // keeps whatever it held.
        if (skuType == 12) {
            inspirationViewModel.getPicCategories(sku)
                    .subscribe(new SafeConsumer<>(this::onInspirationLoaded, this::onInspirationError));
        }
        loadHotTopics(groupId);
        loadForumTopics(groupId);
    }

    /**
     * Stores the categories in section 5 and marks the fun center as having inspiration.
     */
    private void onInspirationLoaded(List<PicCategories> inspirations) throws Exception {
        picCategories.setT(inspirations);
        view.refreshSection(5);
        funCenter.getT().setHasInspiration(true);
        view.refreshSection(1);
    }

    private void onInspirationError(Throwable throwable) throws Exception {
        picCategories.setT(null);
        funCenter.getT().setHasInspiration(true);
        view.refreshSection(1);
        view.refreshSection(5);
    }

    /**
     * Fetches live courses for the sku and routes both outcomes into section 2 and the fun-center
     * entrance, without autoplay.
     */
    public void loadLiveCourses(int sku) {
        homeViewModel.getLiveCourses(sku)
                .subscribe(new SafeConsumer<>(this::onLiveCoursesLoaded, this::onLiveCoursesError));
    }

    private void onLiveCoursesLoaded(List<PubicClassBean> liveCourses) throws Exception {
        this.liveCourses.setT(liveCourses);
        view.refreshSection(2);

        showLiveCourseEntrance(liveCourses, false);
    }

    private void onLiveCoursesError(Throwable throwable) throws Exception {
        liveCourses.setT(null);
        view.refreshSection(2);
        showLiveCourseEntrance(null, false);
    }

    /**
     * Same request as loadLiveCourses, but the autoplay flag is captured by both lambdas and
     * passed on to showLiveCourseEntrance.
     */
    public void loadLiveCoursesAndPlay(int sku, boolean autoplay) {
        homeViewModel.getLiveCourses(sku)
                .subscribe(new SafeConsumer<>(pubicClassBeans -> onLiveCoursesLoadedAndPlay(autoplay, pubicClassBeans),
                        throwable -> onLiveCoursesErrorAndPlay(autoplay, throwable)));
    }

    private void onLiveCoursesLoadedAndPlay(boolean autoplay, List<PubicClassBean> liveCourses) throws Exception {
        this.liveCourses.setT(liveCourses);
        view.refreshSection(2);
        showLiveCourseEntrance(liveCourses, autoplay);
    }

    private void onLiveCoursesErrorAndPlay(boolean autoplay, Throwable throwable) throws Exception {
        liveCourses.setT(null);
        view.refreshSection(2);
        showLiveCourseEntrance(null, autoplay);
    }

    /**
     * Enabling triggers a server load whose callback decides openedSpecial; disabling closes the
     * special area at once without a request and leaves specialSkuIds untouched.
     */
    public void setSpecialEnabled(boolean enabled) {
        specialEnabled = enabled;
        if (enabled) {
            loadSpecialArea();
        } else {
            funCenter.getT().setOpenedSpecial(false);
            view.refreshSection(1);
        }
    }

    /**
     * Only the pair chapter id -1 with level 2 opens the chapter list; any other pair, including
     * id -1 at another level, opens the level-two chapter for that id.
     */
    public void onChapterClick(ChapterClickEvent event) {
        if (event.getChapterId() == -1L && event.getLevel() == 2) {
            QbankTransferHelper.goChapter(fragment);
        } else {
            QbankTransferHelper.goLv2Chapter(fragment, event.getChapterId());
        }
    }

    /**
     * 显示入口
     *
     * @param liveList 直播课列表
     */
    private void showLiveCourseEntrance(List<PubicClassBean> liveList, boolean autoplay) {
        // A null list, as passed from the error paths, and an empty list both clear the entrance
        // and refresh section 1 before returning.
        if (liveList == null) {
            funCenter.getT().setLiveCourseEntrance(null);
            view.refreshSection(1);
            return;
        }
        if (liveList.size() <= 0) {
            funCenter.getT().setLiveCourseEntrance(null);
            view.refreshSection(1);
            return;
        }
        PubicClassBean courseBean = null;
        //有直播课显示为上课中的课
        for (int i = 0; i < liveList.size(); i++) {
            // The scan stops at the first course with state 1, e.g. states [0, 1, 1] pick index 1.
            if (liveList.get(i).getStates() == 1) {
                courseBean = liveList.get(i);
                break;
            }
        }
        //没有上课中的课显示最后一节
        if (courseBean == null) {
            // Fallback when no state is 1, e.g. states [0, 0, 2] pick index 2.
            courseBean = liveList.get(liveList.size() - 1);
        }
        funCenter.getT().setLiveCourseEntrance(courseBean);
        view.refreshSection(1);
        // Autoplay enters a live course only when the chosen course has state 1; in the fallback
        // case no course has state 1, so nothing starts.
        if (autoplay) {
            if (courseBean.getStates() == 1) {
                //上课中自动播放
                ClassLauncher.enterLive(fragment.getContext(), courseBean);
            }
        }
    }

    /**
     * Requests advertising, not videos, for the class type and sku with a fixed third argument of
     * 1; both outcomes land in section 0.
     */
    private void loadVideoCourses(int classType, int sku) {
        homeViewModel.getAdvertising(classType, sku, 1)
                .subscribe(new SafeConsumer<>(this::onAdvertisingLoaded,
                        this::onAdvertisingError));
    }

    private void onAdvertisingLoaded(List<AdvertisingVo> adList) throws Exception {
        // A non-empty list is copied into a new ArrayList held by the bean; null or empty leaves
        // section 0 with no content.
        if (adList != null && adList.size() > 0) {
            advertising.setT(new ArrayList<>());
            advertising.getT().addAll(adList);
            view.refreshSection(0);
        } else {
            advertising.setT(null);
            view.refreshSection(0);
        }
    }

    /**
     * A failed request clears section 0 the same way an empty result does.
     */
    private void onAdvertisingError(Throwable throwable) throws Exception {
        advertising.setT(null);
        view.refreshSection(0);
    }

    /**
     * The class type is captured by the anonymous listener and used both to request topics and as
     * the key for ForumCache reads and writes.
     */
    private void loadForumTopics(final int classType) {
        ForumManager.getInstance().loadTopics(fragment, classType, new OnHttpResponseListenner() {
            @Override
            public void onFailure(Object o, Throwable throwable) {
                // The failure payload is cast, but only the cache is consulted; the cast value is
                // passed in and not used.
                showCachedTopics((List<LabelLunTanHomeSearch>) o, throwable);
            }

            @Override
            public void onSuccsess(Object o) {
                showTopics((List<LabelLunTanHomeSearch>) o);
            }

            // hasForum is only ever set to true here and in the other forum callbacks; an empty
            // result clears the topics but leaves hasForum as it was.
            public void showTopics(List<LabelLunTanHomeSearch> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    forum.getT().setTopicBeans(dataList);
                    view.refreshSection(6);
                    funCenter.getT().setHasForum(true);
                    view.refreshSection(1);
                } else {
                    forum.getT().setTopicBeans(null);
                    view.refreshSection(6);
                }
                // Saves whatever arrived, including null or an empty list, so a later failure may
                // find nothing in the cache for this class type.
                ForumCache.saveTopics(fragment.getContext(), classType, dataList);
            }

            public void showCachedTopics(List<LabelLunTanHomeSearch> ignored, Throwable throwable) {
                // Falls back to the last saved topics for the same class type; a non-empty cache
                // is shown as if it were fresh.
                List<LabelLunTanHomeSearch> cachedList = ForumCache.loadTopics(fragment.getContext(), classType);
                if (cachedList != null && cachedList.size() > 0) {
                    forum.getT().setTopicBeans(cachedList);
                    view.refreshSection(6);
                    funCenter.getT().setHasForum(true);
                    view.refreshSection(1);
                } else {
                    forum.getT().setTopicBeans(null);
                    view.refreshSection(6);
                }
            }
        });
    }

    /**
     * Mirrors loadForumTopics for the hot topics, writing hot3Beans instead of topicBeans into the
     * same forum bean and section 6.
     */
    private void loadHotTopics(final int classType) {
        ForumManager.getInstance().loadHotTopics(classType, new OnHttpResponseListenner2() {
            @Override
            public void onFailure(Object o, Throwable throwable) {
                showCachedHotTopics((List<TopicGeneralTop3>) o, throwable);
            }

            @Override
            public void onSuccsess(Object o) {
                showHotTopics((List<TopicGeneralTop3>) o);
            }

            public void showHotTopics(List<TopicGeneralTop3> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    forum.getT().setHot3Beans(dataList);
                    view.refreshSection(6);
                    funCenter.getT().setHasForum(true);
                    view.refreshSection(1);
                } else {
                    forum.getT().setHot3Beans(null);
                    view.refreshSection(6);
                }
                // Cached under the same class type as the request, for showCachedHotTopics to read
                // after a later failure.
                ForumCache.saveHotTopics(fragment.getContext(), classType, dataList);
            }

            public void showCachedHotTopics(List<TopicGeneralTop3> ignored, Throwable throwable) {
                List<TopicGeneralTop3> cachedList = ForumCache.loadHotTopics(fragment.getContext(), classType);
                if (cachedList != null && cachedList.size() > 0) {
                    forum.getT().setHot3Beans(cachedList);
                    view.refreshSection(6);
                    funCenter.getT().setHasForum(true);
                    view.refreshSection(1);
                } else {
                    forum.getT().setHot3Beans(null);
                    view.refreshSection(6);
                }
            }

            // The subscription handle is not kept, so this request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    private void loadQbankChapters() {
        // Requests test chapters with -1 as the second argument; a non-empty result fills the
        // qbank chapter list, otherwise it is cleared.
        QbankTransferHelper.getTestChapter(fragment, -1, new QbankCallback<List<TestChapterEntity>>() {
            @Override
            public void onSuccess(List<TestChapterEntity> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    qbank.getT().setChapter(dataList);
                    view.refreshSection(4);
                } else {
                    qbank.getT().setChapter(null);
                    view.refreshSection(4);
                }
            }

            @Override
            public void onFailure() {
                qbank.getT().setChapter(null);
                view.refreshSection(4);
            }
        });
    }

    /**
     * Builds the paper-list query from the subject id of the current sku and a fixed type of 16,
     * then fills or clears the qbank jmyt list.
     */
    private void loadJmytPapers() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("subId", ClassRouter.getSubjectId(fragment.getContext(), ClassRouter.getSkuId(fragment.getContext())));
        map.put("type", 16);
        QbankTransferHelper.getPapersList(fragment, map, new QbankCallback<PapersEntity>() {
            @Override
            public void onSuccess(PapersEntity testInfoEntity) {
                // Requires a non-null entity with a non-empty papers list; any other response
                // clears jmyt.
                if (testInfoEntity != null && testInfoEntity.getPapers() != null && testInfoEntity.getPapers().size() > 0) {
                    qbank.getT().setJmyt(testInfoEntity.getPapers());
                    view.refreshSection(4);
                } else {
                    qbank.getT().setJmyt(null);
                    view.refreshSection(4);
                }
            }

            @Override
            public void onFailure() {
                qbank.getT().setJmyt(null);
                view.refreshSection(4);
                view.refreshSection(1);
            }
        });
    }

    /**
     * Computes the day count from the exam infos, shows it in the fun center and may queue a
     * reminder popup; a failure stores -1 as the day count.
     */
    private void loadExamCountdown() {
        QbankTransferHelper.getExamInfos(fragment, new QbankCallback<List<HomeExamInfosEntity>>() {
            @Override
            public void onSuccess(List<HomeExamInfosEntity> homeExamInfosEntities) {
                int days = ExamCountdownHelper.getCountdownDays(fragment.getContext(), homeExamInfosEntities);
                funCenter.getT().setDate2Exam(days);
                view.refreshSection(1);

                //首页弹窗考试日期提醒
                if (!AppInfoUtils.getBoolean(fragment.getContext(), "exam_remind" + AppInfoUtils.getRemindKeySuffix(fragment.getContext()))) {
                    // Fires on exactly 30, 10 or 7 days and on every day from 3 down to 0, e.g. 5
                    // shows nothing and 2 shows the dialog.
                    if (days == 30 || days == 10 || days == 7 || (days >= 0 && days <= 3)) {
                        // Resets the manager's shown state for this dialog tag before show, so a
                        // qualifying day can queue the reminder again.
                        PuwManagerHelper.getInstance().setShown(ExamCountdownDialog.class.getSimpleName(), false);
                        ExamCountdownDialog dialog = ExamCountdownDialog.newInstance(days);
                        PuwManagerHelper.getInstance().show(fragment.getChildFragmentManager(),
                                dialog,
                                ExamCountdownDialog.class.getSimpleName(),
                                3000, PopupPage.HOME_FRAGMENT);
                    }
                }
            }

            @Override
            public void onFailure() {
                funCenter.getT().setDate2Exam(-1);
                view.refreshSection(1);
            }
        });
    }

    /**
     * Loads video courses, not inspiration: class type 8 uses the second sku from AppInfoUtils and
     * every other type uses the primary sku.
     */
    private void loadInspiration(int skuType) {
        homeViewModel.getVideoCourses(skuType, skuType == 8 ? AppInfoUtils.getSecondSku(fragment.getContext())
                : AppInfoUtils.getSku(fragment.getContext()))
                .subscribe(new SafeConsumer<>(this::onVideoCoursesLoaded, this::onVideoCoursesError));
    }

    private void onVideoCoursesLoaded(List<VideoCourses> courses) throws Exception {
        // The first course also becomes the fun-center video entry; an empty list clears section 3
        // but keeps the previous fun-center entry.
        if (!courses.isEmpty()) {
            videoCourses.setT(courses);
            view.refreshSection(3);
            if (courses.size() > 0) {
                funCenter.getT().setVideoCourses(courses.get(0));
                view.refreshSection(1);
            }
        } else {
            videoCourses.setT(null);
            view.refreshSection(3);
        }
    }

    private void onVideoCoursesError(Throwable throwable) throws Exception {
        videoCourses.setT(null);
        view.refreshSection(3);
    }

    /**
     * Reads the online config key "percent" plus the current sku and splits it on commas, e.g.
     * "60,80,95" becomes ["60", "80", "95"]; the three loads then fill the remaining qbank fields
     * independently.
     */
    public void loadQbankSections() {
        qbank.getT().setPercentage(
                Arrays.asList(OnlineConfigManager.getInstance().getConfig(fragment.getContext(),
                        "percent" + AppInfoUtils.getSku(fragment.getContext())).split(",")));
        loadExamCountdown();
        loadJmytPapers();
        loadQbankChapters();
    }

    /**
     * Login reloads user data; logout drops the special-area ids and user data and closes the
     * special area; in both cases advertising is reloaded with the app type and current sku.
     */
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            loadSignDays();
            if (specialEnabled) {
                loadSpecialArea();
            }
        } else {
            specialSkuIds.clear();
            AppInfoUtils.clearUserData(fragment.getActivity());
            funCenter.getT().setOpenedSpecial(false);
            view.refreshSection(1);
        }
        loadVideoCourses(BuildManager.getInstance().getAppType(),
                AppInfoUtils.getSku(fragment.getActivity()));
    }

    /**
     * Removes only the fun-center video entry, then asks the view to redraw everything; section
     * 3's course list is left in place.
     */
    public void clearVideoCourses() {
        view.refreshSection(4);
        funCenter.getT().setVideoCourses(null);
        view.refreshSection(1);
        view.refreshAll();
    }

    /**
     * Clears forum topics, the forum flag, the live entrance and the mock config together; after
     * this a popup click goes to openMock with a null config and only triggers a reload.
     */
    public void clearForumData() {
        forum.getT().setHot3Beans(null);
        forum.getT().setTopicBeans(null);
        view.refreshSection(6);
        funCenter.getT().setHasForum(false);
        funCenter.getT().setLiveCourseEntrance(null);
        funCenter.getT().setMockConfig(null);
        view.refreshSection(1);
        liveCourses.setT(null);
        view.refreshSection(2);
    }

    /**
     * The user id comes from the login helper and the app type from BuildManager; the result
     * replaces specialSkuIds.
     */
    public void loadSpecialArea() {
        homeViewModel.getUserSpecialArea(fragment.getContext(),
                duia.duiaapp.login.core.helper.LoginUserInfoHelper.getInstance().getUserId(),
                BuildManager.getInstance().getAppType())
                .subscribe(new SafeConsumer<>(this::onSpecialAreaLoaded,
                        this::onSpecialAreaError));
    }

    private void onSpecialAreaLoaded(UserSpecialArea userSpecialArea) throws Exception {
        // Clearing before addAll makes the server list the only source of ids; the open check uses
        // the sku from AppInfoUtils, not the sku last passed to refreshHome.
        specialSkuIds.clear();
        specialSkuIds.addAll(userSpecialArea.getSkuIds());
        funCenter.getT().setOpenedSpecial(
                specialSkuIds.contains(AppInfoUtils.getSku(fragment.getContext()))
        );
        view.refreshSection(1);
    }

    /**
     * Any error closes the special area but keeps the previous specialSkuIds, so a later
     * refreshHome can still compute true from them.
     */
    private void onSpecialAreaError(Throwable throwable) throws Exception {
        funCenter.getT().setOpenedSpecial(false);
        view.refreshSection(1);
    }

    /**
     * Errors are swallowed by ignoreSignError, so the fun center keeps the last sign count it had.
     */
    private void loadSignDays() {
        homeViewModel.getSignInfo(duia.duiaapp.login.core.helper.LoginUserInfoHelper.getInstance().getUserId())
                .subscribe(new SafeConsumer<>(this::onSignDaysLoaded, HomeContentPresenter::ignoreSignError));
    }

    private void onSignDaysLoaded(SignReturns signReturns) throws Exception {
        funCenter.getT().setSignDays(signReturns.getSignCount());
        view.refreshSection(1);
    }

    /**
     * On error nothing changes, so the fun center keeps any earlier mock config; openMock relies
     * on this field being non-null.
     */
    private void loadMockConfig(int sku) {
        homeViewModel.getMockConfig(sku)
                .subscribe(new SafeConsumer<>(this::onMockConfigLoaded, HomeContentPresenter::ignoreMockError));
    }

    private static void ignoreMockError(Throwable throwable) throws Exception {

    }

    private static void ignoreSignError(Throwable throwable) throws Exception {

    }

    private void onMockConfigLoaded(MockConfig mockConfig) throws Exception {
        funCenter.getT().setMockConfig(mockConfig);
        view.refreshSection(1);
    }

    private void loadMockTip(int sku) {
        homeViewModel.getMockTip(sku)
                .subscribe(new SafeConsumer<>(this::onMockTipLoaded, HomeContentPresenter::ignoreError));
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * The mock and estimate entries are handled independently, so one response can queue two
     * popups, type 0 then type 1.
     */
    private void onMockTipLoaded(MockTipBean mockTipBean) throws Exception {
        if (mockTipBean != null && mockTipBean.getMock() != null) {
            showMockPopup(mockTipBean.getMock(), 0);
        }
        if (mockTipBean != null && mockTipBean.getEstimate() != null) {
            showMockPopup(mockTipBean.getEstimate(), 1);
        }
    }

    /**
     * @param detail 弹窗数据
     * @param type   0：模考弹窗 1：估分弹窗
     */
    private void showMockPopup(MockTipBean.MockTipDetail detail, int type) {
        // Ids already recorded for the same type are skipped; the two types keep separate id sets,
        // so the same id can appear once as each.
        if ((type == 0 && AppInfoUtils.getShownMockTips(fragment.getContext()).contains(detail.getId())) ||
                (type == 1 && AppInfoUtils.getShownEstimateTips(fragment.getContext()).contains(detail.getId()))) {
            return;
        }
        // The dialog is created before the image loads and only configured and shown once the
        // bitmap is ready.
        MockTipsDialog dialog = new MockTipsDialog();
        Glide.with(fragment)
                .asBitmap()
                .load(UrlUtils.formatUrl(detail.getPopUpsUrl()))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The id is recorded only after a successful load, so a failed image lets
                        // the popup be tried again on the next load.
                        if (type == 0) {
                            AppInfoUtils.addShownMockTip(fragment.getContext(), detail.getId());
                        } else if (type == 1) {
                            AppInfoUtils.addShownEstimateTip(fragment.getContext(), detail.getId());
                        }
                        dialog.setBitmap(resource);
                        dialog.setOnImageClickListener(view -> onPopupClick(type, view));
                        // Each popup is queued under its own tag built from mockTipPrefix and the
                        // id, so mock and estimate popups do not replace each other.
                        PuwManagerHelper.getInstance().show(fragment.getChildFragmentManager(), dialog, mockTipPrefix + detail.getId(), 1000, PopupPage.HOME_FRAGMENT);
                        // Returning false leaves Glide's normal delivery to the target in place;
                        // the dialog already has the bitmap.
                        return false;
                    }

                    // The click handler reads the mock config stored at click time, so a config
                    // loaded after the popup appeared is still used.
                    private void onPopupClick(int type, View view) {
                        if (AppInfo.isLogin()) {
                            openMock(type, funCenter.getT().getMockConfig());
                        } else {
                            AppInfo.goLogin(fragment.getContext(), AppInfoUtils.getSku(fragment.getContext()), "home_page", "r_syzcwz_homeregister");
                        }
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Type 0 and type 1 take identical branches and differ only in the type argument passed to
     * MockManager; a null config triggers a reload and the user must tap again.
     */
    private void openMock(int type, MockConfig mockConfig) {
        //0:模考，1:估分模考
        if (mockConfig != null) {
            if (type == 0) {
                // When mock is 1 the mock starts directly, using the limited variant when
                // mockLimit is 1; otherwise the detail page opens, or the login flow when no user
                // is logged in.
                if (mockConfig.getMock() == 1) {
                    if (mockConfig.getMockLimit() == 1) {
                        MockManager.getInstance().startLimitedMock(fragment.getContext(), 0, AppInfoUtils.getSku(fragment.getContext()));
                    } else {
                        MockManager.getInstance().startMock(fragment.getContext(), 0, AppInfoUtils.getSku(fragment.getContext()));
                    }
                } else {
                    if (AppInfo.isLogin()) {
                        MockManager.getInstance().openMockDetail(fragment.getContext(), 0, AppInfoUtils.getSku(fragment.getContext()));
                    } else {
                        AppInfo.goLogin(fragment.getContext(), AppInfoUtils.getSku(fragment.getContext()), "home_page", "r_syzcwz_homeregister");
                    }
                }
            } else if (type == 1) {
                if (mockConfig.getMock() == 1) {
                    if (mockConfig.getMockLimit() == 1) {
                        MockManager.getInstance().startLimitedMock(fragment.getContext(), 1, AppInfoUtils.getSku(fragment.getContext()));
                    } else {
                        MockManager.getInstance().startMock(fragment.getContext(), 1, AppInfoUtils.getSku(fragment.getContext()));
                    }
                } else {
                    if (AppInfo.isLogin()) {
                        MockManager.getInstance().openMockDetail(fragment.getContext(), 1, AppInfoUtils.getSku(fragment.getContext()));
                    } else {
                        AppInfo.goLogin(fragment.getContext(), AppInfoUtils.getSku(fragment.getContext()), "home_page", "r_syzcwz_homeregister");
                    }
                }
            }
        } else {
            loadMockConfig(AppInfoUtils.getSku(fragment.getContext()));
        }
    }

    public void onRelease() {
    }
}
