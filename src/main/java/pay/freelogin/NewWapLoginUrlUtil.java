/*
 * Builds the address of an H5 page from a numeric page-type code and can open that address in an
 * in-app web screen. getWapUrl fills shared fields on the WapLoginFree object. It then builds the
 * address locally through getWapLoginUrl, or, when the host callback's openCookie is false or the
 * type is not listed in URL_TYPES, serializes the object and the callback's user info to JSON for
 * WapLoginFreeUtis. getWapLoginUrl gets a host root from getBaseUrl using the api_env on the
 * PayCreater singleton, adds a type-specific path and query, and ends with appType and os. It also
 * clears and sets the bookPay and bookShop flags on that singleton, so those flags describe the
 * last address built. jumpToWebView calls getWapLoginUrl directly and hands the result to
 * PayWebActivity.
 */
package pay.freelogin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.PayWebActivity;

public class NewWapLoginUrlUtil
{

    /**
     * Comma-delimited set of page types that getWapUrl may build locally. The leading and trailing
     * commas let a lookup of ",<type>," match whole codes only, so "7" does not match inside
     * ",17,". Types 44, 45 and 76 have cases in getWapLoginUrl but are absent here, so getWapUrl
     * sends them down the JSON path, while jumpToWebView still builds them locally.
     */
    public static String URL_TYPES = ",1,10,11,12,13,16,17,18,19,20,2,22,23,30,31,33,4,43,46,47,51,53,54," +
        "55,56,58,60,61,62,63,64,66,67,68,69,70,71,72,73,74,75,8,9,";

    /*******
     * 获取WapUrl 总方法
     *
     * @param urlType WAP免登H5页面类别
     */
    public static String getWapUrl(String urlType , WapLoginFree mWapLoginFree)
    {
        // This is the same object as the parameter, not a copy, so the setters below change the
        // caller's instance and also show up in the JSON written from mWapLoginFree further down.
        final WapLoginFree wapLoginFree = mWapLoginFree;
        wapLoginFree.setUrlType(urlType);
        // os is fixed at 2, matching the literal os=2 that getWapLoginUrl appends to every locally
        // built address.
        wapLoginFree.setOs(2);
        // An appType of 0 on the singleton is treated as unset and permanently replaced with 1, so
        // later calls, including getWapLoginUrl's final suffix, read 1. Only this method applies
        // the default; jumpToWebView does not.
        if (PayCreater.getInstance().appType == 0)
            PayCreater.getInstance().appType = 1;
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        String mWapUrl = "";
        // Both conditions are needed for local building. Example: urlType "12" with openCookie
        // true looks up ",12,", which is listed; urlType "44" is not listed, so the else branch
        // runs even when openCookie is true.
        if (PayCreater.getInstance().callBack.openCookie() && (URL_TYPES.contains
            ("," + urlType + ",")))
        {
            // The local builder reads urlType, which was set on the object just above; a null
            // urlType would make its switch throw.
            mWapUrl = getWapLoginUrl(wapLoginFree);
        } else
        {
            // The object is serialized after the setters above, so the JSON carries urlType, os
            // and appType. The callback's user info is serialized separately, and both strings go
            // to WapLoginFreeUtis, whose result is returned unchanged.
            Gson gson = new Gson();
            String wapLoginUrlFree = gson.toJson(mWapLoginFree);
            String wapParam = gson.toJson(PayCreater.getInstance().callBack.getWapUserInfo());
            mWapUrl = WapLoginFreeUtis.getWapLoginFreeUrl(wapParam , wapLoginUrlFree);
        }
        return mWapUrl;
    }

