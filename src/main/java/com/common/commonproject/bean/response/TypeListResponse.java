package com.common.commonproject.bean.response;

import java.util.List;

/**
 * Roles the user can switch to (answer without envelope).
 */
public class TypeListResponse {

    private String code;
    private String message;
    private List<Integer> data;

    public List<Integer> getData() { return data; }
}
