package com.talravex.app.feature.profiles.list;

import kotlin.jvm.functions.Function1;

/** Default content type of the profile items: always null. */
public final class ProfileRowNullContentType implements Function1 {
    /**
     * One shared instance serves every item, because the result never depends on the item.
     */
    public static final ProfileRowNullContentType INSTANCE = new ProfileRowNullContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
