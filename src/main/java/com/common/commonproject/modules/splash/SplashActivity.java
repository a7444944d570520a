/*
 * Shows a splash image that fades in over two seconds. When the fade ends, it opens the login
 * screen or the main screen depending on a stored token, then closes itself.
 */
package com.common.commonproject.modules.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.login_regist.LoginActivity;
import com.common.commonproject.utils.DkSPUtils;

public class SplashActivity extends BaseActivity{
    private SplashActivity ctx;

    @BindView(R.id.mSplashImage)
    ImageView mSplashImage;

    @Override
    protected int setLayout() {
        return R.layout.activity_splash1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ctx = this;
        setTranslucent();

        // The image fades from 10% to full opacity over 2000 ms. Routing waits for onAnimationEnd,
        // so the whole fade stays on screen.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                String userToken = DkSPUtils.getString("","");
                // An empty or missing stored value sends the user to LoginActivity; any other
                // value goes to MainActivity.
                startActivity(ctx, TextUtils.isEmpty(userToken)? LoginActivity.class : MainActivity.class);
                // Finishing removes the splash, so Back from the next screen does not return to
                // it.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSplashImage.setAnimation(alphaAnimation);
    }

    @Override
    public BasePresenter setPresenter() {
        // This screen uses no presenter.
        return null;
    }

}
