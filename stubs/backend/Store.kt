// Stands in for the TalraVex backend's database: accounts, sessions and tokens, one-time codes,
// the mail outbox, profiles, folders, projects, planners, posts, media, notifications and devices.
// Everything is in memory; BackendServer serialises all access through one lock.
package com.talravex.stubs.backend

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** A mail the backend "sent": recipient, subject, the one-time code it carries (if any) and the text. */
data class Mail(val to: String, val subject: String, val code: String?, val body: String)

/** A push the backend "sent" through FCM to one registered device token. */
data class Push(val deviceToken: String, val data: Map<String, String>)

internal class Code(val type: String, val value: String, val expires: Instant, val target: String)

internal class User(val id: Long, var email: String, var password: String?, var name: String) {
    var verified = false
    var language = "en"
    var timezone = "UTC"
    var timeFormat = 1
    var dateFormat = 4
    var planName = "Trial"
    var trial = true
    var finishPlan: Instant = Instant.now()
    var limitProfiles = 10
    var limitTeam = 3
    var pendingEmail: String? = null
    var deleteRequested = false
    var invitedOnly = false                            // created by a team invite, not signed up yet
    val codes = LinkedHashMap<String, Code>()          // code type -> latest code
    val team = LinkedHashMap<Long, String>()           // member account id -> status (active | invited)
    val zone: ZoneId get() = runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneId.of("UTC"))
    val planActive: Boolean get() = Instant.now().isBefore(finishPlan)
}

internal class Session(val id: Long, val userId: Long, val deviceId: String, val deviceName: String) {
    val created: Instant = Instant.now()
    var lastUsed: Instant? = null
    var access = ""
    var accessExp: Instant = Instant.EPOCH
    var refresh = ""
    var refreshExp: Instant = Instant.EPOCH
}

internal class Manager(val roles: MutableSet<String>, var push: Boolean = true)

internal class Slot(val id: Long, val weekDay: Int, val time: String)

internal class Planner(val id: Long, var name: String, var color: String?, val items: MutableList<Slot> = mutableListOf())

internal class HashtagGroup(val id: Long, val title: String, val tags: MutableList<Pair<Long, String>> = mutableListOf())

internal class Profile(val id: Long, val ownerId: Long, val platform: String, var name: String) {
    var username: String = name.lowercase().replace(Regex("[^a-z0-9_.]"), "")
    var projectId: Int? = null
    var sort = 0
    var status = "active"
    var approveType = "one"
    var approveDraft = false
    var approveEditDisabled = false
    val managers = LinkedHashMap<Long, Manager>()
    val plannerSlots = mutableListOf<Slot>()
    val hashGroups = mutableListOf<HashtagGroup>()
    val savedTags = mutableListOf<Pair<Long, String>>()
    val objectId: String = UUID.randomUUID().toString()
}

internal class Group(val uuid: String, val ownerId: Long, var name: String, var color: String?, var sort: Int) {
    var collapsed = false
    val items = mutableListOf<Long>()
}

internal class Project(val id: Int, val ownerId: Long, var name: String, var color: String?) {
    var approveType = "one"
    var approveDraft = false
    var approveEditDisabled = false
    val created: Long = Instant.now().epochSecond
    var updated: Long = created
    val managers = LinkedHashMap<Long, Manager>()
    val planners = mutableListOf<Planner>()
}

internal class Post(val id: Long, val profileId: Long, val authorId: Long) {
    var fields: JsonObject = JsonObject(emptyMap())    // the request keys as sent, echoed back
    var status = "draft"
    var publishAt: LocalDateTime? = null             // wall clock in the owner's timezone
    var mediaIds: List<String> = emptyList()
    var groupGuid: String? = null
    var needApproval = false
    var approvalStatus: String? = null               // null = pending, ok, reject
    var publishedAt: Instant? = null
}

internal class Media(val id: String, val ownerId: Long, val filename: String, val mime: String, val bytes: ByteArray) {
    val isVideo get() = mime.startsWith("video/")
    var cover: ByteArray? = null
    var coverMime: String? = null
    var thumbOffsetMs: Long? = null
    var trimFromMs: Long? = null
    var trimToMs: Long? = null
    var userTags: JsonElement? = null
    var collaboratorTags: JsonElement? = null
    var productTags: JsonElement? = null
    var altText: String? = null
}

