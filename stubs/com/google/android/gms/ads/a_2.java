package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener. b() is called when an ad has loaded.
 */
public class a_2 {
    public void b() {
    }
}
