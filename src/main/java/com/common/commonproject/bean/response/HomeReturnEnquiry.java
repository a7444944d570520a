package com.common.commonproject.bean.response;

/**
 * Return money stat of the home page (not read yet).
 */
public class HomeReturnEnquiry {
}
