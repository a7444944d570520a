/*
 * Inflates list empty-state views in which a caption and an image can each be filled in or left as
 * the layout's default. The two setEmptyText methods differ only in their layout (centered or
 * top-aligned), and getView inflates any given layout. Every returned view has no parent, and the
 * caller attaches it.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;

public class DkViewUtils {


    public static View setEmptyTextOrImage(Context context, boolean isText, String content, boolean isImage, int imageResouce) {
        // Because there is no parent, the root element's layout_ attributes are not applied until
        // the caller adds the view to a container.
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_center, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);

        // When isText is false, content is ignored and the text from the layout XML stays.
        if (isText) {
            viewById.setText(content);

        }
        if (isImage) {
            imageView.setImageResource(imageResouce);

        }
        return inflate;
    }


    public static View setEmptyTextOrImageTop(Context context, boolean isText, String content, boolean isImage, int imageResouce) {
        View inflate = View.inflate(context, R.layout.layout_list_empty_view_top, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);

        if (isText) {
            viewById.setText(content);

        }
        if (isImage) {
            imageView.setImageResource(imageResouce);

        }
        return inflate;
    }


    /**
     * Inflates any layout with no parent; the caller supplies the resource id.
     */
    public static View getView(Context context, int resourceId) {
        View inflate = View.inflate(context, resourceId, null);
        return inflate;
    }

}
