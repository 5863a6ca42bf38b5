/*
 * Renders one lazy-list item: it takes the ProfileDto at the item index from the captured list and
 * draws it with ProfilesScreenKt.ProfileRow. The boxed invoke unboxes its arguments and passes
 * them to the typed invoke. That method merges scope and index changes into a dirty mask, skips
 * the item when the composer allows, and otherwise wraps the click callback in a remembered
 * OpenProfileAction.
 */
package com.talravex.app.feature.profiles.list;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.talravex.app.feature.profiles.data.dto.ProfileDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Content of one lazy list item: a row for the profile at the given index. */
public final class ProfileRowContent implements Function4 {
    /**
     * Read by index on each composition, and every element is cast to ProfileDto when used.
     */
    final List items;
    final Function3 onOpenProfile;

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        int dirty;
        // When bits 6 are clear, the caller left the scope's status open, so the composer compares
        // it: 4 marks it changed and 2 marks it unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless the masked bits equal 146 (bits 2, 16 and 128 set, bit 1 clear).
        // For example, changed 0 with scope and index both unchanged gives dirty 18, and 18 & 0x93
        // is 18, so the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws IndexOutOfBoundsException if index is outside items.
            ProfileDto dto = (ProfileDto) items.get(index);
            composer.startReplaceGroup(1434801543);
            ComposerKt.sourceInformation(composer, "CN(profile)*355@20339L187,351@20022L639:ProfilesScreen.kt#e1u22z");
            Modifier modifier = Modifier.Companion;
            ComposerKt.sourceInformationMarkerStart(composer, -646443048, "CC(remember):ProfilesScreen.kt#9igjgp");
            // A new OpenProfileAction is built only when the callback or the profile differs, or
            // when the slot is empty; otherwise the stored instance is reused.
            boolean invalid = composer.changed(onOpenProfile) | composer.changed(dto);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new OpenProfileAction(onOpenProfile, dto);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ComposerKt.sourceInformationMarkerEnd(composer);
            ProfilesScreenKt.ProfileRow(dto, false, modifier, onClick, null, null, null, composer,
                    25008, 96);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Keeps this item's previous output.
        composer.skipToGroupEnd();
    }

    public ProfileRowContent(List items, Function3 onOpenProfile) {
        this.items = items;
        this.onOpenProfile = onOpenProfile;
    }
}
