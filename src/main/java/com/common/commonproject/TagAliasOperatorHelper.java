/*
 * Keeps one process-wide alias that handleAction sets or clears from an alias bean, logging each
 * alias action, while getInstance hands out the single lazily created instance.
 */
package com.common.commonproject;

import android.content.Context;

import com.common.commonproject.utils.DkLogUtils;

/**
 * 推送别名设置。推送服务的替身：只记下当前别名，不连推送服务。
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    private static TagAliasOperatorHelper mInstance;
    //当前别名，删除后为 null
    public String alias;

    /**
     * synchronized stops two threads from each seeing null and creating separate instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * Beans with isAliasAction false return at once and are not logged. Action 2 stores the bean's
     * alias and action 3 sets it to null. Any other action code leaves alias unchanged but is
     * still logged.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (!tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            alias = tagAliasBean.alias;
        } else if (tagAliasBean.action == ACTION_DELETE) {
            alias = null;
        }
        DkLogUtils.i("alias action=" + tagAliasBean.action + " sequence=" + sequence + " alias=" + tagAliasBean.alias);
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
