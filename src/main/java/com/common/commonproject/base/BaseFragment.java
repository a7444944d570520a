/*
 * Base for fragments. onAttach keeps the host context, onCreateView inflates the subclass layout,
 * binds its views and calls init before returning the view, and onDestroyView releases the
 * binding. Unlike BaseActivity, nothing here undoes EventBus registration, so a subclass that
 * calls ebRegister must call ebUnRegister itself.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    //宿主 Activity
    protected Context mContext;
    //根布局
    protected View inflate;
    private Unbinder mUnbinder;

    protected abstract int setLayout();

    //视图已绑定后调用
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        inflate = inflater.inflate(setLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        init(savedInstanceState);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they must not be used after the view is
        // destroyed while the fragment lives on.
        mUnbinder.unbind();
    }

    public void ebRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void ebUnRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
