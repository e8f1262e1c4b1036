/*
 * One goods entry as listed under a promotion category, with goods_id, goods_name, default_image,
 * price and market_price, all held as strings.
 */
package com.example.administrator.yao.beans;

public class GoodsListBean {
    private String goods_id;
    private String goods_name;
    /**
     * The picture reference for the goods, stored as the text received.
     */
    private String default_image;
    /**
     * price and market_price are both strings, so comparing them needs parsing first. For example,
     * "9.9" against "19.9" must be compared as numbers, because as strings "9.9" sorts after
     * "19.9".
     */
    private String price;
    private String market_price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
