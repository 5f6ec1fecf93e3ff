package com.bumptech.glide.request;

import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Glide's request options: the transformations to apply.
 */
public class RequestOptions {
    public final List<Transformation> transformations = new ArrayList<>();

    /** Fits the whole image inside the view. */
    public RequestOptions fitCenter() {
        // Sets the scale type instead of resizing the bitmap as Glide does.
        transformations.add(imageView -> imageView.setScaleType(ImageView.ScaleType.FIT_CENTER));
        return this;
    }

    public RequestOptions transforms(Transformation... transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }
}
