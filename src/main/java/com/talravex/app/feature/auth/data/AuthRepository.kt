/*
 * Lists the language codes the backend accepts, as a lookup set.
 */
package com.talravex.app.feature.auth.data

private val BackendSupportedLanguages = setOf("en", "ru", "es", "fr", "de", "pt", "it", "ja")
