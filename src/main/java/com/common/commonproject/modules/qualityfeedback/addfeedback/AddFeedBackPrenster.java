/*
 * Presenter for the add-feedback screen. It sends the feedback form, fetches the three levels of
 * the product selector (brand, category, sub-category), opens the image picker and uploads the
 * picked image. Each network call goes through a Retrofit singleton and a scheduler transformer
 * before it is subscribed. The outcome is then pushed back into the AddFeedBackActivity held in
 * mIView by calling its matching success or failure method. The only state kept between calls is
 * mSubCategoryId: getBrandProjectList writes it at level 2 and getBrandList reads it at level 2,
 * so a level-2 getBrandList call reuses the last sub-category chosen through getBrandProjectList.
 */
package com.common.commonproject.modules.qualityfeedback.addfeedback;

import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.ProductSelectorResponse;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;

public class AddFeedBackPrenster implements AddFeedBackContract.IPrenster {
    /**
     * The activity itself is held, not the contract view. It is the callback target and is also
     * passed directly to DkSubscriber and to PictureSelector.create.
     */
    private final AddFeedBackActivity mIView;
    /**
     * Relative paths for the three selector levels: index 0 uses the brand list, 1 the category
     * list and 2 the sub list.
     */
    private static final String brandlisturl = "/api/material/all/brand/list";
    private static final String categorylisturl = "/api/material/category/sub/list";
    private static final String subcategorylisturl = "/api/material/sub/list";
    /**
     * The category last sent by getBrandProjectList; the 子分类 tab asks for it again.
     */
    private int mSubCategoryId = -1;

