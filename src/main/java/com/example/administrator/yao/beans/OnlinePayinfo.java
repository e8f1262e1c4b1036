/*
 * Wraps the payments list that PayOrderActivity parses with fastjson from the payment reply. Each
 * PayEntity becomes one card there, in list order.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * The ways an order can be paid.
 */
public class OnlinePayinfo {
    /**
     * Bound from the "payments" key; null if the key is absent, and empty when no way to pay is
     * offered.
     */
    private List<PayEntity> payments;

    public List<PayEntity> getPayments() {
        return payments;
    }

    public void setPayments(List<PayEntity> payments) {
        this.payments = payments;
    }

    /**
     * One way to pay: a name and a description to show, and payment_code to identify it.
     */
    public static class PayEntity {
        private String payment_name;
        private String payment_desc;
        private String payment_code;

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getPayment_desc() {
            return payment_desc;
        }

        public void setPayment_desc(String payment_desc) {
            this.payment_desc = payment_desc;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }
    }
}
