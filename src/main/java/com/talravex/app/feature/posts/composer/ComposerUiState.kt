/*
 * Holds the immutable state of the post composer and works out from it which controls the form
 * shows and which caps it enforces. The constructor fields hold user input, the loaded profiles,
 * folders and planners, and the init data of each profile keyed by profile id; the getters in the
 * body recompute from those fields on every read. Most capability checks look at the init data of
 * the selected profiles and fall back to the single anchor values (platform, limits, features,
 * mediaEditor, overrides) only when no selected profile has init data. Caps from several sources
 * are merged by taking the smallest positive value. Every field is a val, so changes go through
 * copy.
 */
package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto
import com.talravex.app.feature.planner.data.dto.PlannerSlotDto
import com.talravex.app.feature.planner.data.dto.PlannerSourceDto
import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.unsupportedProfilesFor
import com.talravex.app.feature.posts.data.dto.CatalogProductDto
import com.talravex.app.feature.posts.data.dto.LocationSearchResultDto
import com.talravex.app.feature.posts.data.dto.LocationValueDto
import com.talravex.app.feature.posts.data.dto.PinterestBoardDto
import com.talravex.app.feature.posts.data.dto.PostInitDto
import com.talravex.app.feature.posts.data.dto.PostInitFeaturesDto
import com.talravex.app.feature.posts.data.dto.PostInitMediaDto
import com.talravex.app.feature.posts.data.dto.PostInitMediaEditorDto
import com.talravex.app.feature.posts.data.dto.PostInitTextDto
import com.talravex.app.feature.posts.data.dto.PostLimitsDto
import com.talravex.app.feature.posts.data.dto.ProductCatalogDto
import com.talravex.app.feature.posts.data.dto.SearchUserResultDto
import com.talravex.app.feature.posts.data.dto.YoutubeCategoryDto
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupDto
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.list.ProfileSection
import com.talravex.app.feature.profiles.list.SectionKind
import com.talravex.app.feature.projects.data.dto.ProjectPlannerDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * With the defaults this describes a new feed post, set to schedule, with nothing selected and no
 * media. Only the constructor fields take part in equals, hashCode and copy.
 */
