package com.c.a.c;

import android.widget.ImageView;

/**
 * Stand-in for the image loader's transformation type: applies itself to the ImageView.
 */
public interface n {
    void a(ImageView imageView);
}
