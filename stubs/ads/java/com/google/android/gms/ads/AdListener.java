// Stand-in for the Google Mobile Ads SDK's AdListener, with the no-argument callbacks the code
// overrides under the SDK's shrunk names a() to d(). The stand-in never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
