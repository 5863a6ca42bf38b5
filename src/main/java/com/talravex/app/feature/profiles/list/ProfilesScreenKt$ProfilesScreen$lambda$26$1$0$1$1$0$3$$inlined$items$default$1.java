package com.talravex.app.feature.profiles.list;

import kotlin.jvm.functions.Function1;

/** Default content type of the profile items: always null. */
public final class ProfilesScreenKt$ProfilesScreen$lambda$26$1$0$1$1$0$3$$inlined$items$default$1 implements Function1 {
    /**
     * One shared instance serves every item, because the result never depends on the item.
     */
    public static final ProfilesScreenKt$ProfilesScreen$lambda$26$1$0$1$1$0$3$$inlined$items$default$1 INSTANCE = new ProfilesScreenKt$ProfilesScreen$lambda$26$1$0$1$1$0$3$$inlined$items$default$1();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
