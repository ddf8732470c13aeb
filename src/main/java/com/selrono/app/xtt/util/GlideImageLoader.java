/*
 * Loads banner images through Glide, center-cropping each into its ImageView and showing a solid
 * colour from AppUtil.getColor() until the image arrives.
 */
package com.selrono.app.xtt.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader extends ImageLoader{

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new CenterCrop()).placeholder(new ColorDrawable(AppUtil.getColor()))).into(imageView);
    }

}
