// Stands in for the TalraVex web pages the app opens (web base = this server's root): the token
// login hop /mobile-app/login-v3, the profile connect form /mobile-app/object-add (ends in
// talravex://profiles), the support chat /mobile-app/chat, the payment page /mobile-app/payment
// (takes no payment), the Apple return page /auth/social/android-callback (ends in
// talravex://apple-callback?id_token=…), and a plain stand-in for Apple's authorize page under
// /appleid/auth/authorize (https://appleid.apple.com/auth/authorize mapped onto this server).
package com.talravex.stubs.backend

import java.time.Duration
import java.time.Instant

/**
 * Web pages share one short-lived web session. The login hop trades an app token for a session
 * lasting an hour and passes it on both in the redirect's query and as a cookie. Later pages find
 * it through webUser, which tries the query, then the posted form, then the cookie, so forms carry
 * it in a hidden field. The Apple callback merges query and posted form before passing the token
 * to the app's scheme.
 */
private const val COOKIE = "tv_session"

internal fun BackendServer.webPages(r: Router) {
    /** The signed-in web user: session id from the query, the form or the cookie. */
    fun webUser(c: Call, form: Map<String, String> = emptyMap()): Pair<User, String> {
        val sid = c.query["session"] ?: form["session"]
            ?: c.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        val ws = sid?.let { store.webSessions[it] }?.takeIf { Instant.now().isBefore(it.expires) }
            ?: fail(401, "unauthorized", "Your session has ended. Open this page from the app again.")
        return (store.users[ws.userId] ?: fail(401, "unauthorized", "Unknown account.")) to ws.id
    }

    r.get("mobile-app/login-v3") { c ->
        val s = store.sessionOf(c.query["token"]) ?: fail(401, "unauthorized", "The sign-in link has expired. Open this page from the app again.")
        val target = c.query["redirectUrl"] ?: "/mobile-app/chat"
        if (!target.startsWith("/") || target.startsWith("//")) fail(400, "bad_redirect", "The redirectUrl must be a path on this site.")
        val ws = WebSession(store.token(), s.userId, Instant.now().plus(Duration.ofHours(1)))
        store.webSessions[ws.id] = ws
        Reply(302, ByteArray(0), "text/plain", mapOf(
            "Location" to baseUrl + target + (if ('?' in target) "&" else "?") + "session=" + ws.id,
            "Set-Cookie" to "$COOKIE=${ws.id}; Path=/; HttpOnly",
        ))
    }

    fun objectAddForm(sid: String, error: String? = null, status: Int = 200) = html(
        "<h1>Connect a profile</h1>" + (error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: "") +
            "<form method=\"post\" action=\"/mobile-app/object-add\">" +
            "<input type=\"hidden\" name=\"session\" value=\"${esc(sid)}\">" +
            "<label>Network <input name=\"network\" list=\"networks\" value=\"instagram\"></label>" +
            "<datalist id=\"networks\">${NETWORKS.joinToString("") { "<option value=\"$it\">" }}</datalist>" +
            "<label>Name <input name=\"name\" placeholder=\"Profile name\"></label>" +
            "<button type=\"submit\">Connect</button></form><p>Networks: ${NETWORKS.joinToString(", ")}</p>", status)

    r.get("mobile-app/object-add") { c -> objectAddForm(webUser(c).second) }
    r.post("mobile-app/object-add") { c ->
        val f = c.form
        val (u, sid) = webUser(c, f)
        try {
            store.addProfile(u, f["network"]?.trim() ?: "", f["name"] ?: "")
        } catch (e: ApiFail) {
            return@post objectAddForm(sid, e.message, 422)
        }
        redirect("talravex://profiles")
    }

    fun chatPage(u: User, sid: String) = html(
        "<h1>Support</h1><button type=\"button\" onclick=\"window.TalraVexChat &amp;&amp; TalraVexChat.close()\">Close</button>" +
            "<p>Signed in as ${esc(u.email)}</p><ul id=\"messages\">" +
            (store.chat[u.id] ?: emptyList()).joinToString("") { "<li><b>${esc(it.first)}:</b> ${esc(it.second)}</li>" } +
            "</ul><form method=\"post\" action=\"/mobile-app/chat\"><input type=\"hidden\" name=\"session\" value=\"${esc(sid)}\">" +
            "<label>Message <input name=\"message\" placeholder=\"Type a message\"></label><button type=\"submit\">Send</button></form>")

    r.get("mobile-app/chat") { c -> webUser(c).let { (u, sid) -> chatPage(u, sid) } }
    r.post("mobile-app/chat") { c ->
        val f = c.form
        val (u, sid) = webUser(c, f)
        val text = f["message"]?.trim().orEmpty()
        if (text.isEmpty()) return@post chatPage(u, sid)
        store.chat.getOrPut(u.id) { mutableListOf() } += u.email to text
        redirect("$baseUrl/mobile-app/chat?session=$sid")
    }

    r.get("mobile-app/payment") { c ->
        val (u, _) = webUser(c)
        html("<h1>Plans</h1><p>${esc(planText(u))}</p><p>Limits: ${u.limitProfiles} profiles, ${u.limitTeam} team members.</p>" +
            "<p>No payment is taken on this page. Plans are bought on the TalraVex dashboard.</p>")
    }

    // ---- Apple's authorize page (stand-in) and the web return page ----
    fun appleForm(q: Map<String, String>, error: String? = null) = html(
        "<h1>Sign in with Apple</h1>" + (error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: "") +
            "<form method=\"post\" action=\"/appleid/auth/authorize\">" +
            listOf("client_id", "redirect_uri", "response_type", "response_mode", "scope", "state")
                .mapNotNull { k -> q[k]?.let { "<input type=\"hidden\" name=\"$k\" value=\"${esc(it)}\">" } }.joinToString("") +
            "<label>Email <input name=\"email\" type=\"email\" placeholder=\"Apple ID\"></label>" +
            "<button type=\"submit\">Continue</button></form>", if (error == null) 200 else 422)

    fun checkAuthorize(q: Map<String, String>) {
        if (q["client_id"].isNullOrBlank()) fail(400, "invalid_client", "client_id is missing.")
        val uri = q["redirect_uri"] ?: fail(400, "invalid_request", "redirect_uri is missing.")
        if (!uri.substringBefore('?').endsWith("/auth/social/android-callback")) fail(400, "invalid_request", "redirect_uri is not registered.")
        if (q["response_type"]?.split(' ')?.contains("id_token") != true) fail(400, "unsupported_response_type", "response_type must include id_token.")
    }

    r.get("appleid/auth/authorize") { c -> checkAuthorize(c.query); appleForm(c.query) }
    // Any well-formed email is accepted without a password, and the tokens always go back as query
    // parameters of a redirect, whatever response_mode says. Apple's page makes the user
    // authenticate and, for form_post, posts the tokens to redirect_uri instead.
    r.post("appleid/auth/authorize") { c ->
        val f = c.form
        checkAuthorize(f)
        val email = runCatching { checkEmail(f["email"] ?: "") }.getOrElse { return@post appleForm(f, "Enter a valid email.") }
        val idToken = issueIdToken(email, BackendServer.APPLE_ISSUER)
        val uri = f.getValue("redirect_uri")
        redirect(uri + (if ('?' in uri) "&" else "?") + "code=${store.token(16)}&id_token=${enc(idToken)}" +
            (f["state"]?.let { "&state=${enc(it)}" } ?: ""))
    }

    fun callback(c: Call): Reply {
        val p = c.query + (if (c.method == "POST") c.form else emptyMap())
        val idToken = p["id_token"]?.takeIf { it.isNotBlank() }
            ?: return redirect("talravex://apple-callback?error=${enc(p["error"] ?: "no_id_token")}")
        return redirect("talravex://apple-callback?id_token=${enc(idToken)}")
    }
    r.get("auth/social/android-callback") { c -> callback(c) }
    r.post("auth/social/android-callback") { c -> callback(c) }
}
