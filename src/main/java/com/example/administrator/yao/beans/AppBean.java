/*
 * Holds the app-update data: app_version_code, app_upgrade_info and app_downlink, all kept as
 * strings.
 */
package com.example.administrator.yao.beans;

public class AppBean {
    /**
     * A string, so comparing it with an integer version code means parsing it first. Parsing fails
     * on empty or non-numeric text.
     */
    private String app_version_code;
    private String app_upgrade_info;
    private String app_downlink;

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getApp_upgrade_info() {
        return app_upgrade_info;
    }

    public void setApp_upgrade_info(String app_upgrade_info) {
        this.app_upgrade_info = app_upgrade_info;
    }

    public String getApp_downlink() {
        return app_downlink;
    }

    public void setApp_downlink(String app_downlink) {
        this.app_downlink = app_downlink;
    }
}