internal class UploadSession(val token: String, val ownerId: Long, val profileId: Long, val story: Boolean, val reels: Boolean) {
    val files = mutableListOf<String>()
}

internal class Multipart(val id: String, val token: String, val fileName: String, val mime: String, val size: Long, val parts: Int) {
    val data = HashMap<Int, ByteArray>()
    var fid: String? = null
}

internal class Notice(
    val id: String, val userId: Long, val channel: String, val title: String, val body: String,
    val image: String?, val profileId: String?, val postId: String?, val platform: String?, val url: String?,
) {
    var viewed = false
    val createdAt: Long = Instant.now().epochSecond
}

internal class Device(val uuid: String, var token: String, var userId: Long?)

internal class WebSession(val id: String, val userId: Long, val expires: Instant)

internal class Store(private val srv: BackendServer) {
    private val rnd = SecureRandom()
    private var seq = 1000L
    fun nextId(): Long = ++seq

    val users = LinkedHashMap<Long, User>()
    val sessions = LinkedHashMap<Long, Session>()
    val mails = mutableListOf<Mail>()
    val pushes = mutableListOf<Push>()
    val profiles = LinkedHashMap<Long, Profile>()
    val groups = LinkedHashMap<String, Group>()
    val projects = LinkedHashMap<Int, Project>()
    val posts = LinkedHashMap<Long, Post>()
    val media = LinkedHashMap<String, Media>()
    val uploads = HashMap<String, UploadSession>()
    val multiparts = HashMap<String, Multipart>()
    val notices = mutableListOf<Notice>()
    val devices = LinkedHashMap<String, Device>()
    val webSessions = HashMap<String, WebSession>()
    val chat = LinkedHashMap<Long, MutableList<Pair<String, String>>>()   // user -> (author, text)
    private var projectSeq = 0

