/*
 * Lets the user draw a signature, save it as a PNG and upload it as the account's electronic
 * signature. When the screen opens, init sets up a fixed-size DrawableView canvas and fetches the
 * user info. A worker thread then downloads the stored signature image, and mHandler places it
 * behind the canvas as a background. Saving asks for write-storage permission and composes the
 * strokes with that background when one is kept in mBgBitmap. The PNG is uploaded, and the upload
 * response is sent on through userUpdate before the screen closes. The redo button clears both the
 * strokes and the background.
 */
package com.common.commonproject.modules.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RetrofitImageHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkImageUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class SignActivity extends BaseActivity {
    private DrawableView drawableView;
    /**
     * Created with the activity but takes effect only once init fills it in and hands it to the
     * view with setConfig.
     */
    private DrawableViewConfig config = new DrawableViewConfig();
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    /**
     * Mutable copy of the downloaded signature. It stays null until a decoded image arrives and
     * goes back to null after redo, and saveBitmapToSDCard uses it to choose which obtainBitmap
     * overload to call.
     */
    private Bitmap mBgBitmap;

    /**
     * Starts this screen with no extras, so everything it shows comes from the user-info request
     * made in init.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        // Runs setBarWhite as a side effect before giving back the layout id.
        setBarWhite();
        return R.layout.layout_sign;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // DrawableView is looked up directly rather than through ButterKnife, so it does not
        // depend on when bind runs.
        drawableView = findViewById(R.id.paintView);
        //设置初始的config以启动DrawableView
        config.setStrokeColor(Color.BLACK);
        config.setShowCanvasBounds(true);
        config.setStrokeWidth(15);
        // Setting both the minimum and maximum zoom to 1 pins the scale, so the canvas cannot be
        // pinched in or out while signing.
        config.setMinZoom(1f);
        config.setMaxZoom(1f);
        // Square canvas of 320 dp each side, converted to pixels by DkUIUtils.dip2px, which bounds
        // the area that can be drawn on.
        config.setCanvasHeight(DkUIUtils.dip2px(320));
        config.setCanvasWidth(DkUIUtils.dip2px(320));
        drawableView.setConfig(config);
        // Called after setConfig so that a downloaded background is put on a view that is already
        // configured.
        httpUserInfo();
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns no presenter; every request here is made directly through the Retrofit helpers.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_repeat, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_repeat:
                // Redo drops both the kept background and the view's drawable before clearing
                // strokes, so the next save produces a bitmap without the old signature.
                mBgBitmap = null;
                drawableView.setBackground(null);
                drawableView.clear();
                break;
            case R.id.tv_save:
                // The file is written to public external storage, so the save and upload run only
                // from onGranted; onDenied does nothing and the signature is not saved.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                try {
                                    // Writes the current drawing to disk first; an IOException
                                    // here skips the upload entirely and is only printed.
                                    String filePath = saveBitmapToSDCard();
                                    //创建 RequestBody，用于封装 构建RequestBody
                                    File file = new File(filePath);
                                    // The value read here becomes the text part added to bodyMap
                                    // next to the file part.
                                    String token = DkSPUtils.getString("", "");
                                    // The file is sent as the multipart part named "upfile", using
                                    // the file's own name as the part's filename.
                                    RequestBody requestFile =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    //MultipartBody.Part  和后端约定好Key，这里的upfile 是后台服务器设置的参数
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(), requestFile);
                                    RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                                    Map<String, RequestBody> bodyMap = new HashMap<>();
                                    bodyMap.put("", key);
                                    // Uploads to NetConstant.IMAGE_URL.
                                    // BasePresenter.getTransformer is applied before subscribing,
                                    // and the result arrives in onNext.
                                    RetrofitImageHelper.getInstance()
                                            .upImage(NetConstant.IMAGE_URL, bodyMap, body)
                                            .compose(BasePresenter.getTransformer())
                                            .subscribe(new rx.Subscriber<UpImageResponse>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable throwable) {
                                                    // Maps the failure type to a toast.
                                                    // ConnectException, UnknownHostException and
                                                    // HttpException each give a network message,
                                                    // TimeoutException or SocketTimeoutException gives a
                                                    // timeout message, and anything else is reported as
                                                    // a data parsing problem.
                                                    if (throwable instanceof ConnectException) {
                                                        DkToastUtils.showToast("网络连接异常");
                                                    } else if (throwable instanceof UnknownHostException) {
                                                        DkToastUtils.showToast("网络异常");
                                                    } else if (throwable instanceof HttpException) {
                                                        DkToastUtils.showToast("网络异常");
                                                    } else if (throwable instanceof TimeoutException | throwable instanceof SocketTimeoutException) {
                                                        DkToastUtils.showToast("网络请求超时");
                                                    } else {
                                                        DkToastUtils.showToast("数据解析异常");
                                                    }
                                                }

                                                @Override
                                                public void onNext(UpImageResponse response) {
                                                    // The whole upload response is serialised back to
                                                    // JSON with Gson and passed on as the signature
                                                    // value, instead of a single field being picked out.
                                                    httpDataList(new Gson().toJson(response));
                                                }
                                            });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
        }
    }

    //保存图片
    private String saveBitmapToSDCard() throws IOException {
        // Composes the strokes with mBgBitmap when one is kept; otherwise it takes the strokes
        // alone. It returns the absolute path of the written PNG.
        Bitmap bmp;
        if (mBgBitmap == null) {
            bmp = drawableView.obtainBitmap();
        } else {
            bmp = drawableView.obtainBitmap(mBgBitmap);
        }

        File parent_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Always the same file name under the public Pictures directory, so each save replaces the
        // previous one.
        File f = new File(parent_path.getAbsoluteFile(), "myDrawableView.png");
        if (!f.exists()) {
            f.createNewFile();
        }
        Log.d("保存图片的路径", f.getAbsolutePath());
        // FileOutputStream truncates an existing file, so an older, larger image leaves no
        // trailing bytes.
        FileOutputStream fos = new FileOutputStream(f);
        // 把位图的压缩信息写入到一个指定的输出流中
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);// 参数：压缩的格式，压缩的比例，压缩的档次
        // PNG is lossless, so the quality value of 100 passed above has no effect on the output.
        fos.flush();
        fos.close();
        Log.d("保存图片", "成功");
        return f.getAbsolutePath();
    }


    /**
     * Sends the given string as the "electronicSign" field of a user update. Only on success does
     * it toast, notify listeners and close the screen; onFailure does nothing, so the screen stays
     * open.
     */
    private void httpDataList(String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("electronicSign", key);
        RetrofitHelper.getInstance()
                .userUpdate(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean bean, String o, String msg) {
                        DkToastUtils.showToast("保存成功");
                        // Posts the "sign_update" event before finish so other screens can react
                        // to the new signature.
                        EventBus.getDefault().post(new EBModel("sign_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponseBean bean, String o, String msg) {
                    }
                }));
    }

    /**
     * Created with the activity, this Handler runs handleMessage on the thread that constructed
     * it. That lets the worker thread in httpUserInfo hand the decoded bitmap over for view
     * updates.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is null when BitmapFactory.decodeStream could not decode the download.
            Bitmap bitmap = (Bitmap) msg.obj;
            // the download may not be a decodable image
            if (bitmap == null) {
                return;
            }
            // Kept as a mutable ARGB_8888 copy because obtainBitmap(mBgBitmap) later receives it
            // as the base for the saved signature.
            mBgBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawableView.setBackground(new BitmapDrawable((Bitmap) msg.obj));

        }
    };

    /**
     * Fetches the user info. On success it starts a thread that downloads the image named by
     * bean.electronicSign; onFailure leaves the canvas blank.
     */
    private void httpUserInfo() {
        //请求参数
        Map<String, String> options = new HashMap<>();
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(final UserInfoBean bean, String code, String message) {

                        // The download runs on a new thread because Android rejects network access
                        // on the main thread with NetworkOnMainThreadException.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                HttpURLConnection con = null;
                                try {
                                    //获取图片
                                    String path = DkImageUtils.getImageUrl(bean.electronicSign);
                                    Log.i("SignDebug", "imageUrl=" + path);

                                    //创建URL对象
                                    URL url = new URL(path);

                                    //打开网络传输通道
                                    con = (HttpURLConnection) url.openConnection();
                                    //实际开始请求
                                    con.connect();

                                    //获取图片数据
                                    Bitmap bitmap = BitmapFactory.decodeStream(con.getInputStream());
                                    // Only a decoded result is posted. An IOException jumps to the
                                    // catch, so no message is sent and the canvas keeps no
                                    // background.
                                    Message msg = new Message();
                                    msg.obj = bitmap;
                                    mHandler.sendMessage(msg);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // con stays null when URL creation or openConnection throws,
                                    // so disconnect runs only for a connection that was actually
                                    // opened.
                                    if (con != null) {
                                        //关闭网络连接
                                        con.disconnect();
                                    }
                                }
                            }
                        }).start();

                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                    }
                }));

    }

}
