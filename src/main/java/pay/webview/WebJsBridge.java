/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface and turns page requests
 * into native actions such as navigation, sharing, payment and edit-mode changes. Pages either
 * call a method by name or send a JSON envelope to interactiveFun, which reads an integer type and
 * a data string and dispatches in handleJs. Most actions delegate to the callback held by the
 * PayCreater singleton, so that callback should be set before the page calls in. Several actions
 * finish the hosting Activity, and some cast it to PayWebActivity.
 */
package pay.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;

import pay.util.PackageUtils;
import pay.util.ToastUtils;
import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.creater.Cet4Callback;
import pay.clientZfb.paypost.creater.DuiaCallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.StatisticInfo;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;

public class WebJsBridge {
    /**
     * Hosting Activity: used to start activities and show toasts, and finished by several actions.
     */
    public Activity context;
    /**
     * Set only by the two-argument constructor, so it stays null with the one-argument form; type
     * 6 with a nonzero shareComId dereferences it.
     */
    private PayPresenter payPresenter;

    public WebJsBridge(Activity context, PayPresenter payPresenter) {
        this.context = context;
        this.payPresenter = payPresenter;
    }

    public WebJsBridge(Activity context) {
        this.context = context;
    }


    /**
     * Expects an envelope like {"type":2,"data":"..."}. Any exception, including a missing type,
     * bad JSON or a failure inside a handler, is caught and logged, and the page gets "".
     */
    @JavascriptInterface
    public String interactiveFun(String data) {

        try {
            JSONObject object = JSON.parseObject(data);
            // A missing "type" makes getInteger return null, and unboxing it to int throws, which
            // the catch below handles.
            int type = object.getInteger("type");
            // A nested object under "data" is returned as its JSON text, which handlers such as
            // case 6 parse again.
            String params = object.getString("data");
            Log.e("pay", type + "-" + params);
            String result = handleJs(type, params);
            return result;
        } catch (Exception e) {
            Log.e("pay", e.getMessage());
        }
        return "";
    }

