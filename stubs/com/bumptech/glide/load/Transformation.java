package com.bumptech.glide.load;

import android.widget.ImageView;

/**
 * Stand-in for Glide's transformation type: applies itself to the ImageView.
 */
public interface Transformation {
    /**
     * Acts on the ImageView itself; Glide's Transformation transforms the loaded resource.
     */
    void transform(ImageView imageView);
}
