package com.google.ads.consent;

/**
 * Stand-in for the consent SDK's status update listener.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    /**
     * Never called by this stub.
     */
    void onFailedToUpdateConsentInfo(String errorDescription);
}
