package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

/**
 * Stand-in for the consent SDK's form: load() loads it (onConsentFormLoaded), show() shows a plain
 * platform dialog with the privacy policy URL and two answers (onConsentFormOpened). The answer is
 * stored and reported with onConsentFormClosed(status, true when the user agreed).
 */
public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
    }

    /**
     * Reports loaded at once with no fetch, where the SDK first loads the form page in a web view.
     */
    public void load() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("May we show personalized ads? Privacy policy: " + privacyUrl)
                .setPositiveButton("Agree", (dialog, which) -> close(ConsentStatus.PERSONALIZED, true))
                .setNegativeButton("Decline", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED, false))
                .setCancelable(false)
                .show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status, boolean agreed) {
        ConsentInformation.getInstance(context).store(status);
        listener.onConsentFormClosed(status, agreed);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * These three option calls change nothing here; the SDK adds each option to its form.
         */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
