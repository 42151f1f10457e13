/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb.paypost;

import java.io.Serializable;

/**
 * Share texts configured on the server for one share type: the title, text, picture and link for
 * WeChat/QQ ("tx"), the Weibo text and link, and whether the caller's own link replaces txLink
 * (userOriLink 1) or not (0).
 */
public class ShareContentEntity implements Serializable {

    private String txTitle;
    private String txContent;
    private String txUrl;
    private String txLink;
    private String weiboContent;
    private String weiboLink;
    private int userOriLink;

    public String getTxTitle() {
        return txTitle;
    }

    public void setTxTitle(String txTitle) {
        this.txTitle = txTitle;
    }

    public String getTxContent() {
        return txContent;
    }

    public void setTxContent(String txContent) {
        this.txContent = txContent;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public String getTxLink() {
        return txLink;
    }

    public void setTxLink(String txLink) {
        this.txLink = txLink;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public String getWeiboLink() {
        return weiboLink;
    }

    public void setWeiboLink(String weiboLink) {
        this.weiboLink = weiboLink;
    }

    public int getUserOriLink() {
        return userOriLink;
    }

    public void setUserOriLink(int userOriLink) {
        this.userOriLink = userOriLink;
    }
}