    fun nextProjectId() = ++projectSeq
    fun token(bytes: Int = 32): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { rnd.nextBytes(it) })
    fun code6(): String = "%06d".format(rnd.nextInt(1_000_000))

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun createUser(email: String, password: String?): User {
        val u = User(nextId(), email.trim().lowercase(), password, email.substringBefore('@'))
        u.finishPlan = Instant.now().plus(Duration.ofDays(srv.trialDays)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        users[u.id] = u
        return u
    }

    // ---- sessions and tokens ----

    fun openSession(u: User, deviceId: String, deviceName: String): Session {
        val s = Session(nextId(), u.id, deviceId, deviceName)
        sessions[s.id] = s
        rotate(s)
        return s
    }

    fun rotate(s: Session) {
        s.access = token(); s.accessExp = Instant.now().plus(srv.accessTokenTtl)
        s.refresh = token(); s.refreshExp = Instant.now().plus(srv.refreshTokenTtl)
    }

    fun sessionOf(access: String?): Session? =
        access?.let { a -> sessions.values.firstOrNull { it.access == a && Instant.now().isBefore(it.accessExp) } }

    fun authenticate(access: String?): User {
        if (access.isNullOrBlank()) fail(401, "unauthorized", "Unauthenticated.")
        val s = sessions.values.firstOrNull { it.access == access } ?: fail(401, "invalid_token", "The access token is invalid.")
        if (!Instant.now().isBefore(s.accessExp)) fail(401, "token_expired", "The access token has expired.")
        s.lastUsed = Instant.now()
        return users[s.userId] ?: fail(401, "invalid_token", "The access token is invalid.")
    }

    fun tokenPair(s: Session) = ok(jo("access_token" to s.access, "refresh_token" to s.refresh))

    // ---- one-time codes and mail ----

    fun sendMail(to: String, subject: String, code: String?, body: String) {
        mails += Mail(to, subject, code, body)
    }

    fun issueCode(u: User, type: String, target: String, subject: String): Code {
        val c = Code(type, code6(), Instant.now().plus(Duration.ofMinutes(15)), target)
        u.codes[type] = c
        sendMail(target, subject, c.value, "Your TalraVex code is ${c.value}. It expires in 15 minutes.")
        return c
    }

    /** Finds and consumes a pending code of [u] by value; 422 when no pending code has it. */
    fun takeCode(u: User, value: String, types: Collection<String>? = null): Code {
        val c = u.codes.values.reversed().firstOrNull { it.value == value.trim() && (types == null || it.type in types) }
            ?: fail(422, "invalid_code", "The code is invalid.", "code")
        if (Instant.now().isAfter(c.expires)) { u.codes.remove(c.type); fail(422, "code_expired", "The code has expired.", "code") }
        u.codes.remove(c.type)
        return c
    }

    // ---- access to shared entities ----

    fun visibleProfiles(u: User): List<Profile> = profiles.values
        .filter { it.ownerId == u.id || u.id in it.managers || projects[it.projectId]?.managers?.containsKey(u.id) == true }
        .sortedWith(compareBy({ it.sort }, { it.id }))

    fun rolesOn(u: User, p: Profile): Set<String> = when {
        p.ownerId == u.id -> setOf("owner", "manager", "approver")
        else -> (p.managers[u.id]?.roles ?: emptySet()) + (projects[p.projectId]?.managers?.get(u.id)?.roles ?: emptySet())
    }

    /** The profile if [u] sees it and holds one of [roles] (none given = any access). */
    fun profile(u: User, id: String, vararg roles: String): Profile {
        val p = id.toLongOrNull()?.let { profiles[it] } ?: notFound("Profile")
        val have = rolesOn(u, p)
        if (have.isEmpty()) notFound("Profile")
        if (roles.isNotEmpty() && roles.none { it in have }) forbidden()
        return p
    }

    fun project(u: User, id: String, ownerOnly: Boolean = false): Project {
        val pr = id.toIntOrNull()?.let { projects[it] } ?: notFound("Project")
        if (pr.ownerId != u.id && (ownerOnly || u.id !in pr.managers)) notFound("Project")
        return pr
    }

    /** Plan gate of posting: an expired plan of the profile's owner answers plan_expired. */
    fun requirePlan(p: Profile) {
        val owner = users[p.ownerId] ?: return
        if (!owner.planActive) fail(
            402, "plan_expired",
            "Your ${owner.planName} plan ended on ${owner.finishPlan.atZone(owner.zone).toLocalDate()}. Choose a plan to keep publishing.",
        )
    }

    // ---- notifications and pushes ----

    fun notify(
        userId: Long, channel: String, title: String, body: String, image: String? = null,
        profileId: String? = null, postId: String? = null, platform: String? = null, url: String? = null,
    ): Notice {
        val n = Notice(UUID.randomUUID().toString(), userId, channel, title, body, image, profileId, postId, platform, url)
        notices += n
        val muted = profileId?.toLongOrNull()?.let { profiles[it]?.managers?.get(userId)?.push == false } == true
        if (!muted) devices.values.filter { it.userId == userId }.forEach { d ->
            pushes += Push(d.token, listOfNotNull(
                "notificationId" to n.id, "channel" to channel, "title" to title, "body" to body, image?.let { "image" to it },
                profileId?.let { "profileId" to it }, postId?.let { "postId" to it }, platform?.let { "platform" to it },
                url?.let { "url" to it },
            ).toMap())
        }
        return n
    }

    // ---- deletion ----

    fun deleteProfile(p: Profile) {
        profiles.remove(p.id)
        posts.values.removeIf { it.profileId == p.id }
        groups.values.forEach { it.items.remove(p.id) }
    }

    fun deleteUser(u: User) {
        profiles.values.filter { it.ownerId == u.id }.forEach { deleteProfile(it) }
        profiles.values.forEach { it.managers.remove(u.id) }
        projects.values.removeIf { it.ownerId == u.id }
        projects.values.forEach { it.managers.remove(u.id) }
        groups.values.removeIf { it.ownerId == u.id }
        sessions.values.removeIf { it.userId == u.id }
        notices.removeIf { it.userId == u.id }
        users.values.forEach { it.team.remove(u.id) }
        devices.values.filter { it.userId == u.id }.forEach { it.userId = null }
        webSessions.values.removeIf { it.userId == u.id }
        users.remove(u.id)
    }
}