    /**
     * Only type 2 sets result; every other handled type acts for its side effect. Types with no
     * case, such as 4 or 8, fall to default and do nothing.
     */
    private String handleJs(int type, String params) {
        String result = "";
        switch (type) {
            case 1:
                // Acts only when the callback is a Cet4Callback; any other callback makes type 1 a
                // no-op.
                if (PayCreater.getInstance().callBack != null && (PayCreater.getInstance().callBack instanceof Cet4Callback)) {
                    ((Cet4Callback) PayCreater.getInstance().callBack).joinWechatGroup();
                }
                break;
            case 2:
                result = getStatisticInfo();
                break;
            case 3:
                h5PresentNativeZiXunWindow(params);
                break;
            case 5:
                jumpToIntegralCenter();
                break;
            case 6:
                JSONObject object = JSON.parseObject(params);
                // The nested "type" selects the share platform; if it is missing, unboxing throws
                // and interactiveFun returns "".
                int shareType = object.getInteger("type");
                String shareTitle = object.getString("title");
                String shareDes = object.getString("des");
                String sharePic = object.getString("pic");

                // A nonzero shareComId routes to the presenter with the id as a string, so 1024 is
                // sent as "1024". A missing or zero value shares shareUrl directly; for example
                // {"type":1,"shareComId":0,"shareUrl":"u"} calls shareAssemble(1, title, des, pic,
                // "u").
                if (object.getInteger("shareComId")!=null && object.getInteger("shareComId")!=0){
                    int shareComId = object.getInteger("shareComId");
                    payPresenter.sharePurchase(shareType,shareTitle,shareDes,sharePic,shareComId+"");
                }else {
                    String shareUrl = object.getString("shareUrl");
                    shareAssemble(shareType, shareTitle, shareDes, sharePic, shareUrl);
                }
                break;
            case 7:
                getClassCourseType(params);
                break;
            case 9:
                ToastUtils.show("暂不支持使用");
                break;
            case 10:
                // The cast below throws ClassCastException when the host is not a PayWebActivity,
                // and interactiveFun's catch absorbs it.
                JSONObject obj10 = JSON.parseObject(params);
                String comId = obj10.getString("comId");
                String groupId = obj10.getString("groupId");
                String promotionId = obj10.getString("promotionId");
                ((PayWebActivity) context).startGroupBuy(comId, promotionId, groupId);
                break;
            case 11:
                ToastUtils.show("暂不支持使用");
                break;
            case 12:
                JSONObject obj12 = JSON.parseObject(params);
                int classId = obj12.getInteger("classId");
                // The page is finished before the callback opens the class. A classId of 42 is
                // passed in the bundle as "42".
                context.finish();
                Bundle bundle12 = new Bundle();
                bundle12.putString("classId", "" + classId);
                PayCreater.getInstance().callBack.jumpToClass(bundle12);
                break;
            case 13:
                ToastUtils.show("暂不支持使用");
                break;
            case 14:
                JSONObject obj14 = JSON.parseObject(params);
                String orderId = obj14.getString("orderId");
                String hbFqNum = obj14.getString("hbFqNum");
                String hbFqSellerPercent = obj14.getString("hbFqSellerPercent");
                String orderUrl = obj14.getString("orderUrl");
                String voucherNo = obj14.getString("voucherNo");
                // A non-blank orderUrl opens that URL in NormalWebActivity and no payment starts.
                // Otherwise payOrder receives the fields in the order orderId, voucherNo, hbFqNum,
                // hbFqSellerPercent, which differs from the order they are read above.
                if (CommonUtils.checkString(orderUrl)) {
                    Intent intent = new Intent(context, NormalWebActivity.class);
                    intent.putExtra("url", orderUrl);
                    context.startActivity(intent);
                } else {
                    ((PayWebActivity) context).payOrder(orderId, voucherNo, hbFqNum, hbFqSellerPercent);
                }

                break;
            case 15:
                bookMobstat();
                break;
            case 16:
                JSONObject object16 = JSON.parseObject(params);
                Bundle bundle = new Bundle();
                // Both keys are required, because toString on a missing Integer throws before the
                // callback or finish runs.
                bundle.putString("appType", object16.getInteger("appType").toString());
                bundle.putString("purchPoint", object16.getInteger("purchPoint").toString());
                PayCreater.getInstance().callBack.operateBookSuccess(bundle);
                context.finish();
                break;
            case 17:
                JSONObject obj17 = JSON.parseObject(params);
                // Status 1 turns edit mode on, and any other value turns it off.
                int status = obj17.getInteger("status");
                editStatus(status);
                break;
            case 24:
                // A DuiaCallBack gets the raw params through toTMall. Any other callback receives
                // them as a mini-program path.
                if (PayCreater.getInstance().callBack instanceof DuiaCallBack) {
                    ((DuiaCallBack) PayCreater.getInstance().callBack).toTMall(params);
                } else {
                    PayCreater.getInstance().callBack.jumpToWxMiniProject(params);
                }

                break;
            case 25:
                // Goes through the callback's jumpToWxMiniProject, not the private method in this
                // class.
                PayCreater.getInstance().callBack.jumpToWxMiniProject(params);

                break;
            case 27:
                // Passes the constant 27 to the callback.
                PayCreater.getInstance().callBack.jumpToClassList(27);
                break;
            default:
                break;
        }
        // The value reaches the page only when CommonUtils.checkString accepts it; otherwise the
        // page gets "".
        if (CommonUtils.checkString(result)) {
            return result;
        } else {
            return "";
        }
    }

