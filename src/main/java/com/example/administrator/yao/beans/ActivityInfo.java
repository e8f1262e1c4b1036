/*
 * Holds one promotion as nested beans, read through getters and setters named like the snake_case
 * keys it carries. There is a single ActivityInfoEntity for the pictures, a list of claimable
 * coupons, and a list of categories, each with its own GoodsListBean list. Any field can be null
 * when its key is absent. The lists are exposed as given, not copied.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * A promotion: its pictures, its coupons and its goods by category.
 */
public class ActivityInfo {
    /**
     * The promotion's picture data; null if absent.
     */
    private ActivityInfoEntity activity_info;
    /**
     * The coupons on offer, in the order received.
     */
    private List<FavListEntity> fav_list;
    /**
     * The categories, in the order received, each carrying its own goods.
     */
    private List<CatListEntity> cat_list;

    public ActivityInfoEntity getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoEntity activity_info) {
        this.activity_info = activity_info;
    }

    public List<FavListEntity> getFav_list() {
        return fav_list;
    }

    public void setFav_list(List<FavListEntity> fav_list) {
        this.fav_list = fav_list;
    }

    public List<CatListEntity> getCat_list() {
        return cat_list;
    }

    public void setCat_list(List<CatListEntity> cat_list) {
        this.cat_list = cat_list;
    }

    /**
     * The picture entries of a promotion: back_img and rule_img, plus rule_width and rule_height.
     */
    public static class ActivityInfoEntity {
        private String back_img;
        private String rule_img;
        /**
         * Held as strings, not numbers, so a caller that needs sizes must parse them first.
         * Parsing fails on empty or non-numeric text.
         */
        private String rule_width;
        private String rule_height;

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getRule_img() {
            return rule_img;
        }

        public void setRule_img(String rule_img) {
            this.rule_img = rule_img;
        }

        public String getRule_width() {
            return rule_width;
        }

        public void setRule_width(String rule_width) {
            this.rule_width = rule_width;
        }

        public String getRule_height() {
            return rule_height;
        }

        public void setRule_height(String rule_height) {
            this.rule_height = rule_height;
        }
    }

    /** A coupon to claim with its cdkey. */
    public static class FavListEntity {
        /**
         * Identifies the coupon to claim; it is distinct from CouponInfo's favourable_id.
         */
        private String cdkey;
        /**
         * The amount is kept as text in the form received.
         */
        private String favourable_amount;
        private String favourable_name;
        private String alt;

        public String getCdkey() {
            return cdkey;
        }

        public void setCdkey(String cdkey) {
            this.cdkey = cdkey;
        }

        public String getFavourable_amount() {
            return favourable_amount;
        }

        public void setFavourable_amount(String favourable_amount) {
            this.favourable_amount = favourable_amount;
        }

        public String getFavourable_name() {
            return favourable_name;
        }

        public void setFavourable_name(String favourable_name) {
            this.favourable_name = favourable_name;
        }

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }
    }

    /**
     * One category name together with the goods listed under it.
     */
    public static class CatListEntity {
        private String cat_name;
        /**
         * Reuses the general GoodsListBean; it can be null or empty when the category has no
         * goods.
         */
        private List<GoodsListBean> goods_list;

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
