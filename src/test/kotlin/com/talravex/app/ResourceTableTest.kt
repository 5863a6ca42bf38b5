/*
 * Checks under Robolectric that the app's generated R ids resolve to the expected string, plural
 * and theme values. It uses a plain Application, so none of the app's own start-up code runs.
 */
package com.talravex.app

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceTableTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appIdsResolveToTheWrittenResources() {
        assertEquals("No connection. Check your network and try again.", context.getString(R.string.common_network_error))
        assertEquals("3 hashtags", context.resources.getQuantityString(R.plurals.hashtags_group_tag_count, 3, 3))
        assertEquals("1 hashtag", context.resources.getQuantityString(R.plurals.hashtags_group_tag_count, 1, 1))

        // The new theme carries only Theme_Talravex (force = true). Its windowBackground must
        // therefore be a ColorDrawable whose colour equals R.color.white.
        val theme = context.resources.newTheme().apply { applyStyle(R.style.Theme_Talravex, true) }
        val attrs = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        assertEquals(context.getColor(R.color.white), (attrs.getDrawable(0) as ColorDrawable).color)
        attrs.recycle()
    }
}
