/*
 * Loads images into ImageViews through Glide, putting the image-server host in front of paths that
 * lack "http". setImageHeader and setImageWithCircleHeader crop the image to a circle. The
 * setImageWithUrl overloads add placeholder and error drawables and cache everything on disk.
 * getThumb pulls a "file" URL out of a JSON string and feeds setImageWithCircleHeader.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.commonproject.R;
import com.shanlin.versioncheck.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GlideUtils {

    /**
     * 加载圆形头像，相对路径会补全图片服务器地址
     */
    public static void setImageHeader(Context context, String pic, ImageView imageView, int errorImage) {
        // An empty or null pic returns without touching imageView, so the view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(pic))
            return;
        String oldurl = pic;
        if (!oldurl.startsWith("http")) {
            pic = "http://images.app.example" + pic;
        }

        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(errorImage);
        Glide.with(context)
                .load(pic)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载网络图片，相对路径会补全图片服务器地址
     */
    public static void setImageWithUrl(Context context, String pic, ImageView imageView) {
        if (TextUtils.isEmpty(pic))
            return;

        // contains matches "http" anywhere, so a relative path that includes that text is loaded
        // without the host.
        if (!pic.contains("http")) {
            pic = "http://images.app.example" + pic;
        }
        LogUtil.e("setImageWithUrl:" + pic);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_placeholder_rectangel_grey)
                .error(R.drawable.bg_placeholder_rectangel_grey);
        // ALL caches both the original and the transformed image on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(pic)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载网络图片，地址为空时显示errorImage
     */
    public static void setImageWithUrl(Context context, String path, ImageView imageView, int errorImage) {
        // Unlike the two-argument overload, an empty path shows errorImage instead of leaving the
        // view unchanged.
        if (TextUtils.isEmpty(path)) {
            Glide.with(context)
                    .load(errorImage)
                    .into(imageView);
            return;
        }
        if (!path.contains("http")) {
            path = "http://images.app.example" + path;
        }
        LogUtil.e("setImageWithUrl:" + path);
        // errorImage is also the placeholder, shown while the request is loading.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(errorImage).placeholder(errorImage);

        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void setImageWithUrl(Context context, int resourceId, ImageView imageView) {
        Glide.with(context)
                .load(resourceId)
                .into(imageView);
    }


    /**
     * For example, '{"file":"/a.png"}' yields the host plus "/a.png". Non-JSON text, or JSON
     * without "file", throws JSONException and the input comes back unchanged, so a plain URL
     * passes through.
     */
    public static String getThumb(String urlThumb) {
        try {
            JSONObject jsonObject = new JSONObject(urlThumb);
            String file = jsonObject.getString("file");
            if (!file.contains("http")) {
                file = "http://images.app.example" + file;
            }
            return file;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlThumb;
    }


    public static void setImageWithCircleHeader(final Context context, String url, ImageView imageView) {
        // Crops to a circle through bitmapTransform; the mipmap "me" drawable is both the
        // placeholder and the error image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(context.getResources().getDrawable(R.mipmap.me))
                .placeholder(context.getResources().getDrawable(R.mipmap.me));

        Glide
                .with(context)
                .load(getThumb(url))
                .apply(requestOptions)
                .apply(requestOptions)
                .into(imageView);
    }
}
