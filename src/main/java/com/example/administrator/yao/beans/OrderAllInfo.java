package com.example.administrator.yao.beans;

import java.util.List;

/**
 * A page of the member's orders and the member's order counts.
 */
public class OrderAllInfo {
    private List<OrderInfo> orders;
    private OrderNumberInfo order_num;

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
    }

    public OrderNumberInfo getOrder_num() {
        return order_num;
    }

    public void setOrder_num(OrderNumberInfo order_num) {
        this.order_num = order_num;
    }
}
