package com.talravex.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.harness.AppDriver
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the program as it runs here and plays the steps file
 * named by -Dsteps (one step a line, # comments), printing the screen after each step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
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
