// Stand-in for Play services' OAuth scope (sign-in is not rebuilt).
package com.google.android.gms.common.api;

public class Scope {
    public final String uri;

    public Scope(int version, String uri) {
        this.uri = uri;
    }
}
