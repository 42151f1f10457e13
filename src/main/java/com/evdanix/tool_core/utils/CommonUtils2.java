/*
 * Static helpers that hold no state beyond three compiled patterns. Null-safe emptiness checks for
 * text and collections, where every alias ends in one of the two isNotEmpty overloads. Regex
 * checks for mobile numbers, email addresses and forbidden file-name characters, plus a URL's file
 * name. Unit, colour, string, screen and network helpers resolve through AppContextHolder's
 * application context, so they need that context to be available when called. It also builds
 * rounded-rectangle drawables, hides the soft keyboard and checks whether packages are installed.
 */
package com.evdanix.tool_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.evdanix.library.util.NetworkUtil;
import com.evdanix.tool_core.helper.AppContextHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/** Small checks and conversions used all over the shared modules. */
public class CommonUtils2 {

    /**
     * Anchored at both ends: a 1, then one digit from 3 to 9, then nine more digits, so 11 digits
     * in all; "13812345678" matches, "12812345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Characters a file name may not hold. */
    private static final Pattern SPECIAL = Pattern.compile("[\\\\/:*?\"<>|`~!@#$%^&=+\\[\\]{};',]");

    // ---- emptiness -------------------------------------------------------------------------

    /** True when the text has at least one character. */
    public static boolean isNotEmpty(CharSequence s) {
        // Null and "" are empty, but whitespace is not: " " has length 1 and counts as text.
        return s != null && s.length() > 0;
    }

    /** True when the collection has at least one element. */
    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean hasText(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isStringNotEmpty(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean checkString(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isValid(CharSequence s) {
        return isNotEmpty(s);
    }

    /**
     * A null array, a zero-length array or all-empty values give false; the loop returns at the
     * first non-empty value.
     */
    public static boolean isAnyNotEmpty(String... values) {
        if (values != null) {
            for (String v : values) {
                if (isNotEmpty(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasItems(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean hasData(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean checkList(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isListNotEmpty(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isNotEmptyList(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isEmpty(Collection<?> c) {
        return !isNotEmpty(c);
    }

    /** The list itself, or an empty list for null. */
    public static <T> List<T> safeList(List<T> list) {
        // A null input gets a new ArrayList on each call, so the caller's own reference stays
        // null.
        return list == null ? new ArrayList<T>() : list;
    }

    // ---- text rules ------------------------------------------------------------------------

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobile(String s) {
        // The input is trimmed first, so " 13812345678 " passes.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isMobileNumber(String s) {
        return isMobile(s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /** True when the text holds a character not allowed in a file name or punctuation. */
    public static boolean hasSpecialChar(String s) {
        // Uses find rather than matches, so a single such character anywhere in the text is
        // enough; unlike isMobile, the text is not trimmed.
        return s != null && SPECIAL.matcher(s).find();
    }

    /** The last path segment of a URL without its query, "" for none. */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    // ---- screen and resources --------------------------------------------------------------

    private static Context ctx() {
        return AppContextHolder.getContext();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10dp is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * ctx().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ctx(), colorRes);
    }

    public static String getStringRes(int stringRes) {
        return ctx().getString(stringRes);
    }

    public static int getScreenWidth() {
        return ctx().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ctx().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the method then reports
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A rounded rectangle: corner radius and stroke width in dp, fill and stroke colour resources. */
    public static Drawable createBackground(int radiusDp, int strokeDp, int fillColorRes, int strokeColorRes) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(dp2px(radiusDp));
        d.setColor(getColor(fillColorRes));
        // A stroke width of 0 or less skips the stroke, so strokeColorRes is never resolved; the
        // single-colour variants below pass the fill colour only to fill that parameter.
        if (strokeDp > 0) {
            d.setStroke(dp2px(strokeDp), getColor(strokeColorRes));
        }
        return d;
    }

    public static Drawable createRoundDrawable(int radiusDp, int strokeDp, int fillColorRes, int strokeColorRes) {
        return createBackground(radiusDp, strokeDp, fillColorRes, strokeColorRes);
    }

    public static Drawable createRoundBackground(int radiusDp, int fillColorRes) {
        return createBackground(radiusDp, 0, fillColorRes, fillColorRes);
    }

    public static Drawable createDrawable(int radiusDp, int fillColorRes) {
        return createBackground(radiusDp, 0, fillColorRes, fillColorRes);
    }

    // ---- keyboard, network, installed apps ------------------------------------------------

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard of this
        // window be hidden.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(ctx());
    }

    public static boolean isNetworkOk() {
        return isNetworkAvailable();
    }

    public static boolean isWeChatInstalled() {
        return isInstalled(ctx(), "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        // Either of the two packages being present is enough.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String pkg) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
