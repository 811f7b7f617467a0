/*
 * Supplies NineGridImageView with its child views and image binding, plus click hooks that do
 * nothing by default.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {
    public abstract void bindImageView(Context context, ImageView imageView, T t);

    public void onImageClick(Context context, ImageView imageView, int index, List<T> imageInfo){
    }

    public boolean onImageLongClick(Context context, ImageView imageView, int index, List<T> imageInfo){
        return false;
    }


    public ImageView createImageView(Context context) {
        // The default view type matches the GridImageView cast in the grid's layout code.
        return new GridImageView(context);
    }
}