    /**
     * Builds the page address from the object's fields according to urlType. It mutates both the
     * object (syncing sku/skuId and uid/userId) and the singleton's book flags. Field values are
     * joined as they are, so a getter returning null puts the text "null" into the address. A type
     * with no case leaves url empty, which the final suffix step turns into "?appType=1&os=2" when
     * appType is 1.
     */
    public static String getWapLoginUrl(WapLoginFree mWapLoginFree)
    {
        String url = "";
        // Both flags are cleared on each call before the switch, so only cases 43, 46, 66 and 67
        // (bookPay) and case 60 (bookShop) leave one of them set.
        PayCreater.getInstance().setBookPay(false);
        PayCreater.getInstance().setBookShop(false);//是否跳入图书商城

        // Mirrors sku and skuId so that every case can read either one. When both pass
        // checkString, sku wins and overwrites skuId; when neither passes, both stay as they were.
        if (CommonUtils.checkString(mWapLoginFree.getSku()))
        {
            mWapLoginFree.setSkuId(mWapLoginFree.getSku());
        } else if (CommonUtils.checkString(mWapLoginFree.getSkuId()))
        {
            mWapLoginFree.setSku(mWapLoginFree.getSkuId());
        }
        // Same mirroring for uid and userId, with uid taking precedence when both pass
        // checkString.
        if (CommonUtils.checkString(mWapLoginFree.getUid()))
        {
            mWapLoginFree.setUserId(mWapLoginFree.getUid());
        } else if (CommonUtils.checkString(mWapLoginFree.getUserId()))
        {
            mWapLoginFree.setUid(mWapLoginFree.getUserId());
        }
        switch (mWapLoginFree.getUrlType())
        {
            /******************
             * 在线课堂
             */
            case "1":
                // skuId becomes the last path segment, and each optional parameter is added
                // through getUrlConnect, which opens the query with "?" the first time and uses
                // "&" afterwards. Example: ".../live/5" plus xn_key "k" gives
                // ".../live/5?xn_key=k", and xnSwitch 1 then gives "...?xn_key=k&xnSwitch=1".
                url = getBaseUrl("mlist") + "live/" + mWapLoginFree.getSkuId();
                if (CommonUtils.checkString(mWapLoginFree.getXn_key()))
                    url += getUrlConnect(url , "xn_key" , mWapLoginFree.getXn_key());

                // xnSwitch is sent as its own number except for 2, which is sent as "0": 0 stays
                // 0, 1 stays 1, and 2 becomes 0. This branch always adds xnSwitch, so the query is
                // open by the time the suffix step runs.
                if (mWapLoginFree.getXnSwitch() != 2)
                    url += getUrlConnect(url , "xnSwitch" , mWapLoginFree.getXnSwitch() + "");
                else
                    url += getUrlConnect(url , "xnSwitch" , "0");

                if (CommonUtils.checkString(mWapLoginFree.getVersion()))
                    url += getUrlConnect(url , "version" , mWapLoginFree.getVersion());

                if (CommonUtils.checkString(mWapLoginFree.getHalfScreen()))
                    url += getUrlConnect(url , "halfScreen" , mWapLoginFree.getHalfScreen());

                // dayNightChange is omitted only when it equals 1; any other value, including 0,
                // is appended.
                if (mWapLoginFree.getDayNightChange() != 1)
                    url += getUrlConnect(url , "dayNightChange" , mWapLoginFree.getDayNightChange() +
                        "");
                break;

            /*******************
             * 商品详情
             */
            case "2":
                //商品详情
                url = getBaseUrl("item") + "c/" + mWapLoginFree.getComId() + ".html";

                if (CommonUtils.checkString(mWapLoginFree.getXn_key()))
                    url += getUrlConnect(url , "xn_key" , mWapLoginFree.getXn_key());

                if (CommonUtils.checkString(mWapLoginFree.getVersion()))
                    url += getUrlConnect(url , "version" , mWapLoginFree.getVersion());

                // Unlike case 1, any xnSwitch other than 2 is sent as "1" here, so 0 becomes 1,
                // while 2 becomes 0.
                if (mWapLoginFree.getXnSwitch() != 2)
                    url += getUrlConnect(url , "xnSwitch" , "1");
                else
                    url += getUrlConnect(url , "xnSwitch" , "0");
                break;

            /*******************
             * 历史订单
             */
            case "4":

                // No fields are read; the page address is fixed and only receives the appType and
                // os suffix.
                url = getBaseUrl("muc") + "order/list";
                break;

            /***************
             * 升级包未更新页面
             */
            case "8":
                // Values are joined with "/" into path segments. If the last value is an empty
                // string, the url ends in "/", which the final suffix step strips before adding
                // "?".
                url = getBaseUrl("muc") + "classupdate/" + mWapLoginFree.getClassId() + "/" +
                    mWapLoginFree.getChapterId()
                    + "/" + mWapLoginFree.getClass_studentId();
                break;

            /**************
             * 升级包未激活时展示的页面
             **/
            case "9":
                url = getBaseUrl("muc") + "classchange/" + mWapLoginFree
                    .getClassId() + "/" + mWapLoginFree.getClass_studentId
                    () + "/" + mWapLoginFree
                    .getClassTypeId() + "/" + mWapLoginFree.getPeriodId() +
                    "/" +
                    mWapLoginFree.getLectureId();

                break;

            /**************
             *重建包未激活是展示的页面
             */
            case "10":

                url = getBaseUrl("muc") + "classrebuild/" + mWapLoginFree
                    .getClassId() + "/" + mWapLoginFree.getClass_studentId
                    () + "/" + mWapLoginFree
                    .getClassTypeId() + "/" + mWapLoginFree.getPeriodId() +
                    "/" + mWapLoginFree.getLectureId();

                break;

            /*************
             * 直播课退款状态展示页面
             */
            case "11":
                url = getBaseUrl("muc") + "classdropout/" + mWapLoginFree.getClassId
                    () + "/" + mWapLoginFree
                    .getClass_studentId();
                break;


            /*****************
             * 意外保险页面
             */
            case "12":
                url = getBaseUrl("muc") + "insurance?classId=" +
                    mWapLoginFree.getClassId() + "&" +
                    "orderId=" +
                    mWapLoginFree.getOrderId() + "&classStudentId=" + mWapLoginFree
                    .getClass_studentId
                        ();
                break;

            /******************
             * 协议页面
             */
            case "13":

                url = getBaseUrl("muc") + "agreement?classId=" + mWapLoginFree
                    .getClassId() + "&orderId=" +
                    mWapLoginFree.getOrderId() + "&classStudentId=" + mWapLoginFree
                    .getClass_studentId
                        ();

                break;

            /*****************
             * 领取助学金页面
             *
             */
            case "16":
                url = getBaseUrl("muc") + "burse?classTypeId=" + mWapLoginFree
                    .getClassTypeId() + "&" +
                    "classStudentId=" +
                    mWapLoginFree.getClass_studentId();
                break;

            /*****************
             * 老师评价页面
             */

            case "17":

                url = getBaseUrl("muc") + "evaluate?classId=" + mWapLoginFree
                    .getClassId() + "&classTypeId=" +
                    mWapLoginFree
                        .getClassTypeId() +
                    "&classStudentId=" + mWapLoginFree.getClass_studentId();
                break;


            /********************
             *教务通知页面
             */

            case "19":
                url = getBaseUrl("muc") + "noticelist?ct=" + mWapLoginFree
                    .getClassTypeId() + "&ci=" + mWapLoginFree.getClassId() + "&s=" + mWapLoginFree.getSkuId() + "&userId=" + mWapLoginFree.getUserId();
                break;

            /************
             *教务通知详情页面
             */
            case "20":
                url = getBaseUrl("muc") +
                    "noticeInfo?nid=" + mWapLoginFree.getNid() + "&ci=" + mWapLoginFree.getCi() + "&userId=" + mWapLoginFree.getUserId();
                break;

            /************
             *消息列表空页面
             */
            case "18":
                url = getBaseUrl("muc") + "uselist";
                break;


            /***********
             * 升级意外险页面
             */
            case "22":
                // skuId is added only when TextUtils.isEmpty reports it as non-empty, so a null or
                // "" skuId leaves the parameter out instead of sending "skuId=null" or "skuId=".
                if (TextUtils.isEmpty(mWapLoginFree.getSkuId()))
                    url = getBaseUrl("muc") + "upinsurance?classId=" + mWapLoginFree
                        .getClassId() + "&orderId=" +
                        mWapLoginFree.getOrderId() + "&classStudentId=" + mWapLoginFree
                        .getClass_studentId
                            ();
                else
                    url = getBaseUrl("muc") + "upinsurance?classId=" + mWapLoginFree
                        .getClassId() + "&orderId=" +
                        mWapLoginFree.getOrderId() + "&classStudentId=" + mWapLoginFree
                        .getClass_studentId
                            () + "&skuId=" + mWapLoginFree
                        .getSkuId();
                break;

            /**********
             *升级协议页面
             */
            case "23":
                url = getBaseUrl("muc") + "upagreement?classId=" + mWapLoginFree
                    .getClassId() + "&orderId=" +
                    mWapLoginFree.getOrderId() + "&classStudentId=" + mWapLoginFree
                    .getClass_studentId
                        ();
                break;


            /***********
             * 在线课堂激活/预约页面
             */
            case "30":
                url = getBaseUrl("muc") + "appointmentlist?classStudentId=" + mWapLoginFree
                    .getClass_studentId();
                break;

            /**********
             * 在线课堂预约状态展示页面
             */
            case "31":
                url = getBaseUrl("muc") + "appointmentshow?classStudentId=" + mWapLoginFree
                    .getClass_studentId();
                break;

            /*********
             * 用户权限
             */
            case "33":
                url = getBaseUrl("muc") + "authority";
                break;

            /*********
             * 图书商品详情
             */
            case "43":
                // Book detail pages set the singleton's bookPay flag; cases 46, 66 and 67 are the
                // only other ones that set it.
                PayCreater.getInstance().setBookPay(true);
                url = getBaseUrl("item") + "b/" + mWapLoginFree.getComId() +
                    ".html";
                break;

            /*********
             * 支付成功
             */
            case "44":
                url = getBaseUrl("mbook") + "paySuccess?orderNum=" + mWapLoginFree
                    .getOrderId() + "&payNum=" + mWapLoginFree.getPayNum();
                break;

            /*********
             * 支付失败
             */
            case "45":
                url = getBaseUrl("mbook") + "payFail?&payNum=" + mWapLoginFree.getPayNum();
                break;

            /*********
             * 图书套餐
             */
            case "46":
                PayCreater.getInstance().setBookPay(true);
                // This case opens its own query with bookShop and closePay, so the getUrlConnect
                // calls below always add their pairs with "&".
                url = getBaseUrl("muc") + "bookorder?bookShop=" + mWapLoginFree.getBookShop() + "&closePay=" + mWapLoginFree
                    .getClosePay();
                if (CommonUtils.checkString(mWapLoginFree.getXn_key()))
                    url += getUrlConnect(url , "xn_key" , mWapLoginFree.getXn_key());
                if (CommonUtils.checkString(mWapLoginFree.getVersion()))
                    url += getUrlConnect(url , "version" , mWapLoginFree.getVersion());
                break;

            /*********
             * 优惠券
             */
            case "47":
                url = getBaseUrl("muc") + "coupon";
                break;

            /**********
             * 投诉页面
             */
            case "51":
                // deviceId comes from CommonUtils.getUniqueID at build time, not from the
                // WapLoginFree object.
                url = getBaseUrl("mlist") + "complaint?classId=" + mWapLoginFree.getClassId
                    () + "&version=" + mWapLoginFree.getVersion() + "&deviceId=" + CommonUtils
                    .getUniqueID();
                break;

            /**********
             * 分享领现金 活动一
             */
            case "53":
                url = getBaseUrl("share") + "people";
                break;

            /**********
             * 领取记录
             */
            case "54":
                url = getBaseUrl("share") + "record";
                break;

            /**********
             * 模考排名
             */
            case "55":
                url = getBaseUrl("mlist") + "mockranking/rankinglist" +
                    "?skuId=" + mWapLoginFree.getSkuId() +
                    "&uid=" + mWapLoginFree.getUid() +
                    "&userPaperId=" + mWapLoginFree.getUserPaperId() +
                    "&contestId=" + mWapLoginFree.getContestId() +
                    "&paperId=" + mWapLoginFree.getPaperId() +
                    "&mockName=" + mWapLoginFree.getMockName();
                break;

            /**********
             * 升级卡模式
             */
            case "56":
                url = getBaseUrl("muc") + "card/mode";
                break;


            /**********
             * 查询试题列表
             */
            case "58":
                url = getBaseUrl("muc") + "testsquery/" + mWapLoginFree.getSkuId();
                // extType opens the query with "?" only when it is nonzero. When it is 0, the
                // address has no query yet and the suffix step adds "?appType=".
                if (mWapLoginFree.getExtType() != 0)
                    url += "?extType=" + mWapLoginFree.getExtType();
                break;

            /***********
             * 图书商城
             */
            case "60":
                // The book shop page sets bookShop rather than bookPay on the singleton.
                PayCreater.getInstance().setBookShop(true);
                url = getBaseUrl("mlist") + "bookshop?tabType=" + mWapLoginFree.getTabType() +
                    "&version=" + mWapLoginFree.getVersion() + "&xnSwitch=" + mWapLoginFree.getXnSwitch()
                    + "&skuId=" + mWapLoginFree.getSkuId();
                break;
            /**********
             * 促销活动详情
             */
            case "61":
                url = getBaseUrl("mlist") + "p/" + mWapLoginFree.getPromotionId() + ".html" +
                    "?share=" + mWapLoginFree.getShare() + "&version=" + mWapLoginFree.getVersion() + "&groupId=" + mWapLoginFree.getGroupId() +
                    "&channel=" + mWapLoginFree.getChannel();
                break;

            /*********
             * 签到规则
             */
            case "62":
                url = getBaseUrl("muc") + "score/explain/sign";
                break;

            /**********
             * 任务规则
             */
            case "63":
                url = getBaseUrl("muc") + "score/explain/task";
                break;

            /*********
             * 邀请好友得学分
             */
            case "64":
                url = getBaseUrl("muc") + "score/invite";
                break;


            /********
             * 图书订单支付
             */
            case "66":
                PayCreater.getInstance().setBookPay(true);
                url = getBaseUrl("mbook") + "PayOrder?payNum=" + mWapLoginFree.getPayNum();
                break;

            /*********
             * 图书优惠券
             */
            case "67":
                PayCreater.getInstance().setBookPay(true);
                url = getBaseUrl("mbook") + "coupon";
                break;

            /********
             * 学霸驾到好友排行页面
             */
            case "68":
                url = getBaseUrl("muc") + "learnrank?userId=" + mWapLoginFree.getUserId()
                    + "&classId=" + mWapLoginFree.getClassId();
                break;

            /*********
             * 兑换记录
             */
            case "69":
                // type goes into the path before the query, giving
                // ".../score/convert/details/<type>?userId=...".
                url = getBaseUrl("muc") + "score/convert/details/" + mWapLoginFree.getType() +
                    "?userId=" + mWapLoginFree.getUserId() + "&comId=" + mWapLoginFree.getComId() + "&actId=" +
                    mWapLoginFree.getActId() + "&getType=" + mWapLoginFree.getGetType() + "&getTypeValue=" +
                    mWapLoginFree.getGetTypeValue();
                break;

            /*********
             * 大转盘
             */
            case "70":
                url = getBaseUrl("muc") + "score/prizedraw?userId=" + mWapLoginFree.getUserId();
                break;

            /*********
             * 反馈页面
             */
            case "71":
                url = getBaseUrl("muc") + "score/feedback?userId=" +
                    mWapLoginFree.getUserId();
                break;

            /**********
             * 学分兑换图书列表
             */
            case "72":
                url = getBaseUrl("muc") + "score/convert/books?skuId=" +
                    mWapLoginFree.getSkuId();
                break;

            /*********
             * 秒杀界面
             */
            case "73":
                // Cases 73, 74 and 75 send the same six parameters and differ only in host root
                // and path.
                url = getBaseUrl("mlist") + "flashsale?skuId=" + mWapLoginFree.getSkuId() +
                    "&xnSwitch=" + mWapLoginFree.getXnSwitch() + "&version=" + mWapLoginFree.getVersion() +
                    "&tabType=" + mWapLoginFree.getTabType() + "&flashSaleId=" + mWapLoginFree.getFlashSaleId() +
                    "&xnNum=" + mWapLoginFree.getXnNum();
                break;

            /**********
             * 会员秒杀跳转
             */
            case "74":
                url = getBaseUrl("mlist") + "bookhot?skuId=" + mWapLoginFree.getSkuId() +
                    "&xnSwitch=" + mWapLoginFree.getXnSwitch() + "&version=" + mWapLoginFree.getVersion() +
                    "&tabType=" + mWapLoginFree.getTabType() + "&flashSaleId=" + mWapLoginFree.getFlashSaleId() +
                    "&xnNum=" + mWapLoginFree.getXnNum();
                break;

            /************
             * 购书车
             */
            case "75":
                url = getBaseUrl("mbook") + "shopcart?skuId=" + mWapLoginFree.getSkuId() +
                    "&xnSwitch=" + mWapLoginFree.getXnSwitch() + "&version=" + mWapLoginFree.getVersion() +
                    "&tabType=" + mWapLoginFree.getTabType() + "&flashSaleId=" + mWapLoginFree.getFlashSaleId() +
                    "&xnNum=" + mWapLoginFree.getXnNum();
                break;

            /************
             * 评估课程获取激活码
             */
            case "76":
                url = getBaseUrl("muc") + "courseactivation?classStudentId=" + mWapLoginFree.getClass_studentId();
                break;
        }

        /******************
         * 拼接上 appType 和os
         */
        if (url.contains("?"))
            url = url + "&";
        else if (url.endsWith("/"))
            url = url.substring(0 , url.length() - 1) + "?";
        else
            url = url + "?";


        // The step above chooses the separator for this suffix: "&" if a query already exists;
        // otherwise "?", after dropping one trailing "/". Example: case 4 gives ".../order/list",
        // so with appType 1 the result is ".../order/list?appType=1&os=2". Case 8 with an empty
        // class_studentId gives ".../classupdate/3/4/", which becomes
        // ".../classupdate/3/4?appType=1&os=2". appType is read from the singleton, not from the
        // WapLoginFree object.
        url += "appType=" + PayCreater.getInstance().appType + "&os=2";

        return url;
    }

