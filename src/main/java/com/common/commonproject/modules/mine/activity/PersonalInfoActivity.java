/*
 * Shows the user's profile and lets the user replace the avatar. init calls httpUserInfo, which
 * loads the user info, draws the avatar through GlideUtils and fills a label and value list.
 * Tapping the avatar row opens a single-image picker under request code 33. onActivityResult
 * uploads the chosen compressed file to the image server, saves the returned address as the new
 * avatar, and then calls httpUserInfo again so the screen shows the change.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.LableValueBean;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.client_manager.adapter.LableValueAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.StringUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息：查看资料，点击头像更换
 */
public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("个人信息").bind();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        httpUserInfo();
    }

    /**
     * Called once from init and again after each successful avatar change. Each call sets a new
     * adapter rather than updating the old one.
     */
    private void httpUserInfo() {
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.<UserInfoBean>getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        GlideUtils.setImageHeader(mContext, bean.avatar, iv_avatar, R.mipmap.login_logo);
                        // Regions are joined with 、, so a regionList holding A and B shows as
                        // "A、B". The numeric userType is turned into a job name by
                        // StringUtils.getUserJob.
                        String[][] rows = {{"姓名", bean.nickName}, {"手机号", bean.mobile},
                                {"职位", StringUtils.getUserJob(bean.userType)}, {"部门", bean.departmentTitle},
                                {"区域", TextUtils.join("、", bean.regionList)}};
                        List<LableValueBean> list = new ArrayList<>();
                        for (String[] row : rows) {
                            LableValueBean item = new LableValueBean();
                            item.lable = row[0];
                            item.value = row[1];
                            list.add(item);
                        }
                        recycler_view.setAdapter(new LableValueAdapter(R.layout.item_lable_value, list));
                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                    }
                }));
    }

    /**
     * The request code 33 passed to forResult must match the check in onActivityResult. The camera
     * is offered alongside the gallery.
     */
    @OnClick(R.id.ll_avatar)
    public void onViewClicked() {
        // 单选一张图片，压缩后上传
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .isCamera(true)
                .compress(true)
                .forResult(33);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes and cancelled picks stop here, so only a confirmed
        // selection reaches the upload.
        if (requestCode != 33 || resultCode != RESULT_OK) return;
        // The picker was asked for one compressed image, so the compressed path of the first
        // result is used.
        File file = new File(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
        // The file is sent as a multipart part under the form field "upfile", using its own file
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // 先上传图片，再把返回的地址保存为头像
        RetrofitImageHelper.getInstance().updateAvatar(body, "uploadimage", "utf-8")
                .flatMap(response -> {
                    // The url from the upload response becomes the "avatar" value of the update
                    // request, so the profile update runs only after the upload returns. The
                    // transformer composed below applies to this combined chain.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("avatar", response.url);
                    return RetrofitHelper.getInstance().userUpdate(map);
                })
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean bean, String code, String message) {
                        // Reaching success means both the upload and the profile update succeeded.
                        // The profile is then reloaded so the new avatar and the list are shown.
                        DkToastUtils.showToast("修改成功");
                        httpUserInfo();
                    }

                    @Override
                    public void onFailure(BaseResponseBean bean, String code, String message) {
                        // On failure of either request, the message handed to onFailure is shown
                        // as a toast.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
