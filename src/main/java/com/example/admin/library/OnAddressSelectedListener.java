/*
 * Receives the three picked names on a finished choice, or cancle() when the dialog is cancelled.
 */
package com.example.admin.library;

/**
 * 地址选择回调，没有区县时 district 为 ""
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(String province, String city, String district);

    void cancle();
}
