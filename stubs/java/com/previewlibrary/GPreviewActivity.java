// Stand-in for ZoomPreviewPicture (not served here): pages through the images with Glide; dot or number indicator; tap closes when singleFling.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {
    static final String KEY_URLS = "preview_urls", KEY_INDEX = "preview_index",
            KEY_SINGLE_FLING = "preview_single_fling", KEY_TYPE = "preview_type";
    private ArrayList<String> mUrls;
    private LinearLayout mDots;
    private TextView mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrls = getIntent().getStringArrayListExtra(KEY_URLS);
        if (mUrls == null) mUrls = new ArrayList<>();
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        boolean dot = !"Number".equals(getIntent().getStringExtra(KEY_TYPE));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView, with no pinch zoom and no animation from the
                // thumbnail bounds, both of which ZoomPreviewPicture provides.
                ImageView iv = new ImageView(GPreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (singleFling) iv.setOnClickListener(v -> finish());
                Glide.with(GPreviewActivity.this).load(mUrls.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        int dp = (int) getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 24 * dp;
        if (dot) {
            mDots = new LinearLayout(this);
            for (int i = 0; i < mUrls.size(); i++) {
                View d = new View(this);
                GradientDrawable g = new GradientDrawable();
                g.setShape(GradientDrawable.OVAL);
                g.setColor(Color.WHITE);
                d.setBackground(g);
                LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(7 * dp, 7 * dp);
                dl.setMargins(4 * dp, 0, 4 * dp, 0);
                mDots.addView(d, dl);
            }
            root.addView(mDots, lp);
        } else {
            mNumber = new TextView(this);
            mNumber.setTextColor(Color.WHITE);
            root.addView(mNumber, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        setContentView(root);
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private void showIndex(int position) {
        if (mDots != null) {
            for (int i = 0; i < mDots.getChildCount(); i++) mDots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        } else {
            mNumber.setText((position + 1) + "/" + mUrls.size());
        }
    }
}
