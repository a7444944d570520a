/*
 * Collects a feedback submission and posts it as one parameter map through AddFeedBackPrenster.
 * The parts are a type picked from a bottom popup, text capped at 200 characters, uploaded images,
 * and, for the quality type, a product chosen through a tabbed multi-level popup. The image grid
 * is backed by mPicDatas, whose add-picture placeholder entry is kept in last place by
 * onUpImageNext and the delete handler. The product popup walks levels by mCurrentIndicatorIndex:
 * each onGetBrandListSuccess fills the list and advances the index, and item or tab clicks request
 * the next level or a chosen one. addFeedBack checks the collected fields in a fixed order and
 * stops at the first missing one with a toast.
 */
package com.common.commonproject.modules.qualityfeedback.addfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProductSelectorResponse;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.SplitItemDecoration;
import com.common.commonproject.widget.MyPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rx.Observable;
import rx.functions.Func0;

public class AddFeedBackActivity extends BaseActivity implements AddFeedBackContract.IView {
    /**
     * Values sent as the "type" parameter; only FEEDTYPE_QUALITY makes addFeedBack require a
     * selected product.
     */
    public final static String FEEDTYPE_QUALITY = "2";//产品质量
    public final static String FEEDTYPE_ISSUE = "1";//        其他问题

