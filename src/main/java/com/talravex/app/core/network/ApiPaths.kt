package com.talravex.app.core.network

/** Paths called without a Bearer token; a 401 on them is the server's answer, not an expired token. */
object ApiPaths {
    val noAuthPaths: Set<String> = setOf(
        "auth/login",
        "auth/register",
        "auth/forgot-password",
        "auth/reset-password",
        "auth/social-login",
        "auth/refresh-token",
    )
}
