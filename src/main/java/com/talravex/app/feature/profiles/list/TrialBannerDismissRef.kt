/*
 * Function reference bound to a receiver. Invoking it calls dismissTrialBanner(); the receiver
 * must be a ProfilesViewModel, or the cast throws.
 */
package com.talravex.app.feature.profiles.list

import kotlin.jvm.internal.FunctionReferenceImpl

private class TrialBannerDismissRef(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ProfilesViewModel::class.java, "dismissTrialBanner", "dismissTrialBanner()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as ProfilesViewModel).dismissTrialBanner()
    }
}
