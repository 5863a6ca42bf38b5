/*
 * Sorts by ProfileGroupItemDto.sort with compareValues; each element is cast, so an element of
 * another type throws ClassCastException.
 */
package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupItemDto
import kotlin.comparisons.compareValues

// Orders profile groups by their sort value.
class ComposerUiStateCrosspostNoProjectSectionsComparator<T> : Comparator<T> {
    /**
     * The cast runs on every comparison, not once per sort.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as ProfileGroupItemDto).sort, (b as ProfileGroupItemDto).sort)
}
