package com.talravex.app.feature.support

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R

/**
 * The support live chat — a thin WebView wrapper around the web `/mobile-app/chat` page.
 * It's bridged to the native shell through the `TalraVexChat` JavascriptInterface (see
 * [SupportChatUrlBuilder] for the URL-side `os=android` parameter).
 */
@Composable
fun SupportChatScreen(
    onBack: () -> Unit,
    viewModel: SupportChatViewModel = hiltViewModel(),
) {
    // Read once by the factory and the no-session check. Nothing here reassigns the flow, so this
    // value does not change.
    val startUrl = viewModel.startUrl.collectAsStateWithLifecycle()
    // Hold the WebView instance so the BackHandler can route system-back to the inner page
    // history before popping the host screen.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    BackHandler {
        val wv = webViewRef.value
        // Page history is used up first. The host screen is popped only when there is no WebView
        // or it is on its first page.
        if (wv != null && wv.canGoBack()) wv.goBack() else onBack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.support_chat_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                        )
                    }
                },
            )
        },
    ) { pad ->
        val url = startUrl.value
        // With no session a hint replaces the WebView, so no page is loaded.
        if (url == null) {
            Text(
                stringResource(R.string.support_chat_no_session),
                modifier = Modifier.padding(pad).padding(24.dp),
            )
        } else {
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        configureSupportChatWebView(this, onClose = onBack)
                        // The factory runs once per view and only in this non-null branch, so the
                        // !! holds. A later change to startUrl would not reload the page.
                        loadUrl(startUrl.value!!)
                        // Published only after configuration and loadUrl. Until then, BackHandler
                        // falls through to onBack.
                        webViewRef.value = this
                    }
                },
                modifier = Modifier.padding(pad).fillMaxSize(),
                onRelease = { wv ->
                    // Destroy the WebView when the view is released so its renderer isn't leaked.
                    wv.destroy()
                    webViewRef.value = null
                },
            )
        }
    }

    // Final teardown when the screen leaves composition.
    // The webViewRef guard means a prior `onRelease` won't lead to a double destroy.
    DisposableEffect(Unit) {
        onDispose {
            webViewRef.value?.destroy()
            webViewRef.value = null
        }
    }
}

/** Configure the WebView with cookies (including third-party), JS and DOM storage enabled,
 *  and expose the `TalraVexChat.close()` JavascriptInterface to the page.
 *
 *  The shell closes the chat screen by calling [onClose] on the Main thread (the WebView
 *  invokes the JS-interface method off-thread, so we post it through a [Handler]). */
private fun configureSupportChatWebView(view: WebView, onClose: () -> Unit) {
    // CookieManager is process-wide, so this also applies to every other WebView in the app.
    CookieManager.getInstance().setAcceptCookie(true)
    // Third-party cookie acceptance is set per WebView, hence the view argument.
    CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
    view.settings.javaScriptEnabled = true
    view.settings.domStorageEnabled = true
    view.settings.javaScriptCanOpenWindowsAutomatically = true
    val mainHandler = Handler(Looper.getMainLooper())
    // The page reaches close() through this exact name, so renaming it here breaks the page's
    // close call.
    view.addJavascriptInterface(object {
        // Without this annotation the method is not callable from JavaScript.
        @JavascriptInterface
        @Suppress("unused") // called from JS via the named JavascriptInterface channel
        fun close() {
            mainHandler.post { onClose() }
        }
    }, "TalraVexChat")
    view.webViewClient = object : WebViewClient() {
        // Keep every navigation inside the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }
    }
    view.webChromeClient = WebChromeClient()
}
