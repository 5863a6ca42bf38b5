/*
 * Draws one row of a calendar lazy list: the row index picks a post from items, which is shown as
 * an agenda card with the shared actions and true as its third argument. The boxed invoke only
 * unboxes its arguments and hands them to the int overload. That overload merges change flags and
 * lets the composer skip the row; otherwise it draws the card inside a replace group.
 */
package com.talravex.app.feature.posts.list;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talravex.app.feature.posts.data.dto.PostDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PostsCalendarItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    private final List<PostDto> items;
    private final PostItemActions actions;

    public PostsCalendarItemContent(List<PostDto> items, PostItemActions actions) {
        this.items = items;
        this.actions = actions;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        // Unboxing throws a NullPointerException if index or changed is null.
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        // Mark which inputs changed since the last composition, unless the caller already did
        int dirty = changed;
        // The caller may leave these bits at zero; if so, scope adds 4 when composer.changed
        // reports a difference and 2 when it does not, and index likewise adds 32 or 16.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (!composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The index must lie within items, because List.get rejects positions outside it.
        PostDto item = items.get(index);
        composer.startReplaceGroup(-1469867701);
        ComposerKt.sourceInformation(composer, "CN(post)*611@26369L158:PostsListScreen.kt#4b1yw6");
        PostsListScreenKt.PostAgendaCard(item, actions, true, composer, 384);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
