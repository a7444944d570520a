/*
 * Shows a web page, given by URL, in a DWebView with a progress bar. newInstance stores the URL in
 * the arguments under KEY_URL. init reads it, keeps links whose host matches the host of
 * NetConstant.WEB inside the view and hands every other link to an ACTION_VIEW intent. It also
 * drives the progress bar from load progress, then loads the URL.
 */
package com.common.commonproject.modules.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.utils.SharePop;

import wendu.dsbridge.DWebView;

/**
 * 功能：网页加载
 */
public class WebFragment extends BaseFragment {


    /**
     * The URL is kept in the fragment arguments, so it is available again when the fragment is
     * recreated.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {

        return R.layout.fragment_web;

    }

    public final static String KEY_URL = "key_url";

    private SharePop mSharePop;
    @BindView(R.id.mWebView)
    DWebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rootView)
    View mRootView;

    @Override
    protected void init(Bundle savedInstanceState) {



        mWebView = inflate.findViewById(R.id.mWebView);

        // Without arguments, no clients are installed and no page loads.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String mUrl = arguments.getString(KEY_URL);


            mWebView.setWebViewClient(new WebViewClient() {

                // Links outside the app's own web host are opened externally
                @Override
                public boolean shouldOverrideUrlLoading(WebView web, String  url) {

                    String specialPrefix = NetConstant.WEB;
                    String host = Uri.parse(url).getHost();
                    // The host match ignores case. A URL with no host, such as a mailto: link,
                    // yields null here and is handed to another app.
                    boolean canParseCondition = host != null && host.equalsIgnoreCase(webHost(specialPrefix));
                    if (canParseCondition) {
                        // Returning false lets the WebView load the page itself.
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // No installed app handles this link.
                        }
                        // Returning true marks the link as handled, even when no app could open
                        // it.
                        return true;
                    }
                }

            });

            mWebView.setWebChromeClient(new WebChromeClient() {


                @Override
                public void onProgressChanged(WebView view, int newProgress) {


                    // At 100 the bar is hidden, and any lower value shows it again, so a new load
                    // brings it back.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }

                    super.onProgressChanged(view, newProgress);
                }


            });


            mWebView.loadUrl(mUrl);
        }
    }

    private static String webHost(String web) {
        String host = Uri.parse(web).getHost();
        return host != null ? host : web;
    }

    /**
     * Inflates the share layout, dims the window, and shows the popup at the bottom of mRootView.
     */
    private void showSharePop() {

        View inflate = getLayoutInflater().inflate(R.layout.umeng_share_bottom, null, false);

        mSharePop = new SharePop(getActivity(), inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mSharePop.lightOff(getActivity());

        mSharePop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }


}
