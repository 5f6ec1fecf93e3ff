package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.c.a.c.n;
import com.c.a.g.d;

/**
 * Stand-in for an image loader under its shortened names: b(context).a(drawableId).a(options)
 * .a(imageView) shows the drawable in the ImageView and applies the options' transformations.
 */
public class c_2 {
    private final Context context;
    private int resourceId;
    private d options = new d();

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public c_2 a(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public c_2 a(d options) {
        this.options = options;
        return this;
    }

    public void a(ImageView imageView) {
        imageView.setImageDrawable(resourceId == 0 ? null : context.getDrawable(resourceId));
        for (n transformation : options.transformations) {
            transformation.a(imageView);
        }
    }
}
