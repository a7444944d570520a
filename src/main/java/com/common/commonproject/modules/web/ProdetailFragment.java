/*
 * Shows one product's detail page: a header image and title, an HTML body in a DWebView, and a
 * three-column grid of recommended items, all fetched by id when init runs. The id comes from the
 * constructor and is carried across recreation through the saved-state bundle. A three-tab
 * MagicIndicator follows the scroll position. Layout listeners record the top offsets of the
 * detail and recommend headings, the scroll listener compares the scroll y with them to pick a
 * tab, and tab clicks scroll to those same offsets. Tapping a recommended item opens
 * ProductDetailActivity with that item's id.
 */
package com.common.commonproject.modules.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.MaterialList;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProDetailBean;
import com.common.commonproject.modules.mine.activity.KefuActivity;
import com.common.commonproject.modules.product.ProductDetailActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.SharePop;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import wendu.dsbridge.DKHybirdManager;
import wendu.dsbridge.DWebView;

/**
 * 功能： 产品详情界面
 */
@SuppressLint("ValidFragment")
public class ProdetailFragment extends BaseFragment {
    /**
     * Created in init before the requests start, and used by the detail callback to show the
     * wrapped HTML body in webview.
     */
    DKHybirdManager dkHybirdManager;
    @BindView(R.id.webview)
    DWebView webview;
    @BindView(R.id.fl_toobar_left)
    FrameLayout fl_toobar_left;
    @BindView(R.id.detail_text)
    TextView detail_text;
    @BindView(R.id.recommend_text)
    TextView recommend_text;


    /**
     * Tab labels; their order matches the indices 0, 1 and 2 used by the scroll listener and the
     * tab click switch, so reordering them changes which section each tab jumps to.
     */
    public static final String[] main_title = {"产品", "详情", "推荐"};
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magic_indicator_title;
    private int mFirstDistance;
    /**
     * Top of recommend_text as reported by its layout listener; it stays 0 until the first layout
     * pass and marks where tab 2 begins.
     */
    private int mThirtyDistance;
    /**
     * Top of detail_text as reported by its layout listener; it marks the boundary between tab 0
     * and tab 1.
     */
    private int mSecondDistance;

    /**
     * The framework uses this constructor when it recreates the fragment; id then stays "" until
     * onCreate reads it back from the saved state.
     */
    public ProdetailFragment() {
    }

