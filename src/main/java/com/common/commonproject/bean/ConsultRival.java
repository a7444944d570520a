/*
 * Mutable competitor row with name, address and free-text good and bad points.
 */
package com.common.commonproject.bean;

/**
 * Competitor row sent as competeJson; id only for rows from the server.
 */
public class ConsultRival {

    /**
     * Public with no accessor, unlike the other fields, so code reads and writes it directly.
     */
    public String id;
    private String name;
    private String address;
    private String good;
    private String bad;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getGood() { return good; }
    public void setGood(String good) { this.good = good; }
    public String getBad() { return bad; }
    public void setBad(String bad) { this.bad = bad; }
}
