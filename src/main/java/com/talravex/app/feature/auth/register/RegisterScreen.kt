/*
 * Builds the account sign-up form and its legal notice line. Field values, the loading flag and
 * any error come from the view model's uiState, and each edit goes straight back through the
 * matching view-model handler, so the screen holds no form state of its own. The submit button
 * hands onRegistered to the view model instead of calling it here, so moving on is up to the view
 * model. The legal line is a localized template with three labels, and legalAnnotatedString turns
 * each label into a link to its URL.
 */
package com.talravex.app.feature.auth.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.core.locale.MarketingUrls
import com.talravex.app.feature.auth.components.AuthBrandHeader
import com.talravex.app.feature.auth.components.AuthPrimaryButton
import com.talravex.app.feature.auth.components.AuthSecondaryButton
import com.talravex.app.feature.auth.components.AuthTextField

@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onBack: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    // Collecting with the lifecycle stops updates while the screen is below STARTED, and each new
    // state recomposes the form below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The Scaffold padding goes on before scrolling, and the 28dp side margin goes inside it, so
    // content clears the system bars and keeps its side inset while it scrolls.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.padding(top = 44.dp))
            AuthBrandHeader()
            Spacer(Modifier.padding(top = 38.dp))
            Text(
                text = stringResource(R.string.register_title),
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.padding(top = 6.dp))
            Text(
                text = stringResource(R.string.register_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.padding(top = 26.dp))

            AuthTextField(
                value = state.email,
                onValueChange = viewModel::onEmailChange,
                label = stringResource(R.string.common_email),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            Spacer(Modifier.padding(top = 12.dp))
            AuthTextField(
                value = state.password,
                onValueChange = viewModel::onPasswordChange,
                label = stringResource(R.string.common_password),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            Spacer(Modifier.padding(top = 12.dp))
            AuthTextField(
                value = state.confirmPassword,
                onValueChange = viewModel::onConfirmPasswordChange,
                label = stringResource(R.string.register_confirm_password_label),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )

            // The error text and its spacer exist only while errorMessage is non-null, so a null
            // message leaves no gap above the legal links.
            state.errorMessage?.let {
                Spacer(Modifier.padding(top = 8.dp))
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(Modifier.padding(top = 16.dp))
            RegisterLegalLinks()

            Spacer(Modifier.padding(top = 20.dp))
            // The button's loading flag mirrors state.isLoading; the click only asks the view
            // model to register and passes onRegistered along without running it.
            AuthPrimaryButton(
                text = stringResource(R.string.register_button),
                isLoading = state.isLoading,
                onClick = { viewModel.register(onRegistered) },
            )
            Spacer(Modifier.padding(top = 16.dp))
            // onBack is passed straight through, so this screen does no navigation itself.
            AuthSecondaryButton(
                text = stringResource(R.string.register_have_account),
                onClick = onBack,
            )
            Spacer(Modifier.padding(top = 20.dp))
        }
    }
}

@Composable
private fun RegisterLegalLinks(
    modifier: Modifier = Modifier,
) {
    val chrome = MaterialTheme.opChrome
    val termsLabel = stringResource(R.string.register_legal_terms)
    val privacyLabel = stringResource(R.string.register_legal_privacy)
    val licenseLabel = stringResource(R.string.register_legal_license)
    // The three labels are formatted into the template, so each one appears verbatim in fullText,
    // which is what lets legalAnnotatedString locate them by plain text search.
    val fullText = stringResource(R.string.register_legal_text, termsLabel, privacyLabel, licenseLabel)
    // Keyed on fullText, so the label-to-URL pairs and the MarketingUrls calls are redone only
    // when the localized text changes, for example after a locale switch.
    val links = remember(fullText) {
        listOf(
            termsLabel to MarketingUrls.termsOfUse(),
            privacyLabel to MarketingUrls.privacyPolicy(),
            licenseLabel to MarketingUrls.licenseAgreement(),
        )
    }
    // The annotated string is not remembered, so it is rebuilt on every recomposition of this
    // composable.
    val annotated = legalAnnotatedString(
        full = fullText,
        links = links,
    )

    Text(
        text = annotated,
        style = MaterialTheme.typography.bodySmall,
        color = chrome.secondary,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Turns each label found in [full] into a link to its URL; labels missing from the text are skipped.
 */
private fun legalAnnotatedString(
    full: String,
    links: List<Pair<String, String>>,
): AnnotatedString {
    // Holds one link's character range in full, with start inclusive and end exclusive, plus its
    // target URL.
    data class Span(val start: Int, val end: Int, val url: String)

    // indexOf finds only the first match of each label, and sorting by start lets the builder
    // below walk full once, from left to right.
    val spans = links.mapNotNull { (label, url) ->
        val start = full.indexOf(label)
        if (start < 0) null else Span(start, start + label.length, url)
    }.sortedBy { it.start }

    // For "By signing up you accept Terms and Privacy", Terms spans 25..30 and Privacy spans
    // 35..42; the builder appends 0..25 plain, links 25..30, appends 30..35 plain, links 35..42,
    // and then finds that cursor 42 equals the length.
    return buildAnnotatedString {
        // cursor marks the end of the text already appended and only moves forward past each link.
        var cursor = 0
        spans.forEach { span ->
            if (span.start > cursor) {
                // Appends any plain text between the previous link and this one; when two links
                // touch, nothing is added.
                append(full.substring(cursor, span.start))
            }
            // Wraps just the label's characters in a URL link annotation styled teal and
            // underlined.
            withLink(
                LinkAnnotation.Url(
                    url = span.url,
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = OpTeal,
                            textDecoration = TextDecoration.Underline,
                        ),
                    ),
                ),
            ) {
                append(full.substring(span.start, span.end))
            }
            cursor = span.end
        }
        // Appends whatever follows the last link, or all of full when no label was found.
        if (cursor < full.length) {
            append(full.substring(cursor))
        }
    }
}
