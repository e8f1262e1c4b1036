/*
 * Holds a full order: its OrderInfo, the ExtmInfo delivery details, and the goods lines as
 * OrderGoodsInfo.
 */
package com.example.administrator.yao.beans;

import java.util.ArrayList;

/**
 * An order with its consignee and its goods lines.
 */
public class OrderDetailedInfo {
    private OrderInfo order_info;
    private ExtmInfo extm_info;
    /**
     * Declared as ArrayList, unlike OrderInfo's List of the same element type, so callers get
     * ArrayList methods directly.
     */
    private ArrayList<OrderGoodsInfo> goods_list;

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    public ExtmInfo getExtm_info() {
        return extm_info;
    }

    public void setExtm_info(ExtmInfo extm_info) {
        this.extm_info = extm_info;
    }

    public ArrayList<OrderGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ArrayList<OrderGoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }
}