    /**
     * The ValidFragment suppression on the class covers this non-default constructor; the id
     * survives recreation only through onSaveInstanceState.
     */
    public ProdetailFragment(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate; the current id is the fallback when the key is
            // absent.
            id = savedInstanceState.getString("id", id);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "id", the same key that onCreate reads.
        outState.putString("id", id);
    }

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    ProdetailAdapter mProdetailAdapter;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int setLayout() {
        return R.layout.fragment_pro_detail;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    ProDetailBean proDetailBean;
    @BindView(R.id.rv_recommand)
    RecyclerView rvRecommand;
    /**
     * Product id sent to both the detail request and the recommendation request; it is "" until a
     * constructor or restored state sets it.
     */
    String id = "";

    @BindView(R.id.service_man)
    LinearLayout service_man;

    /**
     * setOnScrollChangeListener on a plain View needs API 23, which is why init is marked with
     * this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Bundle savedInstanceState) {
        // Three columns, matching the position % 3 spacing chosen in DividerItemDecoration.
        rvRecommand.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvRecommand.addItemDecoration(new DividerItemDecoration(getActivity()));
        // The adapter is built on mDatas, and the item click handler indexes that same list by
        // position.
        mProdetailAdapter = new ProdetailAdapter(mDatas);
        rvRecommand.setAdapter(mProdetailAdapter);
        dkHybirdManager = new DKHybirdManager();
        // Both requests run asynchronously, and nothing here depends on the order in which they
        // finish.
        httpProdetail();
        httpRecommand();
        mProdetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("key_id", mDatas.get(position).id);
                startActivity(intent);
            }
        });
        fl_toobar_left.setOnClickListener(view -> getActivity().finish());
        setMainIndicator();

        detail_text.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Read again on every layout pass, so the tab boundary follows later changes in
                // the height of the content above the heading.
                mSecondDistance = top;
                Log.d("prodetail_debug", "     left = " + left + "     top = " + top + "   right = " + right + "    bottom = " + bottom);

            }
        });

        recommend_text.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mThirtyDistance = top;
                Log.d("prodetail_debug", "     left = " + left + "     top = " + top + "   right = " + right + "    bottom = " + bottom);

            }
        });

        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldX, int oldY) {

                Log.d("prodetail_debug","    onScrollChange     x = "+x+"     y = "+y);
                // Example: with mSecondDistance 800 and mThirtyDistance 2000, y 500 selects tab 0,
                // y 1200 selects tab 1 and y 2500 selects tab 2. Before the first layout both
                // offsets are 0, so y 0 falls through to tab 2.
                if (y < mSecondDistance) {
                    magic_indicator_title.onPageSelected(0);
                    // An offset of 1 at index - 1 puts the indicator fully on the selected tab,
                    // which is the same call pattern the tab clicks use.
                    magic_indicator_title.onPageScrolled(-1, 1, 0);
                } else if (y < mThirtyDistance) {
                    magic_indicator_title.onPageSelected(1);
                    magic_indicator_title.onPageScrolled(0, 1, 0);
                } else {
                    magic_indicator_title.onPageSelected(2);
                    magic_indicator_title.onPageScrolled(1, 1, 0);
                }

            }



        });

        service_man.setOnClickListener(view ->
                KefuActivity.startThis(mContext)
        );

    }

    /**
     * Builds the tab strip; adjust mode spreads the three titles across the available width.
     */
    private void setMainIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return main_title == null ? 0 : main_title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.tv_black_333333));
                colorTransitionPagerTitleView.setText(main_title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab is highlighted at once, but the scrollTo below fires the scroll
                        // listener, which then sets the tab again from the new y.
                        magic_indicator_title.onPageSelected(index);
                        magic_indicator_title.onPageScrolled(index - 1, 1, 0);
                        // Scroll targets are the offsets recorded by the layout listeners; before
                        // the first layout they are 0, so tabs 1 and 2 scroll to the top as well.
                        switch (index) {
                            case 0:
                                scroll_view.scrollTo(0, 0);
                                break;

                            case 1:
                                scroll_view.scrollTo(0, mSecondDistance);
                                break;

                            case 2:
                                scroll_view.scrollTo(0, mThirtyDistance);
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

        });
        magic_indicator_title.setNavigator(commonNavigator);
    }


    /**
     * Grid cell adapter: it loads the item image and shows the brand, category and title joined
     * with no separators. Java string concatenation renders a null field as "null".
     */
    private class ProdetailAdapter extends BaseQuickAdapter<MaterialList.ListBean, BaseViewHolder> {

        public ProdetailAdapter(@Nullable List<MaterialList.ListBean> data) {
            super(R.layout.item_prodetail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialList.ListBean item) {

            GlideUtils.setImageWithUrl(getActivity(), item.image, (ImageView) helper.getView(R.id.image));

            helper.setText(R.id.title, item.brandTitle + item.categoryTitle + item.title);
        }
    }

    private SharePop mSharePop;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Inflates the share layout, dims the window through lightOff, and shows the popup at the
     * bottom of llRoot.
     */
    private void showSharePop() {

        View inflate = getLayoutInflater().inflate(R.layout.umeng_share_bottom, null, false);
        mSharePop = new SharePop(getActivity(), inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mSharePop.lightOff(getActivity());
        mSharePop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
    }

    public void httpProdetail() {
        // Fetches the detail for id; the shared transformer is applied before the subscriber
        // receives the result.
        RetrofitHelper.getInstance().materialDetail(id).compose(BasePresenter.getTransformer()).
                subscribe(new DkSubscriber<ProDetailBean>(mContext, getClass(), new DkListener<ProDetailBean>() {
                    @Override
                    public void onSuccess(ProDetailBean data, String code, String message) {
                        // The response can arrive after the view is destroyed; returning when
                        // getView() is null keeps the callback from touching views that are
                        // already unbound.
                        if (getView() == null) {
                            return;
                        }
                        proDetailBean = data;
                        GlideUtils.setImageWithUrl(mContext, data.image, iv);
                        tvTitle.setText(data.title);
                        // The raw body is wrapped by getHtmlData before the hybrid manager
                        // displays it.
                        dkHybirdManager.showWebView(webview, getHtmlData(proDetailBean.body));

                    }

                    @Override
                    public void onFailure(ProDetailBean proDetailBean, String code, String message) {

                    }
                }));
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and disables zoom, and the img rule
        // scales wide images down to the screen while keeping their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    private List<MaterialList.ListBean> mDatas = new ArrayList<>();


    public void httpRecommand() {
        // Requests recommendations for the same id; on success the whole grid content is replaced.
        RetrofitHelper.getInstance().materialList(id, "1", "1", "10").compose(BasePresenter.getTransformer()).
                subscribe(new DkSubscriber<MaterialList>(mContext, getClass(), new DkListener<MaterialList>() {
                    @Override
                    public void onSuccess(MaterialList data, String code, String message) {
                        mProdetailAdapter.replaceData(data.list);


                    }

                    @Override
                    public void onFailure(MaterialList materialList, String code, String message) {

                    }
                }));
    }


    
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BaseFragment builds the root view; binding here and unbinding in onDestroyView limits
        // the bound view references to the view's lifetime.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adds transparent lines as gutters between grid cells, so the spacing shows but no line is
     * drawn.
     */
    private class DividerItemDecoration extends Y_DividerItemDecoration {

        private DividerItemDecoration(Context context) {
            super(context);
        }

        @Override
        public Y_Divider getDivider(int itemPosition) {

            Y_Divider divider = null;

            // Column 0 (positions 0, 3, 6) gets 4dp on the right, column 1 gets 2dp on each side,
            // and column 2 gets 4dp on the left. Each cell therefore loses 4dp of width, so the
            // columns stay equal, with a 6dp gap between neighbours and 8dp below every row.
            switch (itemPosition % 3) {
                case 0:
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(4), 0, 0)
                            .setBottomSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(8), 0, 0)
                            .create();
                    break;
                case 1:
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(2), 0, 0)
                            .setRightSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(2), 0, 0)
                            .setBottomSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(8), 0, 0)
                            .create();
                    break;
                case 2:
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(4), 0, 0)
                            .setBottomSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(8), 0, 0)
                            .create();
                    break;

                // Reached only for a negative position, since for example -1 % 3 is -1; null is
                // then returned.
                default:
                    break;
            }

            return divider;
        }
    }


}