    /**
     * Chooses the app id and the mini-program original id from PayCreater's api_env, compared
     * without case, so "TEST" matches "test". Any other value keeps the release pair set first. It
     * then asks the WeChat SDK to open params as the page path.
     */
    private void jumpToWxMiniProject(String params) {
        String appid = "WX_APP_ID_RELEASE";
        String sourceId = "WX_MINI_PROGRAM_ID_RELEASE";// 原始ID
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            appid = "WX_APP_ID_RDTEST";// 测试
            sourceId = "WX_MINI_PROGRAM_ID_RDTEST";// 原始ID
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            appid = "WX_APP_ID_TEST";// 测试
            sourceId = "WX_MINI_PROGRAM_ID_TEST";// 原始ID
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            appid = "WX_APP_ID_RELEASE";// 正式
            sourceId = "WX_MINI_PROGRAM_ID_RELEASE";// 原始ID
        }

        IWXAPI mApi = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这是小程序的原始 ID
        req.userName = sourceId;
        //要跳转的页面路径
        req.path = params;
        // The program type follows EnvConfig's numeric environment, separately from api_env: only
        // that single value selects the release build (0), and every other value selects the
        // preview build (2).
        if (com.evdanix.config.EnvConfig.getEnv() == 258546) {
            req.miniprogramType = 0; // 0-正式版，1-开发版, 2-体验版
        } else {
            req.miniprogramType = 2; // 0-正式版，1-开发版, 2-体验版
        }
        mApi.sendReq(req);
    }


    /**
     * 获取统计实时信息
     */
    @JavascriptInterface
    public String getStatisticInfo() {
        // Builds a StatisticInfo from the callback's user info and the PayCreater state, then
        // returns it as JSON with Gson. Both deviceId and adverTrack take the same device id. The
        // callback must be non-null here, because this method does not check it.
        StatisticInfo info = new StatisticInfo();
        info.setDeviceId(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        info.setAdverTrack(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        info.setCellType(PayCreater.getInstance().channal);
        info.setScence(PayCreater.getInstance().getScene());
        // The uid is joined to "" to make a string, so 1001 becomes "1001".
        info.setUserId("" + PayCreater.getInstance().callBack.getWapUserInfo().getUid());
        info.setVersion(CommonUtils.getVersionCode(context));
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    /**
     * 页面关闭
     */
    @JavascriptInterface
    public void finishPage(int tag) {
        // Tag 2 shows the activation-success toast, and any other tag shows the feedback thanks.
        // The Activity is finished either way, and any exception is swallowed.
        try {
            Activity context = this.context;
            if (tag == 2) {
                ToastUtils.show("激活成功");
            } else {
                ToastUtils.show("感谢您的反馈");
            }
            context.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * 跳转商品列表
     */
    @JavascriptInterface
    public void jumpToGoodsList(String classTypeId) {
        // Does nothing when no callback is set.
        if (PayCreater.getInstance().callBack != null)
            PayCreater.getInstance().callBack.js_jumpToGoodsList(classTypeId);
    }

    /**
     * 跳转商品详情
     */
    @JavascriptInterface
    public void jumpToGoodsDetail(String goodsid) {
        if (PayCreater.getInstance().callBack != null)
            PayCreater.getInstance().callBack.js_jumpToGoodsDetail(goodsid);
    }

    /**
     * 跳转到评价
     */
    @JavascriptInterface
    public void jumpToEvaluate(String classTypeId, String classId, String studentId) {
        // Sends the page to evaluation through a login-free URL of kind "17" built from these ids.
        // A device id that checkString rejects stops the jump and shows a toast asking for the
        // device-info permission.
        WapLoginFree bean = new WapLoginFree();
        bean.setClassTypeId(classTypeId);
        bean.setClass_studentId(studentId);
        bean.setClassId(classId);
        bean.setAppType(PayCreater.getInstance().appType);
        if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        } else {
            PayCreater.getInstance().callBack.jumpToPingjia(
                    NewWapLoginUrlUtil.getWapUrl("17", bean)
            );
        }
    }

    /**
     * 跳转保险
     */
    @JavascriptInterface
    public void jumpToInsurance(String classId, String orderId, String studentId) {
        // Uses the same bean-and-permission pattern as jumpToEvaluate, with URL kind "12" passed
        // to the callback's jumpToInsurance.
        WapLoginFree bean = new WapLoginFree();
        bean.setClassId(classId);
        bean.setOrderId(orderId);
        bean.setClass_studentId(studentId);
        bean.setAppType(PayCreater.getInstance().appType);
        if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        } else {
            PayCreater.getInstance().callBack.jumpToInsurance(
                    NewWapLoginUrlUtil.getWapUrl("12", bean)
            );
        }
    }

    /**
     * 跳转协议页面
     */
    @JavascriptInterface
    public void jumpToAgreement(String classId, String orderId, String studentId) {
        WapLoginFree bean = new WapLoginFree();
        bean.setClassId(classId);
        bean.setOrderId(orderId);
        bean.setClass_studentId(studentId);
        bean.setAppType(PayCreater.getInstance().appType);
        // Builds the intent first but starts it only after the device-id check. The urlType extra
        // "13" matches the kind given to getWapUrl, and FLAG_ACTIVITY_NEW_TASK starts the activity
        // in a new task.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "13");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("13", bean));
        if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转保险详情
     */
    @JavascriptInterface
    public void jumpToInsuranceInfo(String classId, String orderId, String studentId) {
        WapLoginFree bean = new WapLoginFree();
        bean.setClassId(classId);
        bean.setOrderId(orderId);
        bean.setClass_studentId(studentId);
        bean.setAppType(PayCreater.getInstance().appType);
        // Follows jumpToAgreement, with kind "22" used for both urlType and the URL.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "22");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("22", bean));
        if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转协议详情
     */
    @JavascriptInterface
    public void jumpToAgreementInfo(String classId, String orderId, String studentId) {
        WapLoginFree bean = new WapLoginFree();
        bean.setClassId(classId);
        bean.setOrderId(orderId);
        bean.setClass_studentId(studentId);
        bean.setAppType(PayCreater.getInstance().appType);
        // Follows jumpToAgreement, with kind "23" used for both urlType and the URL.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "23");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("23", bean));
        if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 分享
     *
     * @param type 1:微信 2:微博 3:QQ
     */
    @JavascriptInterface
    public void shareAssemble(int type, String shareTitle, String shareDes, String sharePic, String shareUrl) {
        // Text and image are set for every type. Types 1 to 3 each check that their app is
        // installed and return with a toast if it is not. Any other type sets no platform and
        // opens the share UI with only text and image.
        OnekeyShare oks = new OnekeyShare();
        oks.setText(shareDes);
        oks.setImageUrl(sharePic);

        if (type == 1) {//微信
            // The install check uses PayCreater's APPID.
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, PayCreater.getInstance().APPID);
            if (!mWxApi.isWXAppInstalled()) {
                Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(Wechat.NAME);
            oks.setUrl(shareUrl);
            oks.setTitle(shareTitle);
            oks.setText(shareDes);
        } else if (type == 2) {//新浪微博
            if (!PackageUtils.isInstalled(context, "com.sina.weibo")) {
                Toast.makeText(context, "请先安装微博！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(SinaWeibo.NAME);
            oks.setUrl("");
            oks.setTitle(shareTitle);
            oks.setText(shareDes + shareUrl);
        } else if (type == 3) {//qq
            // Either the full QQ package or the lite package passes the check.
            if (!PackageUtils.isInstalled(context, "com.tencent.mobileqq") && !PackageUtils.isInstalled(context, "com.tencent.qqlite")) {
                Toast.makeText(context, "请先安装QQ！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(QQ.NAME);
            // The QQ branch also sets the link as the title URL, and it disables SSO during
            // authorization.
            oks.disableSSOWhenAuthorize();
            oks.setUrl(shareUrl);
            oks.setTitleUrl(shareUrl);
            oks.setTitle(shareTitle);
            oks.setText(shareDes);
        }
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 支付确认按钮
     */
    @JavascriptInterface
    public void bookMobstat() {
        // Unlike the jump methods below, this one does not check the callback for null.
        PayCreater.getInstance().callBack.onClickBookGoodsConfirmPayBtn();
    }

    /**
     * 积分页面跳转
     */
    @JavascriptInterface
    public void jumpToIntegralCenter() {
        // The Activity is finished first, and the callback still receives it as its context.
        if (PayCreater.getInstance().callBack != null && this.context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jumpToIntegralCenter(context);
        }
    }

    @JavascriptInterface
    public void jumpToLogin(String msg) {
        // Unlike its neighbours, this method leaves the page open.
        if (PayCreater.getInstance().callBack != null && this.context != null) {
            PayCreater.getInstance().callBack.jumpToLogin(context, msg);
        }
    }


    /**
     * 跳转每日一练
     */
    @JavascriptInterface
    public void jsToDayPractice(String csjClassParams) {
        // The argument is ignored, and the page closes before the callback runs.
        if (PayCreater.getInstance().callBack != null && this.context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jsToDayPractice(context);
        }
    }

    /**
     * 跳转购课记录
     */
    @JavascriptInterface
    public void jsToBookOrderList(String value) {
        // The argument is ignored, and the page closes before the callback runs.
        if (PayCreater.getInstance().callBack != null && this.context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jsToBookOrderList(context);
        }
    }

    @JavascriptInterface
    public void editStatus(int status) {
        // Any other host is ignored silently, whereas type 10 throws on a non-PayWebActivity host.
        if (context instanceof PayWebActivity) {
            ((PayWebActivity) context).setEditMode(status == 1);
        }
    }

    /**
     * 获取课程的课程类型
     */
    @JavascriptInterface
    public void getClassCourseType(final String paramJson) {
        Log.d(WebJsBridge.class.getSimpleName(), "getClassCourseType() paramJson = " + paramJson);
        // Returns early when the callback is missing, when the input is empty, or when the input
        // does not literally start with { and end with }. No trimming is done, so " {...}" is
        // rejected.
        if (PayCreater.getInstance().callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(paramJson)) {
            return;
        }
        if (!paramJson.startsWith("{") || !paramJson.endsWith("}")) {
            // 不是以{开头 不是以}结尾 就直接返回算了
            return;
        }
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(paramJson);
            // The opt getters default missing keys to "" or 0, so an object missing these keys
            // still reaches the callback.
            String classCourseType = jsonObject.optString("classCourseType");
            String buyStatus = jsonObject.optString("buyStatus");//当前用户的课程购买状态
            int courseType = jsonObject.optInt("courseType");
            // Updates shared PayCreater state before notifying the callback. A courseType of 1
            // sets isSpecial true, and a missing key or any other value sets it false.
            PayCreater.getInstance().isSpecial = courseType == 1 ? true : false;
            PayCreater.getInstance().callBack.notifyClassCourseType(classCourseType, buyStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示咨询弹窗，或关闭页面并跳转班级
     */
    @JavascriptInterface
    public void h5PresentNativeZiXunWindow(String jsonStr) {
        try {
            JsonParser parser = new JsonParser();  //创建JsonParser
            JsonObject object = parser.parse(jsonStr).getAsJsonObject();  //创建JsonObject对象

            // Both keys are required. A missing key or non-numeric text throws, and the catch
            // below only prints the stack trace.
            int site = object.get("site").getAsInt();
            int courseType = object.get("courseType").getAsInt();

            // The guard runs after parsing, so bad JSON fails even when no callback is set.
            if (PayCreater.getInstance().callBack == null || this.context == null) {
                return;
            }
            // Site 3 or 0 closes the page and opens the class with course_type. Site 1 and every
            // other value show the dialog with the site as a string, so 5 becomes "5".
            if (site == 1) {
                PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "", courseType);
            } else if (site == 3 || site == 0) {
                context.finish();
                Bundle bundle = new Bundle();
                bundle.putInt("course_type", courseType);
                PayCreater.getInstance().callBack.jumpToClass(bundle);
            } else {
                PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "", courseType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void joinQQGroup(String key) {
    }
}
