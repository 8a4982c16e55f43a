// Stands in for Android's native-backed com.google.android.gles_jni.EGLContextImpl (EGL10's
// EGL_NO_CONTEXT is one): the real constructor builds a native GLImpl, which fails off-device.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        return null; // no GL thread with a surface ever asks for it here
    }
}
