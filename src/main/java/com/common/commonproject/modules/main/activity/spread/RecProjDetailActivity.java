/*
 * Shows one bound project's details, loaded by the id that startThis puts in the intent. init sets
 * up a three-column image grid and makes the first request. onSuccess saves the response and fills
 * the status, the labels and the images. If any order list is present, it rebuilds three order
 * tabs in a ViewPager driven by a MagicIndicator. The right toolbar button either creates a
 * project or opens the existing one, depending on the text onSuccess gave it. An EventBus
 * "consult_add_update" event, received between onCreate and onDestroy, reloads the whole screen.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.BindingProjectDetailBean;
import com.common.commonproject.bean.ImageUrls;
import com.common.commonproject.modules.main.activity.ConsultAddActivity2;
import com.common.commonproject.modules.main.activity.ConsultDetailSpreadActivity;
import com.common.commonproject.modules.main.fragment.spread.SpreadProjectOrdererFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 绑定项目详情
 */
public class RecProjDetailActivity extends BaseActivity {
    /**
     * The "id" extra is the only input this screen needs; httpGetListData reads it on each load.
     */
    public static void startThis(Context context, int id) {
        Intent intent = new Intent(context, RecProjDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.fl_toobar_left)
    FrameLayout mFlToobarLeft;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.label1)
    TextView mLabel1;
    @BindView(R.id.label2)
    TextView mLabel2;
    @BindView(R.id.label3)
    TextView mLabel3;
    @BindView(R.id.label4)
    TextView mLabel4;
    @BindView(R.id.label5)
    TextView mLabel5;
    @BindView(R.id.label6)
    TextView mLabel6;
    @BindView(R.id.label7)
    TextView mLabel7;
    @BindView(R.id.label8)
    TextView mLabel8;
    @BindView(R.id.label9)
    TextView mLabel9;
    @BindView(R.id.label10)
    TextView mLabel10;
    @BindView(R.id.label11)
    TextView mLabel11;
    @BindView(R.id.label12)
    TextView mLabel12;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.rv_image)
    RecyclerView mRecycler;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    //viewpager
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Raised on every tab rebuild so getItemId returns new ids. FragmentPagerAdapter tags
     * fragments by item id, so new ids make it add the new fragments instead of reusing ones from
     * an earlier load.
     */
    private long mPagerGeneration;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_rec_proj_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with ebRegister in onCreate, so reload events stop once the activity is destroyed.
        ebUnRegister();
    }

    @Override
    protected void init(Bundle savendInstanceState) {
        // The image adapter is created here, before the first request, because onSuccess writes
        // into it.
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image) {
                    // The whole current image list is wrapped as ImageUrls, so the preview opens
                    // at the tapped position and can swipe to the others.
                    List<String> mImages = mImageAdapter.getData();
                    ArrayList<ImageUrls> imageList = new ArrayList<>();
                    for (int i = 0; i < mImages.size(); i++) {
                        imageList.add(new ImageUrls(mImages.get(i)));
                    }
                    GPreviewBuilder.from(RecProjDetailActivity.this)
                            .setData(imageList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
            }
        });
        mRecycler.setAdapter(mImageAdapter);
        // Images are laid out three per row.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));

        httpGetListData();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // After this, eventBusRegiset receives posted EBModel events on the main thread.
        ebRegister();
    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                //点击建立项目
                if ("建立项目".equals(mTvRight.getText().toString())) {
                    Intent intent = new Intent(RecProjDetailActivity.this, ConsultAddActivity2.class);
                    intent.putExtra("type", "公共资源");
                    // Without loaded details, the create screen starts with only the "type" extra.
                    if(mBindingProjectDetailBean!=null){
                        intent.putExtra("project", mBindingProjectDetailBean.projectTitle);
                        intent.putExtra("spread_id", mBindingProjectDetailBean.id);
                    }
                    startActivity(intent);
                } else if ("查看项目".equals(mTvRight.getText().toString())) { //查看项目
                    Intent intent = new Intent(mContext, ConsultDetailSpreadActivity.class);
                    // The view screen gets the enquiry's id and the enquiry object only when both
                    // the details and the enquiry exist.
                    if(mBindingProjectDetailBean!=null&&mBindingProjectDetailBean.enquiry!=null){
                        intent.putExtra("id", mBindingProjectDetailBean.enquiry.id);
                        intent.putExtra("data", mBindingProjectDetailBean.enquiry);
                    }
                    startActivity(intent);
                }

                break;
        }
    }

    /*************************************************************   网络请求   ********************************************************************************************/
    BindingProjectDetailBean mBindingProjectDetailBean;

    //获取绑定项目详情
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        Observable<BaseResponseBean<BindingProjectDetailBean>> observable = RetrofitHelper.getInstance().
                bindingProjectDetail(getIntent().getIntExtra("id", 0));
        observable
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(),
                        new DkListener<BindingProjectDetailBean>() {

                            @Override
                            public void onSuccess(BindingProjectDetailBean response, String code, String message) {
                                // Kept for the button handler and for initOrderLayout, which reads
                                // the three order lists from it.
                                mBindingProjectDetailBean = response;
                                if (response.enquiry == null) { //该项目未立项
                                    mTvRight.setText("建立项目");
                                } else { //该项目已立项
                                    mTvRight.setText("查看项目");
                                }
                                // Only status 1 and 2 have a label; any other value leaves mStatus
                                // unchanged.
                                if (response.status == 1) {
                                    mStatus.setText("未立项");
                                } else if (response.status == 2) {
                                    mStatus.setText("已立项");
                                }
                                mName.setText(response.projectTitle);
                                // The "" prefix turns each value into text, including numbers; a
                                // null field is shown as "null".
                                mLabel1.setText("" + response.projectStage);
                                mLabel2.setText("" + response.recommendSn);
                                mLabel3.setText("" + response.recommendTime);
                                mLabel4.setText("" + response.companyName);
                                mLabel5.setText("" + response.investor);
                                mLabel6.setText("" + response.investorContact);
                                mLabel7.setText("" + response.investorPhone);
                                mLabel9.setText("" + response.brandTitle);
                                mLabel10.setText("" + response.productTitle);
                                // Labels 8, 11 and 12 come from userInfo, and keep their previous
                                // text when it is absent.
                                if (response.userInfo != null) {
                                    mLabel8.setText("" + response.userInfo.companyName);
                                    mLabel11.setText("" + response.userInfo.nickName);
                                    mLabel12.setText("" + response.userInfo.phone);
                                }
                                // The image section shows only when there is at least one file,
                                // and setNewData replaces the previous images.
                                if (response.fileList != null && response.fileList.size() > 0) {
                                    mLlImage.setVisibility(View.VISIBLE);
                                    mImageAdapter.setNewData(response.fileList);
                                } else {
                                    mLlImage.setVisibility(View.GONE);
                                }
                                //销售数据
                                if (response.projectOrderList == null && response.projectRealOrderList == null && response.projectRefundOrderList == null) {
                                    mLlOrder.setVisibility(View.GONE);
                                } else {
                                    mLlOrder.setVisibility(View.VISIBLE);
                                    initOrderLayout();
                                }
                            }

                            @Override
                            public void onFailure(BindingProjectDetailBean response, String code, String message) {

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }));
    }

    //设置销售数据tablayout
    void initOrderLayout() {
        // Rows are numbered from 1 in list order: a list of 3 gets no 1, 2, 3. The null check in
        // the loop condition skips a missing list.
        for (int i = 0; mBindingProjectDetailBean.projectOrderList != null && i < mBindingProjectDetailBean.projectOrderList.size(); i++) {
            mBindingProjectDetailBean.projectOrderList.get(i).no = i + 1;
        }
        for (int i = 0; mBindingProjectDetailBean.projectRealOrderList != null && i < mBindingProjectDetailBean.projectRealOrderList.size(); i++) {
            mBindingProjectDetailBean.projectRealOrderList.get(i).no = i + 1;
        }
        for (int i = 0; mBindingProjectDetailBean.projectRefundOrderList != null && i < mBindingProjectDetailBean.projectRefundOrderList.size(); i++) {
            mBindingProjectDetailBean.projectRefundOrderList.get(i).no = i + 1;
        }
        // Clearing first lets a reload rebuild the tabs instead of appending three more.
        fragments.clear();
        // Each tab fragment gets a type code of 1, 2 or 3 and its list, in the same order as the
        // titles below.
        fragments.add(new SpreadProjectOrdererFragment(1, mBindingProjectDetailBean.projectOrderList));
        fragments.add(new SpreadProjectOrdererFragment(2, mBindingProjectDetailBean.projectRealOrderList));
        fragments.add(new SpreadProjectOrdererFragment(3, mBindingProjectDetailBean.projectRefundOrderList));
        mTitleDataList.clear();
        mTitleDataList.add("销售信息");
        mTitleDataList.add("发货信息");
        mTitleDataList.add("退货信息");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so only the indicator line marks the
                // current tab.
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(mContext.getResources().getColor(R.color.white));
                // The indicator line is 3dp high and 10dp wide, converted to pixels for this
                // device.
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 10));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Must rise before the new adapter is set, so the ids that adapter reports differ from the
        // last build.
        mPagerGeneration++;
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swipes and title taps stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Each rebuild starts on the first tab.
        mViewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // Only the "consult_add_update" flag triggers a reload; other events are ignored.
        if (ebPostModel.getFlag().equals("consult_add_update")) {
            httpGetListData();
        }
    }

    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // With three tabs, the first build (generation 1) uses ids 3, 4 and 5, and the second
            // uses 6, 7 and 8, so ids never repeat across rebuilds.
            return mPagerGeneration * fragments.size() + position;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /*************************************************************  图片 ********************************************************************************************/

    private ImageAdapter mImageAdapter;

    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ImageAdapter() {
            super(R.layout.item_spread_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            // Registering the child click is what lets the image tap reach onItemChildClick in
            // init.
            helper.addOnClickListener(R.id.image);
            // Each cell loads its URL string into the cell's image view.
            GlideUtils.setImageWithUrl(mContext, s, (ImageView) helper.getView(R.id.image));
        }
    }

}
