package com.example.administrator.yao.beans;

/**
 * The number of goods in the member's cart.
 */
public class ShoppingCartSummaryInfo {
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
