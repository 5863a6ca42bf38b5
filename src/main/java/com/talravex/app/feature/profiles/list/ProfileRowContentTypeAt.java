package com.talravex.app.feature.profiles.list;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps an item index to the content type of the item at that index. */
public final class ProfileRowContentTypeAt implements Function1 {
    final Function1 contentType;
    final List items;

    @Override
    public Object invoke(Object index) {
        // A boxed index that is not a Number throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // The index must lie within items. Every profile row gets the same content type, which is
        // null by default.
        return contentType.invoke(items.get(index));
    }

    public ProfileRowContentTypeAt(Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }
}
