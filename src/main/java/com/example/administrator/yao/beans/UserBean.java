/*
 * Holds the logged-in member's details as strings. App restores one from the stored "user_bean"
 * JSON at startup, and the fragments pass its user_checked value as the last request parameter of
 * their cart and order calls.
 */
package com.example.administrator.yao.beans;

public class UserBean {
    private String user_id;
    /**
     * This value, not user_id, goes with the member's cart and order requests.
     */
    private String user_checked;
    private String sess_id;
    private String nick_name;
    private String portrait;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_checked() {
        return user_checked;
    }

    public void setUser_checked(String user_checked) {
        this.user_checked = user_checked;
    }

    public String getSess_id() {
        return sess_id;
    }

    public void setSess_id(String sess_id) {
        this.sess_id = sess_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
