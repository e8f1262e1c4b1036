/*
 * One member coupon. UseCouponActivity parses these with fastjson from favourable_list and writes
 * the chosen one back to JSON as its result. Because of that, the getter and setter names are the
 * keys in both directions, and renaming one changes the JSON.
 */
package com.example.administrator.yao.beans;

/**
 * A coupon of the member's.
 */
public class CouponInfo {
    /**
     * The only field here that identifies the coupon; the others are display text.
     */
    private String favourable_id;
    /**
     * Text, not a number, so any arithmetic on the amount needs parsing first.
     */
    private String favourable_amount;
    private String favourable_name;
    private String favourable_alt;
    /**
     * Already a description string, not a timestamp, so it cannot be compared as a time.
     */
    private String due_time_desc;

    public String getFavourable_id() {
        return favourable_id;
    }

    public void setFavourable_id(String favourable_id) {
        this.favourable_id = favourable_id;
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

    public String getFavourable_alt() {
        return favourable_alt;
    }

    public void setFavourable_alt(String favourable_alt) {
        this.favourable_alt = favourable_alt;
    }

    public String getDue_time_desc() {
        return due_time_desc;
    }

    public void setDue_time_desc(String due_time_desc) {
        this.due_time_desc = due_time_desc;
    }
}
