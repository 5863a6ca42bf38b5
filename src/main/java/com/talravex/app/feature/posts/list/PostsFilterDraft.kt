/*
 * Holds the posts-list filter selections as three enum sets and turns them into comma-joined wire
 * strings for the listing request. Drafts are handled apart: the status string always omits DRAFT,
 * while showDraftsSection decides whether the separate drafts section appears. encode and decode
 * round-trip the draft through a pipe-separated string.
 */
package com.talravex.app.feature.posts.list

/**
 * Черновик фильтра для bottom sheet. [statuses] — статусы из общего списка
 * (DRAFT → отдельная секция). Пустой [statuses] = «Все».
 */
data class PostsFilterDraft(
    val statuses: Set<StatusFilter> = emptySet(),
    val types: Set<PostTypeFilter> = emptySet(),
    val contents: Set<ContentFilter> = emptySet(),
) {
    val isEmpty: Boolean get() = statuses.isEmpty() && types.isEmpty() && contents.isEmpty()

    /** Raw-фильтр по типам и содержимому; null, если ничего не выбрано. */
    fun postFilterWire(): String? {
        val parts = types.map { it.wireValue } + contents.map { it.wireValue }
        return parts.takeIf { it.isNotEmpty() }?.joinToString(",")
    }

    /** Status-строка для листинга; черновики туда не идут. */
    fun mainListStatusWire(): String? {
        // An empty set stands for every status, so only choosing DRAFT alone makes filtered empty
        // and returns null.
        val effective = if (statuses.isEmpty()) StatusFilter.entries else statuses.toList()
        val filtered = effective.filter { it != StatusFilter.DRAFT }
        if (filtered.isEmpty()) return null
        return filtered.joinToString(",") { it.wireStatuses }
    }

    /** Показывать ли секцию черновиков. */
    fun showDraftsSection(): Boolean = statuses.isEmpty() || StatusFilter.DRAFT in statuses

    /**
     * Writes enum names per section, so statuses {ERROR} with no types or contents gives
     * "ERROR||".
     */
    fun encode(): String = listOf(
        statuses.joinToString(",") { it.name },
        types.joinToString(",") { it.name },
        contents.joinToString(",") { it.name },
    ).joinToString("|")

    companion object {
        val DEFAULT: PostsFilterDraft = PostsFilterDraft(
            statuses = setOf(StatusFilter.SCHEDULED, StatusFilter.DRAFT, StatusFilter.ERROR),
        )

        fun decode(encoded: String): PostsFilterDraft {
            // With limit 3, missing sections read as empty, and unknown names are dropped by
            // runCatching, so decode does not throw.
            val parts = encoded.split("|", limit = 3)
            fun section(index: Int): List<String> = parts.getOrElse(index) { "" }
                .split(",").map { it.trim() }.filter { it.isNotEmpty() }

            return PostsFilterDraft(
                statuses = section(0).mapNotNull { runCatching { StatusFilter.valueOf(it) }.getOrNull() }.toSet(),
                types = section(1).mapNotNull { runCatching { PostTypeFilter.valueOf(it) }.getOrNull() }.toSet(),
                contents = section(2).mapNotNull { runCatching { ContentFilter.valueOf(it) }.getOrNull() }.toSet(),
            )
        }
    }
}
