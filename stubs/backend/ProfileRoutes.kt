// Stands in for the backend's profile API (ProfileApi: connected social accounts, resolve by
// object id, sort, move to a project, approval settings), the folders (ProfileGroupApi), the
// hashtags and hashtag groups (HashTagApi) and the profile posting planner (PlannerApi).
package com.talravex.stubs.backend

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** Networks a profile can be connected on (the object-add form's "network" field). */
internal val NETWORKS = listOf(
    "instagram", "instagram_business", "facebook", "twitter", "telegram", "vkontakte", "odnoklassniki", "pinterest",
    "youtube", "tumblr", "linkedin", "wordpress", "googleGmb", "tiktok", "medium", "threads", "bluesky", "max",
)
internal val INSTAGRAM = setOf("instagram", "instagram_business", "instagramBusiness")
internal val APPROVE_TYPES = setOf("none", "one", "all")
private val HHMM = Regex("^([01]\\d|2[0-3]):[0-5]\\d$")
private val COLOR = Regex("^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$")
private val TAG = Regex("^[\\p{L}\\p{N}_]{1,100}$")

internal fun canStory(platform: String) = platform in INSTAGRAM || platform == "facebook"
internal fun canReels(platform: String) = platform in INSTAGRAM || platform == "facebook"
internal fun canShorts(platform: String) = platform == "youtube"

internal fun BackendServer.profileJson(p: Profile) = jo(
    "id" to p.id.toString(), "profile_id" to p.id.toString(), "account_id" to p.ownerId, "platform" to p.platform,
    "platform_id" to p.objectId, "type_name" to p.platform.replace('_', ' ').replaceFirstChar { it.uppercase() }, "name" to p.name,
    "username" to p.username, "status" to p.status, "project_id" to p.projectId,
    "settings" to jo(
        "can_add_post" to true, "can_add_story" to canStory(p.platform), "can_add_reels" to canReels(p.platform),
        "can_add_shorts" to canShorts(p.platform), "approve_publication_type" to p.approveType,
        "approve_publication_draft" to p.approveDraft, "approve_publication_edit_disabled" to p.approveEditDisabled,
    ),
)

internal fun checkColor(c: String?): String? = c?.also { if (!COLOR.matches(it)) invalid("color", "The color must look like #RRGGBB.") }

internal fun checkName(n: String?, field: String = "name"): String? = n?.trim()?.also {
    if (it.isEmpty()) invalid(field, "The $field can't be empty.")
    if (it.length > 100) invalid(field, "The $field may not be longer than 100 characters.")
}

/** Adds a connected profile to [u] (the web object-add form does this). */
internal fun Store.addProfile(u: User, network: String, name: String): Profile {
    if (network !in NETWORKS && network != "instagramBusiness") invalid("network", "Unknown network $network.")
    if (name.isBlank()) invalid("name", "The name is required.")
    if (profiles.values.count { it.ownerId == u.id } >= u.limitProfiles)
        fail(422, "profile_limit", "Your plan allows ${u.limitProfiles} profiles.")
    val p = Profile(nextId(), u.id, network, name.trim())
    p.sort = profiles.values.filter { it.ownerId == u.id }.maxOfOrNull { it.sort + 1 } ?: 0
    p.managers[u.id] = Manager(mutableSetOf("manager", "approver"))
    profiles[p.id] = p
    return p
}

internal fun Store.detachFromFolders(profileId: Long) = groups.values.forEach { it.items.remove(profileId) }

// ---- planner slots (shared with project planners) ----

internal fun weekday(v: Int): Int = if (v == 7) 0 else v

internal fun Store.addSlots(list: MutableList<Slot>, body: kotlinx.serialization.json.JsonObject) {
    val time = body.req("time")
    if (!HHMM.matches(time)) invalid("time", "The time must be HH:mm.")
    val days = body.list("weekdays")?.map { (it as? JsonPrimitive)?.content?.toIntOrNull() ?: invalid("weekdays", "Weekdays must be numbers.") }
    if (days.isNullOrEmpty()) invalid("weekdays", "Choose at least one weekday.")
    days.forEach { d ->
        if (d !in 0..7) invalid("weekdays", "Weekdays run from 0 (Sunday) to 6.")
        if (list.none { it.weekDay == weekday(d) && it.time == time }) list += Slot(nextId(), weekday(d), time)
    }
    list.sortWith(compareBy({ it.weekDay }, { it.time }))
}

internal fun slotJson(s: Slot) = jo("id" to s.id, "week_day" to s.weekDay, "time" to s.time,
    "hour" to s.time.substringBefore(':'), "minute" to s.time.substringAfter(':'))

/** Open slot times of the next [days] days: planner times not in the past and not already taken by a post. */
internal fun openSlots(slots: List<Slot>, zone: ZoneId, taken: Set<LocalDateTime>, days: Int = 14): List<ZonedDateTime> {
    val now = ZonedDateTime.now(zone)
    return (0 until days).flatMap { d ->
        val date = now.toLocalDate().plusDays(d.toLong())
        slots.filter { it.weekDay == date.dayOfWeek.value % 7 }.map { date.atTime(LocalTime.parse(it.time)) }
    }.filter { it.isAfter(now.toLocalDateTime()) && it !in taken }.sorted().map { it.atZone(zone) }
}

internal val ISO_OFFSET: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

internal fun Store.takenTimes(profileIds: Collection<Long>): Set<LocalDateTime> = posts.values
    .filter { it.profileId in profileIds && it.status in setOf("ready", "preparation", "publishing") }
    .mapNotNull { it.publishAt?.withSecond(0)?.withNano(0) }.toSet()

internal fun BackendServer.profileRoutes(r: Router) {
    r.get("profiles") { c -> ok(store.visibleProfiles(c.user).map { profileJson(it) }) }
    r.get("profiles/resolve") { c ->
        val oid = c.query["omnipub_object_id"]?.takeIf { it.isNotBlank() } ?: invalid("omnipub_object_id", "The object id is required.")
        val p = store.visibleProfiles(c.user).firstOrNull { it.objectId == oid || it.id.toString() == oid } ?: notFound("Profile")
        ok(jo("id" to p.id.toString(), "platform" to p.platform, "name" to p.name, "username" to p.username))
    }
    r.put("profiles/{id}/project") { c ->
        val u = c.user
        val p = store.profile(u, c.p("id"), "owner")
        when (val v = c.json["project_id"]) {
            null -> invalid("project_id", "The project_id field is required.")
            JsonNull -> p.projectId = null
            else -> {
                val pr = store.project(u, (v as? JsonPrimitive)?.content ?: "", ownerOnly = true)
                p.projectId = pr.id
                store.detachFromFolders(p.id)
            }
        }
        ok(profileJson(p))
    }
    r.delete("profiles/{id}") { c ->
        store.deleteProfile(store.profile(c.user, c.p("id"), "owner"))
        done()
    }
    r.post("profiles/settings/sorting") { c ->
        val u = c.user
        val b = c.json
        val id = b.l("profile_id") ?: invalid("profile_id", "The profile_id field is required.")
        val index = b.i("new_index") ?: invalid("new_index", "The new_index field is required.")
        val list = store.visibleProfiles(u).toMutableList()
        val p = list.firstOrNull { it.id == id } ?: notFound("Profile")
        list.remove(p)
        list.add(index.coerceIn(0, list.size), p)
        list.forEachIndexed { i, it -> it.sort = i }
        done()
    }
    r.put("profiles/{id}") { c ->
        val p = store.profile(c.user, c.p("id"), "owner")
        val b = c.json
        b.s("approve_publication_type")?.let { if (it !in APPROVE_TYPES) invalid("approve_publication_type", "Unknown approval type $it.") }
        b.s("approve_publication_type")?.let { p.approveType = it }
        b.b("approve_publication_draft")?.let { p.approveDraft = it }
        b.b("approve_publication_edit_disabled")?.let { p.approveEditDisabled = it }
        ok(profileJson(p))
    }

    // ---- folders ----
    fun groupJson(g: Group) = jo("uuid" to g.uuid, "name" to g.name, "collapsed" to g.collapsed, "sort" to g.sort,
        "color" to g.color, "items" to g.items.mapIndexed { i, id -> jo("sort" to i, "entityId" to id.toString()) })
    fun group(u: User, uuid: String) = store.groups[uuid]?.takeIf { it.ownerId == u.id } ?: notFound("Folder")
    fun mine(u: User) = store.groups.values.filter { it.ownerId == u.id }.sortedBy { it.sort }

    r.get("profile-groups") { c -> ok(mine(c.user).map { groupJson(it) }) }
    r.post("profile-groups") { c ->
        val u = c.user
        val names = mine(u).map { it.name }.toSet()
        val name = generateSequence(1) { it + 1 }.map { if (it == 1) "New folder" else "New folder $it" }.first { it !in names }
        val g = Group(UUID.randomUUID().toString(), u.id, name, "#7C4DFF", mine(u).size)
        store.groups[g.uuid] = g
        ok(groupJson(g))
    }
    r.put("profile-groups/{uuid}") { c ->
        val g = group(c.user, c.p("uuid"))
        val b = c.json
        checkName(b.s("name"))?.let { g.name = it }
        checkColor(b.s("color"))?.let { g.color = it }
        b.b("collapsed")?.let { g.collapsed = it }
        ok(groupJson(g))
    }
    r.delete("profile-groups/{uuid}") { c ->
        val u = c.user
        store.groups.remove(group(u, c.p("uuid")).uuid)
        mine(u).forEachIndexed { i, g -> g.sort = i }
        done()
    }
    r.post("profile-groups/{uuid}/bind") { c ->
        val u = c.user
        val g = group(u, c.p("uuid"))
        val b = c.json
        val p = store.profile(u, b.l("profile_id")?.toString() ?: invalid("profile_id", "The profile_id field is required."), "owner")
        store.detachFromFolders(p.id)
        p.projectId = null
        g.items.add((b.i("index") ?: 0).coerceIn(0, g.items.size), p.id)
        done()
    }
    r.post("profile-groups/unbind") { c ->
        val p = store.profile(c.user, c.json.l("profile_id")?.toString() ?: invalid("profile_id", "The profile_id field is required."), "owner")
        store.detachFromFolders(p.id)
        done()
    }
    r.post("profile-groups/sorting") { c ->
        val u = c.user
        val b = c.json
        val g = group(u, b.req("uuid"))
        val list = mine(u).toMutableList()
        list.remove(g)
        list.add((b.i("index") ?: invalid("index", "The index field is required.")).coerceIn(0, list.size), g)
        list.forEachIndexed { i, it -> it.sort = i }
        done()
    }

    // ---- hashtags ----
    fun tagsJson(tags: List<Pair<Long, String>>) = tags.map { jo("id" to it.first, "tag" to it.second) }
    r.get("profiles/{profileId}/hashtags") { c ->
        val p = store.profile(c.user, c.p("profileId"))
        val used = store.posts.values.filter { it.profileId == p.id }
            .flatMap { Regex("#([\\p{L}\\p{N}_]+)").findAll(it.fields.s("text") ?: "").map { m -> m.groupValues[1] }.toList() }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }.take(30)
        val out = p.hashGroups.map { g -> jo("id" to g.id, "profileId" to p.id, "title" to g.title, "tags" to tagsJson(g.tags)) } +
            listOfNotNull(
                p.savedTags.takeIf { it.isNotEmpty() }?.let { jo("category" to "saved", "categoryName" to "Saved", "tags" to tagsJson(it)) },
                used.takeIf { it.isNotEmpty() }?.let { jo("category" to "used", "categoryName" to "Used in posts", "tags" to it.map { t -> jo("tag" to t) }) },
            )
        ok(out)
    }
    r.post("profiles/{profileId}/hashtags") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        val b = c.json
        val tag = b.req("tag").trim().removePrefix("#")
        if (!TAG.matches(tag)) invalid("tag", "A hashtag may hold letters, digits and _ only.")
        val list = b.l("group_id")?.let { gid -> p.hashGroups.firstOrNull { it.id == gid }?.tags ?: notFound("Hashtag group") } ?: p.savedTags
        if (list.any { it.second.equals(tag, ignoreCase = true) }) fail(422, "duplicate_tag", "#$tag is already in this group.", "tag")
        list += store.nextId() to tag
        done()
    }
    r.delete("profiles/{profileId}/hashtags/{id}") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        val id = c.pl("id")
        val removed = p.savedTags.removeIf { it.first == id } or p.hashGroups.any { g -> g.tags.removeIf { it.first == id } }
        if (!removed) notFound("Hashtag")
        done()
    }
    r.post("profiles/{profileId}/hashtag-groups") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        val title = checkName(c.json.req("title"), "title")!!
        if (p.hashGroups.any { it.title.equals(title, ignoreCase = true) }) fail(422, "duplicate_group", "A group named $title exists.", "title")
        val g = HashtagGroup(store.nextId(), title)
        p.hashGroups += g
        ok(jo("id" to g.id, "profileId" to p.id, "title" to g.title, "tags" to emptyList<Any>()))
    }
    r.delete("profiles/{profileId}/hashtag-groups/{id}") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        val id = c.pl("id")
        if (!p.hashGroups.removeIf { it.id == id }) notFound("Hashtag group")
        done()
    }

    // ---- profile planner ----
    r.get("profiles/{profileId}/planners") { c ->
        val u = c.user
        val p = store.profile(u, c.p("profileId"))
        val zone = store.users[p.ownerId]?.zone ?: u.zone
        val open = openSlots(p.plannerSlots, zone, store.takenTimes(listOf(p.id)))
        if (open.isEmpty()) fail(422, "planner_empty", "The planner of this profile has no open slots.")
        ok(open.map { jo("time_iso" to it.format(ISO_OFFSET)) })
    }
    r.get("profiles/{profileId}/planner-settings") { c ->
        ok(store.profile(c.user, c.p("profileId")).plannerSlots.map { slotJson(it) })
    }
    r.post("profiles/{profileId}/planner-settings") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        store.addSlots(p.plannerSlots, c.json)
        ok(p.plannerSlots.map { slotJson(it) })
    }
    r.delete("profiles/{profileId}/planner-settings") { c ->
        store.profile(c.user, c.p("profileId"), "manager").plannerSlots.clear()
        done()
    }
    r.delete("profiles/{profileId}/planner-settings/{id}") { c ->
        val p = store.profile(c.user, c.p("profileId"), "manager")
        val id = c.pl("id")
        if (!p.plannerSlots.removeIf { it.id == id }) notFound("Planner setting")
        done()
    }
}
