/*
 * Enum with two constants, PWD and VER, that name login modes.
 */
package com.common.commonproject.modules.login_regist.login;

public enum LoginType {
    PWD, VER
}
