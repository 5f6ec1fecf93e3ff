package com.c.a.c.d.a;

import android.widget.ImageView;

import com.c.a.c.n;

/**
 * Stand-in for the image loader's center-crop transformation.
 */
public class h implements n {
    @Override
    public void a(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
