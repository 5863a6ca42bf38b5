package com.talravex.app.feature.payment

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The web billing page in a WebView, on [url] as PaymentAccess received it. Back walks the page
 * history first; the app-bar arrow and the last back leave through [onExitApp].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentWebScreen(
    url: String,
    onExitApp: () -> Unit,
) {
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    BackHandler {
        val wv = webViewRef.value
        if (wv != null && wv.canGoBack()) wv.goBack() else onExitApp()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { PaymentWebAppBarTitle() },
                navigationIcon = { IconButton(onClick = onExitApp) { PaymentWebBackIcon() } },
            )
        },
    ) { pad ->
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Keeps every navigation of the billing flow inside this WebView.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                    webViewRef.value = this
                }
            },
            modifier = Modifier.padding(pad).fillMaxSize(),
            onRelease = { wv ->
                wv.destroy()
                webViewRef.value = null
            },
        )
    }
}
