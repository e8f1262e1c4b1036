/*
 * Models the invite reply: a code plus a description whose picture and text each arrive wrapped in
 * a Setting holding one string. Reading the picture takes
 * getRecommend_desc().getRecommend_img().getSetting_value(); each level is null when it was never
 * set.
 */
package com.example.administrator.yao.beans;

/**
 * The member's invite code and the invitation's picture and text.
 */
public class UserRecommendInfo {
    private String code;
    private RecommendDesc recommend_desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RecommendDesc getRecommend_desc() {
        return recommend_desc;
    }

    public void setRecommend_desc(RecommendDesc recommend_desc) {
        this.recommend_desc = recommend_desc;
    }

    public static class RecommendDesc {
        /**
         * Picture and text share the Setting type, so the picture is also just a string value.
         */
        private Setting recommend_img;
        private Setting recommend_text;

        public Setting getRecommend_img() {
            return recommend_img;
        }

        public void setRecommend_img(Setting recommend_img) {
            this.recommend_img = recommend_img;
        }

        public Setting getRecommend_text() {
            return recommend_text;
        }

        public void setRecommend_text(Setting recommend_text) {
            this.recommend_text = recommend_text;
        }
    }

    /** A shop setting: its value. */
    public static class Setting {
        private String setting_value;

        public String getSetting_value() {
            return setting_value;
        }

        public void setSetting_value(String setting_value) {
            this.setting_value = setting_value;
        }
    }
}
