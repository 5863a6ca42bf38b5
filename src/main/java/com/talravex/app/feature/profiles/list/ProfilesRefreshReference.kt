/*
 * Function reference bound to a receiver. Invoking it calls refresh(); the receiver must be a
 * ProfilesViewModel, or the cast throws.
 */
package com.talravex.app.feature.profiles.list

import kotlin.jvm.internal.FunctionReferenceImpl

private class ProfilesRefreshReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ProfilesViewModel::class.java, "refresh", "refresh()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as ProfilesViewModel).refresh()
    }
}
