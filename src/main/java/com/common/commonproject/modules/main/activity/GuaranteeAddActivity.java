/*
 * Builds and sends a guarantee form in one of two modes: "ele_book", a plain record with document
 * images, or "add_guaratee", which adds product rows, delivery fields and the user's electronic
 * signature. init reads the mode, a draft id and a flag from the intent. A draft id other than -1
 * loads the saved draft from the server and refills the form. Pickers started from onViewClicked
 * report back through onActivityResult, which sets labels and the ids mId, mConsultId and
 * mRegionId. submitOrDrafts checks the fields, builds a string map and sends it to one of four
 * endpoints; each success posts a "guarantee_add_update" event and closes the screen.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.GuaranteeBean;
import com.common.commonproject.bean.ImageBean;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.bean.response.GuaranteeDetailResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.modules.main.adapter.ImageAdapter;
import com.common.commonproject.modules.mine.activity.SignActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 新建担保
 */
public class GuaranteeAddActivity extends BaseActivity {

    @BindView(R.id.add_button)
    RelativeLayout add_button;
    @BindView(R.id.drafts)
    TextView drafts;
    @BindView(R.id.volume)
    EditText volume;
    @BindView(R.id.total_price)
    EditText total_price;
    @BindView(R.id.accessory_price)
    EditText accessory_price;
    @BindView(R.id.zhai_price)
    EditText zhai_price;
    @BindView(R.id.deliver_address)
    EditText deliver_address;
    @BindView(R.id.deliver_person)
    EditText deliver_person;
    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.consult_name)
    TextView consult_name;
    @BindView(R.id.book_recyclerview)
    RecyclerView book_recyclerview;

    @BindView(R.id.relate)
    TextView relate;

    @BindView(R.id.signature)
    ImageView mSignature;

    @BindView(R.id.quan)
    TextView quan;
    @BindView(R.id.wu)
    TextView wu;
    @BindView(R.id.component)
    TextView component;
    @BindView(R.id.level)
    EditText level;

    @BindView(R.id.product_name)
    TextView product_name;

    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.recyclerview_item)
    RecyclerView recyclerview_item;

    @BindView(R.id.remark)
    EditText remark;

    @BindView(R.id.project_name)
    EditText project_name;
    @BindView(R.id.guarantee_name)
    EditText guarantee_name;


    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.rl_area)
    RelativeLayout mRlArea;

    /**
     * Holds "ele_book" or "add_guaratee". It decides whether the product section is shown, which
     * fields go into the map and whether a signature is needed. getDraftsData overwrites it from
     * the draft's content.
     */
    private String type;

    /**
     * Customer id, -1 until the debtor picker (request 100) or a draft sets it. It is sent as
     * "customerId" and passed to the related-project picker.
     */
    private int mId = -1;
    /**
     * Related project id, sent as "enquiryId". It is -1 until the picker (request 200) or a draft
     * sets it.
     */
    private int mConsultId = -1;
    /**
     * Draft id from the intent, -1 for a new form. Any other value loads that draft, and the draft
     * path then updates it instead of creating a new one.
     */
    private int mDrafts = -1;
    /**
     * Region id, where 0 means no region, so "regionId" is only put in the map when it is
     * non-zero. It is reset to 0 whenever the chosen project is not a "跨局项目".
     */
    int mRegionId;
    /**
     * Initial data for the product row adapter. getDraftsData later points this field at a parsed
     * list and passes it to replaceData.
     */
    private List<GuaranteeBean> itemList = new ArrayList<>();

    private ImageAdapter imageAdapter;
    /**
     * Data of the image grid. Its last entry is always the camera placeholder added in
     * initBookRecyclerView, and uploaded images are inserted at size() - 1 so the placeholder
     * stays at the end.
     */
    List<ImageBean> mImageList = new ArrayList<>();

    /**
     * Uploaded images in the same order as mImageList without the placeholder, so position n
     * refers to the same image in both lists. It is serialized with Gson as the "file" field.
     */
    List<UpImageResponse> mUpImageList = new ArrayList<>();

    /**
     * Choices for the 债权构成 dialog. The chosen text is written as is into the component label.
     */
    private static final String[] componentItems = {"买断", "非买断", "（空）"};

    /**
     * When true, the drafts button is hidden, and a submit updates the existing record through
     * updateGuarantee using mDrafts.
     */
    private boolean mFlag = false;//草稿箱点击进入标识


    //区域
    public static final String AREA_NAME_TITLE = "区域";
    //品牌
    public static final String BRAND_TITLE = "品牌";
    //产品名称
    public static final String PROJECT_NAME_TITLE = "产品名称";


    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_guarantee_add;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        // Registers for EventBus events here so that eventBusRegiset can receive "sign_update".
        // onDestroy undoes this.
        ebRegister();
        type = getIntent().getStringExtra("type");
        mDrafts = getIntent().getIntExtra("id", -1);
        mFlag = getIntent().getBooleanExtra("flag", false);


        // Draft mode does not set content visibility here. getDraftsData sets it once it knows
        // from the draft which mode applies.
        if (mDrafts != -1) {
            getDraftsData();
        } else {
            if (type.equals("ele_book")) {//有电子帐本
                content.setVisibility(View.GONE);
            } else if (type.equals("add_guaratee")) {//跳转到下单
                content.setVisibility(View.VISIBLE);
            }
        }
        // The drafts button is hidden when the screen was opened from the draft box. Submitting
        // then goes through updateGuarantee.
        if (mFlag)
            drafts.setVisibility(View.GONE);

        // With a draft id, initItemRecyclerView adds no blank row, so the product list stays empty
        // until the draft response fills it.
        initItemRecyclerView();
        initBookRecyclerView();

        if (BaseApplication.userType == 3) {
            consult_name.setText("相关项目名称");
        } else {
            consult_name.setText("相关项目分配");
        }
        // Loads the user's electronic signature, which the "add_guaratee" path needs before it can
        // submit or save.
        httpUserInfo();
    }


    /**
     * Fetches the draft with id mDrafts and refills the form. An empty productDetailJson is taken
     * to mean an "ele_book" record and hides the product section. Otherwise the delivery, price
     * and product-row fields are filled as well. Failures are ignored, so the form stays as init
     * left it.
     */
    private void getDraftsData() {
        RetrofitHelper.getInstance()
                .guaranteeDetail(mDrafts)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<GuaranteeDetailResponse>() {
                    @Override
                    public void onSuccess(GuaranteeDetailResponse response, String code, String message) {
                        //如果没有商品信息，则默认为电子帐本
                        if (response.getProductDetailJson().equals("")) {
                            // Sets type from the draft's content rather than the intent, because
                            // later submits branch on it.
                            type = "ele_book";
                            setDrafts(response);
                            content.setVisibility(View.GONE);
                        } else {
                            type = "add_guaratee";
                            setDrafts(response);
                            volume.setText("" + response.getTotalVolume());
                            total_price.setText("" + response.getMaterialPrice());
                            accessory_price.setText("" + response.getIngredientPrice());
                            zhai_price.setText("" + response.getCreditorPrice());
                            deliver_address.setText(response.getDeliverAddress());
                            deliver_person.setText(response.getDeliverName());
                            phone.setText(response.getDeliverPhone());
                            remark.setText(response.getRemark());
                            // The product rows are stored as a JSON array. A null or empty result
                            // still gets one blank row, so the section always has a row to edit
                            // and delete cannot empty it.
                            itemList = JSONObject.parseArray(response.getProductDetailJson(), GuaranteeBean.class);
                            if (itemList == null || itemList.size() == 0) {
                                mItemAdapter.addData(new GuaranteeBean());
                            } else {
                                mItemAdapter.replaceData(itemList);
                            }
                            mItemAdapter.notifyDataSetChanged();

                            content.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(GuaranteeDetailResponse response, String code, String message) {

                    }
                }));
    }

    /**
     * Copies the fields shared by both modes and the attached images. An empty debtor name or
     * project title is shown as "选择", the placeholder that submitOrDrafts reads as "not chosen".
     */
    private void setDrafts(GuaranteeDetailResponse response) {
        mId = response.getCustomerId();
        mConsultId = response.getEnquiryId();
        quan.setText(response.getCreditorName());
        wu.setText(response.getDebtorName().equals("") ? "选择" : response.getDebtorName());
        component.setText(response.getCreditorConstitute());
        product_name.setText(response.getProductTitle());
        level.setText(response.getProductLevel());
        brand.setText(response.getProductBrand());
        relate.setText(response.getEnquiryTitle().equals("") ? "选择" : response.getEnquiryTitle());

        // Each stored file URL is added to both image lists in the same order, keeping positions
        // aligned for deletion. Example: with only the placeholder, size() is 1 and the first URL
        // goes to index 0; the next goes to index 1, still before the placeholder.
        for (String url : response.getFileList()) {
            UpImageResponse upImageResponse = new UpImageResponse();
            upImageResponse.url = url;
            mUpImageList.add(upImageResponse);
            ImageBean image = new ImageBean();
            image.url = url;
            imageAdapter.addData(mImageList.size() - 1, image);
            imageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ebRegister in init, so the destroyed activity no longer receives events.
        ebUnRegister();
    }

    /**
     * Adapter for the product rows. submitOrDrafts reads row values back from its views by
     * position.
     */
    private AddItemAdapter mItemAdapter;

    /**
     * Sets up the product row list. A new form starts with one blank row; a draft's rows come
     * later from getDraftsData.
     */
    private void initItemRecyclerView() {
        recyclerview_item.setLayoutManager(new LinearLayoutManager(this));
        if (mDrafts == -1) {
            itemList.add(new GuaranteeBean());
        }

        mItemAdapter = new AddItemAdapter(itemList);
        recyclerview_item.setAdapter(mItemAdapter);
        // getViewByPosition in submitOrDrafts needs the adapter bound to this RecyclerView. Row
        // values are read back from the row views, because edits reach the GuaranteeBean items
        // only when a row is deleted.
        mItemAdapter.bindToRecyclerView(recyclerview_item);

        mItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete:
                        // At least one product row always remains. The typed values are kept in the
                        // rows' beans first, because the removal redraws the rows from them.
                        if (mItemAdapter.getData().size() > 1) {
                            for (int j = 0; j < mItemAdapter.getData().size(); j++) {
                                String price = ((EditText) mItemAdapter.getViewByPosition(j, R.id.item_price)).getText().toString();
                                String num = ((EditText) mItemAdapter.getViewByPosition(j, R.id.item_num)).getText().toString();
                                mItemAdapter.getData().get(j).setModel(((EditText) mItemAdapter.getViewByPosition(j, R.id.item_standard)).getText().toString());
                                // An empty field is stored as null so convert redraws it as an
                                // empty box and not as 0.0.
                                mItemAdapter.getData().get(j).setPrice(price.equals("") ? null : Double.valueOf(price));
                                mItemAdapter.getData().get(j).setNum(num.equals("") ? null : Double.valueOf(num));
                            }
                            // Removing the row causes the remaining rows to be redrawn from the
                            // beans that were just updated.
                            mItemAdapter.remove(position);
                        } else {
                            DkToastUtils.showToast("不能全部删除");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Sets up the document image grid with 3 columns, starting with only the camera placeholder.
     */
    private void initBookRecyclerView() {
        ImageBean image = new ImageBean();
        // The placeholder is marked by isCamare. Only it opens the picker, and new images are
        // inserted before it.
        image.isCamare = true;
        mImageList.add(image);
        imageAdapter = new ImageAdapter(mImageList);
        book_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        book_recyclerview.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Only removes an upload record when one exists at that position, so
                    // mUpImageList is never indexed past its end.
                    if (mUpImageList.size() > position)
                        mUpImageList.remove(position);

                    imageAdapter.remove(position);
                    // Rebinds the rows from the removed position to the end so that they report
                    // their new positions on later clicks.
                    imageAdapter.notifyItemRangeChanged(position, mImageList.size() - position);
                    break;
                case R.id.iv_inner:
                case R.id.iv_photo:
                    if (mImageList.get(position).isCamare) {
                        // The count includes the placeholder. With 5 images size() is 6 and the
                        // picker opens, allowing a sixth; with 6 images size() is 7 and the toast
                        // is shown.
                        if (mImageList.size() > 6) {
                            DkToastUtils.showToast("照片最多不能超过六张");
                        } else {
                            // The picker allows one image at a time and compresses it, because
                            // upImage reads only the first result's compressed path. The result
                            // comes back with request code 33.
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .imageSpanCount(3)// 每行显示个数
                                    .selectionMode(1)// 多选 or 单选
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .enableCrop(false)// 是否裁剪
                                    .compress(true)// 是否压缩
                                    .circleDimmedLayer(false)// 是否圆形裁剪
                                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .openClickSound(false)// 是否开启点击声音
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                    .cropWH(800, 800)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                                    .withAspectRatio(1, 1)
                                    .forResult(33);
                        }
                    }
                    break;
            }
        });
    }


    /**
     * Each picker uses its own request code, matched in onActivityResult: 100 debtor, 200 related
     * project, 300 creditor, 400 brand, 500 product name, 600 area. The signature screen uses no
     * request code; the signature is reloaded when a "sign_update" event arrives.
     */
    @OnClick({R.id.back, R.id.add_button, R.id.submit, R.id.drafts, R.id.relate, R.id.rl_quan, R.id.rl_wu,
            R.id.rl_component, R.id.rl_product_name, R.id.rl_brand, R.id.signature, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_button:
                // Appends an empty product row. Its fields start blank and its total is computed
                // as the user types.
                mItemAdapter.addData(new GuaranteeBean());
                break;
            case R.id.submit:
                submitOrDrafts("submit");
                break;
            case R.id.drafts:
                submitOrDrafts("drafts");
                break;
            case R.id.relate:
                Intent intent2 = new Intent(this, GuaranteeSelectConsultActivity.class);
                // Passes the current customer id, which is -1 if no debtor has been chosen yet.
                intent2.putExtra("type", 100);
                intent2.putExtra("customerId", mId);
                startActivityForResult(intent2, 200);
                break;
            case R.id.rl_quan:
                startActivityForResult(new Intent(this, GuaranteeQuanActivity.class), 300);
                break;
            case R.id.rl_wu:
                Intent intent = new Intent(this, CalendarSearchActivity.class);
                intent.putExtra("type", 100);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_component:
                popComponent();
                break;
            case R.id.rl_product_name:
                Intent projectNameIntent = new Intent(this, GuaranteeSearchActivity.class);
                projectNameIntent.putExtra("title", PROJECT_NAME_TITLE);
                startActivityForResult(projectNameIntent, 500);
                break;
            case R.id.rl_brand:
                Intent brandIntent = new Intent(this, GuaranteeSearchActivity.class);
                brandIntent.putExtra("title", BRAND_TITLE);
                startActivityForResult(brandIntent, 400);
                break;
            case R.id.signature:
                SignActivity.startThis(mContext);
                break;
            case R.id.rl_area://区域
                Intent areaIntent = new Intent(this, AreaSearchActivity.class);
                areaIntent.putExtra("title", AREA_NAME_TITLE);
                startActivityForResult(areaIntent, 600);
                break;

        }
    }

    /**
     * Shows the componentItems list and writes the chosen text into the label. Because "（空）" is
     * written literally, it passes the "选择" check in submitOrDrafts.
     */
    private void popComponent() {
        AlertDialog.Builder builderDiscount = new AlertDialog.Builder(this);
        builderDiscount.setItems(componentItems, (dialog, which) -> component.setText(componentItems[which])).create().show();
    }


    /**
     * Handles both buttons: "submit" checks required fields and sends the form, and any other
     * value saves a draft. Both build the same map. The target is chosen by mode and by whether an
     * existing record is being edited. Submit branches on mFlag, while drafts branch on mDrafts !=
     * -1.
     */
    private void submitOrDrafts(String text) {

        String mStrQuan = quan.getText().toString();
        String mStrWu = wu.getText().toString();
        String mStrComponent = component.getText().toString();
        String mStrProductName = product_name.getText().toString();
        String mStrLevel = level.getText().toString();
        String mStrBrand = brand.getText().toString();
        String mStrRelate = relate.getText().toString();

        // Only the debtor and project labels are turned from "选择" into "". Component, product name
        // and brand are compared to "选择" directly below.
        mStrWu = mStrWu.equals("选择") ? "" : mStrWu;
        mStrRelate = mStrRelate.equals("选择") ? "" : mStrRelate;

        HashMap<String, String> map = new HashMap<>();


        // Checks run in order and stop at the first problem with a single toast. At least one
        // uploaded image is required for a submit, but not for a draft.
        if (text.equals("submit")) { //提交
            if (mStrQuan.equals("")) {
                DkToastUtils.showToast("请输入债权人");
                return;
            } else if (mStrWu.equals("")) {
                DkToastUtils.showToast("请选择债务人");
                return;
            } else if (mStrComponent.equals("选择")) {
                DkToastUtils.showToast("请选择债权构成");
                return;
            } else if (mStrProductName.equals("选择")) {
                DkToastUtils.showToast("请选择产品");
                return;
            } else if (mStrLevel.equals("")) {
                DkToastUtils.showToast("请输入等级");
                return;
            } else if (mStrBrand.equals("选择")) {
                DkToastUtils.showToast("请选择品牌");
                return;
            } else if (mStrRelate.equals("")) {
                DkToastUtils.showToast("请选择项目");
                return;
            } else if (mUpImageList.size() == 0) {
                DkToastUtils.showToast("请上传担保书");
                return;
            } else {
                map.put("creditorName", mStrQuan);
                map.put("debtorName", mStrWu);
                map.put("customerId", "" + mId);
                map.put("creditorConstitute", mStrComponent);
                map.put("productTitle", mStrProductName);
                map.put("productLevel", mStrLevel);
                map.put("productBrand", mStrBrand);
                // The region is optional and is only sent once an area has been picked for a
                // cross-bureau project.
                if (mRegionId != 0) {
                    map.put("regionId", "" + mRegionId);
                }
                // The image list is sent as a JSON string inside the form map, not as separate
                // fields.
                map.put("file", new Gson().toJson(mUpImageList));
                map.put("enquiryId", "" + mConsultId);
                // An "ele_book" record is sent as type "2" with no product, delivery or signature
                // fields.
                if (type.equals("ele_book")) {  //电子帐本
                    map.put("type", "2");
                    if (mFlag) {//草稿箱点击进入
                        map.put("id", "" + mDrafts);//草稿箱id
                        updateGuarantee(map);
                    } else {
                        submit(map);
                    }
                } else {  //创建担保
                    // The full order needs the signature loaded by httpUserInfo. It stays null if
                    // the user has none or the lookup failed, so the form is stopped here.
                    if (mElectronicSign == null) {
                        DkToastUtils.showToast("电子签章无效，请重新填写");
                        return;
                    }
                    map.put("electronicSign", mElectronicSign);
                    map.put("type", "1");
                    int i = mItemAdapter.getData().size();
                    List<GuaranteeBean> list = new ArrayList<>();
                    // Builds each row from the views on screen and not from the beans, because
                    // typed values only reach the beans when a row is deleted. Every row takes the
                    // selected product title as its name. Empty number fields become 0 here,
                    // unlike the null used on delete. Example: price "12.5" and an empty quantity
                    // give price 12.5 and num 0.
                    for (int j = 0; j < i; j++) {
                        GuaranteeBean itemModel = new GuaranteeBean();
                        EditText item_standard = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_standard);
                        EditText item_price = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_price);
                        EditText item_num = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_num);
                        itemModel.setModel(item_standard.getText().toString());
                        itemModel.setName(mStrProductName);
                        itemModel.setNum(item_num.getText().toString().equals("") ? 0 : Double.parseDouble(item_num.getText().toString()));
                        itemModel.setPrice(item_price.getText().toString().equals("") ? 0 : Double.parseDouble(item_price.getText().toString()));
                        list.add(itemModel);
                    }
                    // The rows are serialized with fastjson and the image list with Gson; both end
                    // up as JSON strings in the map.
                    map.put("productDetailJson", JSON.toJSONString(list));
                    map.put("totalVolume", volume.getText().toString());
                    map.put("materialPrice", total_price.getText().toString());
                    map.put("ingredientPrice", accessory_price.getText().toString());
                    map.put("creditorPrice", zhai_price.getText().toString());
                    map.put("deliverAddress", deliver_address.getText().toString());
                    map.put("deliverName", deliver_person.getText().toString());
                    map.put("deliverPhone", phone.getText().toString());
                    map.put("remark", remark.getText().toString());
                    if (mFlag) {
                        map.put("id", "" + mDrafts);//草稿箱id
                        updateGuarantee(map);
                    } else {
                        submit(map);
                    }
                }

            }
        } else {  //草稿
            // A draft is refused only when every listed field is empty or still "选择". Images and
            // product rows are not checked.
            if (mStrQuan.equals("") && mStrWu.equals("") && mStrComponent.equals("选择") && mStrProductName.equals("选择")
                    && mStrLevel.equals("") && mStrBrand.equals("选择") && mStrRelate.equals("")) {
                DkToastUtils.showToast("没有填写");
                return;
            } else {
                // The draft map has the same keys as the submit map, but required fields may be
                // empty and images may be missing.
                map.put("creditorName", mStrQuan);
                map.put("debtorName", mStrWu);
                map.put("customerId", "" + mId);
                map.put("creditorConstitute", mStrComponent);
                map.put("productTitle", mStrProductName);
                map.put("productLevel", mStrLevel);
                map.put("productBrand", mStrBrand);
                if (mRegionId != 0) {
                    map.put("regionId", "" + mRegionId);
                }

                map.put("file", new Gson().toJson(mUpImageList));
                map.put("enquiryId", "" + mConsultId);

                // An existing draft, where mDrafts is not -1, is updated with its id. Otherwise a
                // new draft is created.
                if (type.equals("ele_book")) {  //电子帐本
                    map.put("type", "2");
                    if (mDrafts != -1) {
                        map.put("id", "" + mDrafts);//草稿箱id
                        draftsUpdate(map);
                    } else {
                        drafts(map);
                    }
                } else {  //创建担保
                    // Saving a full-order draft still needs the signature, just like a submit.
                    if (mElectronicSign == null) {
                        DkToastUtils.showToast("电子签章无效，请重新填写");
                        return;
                    }
                    map.put("electronicSign", mElectronicSign);
                    map.put("type", "1");
                    int i = mItemAdapter.getData().size();

                    List<GuaranteeBean> list = new ArrayList<>();
                    // Row values are read back the same way as in the submit branch: from the
                    // views, with empty fields sent as 0.
                    for (int j = 0; j < i; j++) {
                        GuaranteeBean itemModel = new GuaranteeBean();
                        EditText item_standard = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_standard);
                        EditText item_price = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_price);
                        EditText item_num = (EditText) mItemAdapter.getViewByPosition(j, R.id.item_num);
                        itemModel.setModel(item_standard.getText().toString());
                        itemModel.setName(mStrProductName);
                        itemModel.setNum(item_num.getText().toString().equals("") ? 0 : Double.parseDouble(item_num.getText().toString()));
                        itemModel.setPrice(item_price.getText().toString().equals("") ? 0 : Double.parseDouble(item_price.getText().toString()));
                        list.add(itemModel);
                    }
                    map.put("productDetailJson", JSON.toJSONString(list));
                    map.put("totalVolume", volume.getText().toString());
                    map.put("materialPrice", total_price.getText().toString());
                    map.put("ingredientPrice", accessory_price.getText().toString());
                    map.put("creditorPrice", zhai_price.getText().toString());
                    map.put("deliverAddress", deliver_address.getText().toString());
                    map.put("deliverName", deliver_person.getText().toString());
                    map.put("deliverPhone", phone.getText().toString());
                    map.put("remark", remark.getText().toString());
                    // 草稿箱不为空
                    if (mDrafts != -1) {
                        map.put("id", "" + mDrafts);//草稿箱id
                        draftsUpdate(map);
                    } else {
                        drafts(map);
                    }
                }

            }
        }
    }


    /**
     * 修改担保提交
     */
    private void updateGuarantee(HashMap<String, String> map) {
        // Updates an existing record opened from the draft box. On success the event lets other
        // screens refresh before this one closes. On failure the server message is shown and the
        // form stays open for another try.
        RetrofitHelper.getInstance().guaranteeSubmitUpdate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        EventBus.getDefault().post(new EBModel<>("guarantee_add_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        Log.d("devuser", "g  onFailure message = " + message);
                        DkToastUtils.showToast(message);
                    }
                }));
    }


    /**
     * 修改草稿箱
     */
    private void draftsUpdate(HashMap<String, String> map) {
        // Saves changes to an existing draft. Success and failure are handled the same way as the
        // other three senders.
        RetrofitHelper.getInstance().guaranteeDraftUpdate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        EventBus.getDefault().post(new EBModel<>("guarantee_add_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * 保存草稿箱
     */
    private void drafts(HashMap<String, String> map) {
        // Creates a new draft when no draft id was passed in.
        RetrofitHelper.getInstance().guaranteeDraftCreate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        EventBus.getDefault().post(new EBModel<>("guarantee_add_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        Log.d("devuser", "drafts  onFailure message = " + message);
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * 提交提交担保
     */
    private void submit(HashMap<String, String> map) {
        // Creates a new submitted guarantee. It is the only sender that also shows a success
        // toast, which is shown after finish() is called.
        RetrofitHelper.getInstance().guaranteeSubmitCreate(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        EventBus.getDefault().post(new EBModel<>("guarantee_add_update", ""));
                        finish();
                        DkToastUtils.showToast("保存成功");
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        Log.d("devuser", "g  onFailure message = " + message);
                        DkToastUtils.showToast(message);
                    }
                }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form as it was. Every case below reads from data, which is
        // only used after RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 33:
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                upImage(localMedia);
                break;
            case 100://日历
                // The debtor picker returns a label and an id; mId falls back to -1 when no id is
                // returned.
                wu.setText(data.getStringExtra("content"));
                mId = data.getIntExtra("id", -1);
                break;
            case 200://关联项目
                relate.setText(data.getStringExtra("content"));
                mConsultId = data.getIntExtra("id", -1);
                String oaType = data.getStringExtra("oaType");
                // Only a "跨局项目" shows the area row. Any other project hides it and clears
                // mRegionId so that no stale region is sent.
                if ("跨局项目".equals(oaType)) {
                    mRlArea.setVisibility(View.VISIBLE);
                } else {
                    mRlArea.setVisibility(View.GONE);
                    mRegionId = 0;
                }
                break;
            case 300:
                quan.setText(data.getStringExtra("content"));
                break;
            case 400:
                brand.setText(data.getStringExtra("content"));
                break;
            case 500:
                product_name.setText(data.getStringExtra("content"));
                break;
            case 600://区域
                mTvArea.setText(data.getStringExtra("content"));
                // A missing id gives 0, the value that leaves "regionId" out of the map.
                mRegionId = data.getIntExtra("id", 0);
                break;

        }
    }

    /**
     * 从相册返回的数据被上传上去
     */
    public void upImage(List<LocalMedia> localMedia) {
        // Uploads the first selected image from its compressed file. The picker is set to single
        // selection and compression, so this path is the one it produced.
        File file = new File(localMedia.get(0).getCompressPath());
        String token = DkSPUtils.getString("", "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent in the multipart part named "upfile", with its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(), requestFile);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("", tokenBody);
        RetrofitImageHelper.getInstance().upImage(NetConstant.IMAGE_URL, map, body)
                .compose(BasePresenter.getTransformer())
                .subscribe(new Subscriber<UpImageResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure is reported as a toast that depends on the exception type.
                        // No image is added, so both lists stay unchanged.
                        if (e instanceof ConnectException) {
                            DkToastUtils.showToast("网络连接异常");
                        } else if (e instanceof UnknownHostException) {
                            DkToastUtils.showToast("网络异常");
                        } else if (e instanceof HttpException) {
                            DkToastUtils.showToast("网络异常");
                        } else if (e instanceof TimeoutException | e instanceof SocketTimeoutException) {
                            DkToastUtils.showToast("网络请求超时");
                        } else {
                            DkToastUtils.showToast("数据解析异常");
                        }
                    }

                    @Override
                    public void onNext(UpImageResponse upImageResponse) {
                        // A response without a URL is dropped silently. Otherwise the image is
                        // inserted before the placeholder and recorded in mUpImageList, keeping
                        // both lists aligned.
                        if (!TextUtils.isEmpty(upImageResponse.url)) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.url = upImageResponse.url;
                            imageAdapter.addData(mImageList.size() - 1, imageBean);
                            mUpImageList.add(upImageResponse);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public BasePresenter setPresenter() {
        // This screen has no presenter; all requests are made directly in the methods above.
        return null;
    }

    /**
     * Signature image URL from the user's profile. It stays null until httpUserInfo gets a
     * non-empty value, and the "add_guaratee" path refuses to send without it.
     */
    private String mElectronicSign;

    /**
     * 获取用户信息
     */
    private void httpUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        RetrofitHelper.getInstance()
                .getUserInfo()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        // An empty signature does not clear one that was loaded earlier, so a
                        // failed or empty reload keeps the previous value.
                        if (!TextUtils.isEmpty(bean.electronicSign)) {
                            mElectronicSign = bean.electronicSign;
                            GlideUtils.setImageWithUrl(mContext, bean.electronicSign, mSignature, R.mipmap.addimg);
                        }
                        // The guarantor name field is filled from the nickname, or left empty when
                        // there is none.
                        guarantee_name.setText(TextUtils.isEmpty(bean.nickName) ? "" : bean.nickName);
                    }


                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {

                    }
                }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // Runs on the main thread so that the views can be updated. "sign_update" reloads the
        // profile to pick up a new signature; other flags are ignored.
        switch (ebPostModel.getFlag()) {
            case "sign_update":
                httpUserInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Shows one editable product row per GuaranteeBean, with model, price, quantity and a computed
     * total. The delete button is reported through the item child click handler set up in
     * initItemRecyclerView.
     */
    private class AddItemAdapter extends BaseQuickAdapter<GuaranteeBean, BaseViewHolder> {

        /**
         * Largest number of digits kept after the decimal point in the price and quantity fields.
         */
        private int digits = 5;

        public AddItemAdapter(@Nullable List<GuaranteeBean> data) {
            super(R.layout.item_add_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuaranteeBean item) {
            // Registers the delete button so that its clicks reach the OnItemChildClickListener.
            helper.addOnClickListener(R.id.delete);
            EditText item_standard = helper.getView(R.id.item_standard);
            TextView total = helper.getView(R.id.total);
            EditText item_price = helper.getView(R.id.item_price);
            EditText item_num = helper.getView(R.id.item_num);

            item_standard.setText(item.getModel() == null ? "" : item.getModel());
            item_price.setText(item.getPrice() == null ? "" : item.getPrice() + "");
            item_num.setText(item.getNum() == null ? "" : item.getNum() + "");
            // The total is filled only when both values are present and their product is non-zero;
            // otherwise the total view is left untouched. Example: price 2.5 and quantity 4 show
            // "10.0".
            if (item.getPrice() != null && item.getNum() != null && !item.getPrice().equals("") && !item.getNum().equals("")) {
                Double price = item.getPrice();
                Double num = item.getNum();
                double totalMoney = price * num;
                if (totalMoney != 0) {
                    total.setText(totalMoney + "");
                }
            }
            // Cleans up the price as it is typed, then recomputes the row total.
            item_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Cuts extra decimals. Example: "1.234567" has its dot at index 1 and 8 - 1 -
                    // 1 = 6 digits after it, more than 5, so it becomes the first 7 characters,
                    // "1.23456".
                    if (charSequence.toString().contains(".")) {
                        if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + digits + 1);
                            item_price.setText(charSequence);
                            item_price.setSelection(charSequence.length());
                        }
                    }
                    // A lone "." becomes "0.", and the cursor is moved to the end.
                    if (charSequence.toString().trim().substring(0).equals(".")) {
                        charSequence = "0" + charSequence;
                        item_price.setText(charSequence);
                        item_price.setSelection(charSequence.length());
                    }
                    // A leading zero must be followed by a dot. For example, "05" is cut back to
                    // "0", while "0.5" is kept.
                    if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                        if (!charSequence.toString().substring(1, 2).equals(".")) {
                            item_price.setText(charSequence.subSequence(0, 1));
                            item_price.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The total shows "--" while either field is empty. Otherwise it shows their
                    // product; for example "3" and "2.5" give "7.5".
                    if (item_price.getText().toString().equals("") || item_num.getText().toString().equals("")) {
                        total.setText("--");
                    } else {
                        Double price = Double.valueOf(item_price.getText().toString());
                        Double num = Double.valueOf(item_num.getText().toString());
                        double total1 = price * num;
                        total.setText(total1 + "");
                    }
                }
            });
            // Applies the same clean-up to the quantity. Its afterTextChanged computes the same
            // total, so editing either field refreshes it.
            item_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.toString().contains(".")) {
                        if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + digits + 1);
                            item_num.setText(charSequence);
                            item_num.setSelection(charSequence.length());
                        }
                    }
                    if (charSequence.toString().trim().substring(0).equals(".")) {
                        charSequence = "0" + charSequence;
                        item_num.setText(charSequence);
                        item_num.setSelection(charSequence.length());
                    }
                    if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                        if (!charSequence.toString().substring(1, 2).equals(".")) {
                            item_num.setText(charSequence.subSequence(0, 1));
                            item_num.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (item_price.getText().toString().equals("") || item_num.getText().toString().equals("")) {
                        total.setText("--");
                    } else {
                        Double price = Double.valueOf(item_price.getText().toString());
                        Double num = Double.valueOf(item_num.getText().toString());
                        double total2 = price * num;
                        total.setText(total2 + "");
                    }
                }
            });
        }

    }


}
