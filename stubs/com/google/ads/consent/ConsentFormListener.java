package com.google.ads.consent;

/**
 * Stand-in for the consent SDK's form listener: a() the form loaded, b() it opened, then
 * onConsentFormClosed with the answer (true when the user agreed).
 */
public interface ConsentFormListener {
    void a();

    void b();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String reason);
}
