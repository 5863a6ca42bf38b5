// Stands in for the backend's project API (ProjectApi: projects, project planners, their items
// and open cells), the profile/project managers (ManagerApi) and the account team (TeamApi).
package com.talravex.stubs.backend

import kotlinx.serialization.json.JsonPrimitive

internal val ROLES = listOf("guest", "approver", "manager")

internal fun BackendServer.projectJson(u: User, pr: Project) = jo(
    "projectId" to pr.id, "name" to pr.name, "color" to pr.color,
    "items" to store.visibleProfiles(u).filter { it.projectId == pr.id }.map { profileJson(it) },
    "settings" to jo("approve_publication_type" to pr.approveType, "approve_publication_draft" to pr.approveDraft,
        "approve_publication_edit_disabled" to pr.approveEditDisabled, "show_count_profile" to true),
    "created_at" to pr.created, "updated_at" to pr.updated,
)

private fun plannerJson(p: Planner) = jo("id" to p.id, "name" to p.name, "color" to p.color, "items" to p.items.map { slotJson(it) })

internal fun BackendServer.projectRoutes(r: Router) {
    fun planner(pr: Project, id: Long) = pr.planners.firstOrNull { it.id == id } ?: notFound("Planner")

    r.get("projects") { c ->
        val u = c.user
        ok(store.projects.values.filter { it.ownerId == u.id || u.id in it.managers }.map { projectJson(u, it) })
    }
    r.get("projects/{id}") { c -> ok(projectJson(c.user, store.project(c.user, c.p("id")))) }
    r.post("projects") { c ->
        val u = c.user
        val b = c.json
        val pr = Project(store.nextProjectId(), u.id, checkName(b.req("name"))!!, checkColor(b.s("color")) ?: "#2F80ED")
        val members = b.list("profile_ids")?.map { store.profile(u, (it as? JsonPrimitive)?.content ?: "", "owner") } ?: emptyList()
        pr.managers[u.id] = Manager(mutableSetOf("manager", "approver"))
        store.projects[pr.id] = pr
        members.forEach { it.projectId = pr.id; store.detachFromFolders(it.id) }
        ok(projectJson(u, pr))
    }
    r.put("projects/{id}") { c ->
        val u = c.user
        val pr = store.project(u, c.p("id"), ownerOnly = true)
        val b = c.json
        b.s("approve_publication_type")?.let { if (it !in APPROVE_TYPES) invalid("approve_publication_type", "Unknown approval type $it.") }
        checkName(b.s("name"))?.let { pr.name = it }
        checkColor(b.s("color"))?.let { pr.color = it }
        b.s("approve_publication_type")?.let { pr.approveType = it }
        b.b("approve_publication_draft")?.let { pr.approveDraft = it }
        b.b("approve_publication_edit_disabled")?.let { pr.approveEditDisabled = it }
        pr.updated = java.time.Instant.now().epochSecond
        ok(projectJson(u, pr))
    }
    r.delete("projects/{id}") { c ->
        val pr = store.project(c.user, c.p("id"), ownerOnly = true)
        store.profiles.values.filter { it.projectId == pr.id }.forEach { it.projectId = null }
        store.projects.remove(pr.id)
        done()
    }
    r.get("projects/{id}/planners") { c -> ok(store.project(c.user, c.p("id")).planners.map { plannerJson(it) }) }
    r.post("projects/{id}/planners") { c ->
        val pr = store.project(c.user, c.p("id"), ownerOnly = true)
        val b = c.json
        val p = Planner(store.nextId(), checkName(b.req("name"))!!, checkColor(b.s("color")))
        pr.planners += p
        ok(plannerJson(p))
    }
    r.put("projects/{id}/planners/{plannerId}") { c ->
        val p = planner(store.project(c.user, c.p("id"), ownerOnly = true), c.pl("plannerId"))
        checkName(c.json.s("name"))?.let { p.name = it }
        checkColor(c.json.s("color"))?.let { p.color = it }
        ok(plannerJson(p))
    }
    r.delete("projects/{id}/planners/{plannerId}") { c ->
        val pr = store.project(c.user, c.p("id"), ownerOnly = true)
        pr.planners.remove(planner(pr, c.pl("plannerId")))
        done()
    }
    r.get("projects/{id}/planners/{plannerId}/cells") { c ->
        val pr = store.project(c.user, c.p("id"))
        val p = planner(pr, c.pl("plannerId"))
        val zone = store.users[pr.ownerId]?.zone ?: c.user.zone
        val taken = store.takenTimes(store.profiles.values.filter { it.projectId == pr.id }.map { it.id })
        ok(openSlots(p.items, zone, taken).map {
            jo("id" to it.toEpochSecond(), "planner_id" to p.id, "time_iso" to it.format(ISO_OFFSET))
        })
    }
    r.post("projects/{id}/planners/{plannerId}/items") { c ->
        val p = planner(store.project(c.user, c.p("id"), ownerOnly = true), c.pl("plannerId"))
        store.addSlots(p.items, c.json)
        ok(plannerJson(p))
    }
    r.delete("projects/{id}/planners/{plannerId}/items/{itemId}") { c ->
        val p = planner(store.project(c.user, c.p("id"), ownerOnly = true), c.pl("plannerId"))
        val id = c.pl("itemId")
        if (!p.items.removeIf { it.id == id }) notFound("Planner item")
        done()
    }
}

