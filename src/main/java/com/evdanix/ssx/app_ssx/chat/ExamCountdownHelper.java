/*
 * Picks one exam entry from a list and turns it into a countdown, either as a days-and-year pair
 * or as a bare day count. Both public methods first call pickExamInfo, which prefers the entry for
 * the app's city, and then branch on the entry's type. Type 1 counts toward the 15th of the month
 * held in the ext string, this year or next. Type 3 reads the day count straight from ext. Type 2
 * and unknown types give no countdown.
 */
package com.evdanix.ssx.app_ssx.chat;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.qbank_transfer.bean.HomeExamInfosEntity;
import com.evdanix.ssx.app_ssx.viewmodel.WelcomeVM;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>考试倒计时 Helper</p>
 */
public class ExamCountdownHelper {


  /**
   * Returns null for a null or empty list; otherwise it returns the first entry whose city code
   * equals the app's, or else the first entry. An empty app city code becomes -1, so it only
   * matches entries whose city code is also -1. A non-numeric code ends in a NumberFormatException
   * whose message carries that code.
   */
  private static HomeExamInfosEntity pickExamInfo(Context context, List<HomeExamInfosEntity> examInfos) {
    if (examInfos == null || examInfos.size() == 0) {
      return null;
    }
      int cityCode;
    try {
      String currentCityCode = AppInfoUtils.getCityCode(context);
      cityCode = TextUtils.isEmpty(currentCityCode) ? -1 : Integer.parseInt(currentCityCode);
    }catch (NumberFormatException e){
      throw  new NumberFormatException("city Code of "+ AppInfoUtils.getCityCode(context)+"is not a number");
    }

    for (HomeExamInfosEntity info : examInfos) {
      if (info.getCityCode() == cityCode) {
        return info;
      }
    }

    return examInfos.get(0);
  }

  public static WelcomeVM.CountdownInfo getCountdownInfo(Context context, List<HomeExamInfosEntity> examInfoList) {
    HomeExamInfosEntity examInfo = pickExamInfo(context, examInfoList);
    WelcomeVM.CountdownInfo countdownDays = new WelcomeVM.CountdownInfo();
    if (examInfo == null) {
      return null;
    }

    Calendar calendar = Calendar.getInstance();
    int type = examInfo.getType();
    switch (type) {
      case 1:// 是否过考试
        if (examInfo.isNextYear()) {//过了考试，显示的是第二年的
          calendar.setTime(new Date(System.currentTimeMillis()));
          // ext holds a one-based month, so "6" sets month index 5; the day is pinned to 15 while
          // the time of day stays the current one.
          calendar.set(Calendar.MONTH, Integer.valueOf(examInfo.getExt()) - 1);
          calendar.set(Calendar.DAY_OF_MONTH, 15);
          // The year is raised after month and day are set, so the target is the same month and
          // day one year later.
          calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
          countdownDays.year = calendar.get(Calendar.YEAR);
          // Milliseconds to the target are divided by 86,400,000 and cast, which truncates toward
          // zero: 1.9 days ahead gives 1, and a target already passed gives zero or a negative
          // count.
          countdownDays.days = (int) ((calendar.getTime().getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
        } else {//未过考试
          calendar.setTime(new Date(System.currentTimeMillis()));
          calendar.set(Calendar.MONTH, Integer.valueOf(examInfo.getExt()) - 1);
          calendar.set(Calendar.DAY_OF_MONTH, 15);
          countdownDays.year = calendar.get(Calendar.YEAR);
          countdownDays.days = (int) ((calendar.getTime().getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
        }
        break;
      case 2:
        return null;
      case 3:
        // ext holds the day count itself, and any non-numeric text throws here.
        countdownDays.days = Integer.valueOf(examInfo.getExt());
        long currentTimeMillis = System.currentTimeMillis();
        // The 24L keeps the product in long arithmetic, since 30 days is 2,592,000,000 ms, past
        // the int limit; the year reported is the year of the day the countdown reaches.
        calendar.setTime(new Date(currentTimeMillis + countdownDays.days * 24L * 3600 * 1000));
        int year = calendar.get(Calendar.YEAR);//获得年份
        countdownDays.year = year;
        break;
      default:
        return null;
    }

    return countdownDays;
  }

  /**
   * 获取考试倒计时
   *
   * @param context
   * @param examInfoList
   * @return
   */
  public static int getCountdownDays(Context context, List<HomeExamInfosEntity> examInfoList) {
    // Uses the same entry choice and arithmetic as getCountdownInfo but returns only the days. It
    // returns -1 for a missing entry, for type 2 and for an unknown type.
    HomeExamInfosEntity examInfo = pickExamInfo(context, examInfoList);
    if (examInfo == null) {
      return -1;
    }

    Calendar calendar = Calendar.getInstance();
    int type = examInfo.getType();
    switch (type) {
      case 1:// 是否过考试
        long day;
        if (examInfo.isNextYear()) {//过了考试，显示的是第二年的
          calendar.setTime(new Date(System.currentTimeMillis()));
          calendar.set(Calendar.MONTH, Integer.valueOf(examInfo.getExt()) - 1);
          calendar.set(Calendar.DAY_OF_MONTH, 15);
          calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
          day = (int) ((calendar.getTime().getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
        } else {//未过考试
          calendar.setTime(new Date(System.currentTimeMillis()));
          calendar.set(Calendar.MONTH, Integer.valueOf(examInfo.getExt()) - 1);
          calendar.set(Calendar.DAY_OF_MONTH, 15);
          day = (int) ((calendar.getTime().getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
        }
        return (int) day;
      case 2:
        return -1;
      case 3:
        return Integer.parseInt(examInfo.getExt());
      default:
        return -1;
    }
  }
}
