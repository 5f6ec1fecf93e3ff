package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for Glide's request builder: into shows the drawable in the ImageView (none for id 0)
 * and applies the options' transformations.
 */
public class RequestBuilder {
    private final Context context;
    private final int resourceId;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView imageView) {
        // Sets the drawable at once on the calling thread, where Glide loads in the background.
        imageView.setImageDrawable(resourceId == 0 ? null : context.getDrawable(resourceId));
        for (Transformation transformation : options.transformations) {
            transformation.transform(imageView);
        }
    }
}
