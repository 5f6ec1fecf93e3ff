/*
 * Drives the Google consent SDK. requestConsentUpdate asks for the user's consent status for one
 * publisher id. On success it may build and load a consent form offering personalized,
 * non-personalized and ad-free choices. The form shows itself once it has loaded, and when it
 * closes with a true flag the optional public listener is notified. A failure in either the status
 * update or the form never reaches the listener.
 */
package com.dalrinex.grammar.learnfrench.helpers;

import android.content.Context;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    public ConsentCallback listener;
    private final Context context;
    private ConsentForm consentForm;

    public ConsentManager(Context context) {
        this.context = context;
    }

    private void showConsentForm() {
        // The form is kept in a field because the loaded callback, which runs later, must call
        // show on this same instance.
        consentForm = new ConsentForm.Builder(context, getPrivacyPolicyUrl())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {
                        // Only a true second argument notifies the listener; a false one closes
                        // the form without any callback.
                        if (aBoolean) {
                            notifyListener();
                        }
                    }

                    @Override
                    public void onConsentFormError(String reason) {
                        if ("release".equals("debug")) {
                            Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // This call only starts loading; the form is displayed from onConsentFormLoaded once
        // loading finishes.
        this.consentForm.load();
    }

    /**
     * Builds the fixed policy URL for the form builder. On MalformedURLException the stack trace
     * is printed and null is returned.
     */
    private URL getPrivacyPolicyUrl() {
        try {
            return new URL("https://policy.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The null check is needed because listener is public and may never be assigned.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * With mode 1 the form is always shown, and otherwise only when the status is UNKNOWN. It is
     * shown once either way.
     */
    public void requestConsentUpdate(final int mode) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        // The listener runs asynchronously, so any form appears after this method has already
        // returned.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (mode == 1) {
                    showConsentForm();
                } else if (consentStatus == ConsentStatus.UNKNOWN) {
                    showConsentForm();
                }
            }

            // On failure no form is shown and the listener is not called.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                if ("release".equals("debug")) {
                    Toast.makeText(context, errorDescription, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
