package com.talravex.app

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.harness.AppDriver
import java.io.File
import java.nio.ByteBuffer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The start command (see README): starts the program as it runs here and plays the steps file
 * named by -Dsteps (one step a line, # comments), printing the screen after each step, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [NoPreferredDialogWidth::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Native graphics: the JNI helper fills its class cache once, with the JNIEnv of the thread that asks
        // first; two of Coil's decoder threads asking at once abort the JVM ("Class not found: java/nio/...").
        // A buffer copy asks for it here, on the main thread, before the app runs.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val driver = AppDriver(compose).launch()
        try {
            driver.report("launch")
            driver.settle(1_500)
            driver.report("start")
            val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
            for (line in steps.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }) {
                driver.step(line)
                driver.report(line)
            }
        } finally {
            driver.finish()
        }
    }
}

/**
 * The start's screen has no preferred dialog width. On a screen wider than the framework's
 * config_prefDialogWidth (320dp), ViewRootImpl first measures a wrap-width dialog at 320dp, then wider when
 * it doesn't fit, in every layout pass. A focused text field's layout state differs between those widths,
 * so Compose always has a measure pending, and the test idling (which requests a layout while one is
 * pending) never gets idle. Without that value a dialog is measured once, against the screen's width.
 */
@Implements(Resources::class)
class NoPreferredDialogWidth : ShadowResources() {
    @RealObject
    private lateinit var resources: Resources

    @Implementation
    fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) {
        reflector(ResourcesReflector::class.java, resources).getValue(id, outValue, resolveRefs)
        if (id == prefDialogWidth) outValue.type = TypedValue.TYPE_NULL
    }

    @ForType(Resources::class)
    interface ResourcesReflector {
        @Direct
        fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean)
    }

    private companion object {
        val prefDialogWidth by lazy { Resources.getSystem().getIdentifier("config_prefDialogWidth", "dimen", "android") }
    }
}
