/*
 * Orders profile group items ascending by their sort value.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupItemDto

private class BySortComparator() : Comparator<ProfileGroupItemDto> {
    /**
     * compareValues puts a null sort before any non-null one, if sort is nullable.
     */
    override fun compare(
        o1: ProfileGroupItemDto,
        o2: ProfileGroupItemDto,
    ): Int = compareValues(o1.sort, o2.sort)
}
