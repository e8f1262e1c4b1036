/*
 * One line of an order: the goods id and name, the unit price and the quantity, all held as
 * strings.
 */
package com.example.administrator.yao.beans;

/**
 * A goods line of an order.
 */
public class OrderGoodsInfo {
    private String goods_id;
    private String goods_name;
    /**
     * Price and quantity are text, so a line total needs both parsed first. For example, "12.50"
     * and "2" give 25.00.
     */
    private String price;
    private String quantity;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
