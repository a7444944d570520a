package com.common.commonproject.bean;

/**
 * Project progress row sent as projectStatusJson; id only for rows from the server.
 */
public class ConsultProjectStatus {

    public String id;
    private String status;
    private String date;
    private String desc;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
