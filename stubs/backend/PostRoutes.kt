// Stands in for the backend's post API (PostApi): post lists by profile or project with status,
// type filter, date range and pages; read, create for several profiles, update, delete, publish
// now, approve/reject, clone templates; composer init limits per platform and post type (single
// and batch); place, Instagram user and product-catalog search.
package com.talravex.stubs.backend

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

internal const val MAX_FILE_SIZE = 1L shl 30

private class PlatformLimits(
    val chars: Int, val hash: Int? = null, val mentions: Int? = null, val minMedia: Int = 0, val maxMedia: Int = 10,
    val firstComment: Int? = null, val blog: Int? = null,
)

private val INSTAGRAM_LIMITS = PlatformLimits(2200, 30, 20, 1, 10, 2200)
private val LIMITS = mapOf(
    "instagram" to INSTAGRAM_LIMITS, "instagram_business" to INSTAGRAM_LIMITS, "instagramBusiness" to INSTAGRAM_LIMITS,
    "facebook" to PlatformLimits(63206, firstComment = 8000), "twitter" to PlatformLimits(280, maxMedia = 4), "threads" to PlatformLimits(500),
    "bluesky" to PlatformLimits(300, maxMedia = 4), "telegram" to PlatformLimits(4096, blog = 4096), "max" to PlatformLimits(4000),
    "vkontakte" to PlatformLimits(16384, firstComment = 16384), "odnoklassniki" to PlatformLimits(10000),
    "pinterest" to PlatformLimits(500, minMedia = 1, maxMedia = 1), "youtube" to PlatformLimits(5000, minMedia = 1, maxMedia = 1),
    "tumblr" to PlatformLimits(4096), "linkedin" to PlatformLimits(3000, maxMedia = 9, firstComment = 1250), "wordpress" to PlatformLimits(100000),
    "medium" to PlatformLimits(100000), "googleGmb" to PlatformLimits(1500, maxMedia = 1), "tiktok" to PlatformLimits(2200, minMedia = 1, maxMedia = 35),
)
private fun limitsOf(platform: String) = LIMITS[platform] ?: PlatformLimits(5000)

private val YT_CATEGORIES = listOf(1 to "Film & Animation", 2 to "Autos & Vehicles", 10 to "Music", 17 to "Sports",
    20 to "Gaming", 22 to "People & Blogs", 24 to "Entertainment", 27 to "Education", 28 to "Science & Technology")
private val PLACES = listOf(
    Triple("Eiffel Tower", "Champ de Mars, 5 Av. Anatole France, Paris", 48.8584 to 2.2945),
    Triple("Brandenburg Gate", "Pariser Platz, Berlin", 52.5163 to 13.3777),
    Triple("Colosseum", "Piazza del Colosseo, Rome", 41.8902 to 12.4922),
    Triple("Sagrada Familia", "C/ de Mallorca, 401, Barcelona", 41.4036 to 2.1744),
    Triple("Central Park", "New York, NY", 40.7829 to -73.9654),
    Triple("Red Square", "Krasnaya Ploshchad, Moscow", 55.7539 to 37.6208),
    Triple("Belem Tower", "Av. Brasilia, Lisbon", 38.6916 to -9.2160),
    Triple("Tokyo Tower", "4 Chome-2-8 Shibakoen, Tokyo", 35.6586 to 139.7454),
)
private val PRODUCTS = listOf("Canvas tote bag" to 1, "Ceramic mug" to 2, "Linen shirt" to 3, "Leather wallet" to 4, "Scented candle" to 5)
private val PUBLISHED = setOf("ok", "warning")
private val SCHEDULED = setOf("ready", "preparation", "publishing")
private val POST_TYPES = setOf("feed", "story", "reels")
private val RANGE_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]")

private fun parseTime(raw: String, field: String): LocalDateTime =
    runCatching { LocalDateTime.parse(raw.trim(), RANGE_FMT) }
        .recoverCatching { OffsetDateTime.parse(raw.trim()).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(raw.trim()) }
        .getOrElse { invalid(field, "The $field must be a date like 2025-01-31 14:30.") }

