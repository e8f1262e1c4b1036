/*
 * Holds an order's delivery details: consignee, phone_mob and address, read and written as plain
 * strings through the matching getters and setters.
 */
package com.example.administrator.yao.beans;

/**
 * Where an order goes: the consignee, the phone and the address.
 */
public class ExtmInfo {
    private String consignee;
    /**
     * The mobile number, kept as text, so leading zeros and a plus sign survive.
     */
    private String phone_mob;
    private String address;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
