package com.c.a.g;

import android.widget.ImageView;

import com.c.a.c.n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the image loader's request options: the transformations to apply.
 */
public class d {
    public final List<n> transformations = new ArrayList<>();

    /** Fits the whole image inside the view. */
    public d e() {
        transformations.add(imageView -> imageView.setScaleType(ImageView.ScaleType.FIT_CENTER));
        return this;
    }

    public d a(n[] transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }
}