private fun supports(platform: String, type: String) = when (type) {
    "story" -> canStory(platform)
    "reels" -> canReels(platform)
    else -> true
}

private fun Post.type(): String = when {
    fields.b("is_story") == true -> "story"
    fields.b("is_reels") == true -> "reels"
    fields.b("is_shorts") == true -> "shorts"
    else -> "feed"
}

private fun boards(p: Profile) = listOf("${p.id}01" to "${p.name} ideas", "${p.id}02" to "Favourites")
private fun catalogId(p: Profile) = "cat-${p.id}"
private fun products(p: Profile) = PRODUCTS.map { (name, n) ->
    jo("product_id" to "${p.id}-$n", "product_name" to name, "retailer_id" to "sku-$n", "merchant_id" to "m-${p.id}")
}

internal fun Store.manual(p: Post): Boolean {
    val platform = profiles[p.profileId]?.platform ?: return false
    return platform == "instagram" || platform == "tiktok" || (p.type() == "story" && platform in INSTAGRAM)
}

private fun Store.now(p: Post): LocalDateTime = ZonedDateTime.now(users[profiles[p.profileId]?.ownerId]?.zone ?: java.time.ZoneOffset.UTC).toLocalDateTime()

/** Publishes scheduled posts whose time has come (unless they wait for approval or a manual share). */
internal fun Store.publishDue() = posts.values.filter {
    it.status == "ready" && it.publishAt?.let { t -> !t.isAfter(now(it)) } == true && !manual(it) &&
        (!it.needApproval || it.approvalStatus == "ok")
}.forEach { it.status = "ok"; it.publishedAt = java.time.Instant.now() }

internal fun BackendServer.postJson(viewer: User?, p: Post): JsonObject {
    val prof = store.profiles[p.profileId]
    val zone = store.users[prof?.ownerId]?.zone ?: java.time.ZoneOffset.UTC
    val group = p.groupGuid?.let { g -> store.posts.values.filter { it.groupGuid == g } } ?: emptyList()
    val canApprove = viewer != null && prof != null && "approver" in store.rolesOn(viewer, prof)
    val out = LinkedHashMap<String, Any?>(p.fields.filterValues { it != JsonNull })
    out.putAll(mapOf(
        "id" to p.id.toString(), "object_id" to prof?.objectId, "profile_id" to p.profileId.toString(), "platform" to prof?.platform,
        "text" to p.fields.s("text"), "status" to p.status, "publish_at" to p.publishAt?.atZone(zone)?.format(ISO_OFFSET),
        "prepareFiles" to p.mediaIds.mapNotNull { store.media[it] }.map { mediaFileJson(it, post = true) },
        "approval" to if (p.needApproval) jo("status" to p.approvalStatus, "show" to true, "waiting" to (p.approvalStatus == null && canApprove)) else null,
        "approvalStatus" to if (p.needApproval) (p.approvalStatus ?: "waiting") else null,
        "requiresManualPublish" to store.manual(p), "groupGuid" to p.groupGuid,
        "isGroupSync" to (p.fields.b("isGroupSync") ?: false),
        "crosspostObjectIds" to group.map { it.id.toString() },
        "group_posts" to group.map { jo("id" to it.id.toString(), "profile_id" to it.profileId, "platform" to store.profiles[it.profileId]?.platform) },
    ))
    listOf("media_ids", "profile_ids", "publish_now", "is_draft").forEach { out.remove(it) }
    return j(out) as JsonObject
}

