// Stand-in for the device's GPU driver (EGL and GL), which the host JVM lacks: the framework's
// com.google.android.gles_jni.EGLImpl and GLImpl bind to it in native code, whose class init
// throws UnsatisfiedLinkError here. Robolectric leaves javax.* out of its sandbox, so
// EGLContext.getEGL() and EGL10's constants make these classes from the ordinary class path, where
// the test classes come before android-all. They answer as a device with no GPU display:
// eglGetDisplay gives EGL_NO_DISPLAY, calls on a display fail with EGL_BAD_DISPLAY, and GL has no
// calls. (The image cropper asks EGL for its texture size and keeps its default one.)
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL

class GLImpl : GL

class EGLImpl : EGL10 {
    private var error = EGL10.EGL_SUCCESS

    private fun noDisplay(): Boolean {
        error = EGL10.EGL_BAD_DISPLAY
        return false
    }

    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay = EGL10.EGL_NO_DISPLAY
    override fun eglGetError(): Int = error.also { error = EGL10.EGL_SUCCESS }
    override fun eglInitialize(display: EGLDisplay?, majorMinor: IntArray?) = noDisplay()
    override fun eglTerminate(display: EGLDisplay?) = noDisplay()
    override fun eglChooseConfig(display: EGLDisplay?, attribs: IntArray?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?) = noDisplay()
    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?) = noDisplay()
    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray?) = noDisplay()
    override fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, share: EGLContext?, attribs: IntArray?): EGLContext =
        EGL10.EGL_NO_CONTEXT.also { noDisplay() }
    override fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attribs: IntArray?): EGLSurface =
        EGL10.EGL_NO_SURFACE.also { noDisplay() }
    override fun eglCreatePixmapSurface(display: EGLDisplay?, config: EGLConfig?, pixmap: Any?, attribs: IntArray?): EGLSurface =
        EGL10.EGL_NO_SURFACE.also { noDisplay() }
    override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attribs: IntArray?): EGLSurface =
        EGL10.EGL_NO_SURFACE.also { noDisplay() }
    override fun eglDestroyContext(display: EGLDisplay?, context: EGLContext?) = noDisplay()
    override fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface?) = noDisplay()
    override fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) = noDisplay()
    override fun eglQueryContext(display: EGLDisplay?, context: EGLContext?, attribute: Int, value: IntArray?) = noDisplay()
    override fun eglQuerySurface(display: EGLDisplay?, surface: EGLSurface?, attribute: Int, value: IntArray?) = noDisplay()
    override fun eglQueryString(display: EGLDisplay?, name: Int): String? = null.also { noDisplay() }
    override fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface?) = noDisplay()
    override fun eglCopyBuffers(display: EGLDisplay?, surface: EGLSurface?, pixmap: Any?) = noDisplay()
    override fun eglGetCurrentContext(): EGLContext = EGL10.EGL_NO_CONTEXT
    override fun eglGetCurrentDisplay(): EGLDisplay = EGL10.EGL_NO_DISPLAY
    override fun eglGetCurrentSurface(readDraw: Int): EGLSurface = EGL10.EGL_NO_SURFACE
    override fun eglReleaseThread() = true
    override fun eglWaitGL() = true
    override fun eglWaitNative(engine: Int, bindTarget: Any?) = true
}
