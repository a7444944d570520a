/*
 * Empty subclass of JPush's JCommonService, inheriting all its behavior unchanged.
 */
package com.common.commonproject;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
