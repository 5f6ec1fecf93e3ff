package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, built with new c_2.a().a(). It carries nothing: there is
 * no ad network here.
 */
public class c_2 {

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
