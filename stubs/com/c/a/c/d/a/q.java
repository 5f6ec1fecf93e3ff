package com.c.a.c.d.a;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.c.a.c.n;

/**
 * Stand-in for the image loader's rounded-corners transformation: clips the ImageView to a rounded
 * rectangle of the given radius in pixels.
 */
public class q implements n {
    private final int radius;

    public q(int radius) {
        this.radius = radius;
    }

    @Override
    public void a(ImageView imageView) {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        imageView.setClipToOutline(true);
    }
}
