package com.talravex.app.feature.team.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.talravex.app.feature.team.data.dto.TeamMemberDto

/** Content of one member row: a card whose remove action marks the member for removal. */
@Composable
internal fun LazyItemScope.MemberItemContent(
    items: List<TeamMemberDto>,
    index: Int,
    cardBorder: Color,
    memberPendingRemoval: MutableState<TeamMemberDto?>,
) {
    val item = items[index]
    // Keyed on the item so the handler is rebuilt when this row shows another member; otherwise
    // removal would mark a stale member.
    val onRemoveClick = remember(item) { { memberPendingRemoval.value = item } }
    TeamMemberCard(member = item, cardBorder = cardBorder, onRemoveClick = onRemoveClick)
}
