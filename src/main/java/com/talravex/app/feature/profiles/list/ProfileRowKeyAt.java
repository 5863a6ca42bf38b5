package com.talravex.app.feature.profiles.list;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps an item index to the key of the item at that index. */
public final class ProfileRowKeyAt implements Function1 {
    final Function1 key;
    final List items;

    @Override
    public Object invoke(Object index) {
        // A boxed index that is not a Number throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // The index must lie within items. The key comes from the item itself, not from its
        // position.
        return key.invoke(items.get(index));
    }

    public ProfileRowKeyAt(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }
}
