package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner view, with no network: a(request) "loads" at once and reports
 * b() to the listener afterwards (posted, since callers set the listener after the request).
 */
public class AdView extends TextView {
    private a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
        post(() -> {
            if (listener != null) {
                listener.b();
            }
        });
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}
