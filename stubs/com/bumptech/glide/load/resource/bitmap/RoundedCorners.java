package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's rounded-corners transformation: clips the ImageView to a rounded rectangle
 * of the given radius in pixels.
 */
public class RoundedCorners implements Transformation {
    private final int radius;

    public RoundedCorners(int radius) {
        this.radius = radius;
    }

    @Override
    public void transform(ImageView imageView) {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the view's outline instead of rounding the bitmap as Glide does.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        imageView.setClipToOutline(true);
    }
}
