/*
 * Drives the composer's media features on an Instagram business profile: uploading, removing,
 * cropping, trimming, cover choice and image tags. Each test makes its media files in the app's
 * files directory, hands them to the picker through driver.pick, and waits until the backend's
 * store holds the uploads. Stored media are then found again by their exact bytes through
 * media(file), so each file in a test must have its own content. Video durations come from
 * metadata registered on ShadowMediaMetadataRetriever for the exact source the app reads, first
 * the picked copy and later the served file. A second user with an Instagram profile, Lena Lens,
 * is there for the people search.
 */
package com.talravex.app.feature.composer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.Media
import com.talravex.stubs.backend.Profile
import com.talravex.stubs.backend.addProfile
import java.io.File
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Media in the composer on an Instagram business profile. The picker is answered with
 * files made here: PNGs drawn with Bitmap, and a "video" of plain bytes named .mp4 whose duration
 * the media retriever stand-in reports (no decoder runs here).
 */
@RunWith(RobolectricTestRunner::class)
class ComposerMediaTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store
    private lateinit var shop: Profile

    @After
    fun stop() = driver.finish()

    private fun png(name: String, color: Int, width: Int = 8, height: Int = 8): File = File(driver.context.filesDir, name).apply {
        // Fills an ARGB_8888 bitmap of the given size with one colour and writes it as a PNG at
        // quality 100, so files of different colours or sizes differ in their bytes.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Byte i holds i cut down to a byte, so the pattern repeats every 256 bytes and files of
     * different sizes have different contents.
     */
    private fun video(name: String, size: Int = 4096): File = File(driver.context.filesDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    private fun openComposer() {
        driver.launch()
        driver.waitForText("Continue with Google")
        val u = store.createUser("mira@example.com", "mira-pass-1")
        shop = store.addProfile(u, "instagramBusiness", "Mira Shop")
        store.addProfile(store.createUser("lena@example.com", "lena-pass-1"), "instagram", "Lena Lens")
        driver.logIn("mira@example.com", "mira-pass-1")
        driver.tap("Mira Shop")
        driver.tap("Create post")
        driver.tap("Feed")
        driver.waitForText("New post")
    }

    /** Picks [files] through "Add media" and waits until the replacement holds [total] files. */
    private fun attach(vararg files: File, total: Int = files.size) {
        driver.tap("Add media")
        driver.pick(files.toList())
        // The wait counts every media item in the store, so total must include uploads made
        // earlier in the test.
        driver.waitFor("uploads") { store.media.size == total }
        driver.settle(1000)
    }

    private fun mediaMenu(index: Int, action: String) {
        // Picks the media item by its position among the Edit media buttons and opens its menu
        // before tapping the action.
        compose.onAllNodes(hasContentDescription("Edit media"))[index].performSemanticsAction(SemanticsActions.OnClick)
        driver.settle()
        driver.tap(action)
    }

    /** Sets the first slider thumb on screen (the range start, or the frame position) to [ms]. */
    private fun slide(ms: Float) {
        // The first node with a SetProgress action is the one moved, and the value is passed in
        // milliseconds.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(ms) }
        driver.settle()
    }

    /** The stand-in retriever reports a 10 s duration for the picked or served video. */
    private fun tenSeconds(source: DataSource) =
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")

    /**
     * The picked file's copy under cacheDir/picked, which is the source whose duration has to be
     * registered before attaching.
     */
    private fun picked(name: String) = Uri.fromFile(File(driver.context.cacheDir, "picked/$name"))

    private fun saveScheduled(text: String) {
        driver.tap("Write your post…")
        driver.type("Write your post…", text)
        driver.tap("Done")
        driver.tap("Pick date")
        driver.tap("Done")
        driver.tap("Schedule")
        driver.waitFor("saved") { store.posts.isNotEmpty() }
    }

    /**
     * single throws if no stored item, or more than one, has exactly this file's bytes.
     */
    private fun media(file: File): Media = store.media.values.single { it.bytes.contentEquals(file.readBytes()) }

    @Test
    fun pickedImagesAndAVideoAreUploadedAndTheSavedPostListsThem() {
        openComposer()
        val files = arrayOf(png("red.png", Color.RED), png("blue.png", Color.BLUE), video("clip.mp4"))
        attach(*files)
        saveScheduled("Spring collection")
        driver.waitForText("Spring collection")
        val post = store.posts.values.single()
        // The post lists the media ids in the order the files were picked.
        assertEquals(files.map { media(it).id }, post.mediaIds)
        assertEquals(listOf("image/png", "image/png", "video/mp4"), post.mediaIds.map { store.media[it]!!.mime })
    }

    /** Opens Crop on the first item and waits until the image has loaded (rotation turns on). */
    private fun crop() {
        mediaMenu(0, "Crop")
        driver.waitFor("image") { compose.onAllNodes(hasContentDescription("Rotate right") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anImageIsCroppedToARatioAndRotatedAndTheJpegIsSavedWithThePost() {
        openComposer()
        attach(png("wide.png", Color.RED, 200, 100))
        crop()
        // Cancel has to close the crop screen without uploading anything new.
        driver.tap("Cancel")
        assertTrue("Rotate right" !in driver.screen())
        assertEquals(1, store.media.size)

        crop()
        driver.tap("Rotate right")
        driver.tap("4:5")
        driver.tap("Apply")
        // Applying the crop uploads a second item, the cropped JPEG, and the post is then saved
        // with that one only.
        driver.waitFor("cropped upload") { store.media.size == 2 }
        saveScheduled("Cropped")
        val saved = store.media[store.posts.values.single().mediaIds.single()]!!
        assertEquals("image/jpeg", saved.mime)
        // Turned right the image is 100×200, and 4:5 of it is 100×125 (80×100 unturned).
        val jpeg = BitmapFactory.decodeByteArray(saved.bytes, 0, saved.bytes.size)
        assertEquals(100 to 125, jpeg.width to jpeg.height)
    }

    @Test
    fun aLargeFileGoesInPartsARemovedItemLeavesAndATypeInitDoesNotAcceptIsRefused() {
        openComposer()
        // 6 MiB plus 10 bytes, enough for the upload to go out in parts, while the stored bytes
        // must still equal the whole file.
        val big = video("big.mp4", 6 * 1024 * 1024 + 10)
        attach(big)
        assertArrayEquals(big.readBytes(), store.media.values.single().bytes)
        // Removing the item from the post leaves the upload in the store, which is why the count
        // below is still 1.
        compose.onAllNodes(hasContentDescription("Remove media"))[0].performSemanticsAction(SemanticsActions.OnClick)
        driver.settle()
        assertTrue("Remove media" !in driver.screen())

        // After switching to Reels, a PNG is refused, so the count stays at the one earlier video.
        driver.tap("Reels")
        driver.tap("Add media")
        driver.pick(listOf(png("still.png", Color.GREEN)))
        driver.waitForText("Some media failed to upload")
        assertTrue("Remove media" !in driver.screen())
        assertEquals(1, store.media.size)
    }

    @Test
    fun aVideoIsTrimmedBeforeAndAfterItIsSaved() {
        openComposer()
        val clip = video("clip.mp4")
        tenSeconds(DataSource.toDataSource(driver.context, picked("clip.mp4")))
        attach(clip)
        mediaMenu(0, "Trim")
        driver.waitForText("0:00 – 0:10")
        // Moving the range start to 2000 ms leaves the end at the full 10,000 ms, and both are
        // saved on the media item.
        slide(2000f)
        driver.tap("Done")
        driver.waitFor("trim") { media(clip).trimFromMs == 2000L }
        assertEquals(10_000L, media(clip).trimToMs)

        saveScheduled("Short clip")
        driver.tap("Manage")
        driver.tap("Edit")
        driver.waitForText("Edit post")
        // When editing, the video is read from the backend's files URL, so the 10 s duration is
        // registered for that source too.
        tenSeconds(DataSource.toDataSource("${driver.backend.baseUrl}/files/${media(clip).id}", emptyMap()))
        mediaMenu(0, "Trim")
        driver.waitForText("0:00 – 0:10")
        slide(3000f)
        driver.tap("Done")
        driver.waitFor("server trim") { media(clip).trimFromMs == 3000L }
    }

    @Test
    fun aVideoCoverIsAFrameOrAnUploadedImage() {
        openComposer()
        val clip = video("clip.mp4")
        tenSeconds(DataSource.toDataSource(driver.context, picked("clip.mp4")))
        attach(clip)
        mediaMenu(0, "Choose cover")
        driver.waitForText("0:00")
        slide(4000f)
        driver.tap("Done")
        // The frame position of 4000 ms on the slider is saved as the cover's thumbnail offset.
        driver.waitFor("frame cover") { media(clip).thumbOffsetMs == 4000L }

        val cover = png("cover.png", Color.YELLOW)
        mediaMenu(0, "Upload cover")
        driver.pick(listOf(cover))
        // An uploaded image replaces the frame cover, and its bytes are kept on the media item.
        driver.waitFor("uploaded cover") { media(clip).cover?.contentEquals(cover.readBytes()) == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the photo, so the tag point is measured on the image as drawn
    fun altTextAndPeopleTagsAreSavedOnTheImage() {
        openComposer()
        val red = png("red.png", Color.RED, width = 16, height = 8)
        attach(red)
        mediaMenu(0, "Alt text")
        driver.type("Alt text", "A red square")
        driver.tap("Done")
        driver.waitFor("alt text") { media(red).altText == "A red square" }

        mediaMenu(0, "Tag people")
        // The 2:1 photo is drawn in the middle half of its square, which lies below the hint and spans the search row.
        val hint = compose.onNodeWithText("Tag people by username")
        // The square's side is measured from the hint's left edge to the right edge of the Search
        // button.
        val side = compose.onNodeWithText("Search").fetchSemanticsNode().boundsInRoot.right - hint.fetchSemanticsNode().boundsInRoot.left
        // With side s, the 16×8 photo fills the square's width and its middle half, from s/4 to
        // 3s/4; a tap at (0.25s, 0.375s) below the square's top is 0.25 across and (0.375s −
        // 0.25s) / 0.5s = 0.25 down the photo.
        hint.performTouchInput { click(Offset(side * 0.25f, height + 10.dp.toPx() + side * 0.375f)) }
        driver.type("Username", "lenalens")
        driver.tap("Search")
        driver.tap("@lenalens")
        driver.tap("Done")
        driver.waitFor("user tag") { media(red).userTags != null }
        val tag = media(red).userTags!!.jsonArray.single().jsonObject
        assertEquals("lenalens", tag["username"]?.jsonPrimitive?.content)
        val point = tag["tag"]!!.jsonObject
        // Both coordinates are saved as fractions of the image, and a 0.02 margin allows for
        // rounding in the layout.
        assertEquals(0.25f, point["x"]!!.jsonPrimitive.float, 0.02f)
        assertEquals(0.25f, point["y"]!!.jsonPrimitive.float, 0.02f)
    }

    @Test
    fun aProductOfTheCatalogIsTaggedOnTheImage() {
        openComposer()
        val red = png("red.png", Color.RED)
        attach(red)
        mediaMenu(0, "Tag products")
        driver.type("Search products", "mug")
        driver.tap("Search")
        driver.tap("Ceramic mug")
        driver.tap("Done")
        driver.waitFor("product tag") { media(red).productTags != null }
        // The chosen product is saved with its name under product_name in the image's product
        // tags.
        assertEquals("Ceramic mug", media(red).productTags!!.jsonArray.single().jsonObject["product_name"]?.jsonPrimitive?.content)
    }
}
