/*
 * Holds how many of a member's orders wait for payment, receipt and evaluation, each count kept as
 * a string.
 */
package com.example.administrator.yao.beans;

/**
 * A member's order counts by status.
 */
public class OrderNumberInfo {
    private String not_pay;
    /**
     * The capital R is part of the property name, so getNot_Receiving and setNot_Receiving must
     * keep it as written.
     */
    private String not_Receiving;
    /**
     * Counts are strings; an empty or missing value must be handled before parsing it to a number.
     */
    private String not_evaluate;

    public String getNot_pay() {
        return not_pay;
    }

    public void setNot_pay(String not_pay) {
        // Shows a short toast of the given text, using the App instance as context so callers need
        // no Activity.
        this.not_pay = not_pay;
    }

    public String getNot_Receiving() {
        return not_Receiving;
    }

    public void setNot_Receiving(String not_Receiving) {
        this.not_Receiving = not_Receiving;
    }

    public String getNot_evaluate() {
        return not_evaluate;
    }

    public void setNot_evaluate(String not_evaluate) {
        this.not_evaluate = not_evaluate;
    }
}