internal fun BackendServer.teamRoutes(r: Router) {
    /** The managers map of a profile or project, its owner and its display name. */
    class Entity(val managers: MutableMap<Long, Manager>, val ownerId: Long, val title: String, val profileId: String?)

    fun profileEntity(c: Call) = store.profile(c.user, c.p("profileId")).let { Entity(it.managers, it.ownerId, it.name, it.id.toString()) }
    fun projectEntity(c: Call) = store.project(c.user, c.p("projectId")).let { Entity(it.managers, it.ownerId, it.name, null) }

    fun members(e: Entity): Reply {
        val owner = store.users[e.ownerId]
        val entity = e.managers.entries.mapNotNull { (id, m) ->
            val u = store.users[id] ?: return@mapNotNull null
            jo("account_id" to id, "email" to u.email, "name" to u.name, "roles" to m.roles.toList(),
                "enabled_push_notification" to m.push, "owner" to (id == e.ownerId))
        }
        val others = owner?.team?.filterKeys { it !in e.managers }?.mapNotNull { (id, _) ->
            val u = store.users[id] ?: return@mapNotNull null
            jo("account_id" to id, "email" to u.email, "name" to u.name, "status" to if (u.invitedOnly) "invited" else "active")
        } ?: emptyList()
        return ok(jo("entityMembers" to entity, "otherMembers" to others))
    }

    fun requireOwner(c: Call, e: Entity) { if (c.user.id != e.ownerId) forbidden("Only the owner can manage the team.") }

    fun invite(c: Call, e: Entity): Reply {
        requireOwner(c, e)
        val owner = c.user
        val b = c.json
        val role = b.req("role")
        if (role !in ROLES) invalid("role", "The role must be one of ${ROLES.joinToString()}.")
        val member: User = when {
            b.l("account_id") != null -> store.users[b.l("account_id")]?.takeIf { it.id in owner.team } ?: notFound("Team member")
            b.s("email") != null -> {
                val email = checkEmail(b.req("email"))
                store.userByEmail(email) ?: store.createUser(email, null).also { u ->
                    u.invitedOnly = true
                    b.s("name")?.takeIf { it.isNotBlank() }?.let { u.name = it.trim() }
                }
            }
            else -> invalid("email", "The email field is required.")
        }
        if (member.id == owner.id) invalid("email", "You already own this.")
        if (member.id !in owner.team) {
            if (owner.team.size >= owner.limitTeam) fail(422, "team_limit", "Your plan allows ${owner.limitTeam} team members.")
            owner.team[member.id] = "member"
        }
        e.managers.getOrPut(member.id) { Manager(mutableSetOf()) }.roles += role
        store.sendMail(member.email, "You're invited to manage ${e.title}", null,
            "${owner.email} invited you to ${e.title} as $role. Sign in to TalraVex with this email to accept.")
        if (!member.invitedOnly) store.notify(member.id, "updates", "New team access", "${owner.email} gave you $role access to ${e.title}.", profileId = e.profileId)
        return done()
    }

    fun setRole(c: Call, e: Entity): Reply {
        requireOwner(c, e)
        val b = c.json
        val role = b.req("role")
        if (role !in ROLES) invalid("role", "The role must be one of ${ROLES.joinToString()}.")
        val id = c.pl("id")
        if (id == e.ownerId) fail(422, "owner_roles", "The owner's roles can't be changed.")
        val m = e.managers[id] ?: notFound("Manager")
        if (b.b("set") ?: invalid("set", "The set field is required.")) m.roles += role else m.roles -= role
        return ok(jo("roles" to m.roles.toList()))
    }

    fun remove(c: Call, e: Entity): Reply {
        val id = c.pl("id")
        if (c.user.id != e.ownerId && c.user.id != id) forbidden("Only the owner can remove other members.")
        if (id == e.ownerId) fail(422, "owner_remove", "The owner can't be removed.")
        e.managers.remove(id) ?: notFound("Manager")
        return done()
    }

    fun setPush(c: Call, on: Boolean): Reply {
        val e = profileEntity(c)
        val id = c.pl("accountId")
        if (c.user.id != id && c.user.id != e.ownerId) forbidden()
        (e.managers[id] ?: notFound("Manager")).push = on
        return done()
    }

    r.get("profiles/{profileId}/managers") { c -> members(profileEntity(c)) }
    r.post("profiles/{profileId}/managers") { c -> invite(c, profileEntity(c)) }
    r.put("profiles/{profileId}/managers/{id}") { c -> setRole(c, profileEntity(c)) }
    r.delete("profiles/{profileId}/managers/{id}") { c -> remove(c, profileEntity(c)) }
    r.post("profiles/{profileId}/notifications/{accountId}") { c -> setPush(c, true) }
    r.delete("profiles/{profileId}/notifications/{accountId}") { c -> setPush(c, false) }
    r.get("projects/{projectId}/managers") { c -> members(projectEntity(c)) }
    r.post("projects/{projectId}/managers") { c -> invite(c, projectEntity(c)) }
    r.put("projects/{projectId}/managers/{id}") { c -> setRole(c, projectEntity(c)) }
    r.delete("projects/{projectId}/managers/{id}") { c -> remove(c, projectEntity(c)) }

    r.get("team") { c ->
        val owner = c.user
        ok(jo("members" to owner.team.keys.mapNotNull { id ->
            val u = store.users[id] ?: return@mapNotNull null
            jo("account_id" to id, "email" to u.email, "name" to u.name, "status" to if (u.invitedOnly) "invited" else "active",
                "profiles" to store.profiles.values.filter { it.ownerId == owner.id && id in it.managers }.map {
                    jo("profile_id" to it.id.toString(), "name" to it.name, "platform" to it.platform, "roles" to it.managers[id]!!.roles.toList())
                })
        }))
    }
    r.delete("team/{accountId}") { c ->
        val owner = c.user
        val id = c.pl("accountId")
        owner.team.remove(id) ?: notFound("Team member")
        store.profiles.values.filter { it.ownerId == owner.id }.forEach { it.managers.remove(id) }
        store.projects.values.filter { it.ownerId == owner.id }.forEach { it.managers.remove(id) }
        done()
    }
}