internal fun BackendServer.postRoutes(r: Router) {
    /** Checks text, media and platform fields of [b] for [prof]; [draft] posts may be empty. */
    fun validate(u: User, prof: Profile, b: JsonObject, draft: Boolean, type: String, mediaIds: List<String>) {
        val l = limitsOf(prof.platform)
        val label = prof.platform.replace('_', ' ').replaceFirstChar { it.uppercase() }
        val text = b.s("text") ?: ""
        if (text.length > l.chars) invalid("text", "$label allows ${l.chars} characters; the text has ${text.length}.")
        l.hash?.let { max -> if (Regex("#\\w").findAll(text).count() > max) invalid("text", "$label allows $max hashtags.") }
        mediaIds.forEach { id -> if (store.media[id]?.ownerId != u.id && store.media[id]?.ownerId != prof.ownerId) invalid("media_ids", "Unknown media file $id.") }
        l.firstComment?.let { max -> if ((b.s("first_comment")?.length ?: 0) > max) invalid("first_comment", "The first comment may hold $max characters.") }
        if (prof.platform == "pinterest") b.s("board")?.let { bd -> if (boards(prof).none { it.first == bd }) invalid("board", "Unknown Pinterest board.") }
        if (prof.platform == "youtube") b.i("category_id")?.let { id -> if (YT_CATEGORIES.none { it.first == id }) invalid("category_id", "Unknown YouTube category.") }
        if (draft) return
        val max = if (type == "story") 10 else if (type == "reels") 1 else l.maxMedia
        val min = if (type == "story" || type == "reels") 1 else l.minMedia
        if (mediaIds.size > max) invalid("media_ids", "$label allows $max media files per post.")
        if (mediaIds.size < min) invalid("media_ids", "$label needs at least $min media file${if (min > 1) "s" else ""}.")
        if (type == "reels" && store.media[mediaIds[0]]?.isVideo != true) invalid("media_ids", "A reel must be a video.")
        if (text.isBlank() && mediaIds.isEmpty()) invalid("text", "Write a text or add media.")
    }

    /** Status and time from is_draft / publish_now / publish_at. */
    fun schedule(p: Post, b: JsonObject, zoneNow: LocalDateTime, draft: Boolean, now: Boolean) {
        val at = b.s("publish_at")?.takeIf { it.isNotBlank() }?.let { parseTime(it, "publish_at") }
        when {
            draft -> { p.status = "draft"; p.publishAt = at }
            now -> { p.status = "ready"; p.publishAt = zoneNow.withSecond(0).withNano(0) }
            else -> {
                val t = at ?: p.publishAt ?: invalid("publish_at", "Choose when to publish.")
                if (t.isBefore(zoneNow.withSecond(0).withNano(0))) invalid("publish_at", "The publication time is in the past.")
                p.status = "ready"; p.publishAt = t
            }
        }
    }

    /** Approval rule of the profile (or of its project): none, one (on request) or all (every non-approver post). */
    fun needsApproval(prof: Profile, u: User, requested: Boolean, draft: Boolean): Boolean {
        val pr = store.projects[prof.projectId]
        val need = when (pr?.approveType ?: prof.approveType) {
            "none" -> false
            "all" -> requested || "approver" !in store.rolesOn(u, prof)
            else -> requested
        }
        return need && !(draft && (pr?.approveDraft ?: prof.approveDraft))
    }

    fun askApproval(p: Post, prof: Profile, author: User) {
        (prof.managers.filterValues { "approver" in it.roles }.keys + prof.ownerId).filter { it != author.id }.distinct().forEach {
            store.notify(it, "approval", "Post waiting for approval", (p.fields.s("text") ?: "").take(120).ifBlank { "A new post on ${prof.name}" },
                profileId = prof.id.toString(), postId = p.id.toString(), platform = prof.platform)
        }
    }

    fun post(c: Call, vararg roles: String): Pair<Profile, Post> {
        val prof = store.profile(c.user, c.p("profileId"), *roles)
        val p = c.p("id").toLongOrNull()?.let { store.posts[it] }?.takeIf { it.profileId == prof.id } ?: notFound("Post")
        return prof to p
    }

    fun list(c: Call, profiles: List<Profile>): Reply {
        profiles.forEach { store.requirePlan(it) }
        store.publishDue()
        val statuses = c.query["status"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        val filters = c.query["post_filter"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        val after = c.query["publish_after"]?.takeIf { it.isNotBlank() }?.let { parseTime(it, "publish_after") }
        val before = c.query["publish_before"]?.takeIf { it.isNotBlank() }?.let { parseTime(it, "publish_before") }
        val page = c.query["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1
        val limit = (c.query["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val ids = profiles.map { it.id }.toSet()
        fun matches(p: Post): Boolean {
            val files = p.mediaIds.mapNotNull { store.media[it] }
            return filters == null || filters.any { f -> when (f) {
                "feed", "story", "reels", "shorts" -> p.type() == f
                "autodelete" -> p.fields.b("delete_at_enable") == true
                "photo" -> files.any { !it.isVideo }
                "video" -> files.any { it.isVideo }
                "text" -> files.isEmpty()
                else -> false
            } }
        }
        val all = store.posts.values.filter { p ->
            p.profileId in ids && (statuses == null || p.status in statuses) && matches(p) &&
                (after == null || p.publishAt?.isBefore(after) == false) && (before == null || p.publishAt?.isAfter(before) == false)
        }
        val newestFirst = statuses != null && statuses.all { it in PUBLISHED }
        val sorted = if (newestFirst) all.sortedWith(compareByDescending<Post> { it.publishAt }.thenByDescending { it.id })
        else all.sortedWith(compareBy<Post, LocalDateTime?>(nullsLast()) { it.publishAt }.thenByDescending { it.id })
        val pages = maxOf(1, (sorted.size + limit - 1) / limit)
        return jsonReply(200, jo(
            "data" to sorted.drop((page - 1) * limit).take(limit).map { postJson(c.user, it) },
            "meta" to jo("total" to sorted.size, "page" to page, "limit" to limit, "pages" to pages),
        ))
    }

    r.get("profiles/{profileId}/posts") { c -> list(c, listOf(store.profile(c.user, c.p("profileId")))) }
    r.get("projects/{projectId}/posts") { c ->
        val pr = store.project(c.user, c.p("projectId"))
        list(c, store.visibleProfiles(c.user).filter { it.projectId == pr.id })
    }
    r.get("profiles/{profileId}/posts/{id}") { c ->
        val (prof, p) = post(c)
        store.requirePlan(prof)
        store.publishDue()
        ok(postJson(c.user, p))
    }
    r.post("posts") { c ->
        val u = c.user
        val b = c.json
        val targets = (b.strList("profile_ids") ?: emptyList()).distinct()
        if (targets.isEmpty()) invalid("profile_ids", "Choose at least one profile.")
        val profs = targets.map { store.profile(u, it, "manager") }
        profs.forEach { store.requirePlan(it) }
        val mediaIds = b.strList("media_ids") ?: emptyList()
        val draft = b.b("is_draft") == true
        val now = b.b("publish_now") == true
        val type = when { b.b("is_story") == true -> "story"; b.b("is_reels") == true -> "reels"; b.b("is_shorts") == true -> "shorts"; else -> "feed" }
        profs.forEach { prof ->
            if (type == "story" && !canStory(prof.platform) || type == "reels" && !canReels(prof.platform) || type == "shorts" && !canShorts(prof.platform))
                invalid("profile_ids", "${prof.name} can't publish a $type.")
            validate(u, prof, b, draft, type, mediaIds)
        }
        val guid = if (profs.size > 1) UUID.randomUUID().toString() else null
        val created = profs.map { prof ->
            val p = Post(store.nextId(), prof.id, u.id)
            p.fields = b; p.mediaIds = mediaIds; p.groupGuid = guid
            schedule(p, b, ZonedDateTime.now((store.users[prof.ownerId] ?: u).zone).toLocalDateTime(), draft, now)
            p.needApproval = needsApproval(prof, u, b.b("needApproval") == true, draft)
            store.posts[p.id] = p
            if (p.needApproval) askApproval(p, prof, u)
            p
        }
        store.publishDue()
        ok(created.map { postJson(u, it) })
    }
    r.put("profiles/{profileId}/posts/{id}") { c ->
        val u = c.user
        val (prof, p) = post(c, "manager")
        store.requirePlan(prof)
        if (p.status in PUBLISHED) fail(422, "post_published", "A published post can't be edited.")
        val editLocked = store.projects[prof.projectId]?.approveEditDisabled ?: prof.approveEditDisabled
        if (editLocked && p.approvalStatus == "ok" && "approver" !in store.rolesOn(u, prof))
            forbidden("Only approvers can edit an approved post.")
        val b = c.json
        val mediaIds = b.strList("media_ids") ?: p.mediaIds
        val draft = b.b("is_draft") ?: (p.status == "draft")
        val merged = JsonObject(p.fields + b)
        validate(u, prof, merged, draft, p.type(), mediaIds)
        schedule(p, b, store.now(p), draft, false)
        p.fields = merged; p.mediaIds = mediaIds
        val wasNeeded = p.needApproval
        p.needApproval = needsApproval(prof, u, b.b("needApproval") ?: p.needApproval, draft)
        if (p.needApproval && !draft && (!wasNeeded || p.approvalStatus != null)) { p.approvalStatus = null; askApproval(p, prof, u) }
        store.publishDue()
        ok(postJson(u, p))
    }
    r.delete("profiles/{profileId}/posts/{id}") { c ->
        store.posts.remove(post(c, "manager").second.id)
        done()
    }
    r.put("profiles/{profileId}/posts/{id}/publish-now") { c ->
        val (prof, p) = post(c, "manager")
        store.requirePlan(prof)
        if (p.status in PUBLISHED) fail(422, "post_published", "The post is already published.")
        if (p.needApproval && p.approvalStatus != "ok") fail(422, "approval_required", "The post waits for approval.")
        if (p.fields.s("text").isNullOrBlank() && p.mediaIds.isEmpty()) invalid("text", "Write a text or add media.")
        p.status = "ok"; p.publishedAt = java.time.Instant.now()
        if (p.publishAt == null || p.publishAt!!.isAfter(store.now(p))) p.publishAt = store.now(p).withSecond(0).withNano(0)
        ok(postJson(c.user, p))
    }
    r.put("profiles/{profileId}/posts/{id}/approve") { c ->
        val u = c.user
        val (prof, p) = post(c, "approver")
        val status = c.json.req("status")
        if (status !in setOf("ok", "reject")) invalid("status", "The status must be ok or reject.")
        if (!p.needApproval || p.approvalStatus != null) fail(422, "not_waiting", "The post doesn't wait for approval.")
        p.approvalStatus = status
        if (status == "reject") p.status = "draft"
        if (p.authorId != u.id) store.notify(p.authorId, "approval", if (status == "ok") "Post approved" else "Post rejected",
            "${u.email} ${if (status == "ok") "approved" else "rejected"} your post on ${prof.name}.",
            profileId = prof.id.toString(), postId = p.id.toString(), platform = prof.platform)
        store.publishDue()
        ok(postJson(u, p))
    }
    r.post("profiles/{profileId}/posts/{id}/clone") { c ->
        val u = c.user
        val (_, src) = post(c)
        val b = c.json
        val type = b.s("post_type")?.also { if (it !in POST_TYPES) invalid("post_type", "Unknown post type $it.") }
        val targets = b.strList("profile_ids")?.takeIf { it.isNotEmpty() } ?: invalid("profile_ids", "Choose at least one profile.")
        ok(targets.map { store.profile(u, it) }.map { prof ->
            val t = type ?: src.type().takeIf { it in POST_TYPES } ?: "feed"
            val eff = if (supports(prof.platform, t)) t else "feed"
            val tpl = LinkedHashMap<String, Any?>(postJson(u, src))
            listOf("approval", "approvalStatus", "publish_at", "groupGuid", "crosspostObjectIds", "group_posts", "object_id").forEach { tpl.remove(it) }
            tpl.putAll(mapOf("id" to "", "profile_id" to prof.id.toString(), "platform" to prof.platform, "status" to "draft",
                "requiresManualPublish" to false, "is_story" to (eff == "story"), "is_reels" to (eff == "reels")))
            jo("profile_id" to prof.id, "post" to j(tpl))
        })
    }

    // ---- composer init ----
    fun initJson(prof: Profile, type: String): Map<String, Any?> {
        val l = limitsOf(prof.platform)
        val insta = prof.platform in INSTAGRAM
        val business = insta && prof.platform != "instagram"
        val approve = store.projects[prof.projectId]?.approveType ?: prof.approveType
        val video = prof.platform in setOf("youtube", "tiktok") || type == "reels"
        return mapOf(
            "platform" to jo("name" to prof.platform, "limits" to jo(
                "text" to jo("charLimit" to l.chars, "hashLimit" to l.hash, "mentionsLimit" to l.mentions),
                "media" to jo("minCount" to (if (type == "feed") l.minMedia else 1), "maxCount" to (if (type == "reels") 1 else l.maxMedia), "maxCountStory" to 10),
                "firstComment" to jo("enabled" to (l.firstComment != null && type == "feed"), "charLimit" to l.firstComment),
                "blog" to l.blog?.let { jo("charLimit" to it, "maxMedia" to l.maxMedia) },
            )),
            "global_max_file_size" to MAX_FILE_SIZE,
            "features" to jo("approveType" to approve, "disableCommentsEnabled" to insta, "countsDisabledEnabled" to insta,
                "reelsShareToFeedEnabled" to (insta && type == "reels"), "reelsGraduationStrategyEnabled" to (business && type == "reels"),
                "youtubeHideLikesEnabled" to (prof.platform == "youtube"), "youtubeEditMediaEnabled" to (prof.platform == "youtube"),
                "productTagEnabled" to (business && type == "feed"), "collaboratorTagsEnabled" to (business && type != "story"),
                "userTagEnabled" to (insta && type != "story"), "userTagVideoEnabled" to (business && type == "reels"),
                "fileAltTextEnabled" to (insta || prof.platform in setOf("twitter", "bluesky", "linkedin")),
                "fileAltTextVideoEnabled" to false, "fileAltTextLimit" to if (insta) 100 else 150),
            "media_editor" to jo("custom_cover" to (video || insta), "step_choice_cover" to (type == "reels"),
                "ratios" to if (insta && type == "feed") listOf(jo("identifier" to "square", "defaultName" to "1:1", "ratio" to "1.0"),
                    jo("identifier" to "portrait", "defaultName" to "4:5", "ratio" to "0.8"), jo("identifier" to "landscape", "defaultName" to "1.91:1", "ratio" to "1.91"))
                else listOf(jo("identifier" to "free", "defaultName" to "Free", "ratio" to "*")),
                "min_time_sec" to if (type == "reels") 3 else null, "max_time_sec" to when (type) { "reels" -> 90; "story" -> 60; else -> null }),
            "media" to jo("accept" to if (type == "reels" || prof.platform in setOf("youtube", "tiktok")) listOf("video/*") else listOf("image/*", "video/*"),
                "max_count" to (if (type == "reels") 1 else l.maxMedia), "chunk_options" to jo("max_active" to 2, "min_size" to PART_SIZE)),
            "text" to jo("char_limit" to l.chars, "hash_limit" to l.hash),
            "youtube" to if (prof.platform == "youtube") jo("categories" to YT_CATEGORIES.map { jo("id" to it.first, "name" to it.second) }, "playlists" to emptyList<Any>()) else null,
            "pinterest" to if (prof.platform == "pinterest") jo("boards" to boards(prof).map { jo("id" to it.first, "name" to it.second) }) else null,
            "tiktok" to if (prof.platform == "tiktok") jo("creatorInfo" to jo("creator_nickname" to prof.name, "max_video_post_duration_sec" to 600,
                "privacy_level_options" to listOf("PUBLIC_TO_EVERYONE", "MUTUAL_FOLLOW_FRIENDS", "SELF_ONLY"))) else null,
        )
    }
    r.get("profiles/{profileId}/posts/init") { c ->
        val prof = store.profile(c.user, c.p("profileId"))
        val type = c.query["post_type"] ?: "feed"
        if (type !in POST_TYPES) invalid("post_type", "Unknown post type $type.")
        if (!supports(prof.platform, type)) fail(422, "unsupported_post_type", "${prof.platform} has no $type posts.", "post_type")
        ok(initJson(prof, type))
    }
    r.post("posts/init") { c ->
        val u = c.user
        val b = c.json
        val type = b.s("post_type") ?: "feed"
        if (type !in POST_TYPES) invalid("post_type", "Unknown post type $type.")
        val profs = (b.strList("profile_ids")?.takeIf { it.isNotEmpty() }?.map { store.profile(u, it) }
            ?: b.i("project_id")?.let { id -> store.project(u, id.toString()); store.visibleProfiles(u).filter { it.projectId == id } }
            ?: invalid("profile_ids", "Choose at least one profile."))
        ok(jo("post_type" to type, "posting_types" to POST_TYPES.filter { t -> profs.all { supports(it.platform, t) } },
            "profiles" to profs.map { prof ->
                val ok = supports(prof.platform, type)
                j(mapOf("profile_id" to prof.id.toString(), "effective_post_type" to (if (ok) type else "feed"),
                    "fallback_to_regular_post" to !ok) + initJson(prof, if (ok) type else "feed"))
            }))
    }

    // ---- search ----
    r.get("profiles/{profileId}/posts/place") { c ->
        store.profile(c.user, c.p("profileId"))
        val q = c.query["name"]?.trim()?.takeIf { it.length >= 2 } ?: invalid("name", "Type at least 2 characters.")
        ok(PLACES.filter { it.first.contains(q, true) || it.second.contains(q, true) }.map { (name, addr, ll) ->
            jo("frontData" to jo("lat" to ll.first, "lng" to ll.second, "address" to addr, "name" to name),
                "backData" to jo("id" to "place-" + name.lowercase().replace(' ', '-'), "name" to name, "lat" to ll.first, "lng" to ll.second))
        })
    }
    r.get("profiles/{profileId}/posts/search-user") { c ->
        val prof = store.profile(c.user, c.p("profileId"))
        if (prof.platform !in INSTAGRAM) fail(422, "unsupported", "User search works for Instagram profiles only.")
        val name = c.query["username"]?.trim()?.removePrefix("@")?.takeIf { it.isNotEmpty() } ?: invalid("username", "The username is required.")
        val hit = store.profiles.values.firstOrNull { it.platform in INSTAGRAM && it.username.equals(name, true) }
            ?: fail(404, "user_not_found", "No Instagram user @$name.")
        ok(jo("id" to hit.objectId, "username" to hit.username, "full_name" to hit.name))
    }
    r.get("profiles/{profileId}/posts/product-catalogs") { c ->
        val prof = store.profile(c.user, c.p("profileId"))
        val has = prof.platform in setOf("instagram_business", "instagramBusiness", "facebook")
        ok(jo("catalogs" to if (has) listOf(jo("catalog_id" to catalogId(prof), "catalog_name" to "${prof.name} shop", "products" to products(prof))) else emptyList()))
    }
    r.get("profiles/{profileId}/posts/search-product") { c ->
        val prof = store.profile(c.user, c.p("profileId"))
        if (c.query["catalog_id"] != catalogId(prof) || prof.platform !in setOf("instagram_business", "instagramBusiness", "facebook")) notFound("Catalog")
        val q = c.query["search_text"]?.trim() ?: ""
        ok(jo("products" to products(prof).filter { it.s("product_name")!!.contains(q, true) }))
    }
}
