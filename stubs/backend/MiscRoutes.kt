// Stands in for the backend's notification center (NotificationCenterApi), push device
// registration (NotificationApi), payment access (PaymentApi: no in-app purchase unless allowed)
// and the Android update check (AppUpdateApi, answering the release set on BackendServer).
package com.talravex.stubs.backend

import java.time.format.DateTimeFormatter

/** Compares dotted versions numerically ("3.0.10" > "3.0.9"). */
internal fun versionLess(a: String, b: String): Boolean {
    val x = a.split('.', '-').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.', '-').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d < 0
    }
    return false
}

internal fun planText(u: User): String {
    val end = u.finishPlan.atZone(u.zone).format(DateTimeFormatter.ofPattern("d MMM yyyy"))
    return when {
        !u.planActive -> "Your ${u.planName} plan ended on $end."
        u.trial -> "Your trial ends on $end."
        else -> "Your ${u.planName} plan is active until $end."
    }
}

internal fun BackendServer.miscRoutes(r: Router) {
    fun notice(c: Call) = store.notices.firstOrNull { it.id == c.p("id") && it.userId == c.user.id } ?: notFound("Notification")

    r.get("notifications") { c ->
        val u = c.user
        ok(store.notices.filter { it.userId == u.id }.sortedByDescending { it.createdAt }.map {
            jo("id" to it.id, "channel" to it.channel, "title" to it.title, "body" to it.body, "image" to it.image,
                "isViewed" to it.viewed, "createdAt" to it.createdAt, "profileId" to it.profileId, "postId" to it.postId,
                "platform" to it.platform, "url" to it.url)
        })
    }
    r.post("notifications/read-all") { c ->
        val u = c.user
        store.notices.filter { it.userId == u.id }.forEach { it.viewed = true }
        done()
    }
    r.post("notifications/{id}/read") { c -> notice(c).viewed = true; done() }
    r.delete("notifications/{id}") { c -> store.notices.remove(notice(c)); done() }
    r.post("notifications/device") { c ->
        val b = c.json
        val uuid = b.req("uuid")
        val token = b.req("token")
        val user = c.userOrNull()
        store.devices.values.removeIf { it.token == token && it.uuid != uuid }
        val d = store.devices.getOrPut(uuid) { Device(uuid, token, user?.id) }
        d.token = token
        if (user != null) d.userId = user.id
        done()
    }
    r.get("payments/mobile-access") { c ->
        val u = c.user
        val url = "$webBaseUrl/mobile-app/login-v3?token=${enc(c.bearer!!)}&redirectUrl=${enc("/mobile-app/payment")}"
        if (inAppPaymentAllowed) ok(jo("allow_in_app" to true, "url" to url))
        else ok(jo("allow_in_app" to false, "url" to url, "button_title" to "Open plans",
            "message" to "${planText(u)} Plans can't be bought in the app; choose one on the TalraVex dashboard."))
    }
    r.get("app/android-update") { c ->
        val rel = release
        val client = c.header("User-Agent")?.let { Regex("(?i)talravex\\S*/v?(\\d+(?:\\.\\d+)+)").find(it)?.groupValues?.get(1) }
        val apk = if (rel.apk.isEmpty()) null else "$baseUrl/downloads/talravex-${rel.version}.apk"
        ok(jo("latest_version_name" to rel.version, "apk_url" to apk, "force_update" to rel.force,
            "min_supported_version_name" to rel.minSupported, "release_notes" to rel.notes,
            "update_available" to (apk != null && client != null && versionLess(client, rel.version)), "client_version_name" to client))
    }
}