    public AddFeedBackPrenster(AddFeedBackActivity addFeedBackActivity) {
        mIView = addFeedBackActivity;
    }
    @Override
    public void addFeedBack(HashMap<String, Object> map) {
        // On success only the server message reaches the view, not the response body; on failure
        // the message is passed on as well.
        RetrofitHelper.getInstance()
                .addFeedback(map).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<String>(mIView, getClass(), true,
                        new DkListener<String>() {
                            @Override
                            public void onSuccess(String tDkBaseResponse, String status, String msg) {
                                mIView.onAddFeedBackSuccess(msg);
                            }

                            @Override
                            public void onFailure(String tDkBaseResponse, String status, String msg) {
                                mIView.onAddFeedBackFailed(msg);
                            }
                        }));

    }

    /**
     * Shortcut with brand id -1. At index 0 the brand id is not sent at all, but at indexes 1 and
     * 2 the -1 is sent as brandId.
     */
    void getBrandList(int mCurrentIndicatorIndex) {
        this.getBrandList(mCurrentIndicatorIndex, -1);
    }

    @Override
    public void getBrandList(int mCurrentIndicatorIndex, int mBrandId) {
        String url = null;
        HashMap<String, Integer> map = new HashMap<>();
        // The indicator index picks the level: 0 sends an empty map, 1 adds brandId, and 2 adds
        // brandId and the stored mSubCategoryId. Any other index leaves url null and the map
        // empty, and both are passed on unchanged.
        switch (mCurrentIndicatorIndex) {
            case 0:
                url = brandlisturl;
                break;
            case 1:
                url = categorylisturl;
                map.put("brandId", mBrandId);
                break;
            case 2:
                url = subcategorylisturl;
                map.put("brandId", mBrandId);
                // mSubCategoryId stays -1 until getBrandProjectList has run with index 2. For
                // example, after getBrandProjectList(2, 5, 12), a call to getBrandList(2, 5) sends
                // brandId 5 and subCategoryId 12.
                map.put("subCategoryId", mSubCategoryId);
                break;
        }
        Observable<BaseResponseBean<ArrayList<ProductSelectorResponse>>> baseResponseBeanObservable =
                RetrofitHelper.getInstance()
                        .getBrandList(url, map);
        baseResponseBeanObservable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProductSelectorResponse>>(mIView, getClass(), true,
                        new DkListener<ArrayList<ProductSelectorResponse>>() {
                            @Override
                            public void onSuccess(ArrayList<ProductSelectorResponse> tDkBaseResponse, String status, String msg) {
                                // Results from every level arrive at the same two view methods,
                                // and nothing in the callback says which level was asked for.
                                mIView.onGetBrandListSuccess(tDkBaseResponse);
                            }

                            @Override
                            public void onFailure(ArrayList<ProductSelectorResponse> tDkBaseResponse, String status, String msg) {
                                mIView.onGetBrandListFailed(msg);
                            }
                        }));
    }

    /**
     * Same levels as getBrandList, except that index 2 sends projectId as subCategoryId and keeps
     * it. Results go to the same view callbacks, so the view cannot tell which method produced
     * them.
     */
    public void getBrandProjectList(int mCurrentIndicatorIndex, int mBrandId, int projectId) {
        String url = null;
        HashMap<String, Integer> map = new HashMap<>();
        switch (mCurrentIndicatorIndex) {
            case 0:
                url = brandlisturl;
                break;
            case 1:
                url = categorylisturl;
                map.put("brandId", mBrandId);
                break;
            case 2:
                url = subcategorylisturl;
                map.put("brandId", mBrandId);
                // The assignment stores projectId before sending it, so later level-2 getBrandList
                // calls send it again.
                map.put("subCategoryId", mSubCategoryId = projectId);
                break;
        }
        Observable<BaseResponseBean<ArrayList<ProductSelectorResponse>>> baseResponseBeanObservable =
                RetrofitHelper.getInstance()
                        .getBrandList(url, map);
        baseResponseBeanObservable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProductSelectorResponse>>(mIView, getClass(), true,
                        new DkListener<ArrayList<ProductSelectorResponse>>() {
                            @Override
                            public void onSuccess(ArrayList<ProductSelectorResponse> tDkBaseResponse, String status, String msg) {
                                mIView.onGetBrandListSuccess(tDkBaseResponse);
                            }

                            @Override
                            public void onFailure(ArrayList<ProductSelectorResponse> tDkBaseResponse, String status, String msg) {
                                mIView.onGetBrandListFailed(msg);
                            }
                        }));
    }

    @Override
    public void selectPic() {
        // Opens the gallery for a single image, with a camera button and compression on. The
        // picked media comes back to the activity's result handling under request code 33, which
        // that handler has to match.
        PictureSelector.create(mIView)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .cropWH(800, 800)// 裁剪宽高
                .withAspectRatio(1, 1)
                .forResult(33);
    }


    @Override
    public void upImage(List<LocalMedia> selectList) {
        // Only the first entry's compressed path is uploaded, which fits the single-selection
        // picker with compress(true). An empty list throws IndexOutOfBoundsException here.
        File file = new File(selectList.get(0).getCompressPath());
        String token = DkSPUtils.getString("","");

        // The file is sent as a multipart part named upfile, using the file's own name as the
        // filename. The token is sent as a separate text part through the map.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("upfile", file.getName(), requestFile);

        RequestBody key =
                RequestBody.create(MediaType.parse("multipart/form-data"), token);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("", key);

        // Uses the separate image Retrofit helper with the image URL constant, and BasePresenter's
        // transformer instead of the scheduler transformer used by the other calls.
        Observable<UpImageResponse> observable = RetrofitImageHelper.getInstance().upImage(NetConstant.IMAGE_URL, map, body);
        observable.compose(BasePresenter.<UpImageResponse>getTransformer()).subscribe(new Subscriber<UpImageResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Upload failures never reach the view; each becomes a toast chosen by exception
                // type. Connection, unknown-host and HTTP errors show network messages, both
                // timeout types show a timeout message, and anything else shows a data parsing
                // message.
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
                // Each emitted response is handed to the view; onCompleted does nothing after it.
                mIView.onUpImageNext(upImageResponse);
            }
        });
    }

}