    @BindView(R.id.tv_feedback_type)
    TextView tvFeedType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.cons_feedback_product)
    ConstraintLayout consQualityFeedBack;
    @BindView(R.id.tv_select_product)
    TextView tvProductName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.rootView)
    View mRootView;
    UpPicAdpter mAdapter;
    /**
     * Grid data shared with mAdapter: entries with isCamare true are the add-picture slot, all
     * others are uploaded images.
     */
    ArrayList<UpImageResponse> mPicDatas;
    AddFeedBackPrenster mPresenter;
    /**
     * Null until a choice is made in selectFeedBackType; addFeedBack refuses to submit while it is
     * empty.
     */
    String mFeedBackType;
    MagicIndicator mIndicator;
    RecyclerView mProductRecycler;
    String[] mTitleDataList;
    /**
     * Brand chosen at the first level; set to -1 when product selection restarts, which makes tab
     * clicks do nothing until a brand is picked again.
     */
    int mBrandId;
    /**
     * Level of the product popup: set before a request, then advanced by one in
     * onGetBrandListSuccess, so after a response it names the level that the next item click will
     * load.
     */
    int mCurrentIndicatorIndex;
    private MyPopWindow mPopWindow;

    private CommonNavigator commonNavigator;
    private ProductSelectorAdapter mProductSelectorAdapter;

    /**
     * Tabs of the product popup; getCount reads mTitleDataList, so the array must be loaded before
     * this adapter is attached to a navigator.
     */
    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mTitleDataList.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            colorTransitionPagerTitleView.setText(mTitleDataList[index]);
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setOnClickListener(v -> {
                // The tapped tab is found by its trimmed text, and its level is reloaded only once
                // a brand is chosen; the resulting onGetBrandListSuccess then moves the index past
                // that tab.
                String tabStr = ((TextView) v).getText().toString().trim();
                if (!TextUtils.isEmpty(tabStr)) {
                    for (int i = 0; i < mTitleDataList.length; i++) {
                        if (tabStr.equals(mTitleDataList[i].trim()) && mBrandId != -1) {
                            mCurrentIndicatorIndex = i;
                            mPresenter.getBrandList(mCurrentIndicatorIndex, mBrandId);
                            mIsAutoMode = false;
                        }
                    }
                }
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };
    /**
     * -1 until a product is picked at the last level; it is sent only for the quality type.
     */
    private int mMaterialId = -1;
    boolean mIsAutoMode = true;

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.add_feedback;
    }

    private void setTextLimit(int count) {
        // Renders the counter as, e.g., 37/200, with the count and the limit in different colors.
        String showTxt = "<font color='#FF333333'>" + count + "</font>" +
                "<font color='#FF999999'>" + "/200" + "</font>";
        tvLimit.setText(Html.fromHtml(showTxt));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initData() {
        // The list starts with only the placeholder, so the grid first shows just the add slot.
        UpImageResponse imageResponse = new UpImageResponse();
        imageResponse.isCamare = true;
        mPicDatas = new ArrayList<>();
        mPicDatas.add(imageResponse);
        mPresenter = new AddFeedBackPrenster(this);
    }

    private void initView() {
        etContent.addTextChangedListener(watcher);
        setTextLimit(0);
        int spanCount = 3;
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new SplitItemDecoration(DensityUtils.dpToPx(10)));
        mAdapter = new UpPicAdpter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mAdapter.setNewData(mPicDatas);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 33 are handled; the picked media go to the
        // presenter for upload, and uploaded images reach the view through onUpImageNext.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            //上传到服务端 , 返回图片后刷新到界面上
            mPresenter.upImage(medias);
        }
    }

    @Override
    public void onAddFeedBackSuccess(String msg) {
        finish();
        DkToastUtils.showToast(msg);
    }

    @Override
    public void onAddFeedBackFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    @OnClick({R.id.tv_select_product, R.id.tv_feedback_type, R.id.ll_cancel, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_add:
                //产品质量的反馈需要筛选产品
                addFeedBack();
                break;
            case R.id.tv_feedback_type:
                //反馈类型
                selectFeedBackType();
                break;
            case R.id.tv_select_product:
                // Clearing the brand makes the tabs ignore taps until a first-level item is chosen
                // again.
                mBrandId = -1;
                //选择产品 , 先选品牌,再选项目,最后确定产品
                selectProduct();
                break;
        }
    }

    @Override
    public void onGetBrandListSuccess(ArrayList<ProductSelectorResponse> response) {
        // Moves the tab highlight to the level that was just loaded, before the index advances.
        if (commonNavigator != null) {
            commonNavigator.onPageSelected(mCurrentIndicatorIndex);
            commonNavigator.onPageScrolled(mCurrentIndicatorIndex, 0, 0);
        }
        if (!mIsAutoMode) {
            mIsAutoMode = true;
        }
        // After this the index names the next level; e.g. the first load, with index 0, leaves it
        // at 1.
        mCurrentIndicatorIndex++;
        // A popup that is still showing is reused and only refilled; otherwise a new one is
        // inflated, wired and shown.
        if (mProductorSelectorPop != null && mProductorSelectorPop.isShowing()) {
            mProductSelectorAdapter.setNewData(response);
        } else {
            View view = getLayoutInflater().inflate(R.layout.pop_product_selector, null, false);
            mIndicator = (MagicIndicator) view.findViewById(R.id.mIndicator);
            mProductRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);

            mProductRecycler.setLayoutManager(new LinearLayoutManager(this));
            mProductSelectorAdapter = new ProductSelectorAdapter();
            mProductRecycler.setAdapter(mProductSelectorAdapter);
            mProductSelectorAdapter.setNewData(response);
            BaseQuickAdapter.OnItemClickListener mProductorSelectorOnitemClickListener = new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProductSelectorResponse responseItem = (ProductSelectorResponse) mProductSelectorAdapter.getItem(position);
                    // While levels remain, a click loads the next one: at index 1 the item becomes
                    // the brand and level 1 is requested, and at index 2 the brand's projects are
                    // requested with the item id. With three titles, the next response leaves the
                    // index at 3, and a click then picks the product.
                    if (mCurrentIndicatorIndex < mTitleDataList.length) {
                        if (mCurrentIndicatorIndex == 2) {
                            mPresenter.getBrandProjectList(mCurrentIndicatorIndex, mBrandId, responseItem.getId());
                        } else {
                            mBrandId = responseItem.getId();
                            mPresenter.getBrandList(mCurrentIndicatorIndex, mBrandId);
                        }
                    } else {
                        // Past the last level the item is the product: its id becomes mMaterialId
                        // and its title fills the product field.
                        if (responseItem != null) {
                            mMaterialId = responseItem.getId();
                            tvProductName.setText(responseItem.getTitle());
                            tvProductName.setTextColor(Color.parseColor("#FF333333"));
                            mProductorSelectorPop.dismiss();
                        }
                    }
                }
            };
            mProductSelectorAdapter.setOnItemClickListener(mProductorSelectorOnitemClickListener);
            // Loaded before setAdapter so that getCount and the item-click bounds check see the
            // titles.
            mTitleDataList = getResources().getStringArray(R.array.quality_feedback_product_titles);
            commonNavigator = new CommonNavigator(AddFeedBackActivity.this);
            commonNavigator.setAdapter(indicatorAdapter);
            commonNavigator.setAdjustMode(true);
            mIndicator.setNavigator(commonNavigator);
            mProductorSelectorPop = new MyPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mProductorSelectorPop.lightOff(AddFeedBackActivity.this);
            mProductorSelectorPop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    public void onGetBrandListFailed(String errorMsg) {

    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_pic:
                    //预览一哈
                    Observable.from(mPicDatas)
                            .collect((Func0<ArrayList<UpImageResponse>>) () -> new ArrayList<UpImageResponse>(), (upImageResponses, upImageResponse) -> {
                                // The placeholder is left out of the preview; since it sits last,
                                // the clicked position still indexes the filtered list.
                                if (!upImageResponse.isCamare) {
                                    upImageResponses.add(upImageResponse);
                                }
                            })
                            .subscribe(preDatas -> {
                                GPreviewBuilder
                                        .from(AddFeedBackActivity.this)
                                        .setData(preDatas)
                                        .setCurrentIndex(position)
                                        .setSingleFling(true)
                                        .setType(GPreviewBuilder.IndicatorType.Dot)
                                        .start();
                            });
                    break;
                case R.id.iv_camera:
                    // Tapping the camera icon opens the picker only on the placeholder entry.
                    UpImageResponse imageResponse = mPicDatas.get(position);
                    if (imageResponse.isCamare) {
                        // 含拍照占位项：已有三张时不再选图
                        if (mPicDatas.size() > 3) {
                            DkToastUtils.showToast("最多只能长传三张哦！");
                            return;
                        }
                        mPresenter.selectPic();
                    }
                    break;
                case R.id.iv_delete:
                    //删除
                    mPicDatas.remove(position);
                    //看一下总共的数据
                    UpImageResponse itemData = mPicDatas.get(mPicDatas.size() - 1);
                    if (!itemData.isCamare) {
                        UpImageResponse upImageResponse = new UpImageResponse();
                        upImageResponse.isCamare = true;
                        mPicDatas.add(upImageResponse);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    private void selectProduct() {
        mCurrentIndicatorIndex = 0;
        mPresenter.getBrandList(mCurrentIndicatorIndex);
    }

    private void addFeedBack() {
        HashMap<String, Object> params = new HashMap<>();
        // Checks run in this order, and the first failure shows a toast and returns: product for
        // the quality type, content, type, then images. An unset type skips the product check and
        // fails at the type check.
        if (FEEDTYPE_QUALITY.equals(mFeedBackType)) {
            //需要传一个产品id
            if (mMaterialId != -1) {
                params.put("materialIds", mMaterialId);
            } else {
                DkToastUtils.showToast("请选择产品名称");
                return;
            }
        }
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        } else {
            DkToastUtils.showToast("请填写反馈内容");
            return;
        }
        if (!TextUtils.isEmpty(mFeedBackType)) {
            params.put("type", mFeedBackType);
        } else {
            DkToastUtils.showToast("请选择反馈类型");
            return;
        }

        // With the placeholder in the list, two or more entries means at least one uploaded image;
        // the images, without the placeholder, are serialized with Gson into fileJsonArray.
        if (mPicDatas.size() >= 2) {
            Observable.from(mPicDatas)
                    .collect((Func0<ArrayList<UpImageResponse>>) () -> new ArrayList<UpImageResponse>(), (upImageResponses, upImageResponse) -> {
                        if (!upImageResponse.isCamare) {
                            upImageResponses.add(upImageResponse);
                        }
                    })
                    .map(upImageResponses -> new Gson().toJson(upImageResponses))
                    .subscribe(picGson -> {
                        params.put("fileJsonArray", picGson);
                        mPresenter.addFeedBack(params);
                    });
        } else {
            DkToastUtils.showToast("请至少上传一张图片");
            return;
        }

    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Pasting 250 characters shows the toast and cuts the text to 200; setText fires this
            // watcher again with 200, which resets the counter without another toast.
            int count = s.length();
            setTextLimit(count);
            if (s.length() > 200) {
                DkToastUtils.showToast("最多只可输入200个字哦！");
                //截断发送的内容
                etContent.setText(s.toString().substring(0, 200));
            }
        }
    };
    private MyPopWindow mProductorSelectorPop;


    //选择反馈类型
    private void selectFeedBackType() {
        // A new popup is built on each call. The quality choice shows the product row and the
        // other type hides it. A previously picked product id stays set but is sent only for the
        // quality type.
        View view = getLayoutInflater().inflate(R.layout.feedback_type_selector, null, false);
        view.findViewById(R.id.tv_quality).setOnClickListener(v -> {
            consQualityFeedBack.setVisibility(View.VISIBLE);
            mPopWindow.dismiss();
            TextView textView = (TextView) v;
            tvFeedType.setText(textView.getText());
            tvFeedType.setTextColor(Color.parseColor("#FF333333"));
            mFeedBackType = FEEDTYPE_QUALITY;
        });
        view.findViewById(R.id.tv_issue).setOnClickListener(v -> {
            consQualityFeedBack.setVisibility(View.GONE);
            mPopWindow.dismiss();
            TextView textView = (TextView) v;
            tvFeedType.setText(textView.getText());
            tvFeedType.setTextColor(Color.parseColor("#FF333333"));
            mFeedBackType = FEEDTYPE_ISSUE;
        });
        mPopWindow = new MyPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.lightOff(this);
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onUpImageNext(UpImageResponse response) {
        // Responses without a URL are ignored.
        if (!TextUtils.isEmpty(response.url)) {
            mPicDatas.add(response);
            UpImageResponse imageResponse = new UpImageResponse();
            // The new image is appended, then the placeholder (or a fresh entry when none is
            // found) is moved back to the end, but only while fewer than nine entries remain; e.g.
            // [slot] becomes [slot, A], then [A], then [A, slot].
            for (int i = 0; i < mPicDatas.size(); i++) {
                UpImageResponse upImageResponse = mPicDatas.get(i);
                if (upImageResponse.isCamare) {
                    imageResponse = upImageResponse;
                    mPicDatas.remove(i);
                    break;
                }
            }
            if (mPicDatas.size() < 9) {
                mPicDatas.add(imageResponse);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
