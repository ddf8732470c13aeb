package com.selrono.app.xtt.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import unnamed.fu;
import unnamed.lb;
import unnamed.ob;

public class GlideImageLoader extends ImageLoader{

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner images load through this chain, with a ColorDrawable of AppUtil.getColor() passed
        // into the load options.
        fu.b(context).a(path).a(ob.a(new lb()).a(new ColorDrawable(AppUtil.getColor()))).a(imageView);
    }

}
