/*
 * One order, with its id, order_sn, status, order_amount and goods lines. All values are strings,
 * so status is matched as text such as "1", not as an int.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * An order; status 1 to pay, 2 to receive, 3 to evaluate, 4 complete, 5 cancelled.
 */
public class OrderInfo {
    private String order_id;
    private String order_sn;
    /**
     * Text, not a number. Comparing it with the integer 1 never matches; it must be compared with
     * "1" or parsed first.
     */
    private String status;
    /**
     * The order amount as text; parse it before doing any arithmetic.
     */
    private String order_amount;
    /**
     * The same OrderGoodsInfo lines that OrderDetailedInfo holds, typed here as List.
     */
    private List<OrderGoodsInfo> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<OrderGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }
}
