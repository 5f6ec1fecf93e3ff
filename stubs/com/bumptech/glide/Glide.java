package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the Glide image loader: with(context).load(drawableId).apply(options)
 * .into(imageView) shows the drawable in the ImageView and applies the options' transformations.
 */
public class Glide {

    /**
     * A new manager on every call, where Glide reuses one per context.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
