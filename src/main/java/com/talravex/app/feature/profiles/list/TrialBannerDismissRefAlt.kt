package com.talravex.app.feature.profiles.list

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Makes the same call as TrialBannerDismissRef; the receiver must be a ProfilesViewModel.
 */
private class TrialBannerDismissRefAlt(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ProfilesViewModel::class.java, "dismissTrialBanner", "dismissTrialBanner()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as ProfilesViewModel).dismissTrialBanner()
    }
}