    /**
     * Returns only the separator and the key=value pair, not the whole url; the caller appends the
     * result itself. The separator is "?" when url has no "?" yet and "&" otherwise, so callers
     * must pass the url as built so far. Neither key nor value is encoded.
     */
    public static String getUrlConnect(String url , String key , String value)
    {
        if (url.contains("?"))
            return "&" + key + "=" + value;

        return "?" + key + "=" + value;
    }

    /**
     * Host roots for the mlist module, one per api_env value. Each ends with "/" because callers
     * append paths directly. The test roots use http and the rd and release roots use https,
     * following the same pattern for every module below.
     */
    public static String M_LIST_TEST = "http://mlist.test.learnapp.example/";
    public static String M_LIST_RELEASE = "https://mlist.learnapp.example/";
    public static String M_LIST_RD = "https://mlist.rd.learnapp.example/";

    public static String MUC_TEST = "http://muc.test.learnapp.example/";
    public static String MUC_RELEASE = "https://muc.learnapp.example/";
    public static String MUC_RD = "https://muc.rd.learnapp.example/";

    public static String ITEM_TEST = "http://item.test.learnapp.example/";
    public static String ITEM_RELEASE = "https://item.learnapp.example/";
    public static String ITEM_RD = "https://item.rd.learnapp.example/";


