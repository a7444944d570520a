/*
 * Common base for activities. onCreate adds the page to ActivityCollector, inflates the subclass
 * layout, binds views with ButterKnife, takes the presenter and then calls init. onDestroy undoes
 * the EventBus registration and the collector entry. A subclass must return a layout id and a
 * presenter, and may opt in to EventBus through ebRegister. Helpers color the status bar, set up
 * the toolbar and size search icons.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.commonproject.R;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.statusbar.DKStatusBarUtil;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected BasePresenter mPresenter;

    //布局id；子类可在这里设置状态栏，所以在 setContentView 之前调用
    protected abstract int setLayout();

    //视图已绑定后调用
    protected abstract void init(Bundle savedInstanceState);

    public abstract BasePresenter setPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        setContentView(setLayout());
        // Must follow setContentView, because the annotated views are looked up in the inflated
        // layout, and init relies on them being bound.
        ButterKnife.bind(this);
        // May be null; BaseTabActivity returns null here.
        mPresenter = setPresenter();
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A subclass that called ebRegister needs no cleanup of its own. The isRegistered check
        // makes this a no-op for pages that never registered.
        ebUnRegister();
        ActivityCollector.removeActivity(this);
    }

    public ApiService getApiService() {
        return RetrofitHelper.getInstance();
    }

    public void ebRegister() {
        // EventBus throws if the same subscriber is registered twice, so this check lets
        // ebRegister be called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void ebUnRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //白色状态栏，深色图标
    public void setBarWhite() {
        setBarColor(R.color.white, false);
    }

    /**
     * colorRes 为颜色资源id；lightIcon 为 true 时状态栏图标为浅色（用于深色状态栏）
     */
    public void setBarColor(int colorRes, boolean lightIcon) {
        // The color only takes effect on API 21+, and the icon tone below needs API 23. On API
        // 21–22 only the color changes.
        setStatusBar(getResources().getColor(colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is touched, and the other UI flags are kept. For
            // example, setBarWhite passes false, so the bit is set and the icons are drawn dark.
            decor.setSystemUiVisibility(lightIcon ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    //color 为颜色值
    public void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first; while it is set, the status bar color is not
            // drawn.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    //透明状态栏，内容延伸到状态栏下
    public void setTranslucent() {
        DKStatusBarUtil.setTransparent(this);
    }

    //布局里有 toolbar 时，以页面标题初始化，左侧返回
    public void initToolBar() {
        // Pages without a view with id toolbar skip setup, so calling this there does nothing.
        if (findViewById(R.id.toolbar) != null) {
            ToolbarBuilder.with(this).setTitle(String.valueOf(getTitle())).bind();
        }
    }

    //工具栏搜索图标固定为 20dp，背景图不被拉伸
    public void setSearchIcon(ImageView iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Width and height get the same pixel size, converted from 20dp by DkUIUtils.dip2px, so
        // the icon stays square.
        lp.width = DkUIUtils.dip2px(20);
        lp.height = DkUIUtils.dip2px(20);
        iv.setLayoutParams(lp);
    }

    /**
     * Starts cls from the given context with a bare Intent that carries no extras.
     */
    public void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
