package com.bumptech.glide.load.resource.bitmap;

import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's center-crop transformation.
 */
public class CenterCrop implements Transformation {
    @Override
    public void transform(ImageView imageView) {
        // Only sets the scale type; Glide crops the bitmap itself.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