    public static String SHARE_TEST = "http://share.test.learnapp.example/";
    public static String SHARE_RELEASE = "https://share.learnapp.example/";
    public static String SHARE_RD = "https://share.rd.learnapp.example/";

    /**
     * 图书相关
     */
    public static String M_BOOK_TEST = "http://mbook.test.learnapp.example/";
    public static String M_BOOK_RELEASE = "https://mbook.learnapp.example/";
    public static String M_BOOK_RD = "https://mbook.rd.learnapp.example/";

    /*********
     * 获得baseUrl
     *
     * @param module 模块分类
     * @return String
     */
    public static String getBaseUrl(String module)
    {
        // api_env is matched, ignoring case, against test, rdtest and release. It must be
        // non-null, because equalsIgnoreCase is called on it.
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test"))
        {
            if ("mlist".equals(module))
            {
                return M_LIST_TEST;
            } else if ("muc".equals(module))
            {
                return MUC_TEST;
            } else if ("item".equals(module))
            {
                return ITEM_TEST;
            } else if ("share".equals(module))
            {
                return SHARE_TEST;
            }
            else if ("mbook".equals(module))
            {
                return M_BOOK_TEST;
            }

        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest"))
        {
            if ("mlist".equals(module))
            {
                return M_LIST_RD;
            } else if ("muc".equals(module))
            {
                return MUC_RD;
            } else if ("item".equals(module))
            {
                return ITEM_RD;
            } else if ("share".equals(module))
            {
                return SHARE_RD;
            }
            else if ("mbook".equals(module))
            {
                return M_BOOK_RD;
            }
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release"))
        {
            if ("mlist".equals(module))
            {
                return M_LIST_RELEASE;
            } else if ("muc".equals(module))
            {
                return MUC_RELEASE;
            } else if ("item".equals(module))
            {
                return ITEM_RELEASE;
            } else if ("share".equals(module))
            {
                return SHARE_RELEASE;
            }
            else if ("mbook".equals(module))
            {
                return M_BOOK_RELEASE;
            }
        }

        // Reached for an unknown environment or module name. Callers then get a relative address
        // such as "order/list?appType=1&os=2".
        return "";
    }

    /**
     * Opens PayWebActivity with the address built by getWapLoginUrl, skipping getWapUrl's
     * openCookie check and appType default. urlType must already be set on wapLoginFree, because
     * it both fills the "urlType" extra and selects the case.
     */
    public static void jumpToWebView(Context context , WapLoginFree wapLoginFree , String scene)
    {
        Intent intent = new Intent(context , PayWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType" , wapLoginFree.getUrlType());
        intent.putExtra("scene" , scene);
        // Building the address here also updates the singleton's bookPay and bookShop flags, so
        // they match this page by the time startActivity is called.
        intent.putExtra("url" , getWapLoginUrl(wapLoginFree));
        context.startActivity(intent);
    }

}
