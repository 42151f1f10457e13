/*
 * Two String link parameters for the upgrade service, openProPu and noOpenProPu, both set from
 * outside with no logic here.
 */
package com.evdanix.ai_class.entity;

/**
 * 升级服务的链接参数
 */
public class ProUpParamBean {
    private String openProPu;
    private String noOpenProPu;

    public String getOpenProPu() { return openProPu; }
    public void setOpenProPu(String openProPu) { this.openProPu = openProPu; }
    public String getNoOpenProPu() { return noOpenProPu; }
    public void setNoOpenProPu(String noOpenProPu) { this.noOpenProPu = noOpenProPu; }
}
