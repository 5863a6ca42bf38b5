package com.talravex.app.feature.composer

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.addProfile
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposerMediaTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store

    @After
    fun stop() = driver.finish()

    private fun png(name: String, color: Int): File = File(driver.context.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun file(name: String, bytes: ByteArray): File = File(driver.context.filesDir, name).apply { writeBytes(bytes) }

    private fun openComposer(network: String = "instagramBusiness") {
        driver.launch()
        driver.waitForText("Continue with Google")
        val u = store.createUser("mira@example.com", "mira-pass-1")
        store.addProfile(u, network, "Mira Shop")
        driver.tap("Log in")
        driver.type("Email", "mira@example.com")
        driver.type("Password", "mira-pass-1")
        driver.tap("Log in")
        driver.tap("Mira Shop")
        driver.tap("Create post")
        driver.tap("Feed")
        driver.waitForText("New post")
    }

    private fun editMenu(i: Int) {
        compose.onAllNodes(hasContentDescription("Edit media"))[i].performClick()
        driver.settle()
    }

    @Test
    fun explore() {
        openComposer()
        driver.tap("Add media")
        driver.pick(listOf(png("red.png", Color.RED), png("blue.png", Color.BLUE), file("clip.mp4", ByteArray(2048) { it.toByte() })))
        driver.settle(3000)
        driver.report("picked")
        driver.waitFor("uploaded") { store.media.size == 3 }
        driver.settle(2000)
        driver.report("uploaded")
        store.media.values.forEach { println("MEDIA ${it.id} ${it.filename} ${it.mime} ${it.bytes.size}") }
        editMenu(0)
        driver.report("image menu")
        driver.tap("Crop")
        driver.settle(3000)
        driver.report("crop")
        println("APPLY enabled: " + compose.onAllNodes(hasText("Apply")).fetchSemanticsNodes().map { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) })
        driver.tap("Apply")
        driver.settle(3000)
        driver.report("after apply")
        println("MEDIA COUNT ${store.media.size}")
        if (driver.screen().contains("Apply")) driver.tap("Cancel")
        val clip = Uri.fromFile(File(driver.context.cacheDir, "picked/clip.mp4"))
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(driver.context, clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        editMenu(2)
        driver.report("video menu")
        driver.tap("Trim")
        driver.settle(1000)
        driver.report("trim")
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        println("SLIDERS ${sliders.fetchSemanticsNodes().size}")
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(2000f) }
        driver.settle()
        driver.report("trim moved")
        driver.tap("Trim")
        driver.settle(1000)
        driver.report("trimmed")
        store.media.values.forEach { println("MEDIA ${it.id} ${it.trimFromMs} ${it.trimToMs}") }
    }
}
