package com.talravex.app

import android.graphics.Bitmap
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

/**
 * The start command (see README): starts the program as it runs here and plays the steps file
 * named by -Dsteps (one step a line, # comments), printing the screen after each step, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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
