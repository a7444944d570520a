/*
 * Builds list empty-state views from four layouts, varying whether a caption, an image or both are
 * shown. The calls are independent: each inflates a new view with no parent and returns it for the
 * caller to attach. The overloads of getListEmptyViewCenter pick different layouts depending on
 * whether they get text, an image resource or both.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;

public class EmptyViewUtils {
    public static View getListEmptyViewCenter(Context context, String content) {
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_center, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        viewById.setText(content);
        
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        // INVISIBLE keeps the image's space, so the caption stays where it would be with an image.
        imageView.setVisibility(View.INVISIBLE);
        return inflate;
    }

    public static View getListEmptyViewText(Context context, String content) {
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_center, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        viewById.setText(content);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        imageView.setVisibility(View.INVISIBLE);
        // The GONE call overrides the INVISIBLE above it, so the image takes no space in this
        // variant.
        imageView.setVisibility(View.GONE);
        return inflate;
    }

    public static View getListEmptyViewSingleText(Context context, String content) {
        // Only the caption is set; this layout is used without looking up any image view.
        View inflate = View.inflate(context, R.layout.layout_list_empty_single_text, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        viewById.setText(content);
        return inflate;
    }

    public static View getListEmptyViewCenter(Context context, String content, int resId) {
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_center2, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        viewById.setText(content);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        // The image is made visible explicitly before resId is loaded into it.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        return inflate;
    }

    /**
     * Image-only variant: no text is set on the center3 layout.
     */
    public static View getListEmptyViewCenter(Context context, int resId) {
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_center3, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        return inflate;
    }


}
