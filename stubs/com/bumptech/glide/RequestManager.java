package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's request manager: load starts a request for a drawable resource.
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(int resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
