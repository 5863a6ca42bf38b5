/*
 * Draws one cell of a lazy grid: the cell index picks a post from items, which PostGridCell
 * renders with the shared actions. The boxed invoke unboxes its arguments for the int overload.
 * That overload records whether scope and index changed, skips the cell when the composer permits,
 * and otherwise emits the cell in a replace group, with trace events around it while tracing runs.
 */
package com.talravex.app.feature.posts.list;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talravex.app.feature.posts.data.dto.PostDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PostsGridItemContent implements Function4<LazyGridItemScope, Integer, Composer, Integer, Unit> {
    private final List<PostDto> items;
    private final PostItemActions actions;

    public PostsGridItemContent(List<PostDto> items, PostItemActions actions) {
        this.items = items;
        this.actions = actions;
    }

    @Override
    public Unit invoke(LazyGridItemScope scope, Integer index, Composer composer, Integer changed) {
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq");
        // Mark which inputs changed since the last composition, unless the caller already did
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // For example, with changed 0 and neither input changed, dirty is 2 | 16 = 18; 18 & 0x93
        // is 18, not 146, so shouldExecute receives true as its first argument.
        if (!composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1117249557, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
        }
        // An index outside items makes List.get throw.
        PostDto item = items.get(index);
        composer.startReplaceGroup(-521718130);
        ComposerKt.sourceInformation(composer, "CN(post)*1089@45308L44:PostsListScreen.kt#4b1yw6");
        PostsListScreenKt.PostGridCell(item, actions, composer, 0);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
