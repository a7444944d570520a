package com.common.commonproject.bean;

/**
 * One attachment of a contract; parsed by fastjson from ContractManagerDetailResponse.files.
 */
public class AccessoryImageBean {

    private String file;

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
}