data class ComposerUiState(
    val platform: String = "",
    val postType: PostingType = PostingType.FEED,
    val isEditing: Boolean = false,
    val isLoadingExisting: Boolean = false,

    val allProfiles: List<ProfileDto> = emptyList(),
    val profileFolders: List<ProfileGroupDto> = emptyList(),
    val selectedProfileIds: Set<String> = emptySet(),
    val isGroupSync: Boolean = true,
    val crosspostProfilesLocked: Boolean = false,
    /** True when the opened post is a copy of an existing post. */
    val isCloning: Boolean = false,

    val text: String = "",
    val publishMode: PublishMode = PublishMode.SCHEDULE,
    /** True when the post was loaded from a draft. */
    val loadedAsDraft: Boolean = false,
    val scheduleDate: LocalDate? = null,
    val scheduleTime: LocalTime? = null,
    val mediaItems: List<ComposerMediaItem> = emptyList(),
    val mediaDirty: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val submitted: Boolean = false,
    val submittedPostId: String? = null,
    val submittedProfileId: String? = null,
    val submittedPlatform: String? = null,

    // YouTube specific
    val youtubeCategories: List<YoutubeCategoryDto> = emptyList(),
    val selectedCategoryId: Int? = null,
    val privacyStatus: String = "public",

    // Pinterest specific
    val pinterestBoards: List<PinterestBoardDto> = emptyList(),
    val selectedBoardId: String? = null,

    val hashtagGroups: List<HashtagCategoryDto> = emptyList(),

    val limits: PostLimitsDto? = null,

    // Per-profile capability flags; null until they are loaded.
    val features: PostInitFeaturesDto? = null,

    // Media-editor flags (custom_cover, step_choice_cover); null until they are loaded.
    val mediaEditor: PostInitMediaEditorDto? = null,

    val mediaOverrides: PostInitMediaDto? = null,
    val textOverrides: PostInitTextDto? = null,
    // Init data per selected profile id.
    val initByProfileId: Map<String, PostInitDto> = emptyMap(),
    val plannerSlots: List<PlannerSlotDto> = emptyList(),
    val isLoadingPlannerSlots: Boolean = false,
    /** Active project; null = no project. */
    val projectId: Int? = null,
    val projectPlanners: List<ProjectPlannerDto> = emptyList(),
    /** Selected planner id to schedule into; null = none. */
    val selectedProjectPlannerId: Long? = null,
    val projectPlannerSlots: List<ProjectPlannerSlotDto> = emptyList(),
    val projectPlannerSlotsById: Map<Long, List<ProjectPlannerSlotDto>> = emptyMap(),
    val isLoadingProjectPlanners: Boolean = false,
    val selectedPlannerSource: PlannerSourceDto? = null,
    val firstComment: String = "",
    /** Google Business event toggle. */
    val gmbEventEnabled: Boolean = false,
    val gmbTitle: String = "",
    val gmbStartDate: LocalDate? = null,
    val gmbStartTime: LocalTime? = null,
    val gmbEndDate: LocalDate? = null,
    val gmbEndTime: LocalTime? = null,
    /** Google Business CTA button. */
    val gmbCtaEnabled: Boolean = false,
    val gmbCtaType: String = "",
    val gmbCtaUrl: String = "",
    val title: String = "",
    val link: String = "",
    val linkedinLinkTitle: String = "",
    val facebookLinks: List<FacebookLinkDraft> = emptyList(),
    val hashtags: String = "",
    val pinPublication: Boolean = false,

    val youtubeTags: String = "",
    /** YouTube playlist id; blank = none. */
    val youtubePlaylistId: String = "",
    val youtubeMadeForKids: Boolean = false,
    val youtubeLicense: String = "youtube",
    val youtubeHideLikes: Boolean = false,
    val shareToFeed: Boolean = true,
    val disableComments: Boolean = false,
    val countsDisabled: Boolean = false,
    val needApproval: Boolean = false,
    val showCaptionAboveMedia: Boolean = false,
    /** VK `showMediaAsGrid`. */
    val vkShowMediaAsGrid: Boolean = false,
    val telegramBlogView: Boolean = false,
    val graduationStrategy: String = "",
    val telegramButtons: List<TelegramButtonDraft> = emptyList(),
    val tiktokPrivacyLevel: String = "PUBLIC_TO_EVERYONE",
    val tiktokAllowComment: Boolean = true,
    val tiktokAllowDuet: Boolean = true,
    val tiktokAllowStitch: Boolean = true,
    val tiktokHasCommercialContent: Boolean = false,
    val tiktokHasOwnCommercialContent: Boolean = false,
    val tiktokHasThirdPartyCommercialContent: Boolean = false,
    val tiktokAutoAddMusic: Boolean = true,
    /** Auto-delete: [deleteAtValue] = amount, [deleteAtUnit] = seconds per unit. */
    val deleteAtEnabled: Boolean = false,
    val deleteAtValue: Int = 1,
    val deleteAtUnit: Int = 3600,

    val locationQuery: String = "",
    val locationResults: List<LocationSearchResultDto> = emptyList(),
    val isSearchingLocation: Boolean = false,
    val selectedLocation: LocationValueDto? = null,

    val userTagQuery: String = "",
    val userTagSearchResult: SearchUserResultDto? = null,
    val isSearchingUserTag: Boolean = false,
    val userTagSearchError: String? = null,

    val productCatalogs: List<ProductCatalogDto> = emptyList(),
    val isLoadingProductCatalogs: Boolean = false,
    val selectedProductCatalogId: String? = null,
    /** Product search; `null` results = no search run yet. */
    val productSearchQuery: String = "",
    val productSearchResults: List<CatalogProductDto>? = null,
    val isSearchingProducts: Boolean = false,
    val productTagError: String? = null,

    ) {
    // Declared in the class body rather than the constructor, so copy cannot change it, equals
    // ignores it, and it is always true.
    val settingsAvailable: Boolean = true


    // Derived from the media list, so it turns false as soon as no item reports isUploading, with
    // no separate flag to reset.
    val isUploadingMedia: Boolean get() = mediaItems.any { it.isUploading }

    /** Selected profiles that don't support [postType]. */
    val unsupportedProfilesForPostType: List<ProfileDto>
        get() {
            // Profiles are resolved through allProfiles, so a selected id with no matching profile
            // is not passed to the check.
            val selected = allProfiles.filter { it.id in selectedProfileIds }
            return unsupportedProfilesFor(postType, selected)
        }

    /** Crosspost picker source: every profile when cloning, otherwise the profiles of the
     *  active project, or the profiles without a project. */
    val crosspostPickerProfiles: List<ProfileDto>
        get() {
            // When cloning, the picker is not narrowed; project scoping is then enforced per
            // profile by isCrosspostProfileEnabled.
            if (isCloning) return allProfiles
            return if (projectId != null) allProfiles.filter { it.project_id == projectId }
            else allProfiles.filter { it.project_id == null }
        }

    /**
     * Picker sections for the no-project scope: one section per folder holding no-project
     * profiles, followed by the no-project profiles that are in no folder. Empty sections
     * are dropped.
     */
    val crosspostNoProjectSections: List<ProfileSection>
        get() {
            // Sections exist only for the no-project scope; callers in the other two scopes get an
            // empty list and must use crosspostPickerProfiles instead.
            if (isCloning || projectId != null) return emptyList()
            val noProjectAccounts = allProfiles.filter { it.project_id == null }
            val accountById = noProjectAccounts.associateBy { it.id }

            // Items are ordered by their sort field, and entries that point at profiles with a
            // project, or at unknown ids, are dropped by the lookup. If two folders share a uuid,
            // the later one's members win in this map.
            val membersByFolder = profileFolders.associate { folder ->
                folder.uuid to folder.items
                    .sortedBy { it.sort }
                    .mapNotNull { accountById[it.entityId] }
            }
            // A profile may sit in more than one folder and then shows up in each of those
            // sections. This set only keeps it out of the ungrouped tail.
            val groupedIds = membersByFolder.values.flatten().mapTo(LinkedHashSet()) { it.id }
            // Sections follow the order of profileFolders, not the order of the profiles.
            val folderSections = profileFolders
                .map { folder ->
                    ProfileSection(
                        kind = SectionKind.Folder(folder.uuid),
                        name = folder.name,
                        color = folder.color,
                        profiles = membersByFolder[folder.uuid] ?: emptyList(),
                    )
                }
                .filter { it.profiles.isNotEmpty() }
            // Example: no-project profiles a, b and c, with a folder holding a and b, give one
            // folder section [a, b] and an ungrouped section [c].
            val ungrouped = noProjectAccounts.filter { it.id !in groupedIds }
            val ungroupedSection = ProfileSection(
                kind = null,
                name = "",
                profiles = ungrouped,
            )
            // The ungrouped section, which has a null kind and a blank name, always comes last,
            // and only when it has profiles.
            return buildList {
                addAll(folderSections)
                if (ungroupedSection.profiles.isNotEmpty()) add(ungroupedSection)
            }
        }

    // An empty section never counts as fully selected, so a select-all toggle for it stays off.
    fun isCrosspostSectionFullySelected(section: ProfileSection): Boolean {
        val ids = section.profiles.map { it.id }
        return ids.isNotEmpty() && ids.all { it in selectedProfileIds }
    }

    // True only strictly between none and all: for three profiles, one or two selected gives true,
    // while zero or three gives false.
    fun isCrosspostSectionPartiallySelected(section: ProfileSection): Boolean {
        val ids = section.profiles.map { it.id }
        val selected = ids.count { it in selectedProfileIds }
        return selected > 0 && selected < ids.size
    }

    /**
     * Whether a profile can be picked while cloning: it must belong to the same project
     * scope as the already selected profiles (no project if any selected profile has none).
     */
    fun isCrosspostProfileEnabled(profileId: String): Boolean {
        // Outside cloning, scope is already enforced by the picker list itself.
        if (!isCloning) return true
        // A profile that is already selected stays enabled so that it can be deselected.
        if (profileId in selectedProfileIds) return true
        // An id that is not in allProfiles can never be picked.
        val profile = allProfiles.firstOrNull { it.id == profileId } ?: return false
        val selected = allProfiles.filter { it.id in selectedProfileIds }
        // With nothing selected, the first pick sets the scope.
        if (selected.isEmpty()) return true
        val scopedProjectIds = selected.mapNotNull { it.project_id }.toSet()
        // If any selected profile has no project, only no-project profiles can join. Otherwise the
        // candidate's project must be one of the selected projects: with projects {5, 7} selected,
        // a profile in 7 is allowed but one in 9 or in no project is not.
        if (selected.any { it.project_id == null }) return profile.project_id == null
        if (scopedProjectIds.isNotEmpty()) {
            val candidateProjectId = profile.project_id
            return candidateProjectId != null && candidateProjectId in scopedProjectIds
        }
        return true
    }

    // Null until both the date and the time are set, so a half-filled schedule never yields a
    // time.
    val scheduleDateTime: LocalDateTime?
        get() {
            val date = scheduleDate ?: return null
            val time = scheduleTime ?: return null
            return LocalDateTime.of(date, time)
        }

    // Same rule as the schedule time, applied to the event start.
    val gmbStartDateTime: LocalDateTime?
        get() {
            val date = gmbStartDate ?: return null
            val time = gmbStartTime ?: return null
            return LocalDateTime.of(date, time)
        }

    // Same rule again for the event end; no ordering against the start is checked here.
    val gmbEndDateTime: LocalDateTime?
        get() {
            val date = gmbEndDate ?: return null
            val time = gmbEndTime ?: return null
            return LocalDateTime.of(date, time)
        }

    /** Selected profiles' platforms from init, else from the profile list. */
    val selectedPlatforms: Set<String>
        get() = initByProfileId.filterKeys { it in selectedProfileIds }.values.map { it.platform.name }.toSet()
            .ifEmpty { allProfiles.filter { it.id in selectedProfileIds }.mapNotNull { it.platform }.toSet() }

    /** True if any selected platform is one of [names]; with nothing selected, checks [platform]. */
    fun anyMemberPlatform(vararg names: String): Boolean {
        // Init platform names win; the profile list's platform field is used only when no selected
        // profile has init data.
        val platforms = selectedPlatforms
        if (names.any { it in platforms }) return true
        // The composer's own platform counts only while the selected set resolves to no platforms
        // at all, for example before any profile is picked.
        return platforms.isEmpty() && platform in names
    }

    /** Tightest (minimum) positive limit over [anchorLimit] and the selected members' [pick] values. */
    private fun tightestLimit(anchorLimit: Int?, pick: (PostInitDto) -> Int?): Int? {
        // Only selected profiles with init data count, and zero or negative values mean no cap and
        // are dropped.
        val overrides = initByProfileId
            .filterKeys { it in selectedProfileIds }
            .values
            .mapNotNull(pick)
            .filter { it > 0 }
        // Example: anchor 30 and member values 10 and 0 give min(30, 10) = 10. If the anchor is
        // null and every member value is null or non-positive, the result is null, meaning
        // unconstrained.
        val candidates = listOfNotNull(anchorLimit?.takeIf { it > 0 }) + overrides
        return candidates.minOrNull()
    }

    /** Smallest media cap over the anchor and the selected members. */
    val maxMediaCount: Int
        get() {
            // Blog mode affects the anchor only when a telegram or max profile is selected, or the
            // composer platform is one of those.
            val blogMode = telegramBlogView && anyMemberPlatform("telegram", "max")
            // An explicit media override beats platform limits. Stories default to a cap of 1 when
            // the platform gives none; other posts fall back to the blog cap, then the general
            // media cap, then DEFAULT_MAX_MEDIA_COUNT.
            val anchor = mediaOverrides?.max_count
                ?: if (postType == PostingType.STORY) {
                    limits?.platform?.limits?.media?.maxCountStory ?: 1
                } else {
                    if (blogMode) limits?.platform?.limits?.blog?.maxMedia
                        ?: limits?.platform?.limits?.media?.maxCount
                        ?: DEFAULT_MAX_MEDIA_COUNT
                    else limits?.platform?.limits?.media?.maxCount
                        ?: DEFAULT_MAX_MEDIA_COUNT
                }
            // Each selected member adds its own cap, picked by the same story and blog rules, so a
            // mixed selection is held to its strictest platform.
            val perMember = initByProfileId
                .filterKeys { it in selectedProfileIds }
                .values
                .mapNotNull {
                    when {
                        postType == PostingType.STORY -> it.platform.limits?.media?.maxCountStory
                        // The blog cap applies per member only to telegram or max profiles. Other
                        // members keep their normal cap even with blog view on.
                        telegramBlogView && isTelegramish(it.platform.name) -> it.platform.limits?.blog?.maxMedia
                            ?: it.platform.limits?.media?.maxCount
                        else -> it.platform.limits?.media?.maxCount
                    }
                }
                .filter { it > 0 }
            // The anchor is never null, so the list is never empty and min() cannot throw.
            // Example: anchor 10 with members 4 and 0 gives 4, because the 0 was filtered out.
            return (listOf(anchor) + perMember).min()
        }

    /** Caption char limit: the tightest selected member's limit, else the anchor. Null when unconstrained. */
    val charLimit: Int?
        get() {
            // Unlike the other caps, member limits here replace the anchor instead of being merged
            // with it.
            val perMember = initByProfileId
                .filterKeys { it in selectedProfileIds }
                .values
                .mapNotNull { init ->
                    val limit = if (telegramBlogView && isTelegramish(init.platform.name)) {
                        init.platform.limits?.blog?.charLimit ?: init.platform.limits?.text?.charLimit
                    } else {
                        init.platform.limits?.text?.charLimit
                    }
                    limit?.takeIf { it > 0 }
                }
            // Example: anchor 2200 with members 500 and 280 gives 280. The anchor is consulted
            // only when no selected member reports a positive limit.
            if (perMember.isNotEmpty()) return perMember.min()
            // In blog mode the text override is skipped, and the blog char limit, then the plain
            // platform text limit, is used.
            val blogMode = telegramBlogView && anyMemberPlatform("telegram", "max")
            val anchor = if (blogMode) {
                limits?.platform?.limits?.blog?.charLimit ?: limits?.platform?.limits?.text?.charLimit
            } else {
                textOverrides?.char_limit ?: limits?.platform?.limits?.text?.charLimit
            }
            return anchor?.takeIf { it > 0 }
        }
    /** Tightest hashtag cap (anchor + per-member). Null when unconstrained. */
    val hashLimit: Int?
        get() {
            // A text override beats the platform's hashtag limit as the anchor, and member limits
            // can still tighten it.
            val anchor = textOverrides?.hash_limit
                ?: limits?.platform?.limits?.text?.hashLimit
            return tightestLimit(anchor) { it.platform.limits?.text?.hashLimit }
        }

    /** Tightest mention (@) cap (anchor + per-member). Null when unconstrained. */
    val mentionsLimit: Int?
        get() {
            val anchor = limits?.platform?.limits?.text?.mentionsLimit
            return tightestLimit(anchor) { it.platform.limits?.text?.mentionsLimit }
        }

    /** Live counters over [text]. */
    val charCount: Int get() = text.length
    // The regex matches are counted again on every read, so this tracks each edit of text without
    // being stored.
    val hashtagCount: Int get() = HASHTAG_REGEX.findAll(text).count()
    val mentionCount: Int get() = MENTION_REGEX.findAll(text).count()

    // True when any selected member enables the first comment; without init data, uses [limits].
    private val anyMemberFirstCommentEnabled: Boolean
        get() {
            val inited = initByProfileId.filterKeys { it in selectedProfileIds }.values
            // If some selected profiles have init data, only those are checked, and the anchor
            // limits are ignored even for selected profiles that still lack it.
            return if (inited.isNotEmpty()) inited.any { it.platform.limits?.firstComment?.enabled == true }
            else limits?.platform?.limits?.firstComment?.enabled == true
        }

    private fun isTelegramish(name: String) = name == "telegram" || name == "max"

    // Stories never offer a first comment, whatever the members allow.
    val firstCommentEnabled: Boolean
        get() = postType != PostingType.STORY && anyMemberFirstCommentEnabled

    /** First-comment char cap — the tightest over the anchor and the selected members. */
    val firstCommentCharLimit: Int?
        get() = tightestLimit(limits?.platform?.limits?.firstComment?.charLimit) { it.platform.limits?.firstComment?.charLimit }

    // The name lists are spread into the vararg, so the same fallback to the composer platform
    // applies.
    val titleRequired: Boolean get() = anyMemberPlatform(*TITLE_REQUIRED_PLATFORMS.toTypedArray())
    val titleAvailable: Boolean
        get() = titleRequired || anyMemberPlatform(*TITLE_OPTIONAL_PLATFORMS.toTypedArray())

    // Links are offered only on feed posts, even for platforms in LINK_PLATFORMS.
    val linkAvailable: Boolean
        get() = postType == PostingType.FEED && anyMemberPlatform(*LINK_PLATFORMS.toTypedArray())
    val hashtagsAvailable: Boolean
        get() = anyMemberPlatform("medium", "tumblr")

    val locationAvailable: Boolean
        get() = postType != PostingType.STORY && anyMemberPlatform(*LOCATION_PLATFORMS.toTypedArray())

    /** Instagram "Share to feed" — Reels only, when a member enables the feature. */
    val shareToFeedAvailable: Boolean
        get() = anyMemberPlatform("instagram", "instagramBusiness") && postType == PostingType.REELS &&
            anyMemberFeature { it.reelsShareToFeedEnabled }

    val disableCommentsAvailable: Boolean
        get() = anyMemberFeature { it.disableCommentsEnabled } &&
                postType != PostingType.STORY

    val countsDisabledAvailable: Boolean
        get() = anyMemberFeature { it.countsDisabledEnabled } &&
                postType != PostingType.STORY && postType != PostingType.REELS

    val pinPublicationAvailable: Boolean
        get() = anyMemberPlatform("telegram", "max")

    // Blog view requires a telegram profile specifically, not max, although max is handled as
    // telegram-like in the cap calculations.
    val blogViewAvailable: Boolean get() = postType == PostingType.FEED && anyMemberPlatform("telegram")

    // Hidden while blog view is on, so these two options are never shown together.
    val showCaptionAboveMediaAvailable: Boolean
        get() = anyMemberPlatform("telegram") &&
            !telegramBlogView

    val vkGridAvailable: Boolean
        get() = postType != PostingType.STORY && anyMemberPlatform("vkontakte")

    // Offered only for Reels, and only when a member's features allow it.
    val graduationStrategyAvailable: Boolean get() = postType == PostingType.REELS &&
        anyMemberFeature { it.reelsGraduationStrategyEnabled }

    val customCoverAvailable: Boolean get() = anyMemberMediaEditor { it.custom_cover }

    val stepChoiceCoverAvailable: Boolean get() = anyMemberMediaEditor { it.step_choice_cover }

    val fileAltTextImageAvailable: Boolean get() = anyMemberFeature { it.fileAltTextEnabled }

    val fileAltTextVideoAvailable: Boolean get() = anyMemberFeature { it.fileAltTextVideoEnabled }

    /** Per-file alt-text char cap; 150 when not provided. */
    val fileAltTextLimit: Int
        get() = features?.fileAltTextLimit?.takeIf { it > 0 } ?: 150

    /** The [anchorId] member when it has the feature, else the first selected member that
     *  does (in [allProfiles] order, then selected ids missing from it), else [anchorId]. */
    fun profileIdForFeature(anchorId: String, has: (PostInitFeaturesDto) -> Boolean): String {
        // The anchor is kept only when it is selected and its own init data has the feature.
        if (anchorId in selectedProfileIds && initByProfileId[anchorId]?.features?.let(has) == true) return anchorId
        // Search order: selected ids in allProfiles order, then selected ids that are absent from
        // allProfiles. Example: profiles [p1, p2, p3] with p3 and p1 selected and only p3 having
        // the feature gives p3. If none has it, the anchor is returned even when it is not
        // selected.
        val selected = allProfiles.map { it.id }.filter { it in selectedProfileIds } +
            selectedProfileIds.filter { sel -> allProfiles.none { it.id == sel } }
        return selected
            .firstOrNull { id -> initByProfileId[id]?.features?.let(has) == true }
            ?: anchorId
    }

    val productTagAvailable: Boolean get() = anyMemberFeature { it.productTagEnabled }

    val collaboratorTagAvailable: Boolean
        get() = anyMemberFeature { it.collaboratorTagsEnabled }

    /** Products of the selected catalog plus search results not already in it, filtered by the query. */
    val selectedCatalogProducts: List<CatalogProductDto>
        get() {
            val catalogProducts = productCatalogs
                .firstOrNull { it.catalog_id == selectedProductCatalogId }
                ?.products
                ?: emptyList()
            // Search hits already in the catalog, matched by product_id, are dropped so no product
            // is listed twice. A null result list counts as empty.
            val extraResults = (productSearchResults ?: emptyList())
                .filter { result -> catalogProducts.none { it.product_id == result.product_id } }
            val combined = catalogProducts + extraResults
            val query = productSearchQuery.trim()
            // The query is trimmed first, so a query of only spaces shows the full list. A
            // non-empty query keeps only names containing it, ignoring case.
            if (query.isEmpty()) return combined
            return combined.filter { it.product_name.contains(query, ignoreCase = true) }
        }

    // Images need userTagEnabled only; videos also need userTagVideoEnabled, though not
    // necessarily from the same member.
    fun userTagAvailableFor(item: ComposerMediaItem): Boolean =
        anyMemberFeature { it.userTagEnabled } &&
            (!item.isVideo || anyMemberFeature { it.userTagVideoEnabled })

    val hideLikesAvailable: Boolean
        get() = anyMemberPlatform("youtube") && anyMemberFeature { it.youtubeHideLikesEnabled }

    /** Any selected member with init data has the feature; without init data, uses [features]. */
    private fun anyMemberFeature(has: (PostInitFeaturesDto) -> Boolean): Boolean {
        val inited = initByProfileId.filterKeys { it in selectedProfileIds }.values
        // Same fallback as the first-comment check: the top-level features are used only when no
        // selected profile has init data, and a null features value counts as not available.
        return if (inited.isNotEmpty()) inited.any { has(it.features) }
        else features?.let(has) == true
    }

    private fun anyMemberMediaEditor(has: (PostInitMediaEditorDto) -> Boolean): Boolean {
        val inited = initByProfileId.filterKeys { it in selectedProfileIds }.values
        // Mirrors anyMemberFeature for the media-editor flags, falling back to mediaEditor only
        // when no selected profile has init data.
        return if (inited.isNotEmpty()) inited.any { has(it.media_editor) }
        else mediaEditor?.let(has) == true
    }
}
