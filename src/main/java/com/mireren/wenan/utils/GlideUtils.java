package com.mireren.wenan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mireren.wenan.R;

public class GlideUtils {

    public static void loadPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Avatars show the placeholder head until the image arrives, and when it fails. */
    public static void loadHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_head).error(R.drawable.ic_head).into(imageView);
    }
}
