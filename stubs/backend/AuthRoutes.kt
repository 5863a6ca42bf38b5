// Stands in for the backend's auth and account API (AuthApi, AuthRefreshApi and the account routes
// that AccountRepository calls): register/login/social login, refresh with rotation, sessions,
// password reset, e-mail verification and change, password change, account deletion by code,
// account settings and the account read (plan, trial, limits).
package com.talravex.stubs.backend

import java.nio.charset.StandardCharsets.UTF_8
import java.time.Instant
import java.time.ZoneId
import java.util.Base64
import kotlinx.serialization.json.JsonObject

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
internal val LANGUAGES = setOf("en", "ru", "es", "fr", "de", "pt", "it", "ja")

internal fun checkEmail(email: String, field: String = "email"): String {
    val e = email.trim().lowercase()
    if (!EMAIL.matches(e)) invalid(field, "The $field must be a valid email address.")
    return e
}

internal fun checkPassword(pw: String, field: String = "password") {
    if (pw.length < 8) invalid(field, "The $field must be at least 8 characters.")
}

private fun JsonObject.device(): Pair<String, String> = req("device_id") to (s("device_name")?.takeIf { it.isNotBlank() } ?: "Unknown device")

internal fun BackendServer.authRoutes(r: Router) {
    r.post("auth/register") { c ->
        val b = c.json
        val email = checkEmail(b.req("email"))
        val pw = b.req("password").also { checkPassword(it) }
        val (devId, devName) = b.device()
        val invited = store.userByEmail(email)?.takeIf { it.invitedOnly }
        if (invited == null && store.userByEmail(email) != null) fail(422, "email_taken", "This email is already registered.", "email")
        val u = invited?.also { it.password = pw; it.invitedOnly = false } ?: store.createUser(email, pw)
        store.issueCode(u, "verify-email", u.email, "Confirm your email")
        store.tokenPair(store.openSession(u, devId, devName))
    }
    r.post("auth/login") { c ->
        val b = c.json
        val email = b.req("email")
        val pw = b.req("password")
        val (devId, devName) = b.device()
        val u = store.userByEmail(email)
        if (u == null || u.invitedOnly || u.password != pw) {
            if (u != null && !u.invitedOnly && u.password == null) fail(401, "invalid_credentials", "This account signs in with Google or Apple.")
            fail(401, "invalid_credentials", "The email or password is incorrect.")
        }
        store.tokenPair(store.openSession(u, devId, devName))
    }
    r.post("auth/social-login") { c ->
        val b = c.json
        val platform = b.req("platform")
        val expected = when (platform) {
            "google" -> setOf(BackendServer.GOOGLE_ISSUER, "accounts.google.com")
            "apple" -> setOf(BackendServer.APPLE_ISSUER)
            else -> invalid("platform", "The platform must be google or apple.")
        }
        // The token's signature is never checked in this stub. Any three-part token passes if its
        // payload has an expected iss, an email, and either no exp or a future one. OpenID Connect
        // ID token validation also verifies the signature and the aud claim, and it rejects a
        // token that has no exp.
        val claims = decodeIdToken(b.req("token")) ?: fail(401, "invalid_token", "The ID token can't be read.")
        val iss = claims.s("iss")
        if (iss !in expected) fail(401, "invalid_token", "The ID token was not issued by $platform.")
        claims.l("exp")?.let { if (it < Instant.now().epochSecond) fail(401, "invalid_token", "The ID token has expired.") }
        val email = checkEmail(claims.s("email") ?: fail(401, "invalid_token", "The ID token has no email."))
        val (devId, devName) = b.device()
        val u = store.userByEmail(email) ?: store.createUser(email, null)
        u.verified = true
        u.invitedOnly = false
        store.tokenPair(store.openSession(u, devId, devName))
    }
    r.post("auth/refresh-token") { c ->
        val rt = c.json.req("refresh_token")
        val s = store.sessions.values.firstOrNull { it.refresh == rt }
            ?: fail(401, "invalid_refresh_token", "The refresh token is invalid.")
        if (!Instant.now().isBefore(s.refreshExp)) {
            store.sessions.remove(s.id)
            fail(401, "invalid_refresh_token", "The refresh token has expired.")
        }
        store.rotate(s)
        store.tokenPair(s)
    }
    r.post("auth/forgot-password") { c ->
        val email = checkEmail(c.json.req("email"))
        store.userByEmail(email)?.let { store.issueCode(it, "reset-password", it.email, "Reset your password") }
        ok(jo("message" to "If an account exists for $email, we sent a code to it."))
    }
    r.post("auth/reset-password") { c ->
        val b = c.json
        val u = store.userByEmail(b.req("email")) ?: fail(422, "invalid_code", "The code is invalid.", "code")
        val code = b.req("code")
        val pw = b.req("password").also { checkPassword(it) }
        val (devId, devName) = b.device()
        store.takeCode(u, code, listOf("reset-password"))
        u.password = pw
        u.verified = true
        store.sessions.values.removeIf { it.userId == u.id }
        store.tokenPair(store.openSession(u, devId, devName))
    }
    r.post("auth/logout") { c ->
        c.user
        store.sessions.remove(c.session.id)
        done()
    }
    r.get("auth/sessions") { c ->
        val me = c.session
        val fmt = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(c.user.zone)
        ok(store.sessions.values.filter { it.userId == c.user.id }.map {
            jo("id" to it.id, "device_name" to it.deviceName, "device_id" to it.deviceId, "created_at" to fmt.format(it.created),
                "last_used_at" to it.lastUsed?.let { t -> fmt.format(t) }, "is_current" to (it.id == me.id))
        })
    }
    r.post("auth/logout-all") { c ->
        val keep = c.json.b("keep_current") ?: false
        val me = c.session
        store.sessions.values.removeIf { it.userId == c.user.id && !(keep && it.id == me.id) }
        done()
    }
}

