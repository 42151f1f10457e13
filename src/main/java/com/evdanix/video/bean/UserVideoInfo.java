package com.evdanix.video.bean;

/**
 * What the video player is opened with: whose it is (user, password), which course of which sku,
 * and what the player shows or allows (download, chapter names, share, consult, ...).
 */
public class UserVideoInfo {
    public int dicCodeId;
    public int skuId;
    public int rskuId;
    public int courseId;
    public int userId;
    public String password;
    public String broadCastAction;
    public boolean vipUser;
    /** 1 when the course is a VIP course. */
    public int isVipCourse;
    public boolean loginOfDownload;
    public boolean isAllowDownload;
    public boolean showChapterName;
    public boolean deleteBaoban;
    public boolean deleteShare;
    public boolean deleteXiaoNeng;
    public int webViewType;
    public int isToListActivity;

    public void setDicCodeId(int dicCodeId) { this.dicCodeId = dicCodeId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public void setRskuId(int rskuId) { this.rskuId = rskuId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setPassword(String password) { this.password = password; }
    public void setBroadCastAction(String broadCastAction) { this.broadCastAction = broadCastAction; }
    /** A VIP user plays the course as a VIP course. */
    public void setVipUser(boolean vipUser) { this.vipUser = vipUser; this.isVipCourse = vipUser ? 1 : 0; }
    public boolean isVipUser() { return vipUser; }
    public void setLoginOfDownload(boolean loginOfDownload) { this.loginOfDownload = loginOfDownload; }
    public void setIsAllowDownload(boolean isAllowDownload) { this.isAllowDownload = isAllowDownload; }
    public void setShowChapterName(boolean showChapterName) { this.showChapterName = showChapterName; }
    public void setDeleteBaoban(boolean deleteBaoban) { this.deleteBaoban = deleteBaoban; }
    public void setDeleteShare(boolean deleteShare) { this.deleteShare = deleteShare; }
    public void setDeleteXiaoNeng(boolean deleteXiaoNeng) { this.deleteXiaoNeng = deleteXiaoNeng; }
    public void setWebViewType(int webViewType) { this.webViewType = webViewType; }
    public void setIsToListActivity(int isToListActivity) { this.isToListActivity = isToListActivity; }
}
