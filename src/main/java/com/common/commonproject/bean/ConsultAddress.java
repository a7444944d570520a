package com.common.commonproject.bean;

/**
 * Project address row sent as addressJson; id only for rows from the server.
 */
public class ConsultAddress {

    public String id;
    private String type;
    private String name;
    private String address;
    private String desc;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
