/*
 * Holds a single package-private string field; the class declares no methods.
 */
package com.common.commonproject.utils;

public class AppMd5 {
    String md5 = "d7f3aaf9d9d005a60d915c790836702f";
}
