package com.google.ads.consent;

/**
 * Stand-in for the consent SDK's form listener: onConsentFormLoaded, onConsentFormOpened, then
 * onConsentFormClosed with the answer (true when the user agreed).
 */
public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userAgreed);

    /**
     * The stub form never calls this.
     */
    void onConsentFormError(String reason);
}