/** Reads the payload of an unsigned JWT-like ID token (header.payload.sig). */
internal fun decodeIdToken(token: String): JsonObject? = runCatching {
    // Only the middle segment is decoded. The header's alg and the third segment are never read,
    // unlike a JWT verifier, which checks the signature named by the header.
    val parts = token.trim().split('.')
    if (parts.size != 3) return null
    json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), UTF_8)) as? JsonObject
}.getOrNull()

internal fun BackendServer.accountJson(u: User) = jo(
    "account_id" to u.id, "mail" to u.email, "timezone" to u.timezone, "language" to u.language,
    "is_password_exist" to (u.password != null), "is_email_verified" to u.verified,
    "plan_name" to u.planName, "plan_active" to u.planActive, "is_trial" to u.trial,
    "finish_plan" to u.finishPlan.atZone(u.zone).toOffsetDateTime().toString(),
    "limit_publishing_profile" to u.limitProfiles, "limit_team_members" to u.limitTeam,
    "time_format" to u.timeFormat, "date_format" to u.dateFormat,
)

internal fun BackendServer.accountRoutes(r: Router) {
    r.get("account") { c ->
        val u = c.user
        ok(jo("user" to jo("uid" to u.id, "mail" to u.email, "name" to u.name, "timezone" to u.timezone, "language" to u.language),
            "account" to accountJson(u)))
    }
    r.put("account/settings") { c ->
        val u = c.user
        val b = c.json
        b.s("language")?.let { if (it !in LANGUAGES) invalid("language", "The language $it is not supported.") }
        b.s("timezone")?.let { tz -> runCatching { ZoneId.of(tz) }.getOrElse { invalid("timezone", "The timezone $tz is unknown.") } }
        b.i("timeFormat")?.let { if (it !in 1..2) invalid("timeFormat", "The time format must be 1 or 2.") }
        b.i("dateFormat")?.let { if (it !in 1..5) invalid("dateFormat", "The date format must be between 1 and 5.") }
        b.s("language")?.let { u.language = it }
        b.s("timezone")?.let { u.timezone = it }
        b.i("timeFormat")?.let { u.timeFormat = it }
        b.i("dateFormat")?.let { u.dateFormat = it }
        ok(accountJson(u))
    }
    r.post("account/request-delete") { c ->
        val u = c.user
        u.deleteRequested = true
        store.issueCode(u, "delete-account", u.email, "Confirm the deletion of your account")
        done()
    }
    r.post("account/change-email") { c ->
        val u = c.user
        val b = c.json
        val email = checkEmail(b.req("email"))
        if (u.password != null && b.s("password") != u.password) fail(422, "invalid_password", "The password is incorrect.", "password")
        if (email == u.email) invalid("email", "This is already your email.")
        if (store.userByEmail(email) != null) fail(422, "email_taken", "This email is already registered.", "email")
        u.pendingEmail = email
        u.codes.remove("verify-after-change")
        store.issueCode(u, "change-email", u.email, "Confirm the change of your email")
        done()
    }
    r.post("account/confirm-code") { c ->
        val u = c.user
        val code = store.takeCode(u, c.json.req("code"))
        when (code.type) {
            "verify-email" -> u.verified = true
            "change-email" -> {
                val target = u.pendingEmail ?: fail(422, "invalid_code", "No email change is pending.", "code")
                store.issueCode(u, "verify-after-change", target, "Confirm your new email")
            }
            "verify-after-change" -> {
                if (store.userByEmail(code.target) != null) fail(422, "email_taken", "This email is already registered.", "email")
                u.email = code.target; u.pendingEmail = null; u.verified = true
            }
            "delete-account" -> store.deleteUser(u)
            else -> fail(422, "invalid_code", "The code is invalid.", "code")
        }
        done()
    }
    r.post("account/resend-code") { c ->
        val u = c.user
        when (val type = c.json.req("code_type")) {
            "verify-email" -> {
                if (u.verified) fail(422, "already_verified", "Your email is already verified.")
                store.issueCode(u, type, u.email, "Confirm your email")
            }
            "change-email" -> {
                if (u.pendingEmail == null) fail(422, "no_pending_change", "No email change is pending.")
                store.issueCode(u, type, u.email, "Confirm the change of your email")
            }
            "verify-after-change" -> {
                val target = u.pendingEmail ?: fail(422, "no_pending_change", "No email change is pending.")
                if (u.codes["change-email"] != null) fail(422, "not_confirmed", "Confirm the code sent to your current email first.")
                store.issueCode(u, type, target, "Confirm your new email")
            }
            "delete-account" -> {
                if (!u.deleteRequested) fail(422, "no_pending_deletion", "No account deletion was requested.")
                store.issueCode(u, type, u.email, "Confirm the deletion of your account")
            }
            else -> invalid("code_type", "Unknown code type $type.")
        }
        done()
    }
    r.post("account/change-password") { c ->
        val u = c.user
        val b = c.json
        val new = b.req("new_password")
        if (u.password != null && b.s("current_password") != u.password)
            fail(422, "invalid_password", "The current password is incorrect.", "current_password")
        checkPassword(new, "new_password")
        if (b.s("confirm_password") != new) invalid("confirm_password", "The passwords don't match.")
        u.password = new
        done()
    }
}
