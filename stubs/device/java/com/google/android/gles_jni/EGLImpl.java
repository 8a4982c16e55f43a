// Stands in for Android's native com.google.android.gles_jni.EGLImpl (what EGLContext.getEGL()
// returns): pure Java, one display, one config and one context, no surfaces and no drawing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    private final EGLDisplay display = new EGLDisplayImpl(1);
    private final EGLContext context = new EGLContextImpl(1);
    private final EGLConfig config = new EGLConfig() { };

    /**
     * Ignores attribs and always hands back the one config, where Android's EGL returns only
     * configs matching the attribute list.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
        return eglGetConfigs(display, configs, size, numConfig);
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig) {
        if (configs != null && size > 0) configs[0] = config;
        if (numConfig != null) numConfig[0] = 1;
        return true;
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        return false; // callers fall back to their defaults
    }

    /**
     * Gives the same context on every call and ignores share; Android's EGL creates a new context
     * each time.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        return context;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return new EGLSurfaceImpl(1);
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
        return new EGLSurfaceImpl(1);
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
        return new EGLSurfaceImpl(1);
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
    public EGLDisplay eglGetCurrentDisplay() { return display; }
    public EGLContext eglGetCurrentContext() { return context; }
    /**
     * Stays EGL_NO_SURFACE even after eglMakeCurrent, which records nothing here.
     */
    public EGLSurface eglGetCurrentSurface(int readDraw) { return EGL_NO_SURFACE; }
    public int eglGetError() { return EGL_SUCCESS; }
    public String eglQueryString(EGLDisplay display, int name) { return ""; }

    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null && version.length >= 2) {
            version[0] = 1;
            version[1] = 4;
        }
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglTerminate(EGLDisplay display) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
