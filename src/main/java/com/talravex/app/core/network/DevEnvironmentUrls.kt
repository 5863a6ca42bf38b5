/*
 * Maps each DevEnvironment to its API host and web base URL. Fixed presets serve PROD, STAGE and
 * TEST3, while CUSTOM uses a caller-supplied host or falls back to a built-in default. API hosts
 * are kept without a trailing /v3, and apiBaseUrl appends that suffix once.
 */
package com.talravex.app.core.network

/**
 * Host presets for each [DevEnvironment].
 */
object DevEnvironmentUrls {
    val prodApiHost: String = "https://api.host.example"

    val prodWeb: String = "https://app.host.example"

    val stageApiHost: String = "https://api.staging.host.example"
    val stageWeb: String = "https://dashboard.staging.host.example"

    val test3ApiHost: String = "https://api.test3.host.example"
    val test3Web: String = "https://dashboard.test3.host.example"

    const val API_V3_SUFFIX = "/v3"

    /**
     * The default is passed through stripApiV3 like any caller value, so both follow the same
     * normal form.
     */
    val defaultCustomApiHost: String = stripApiV3("http://192.168.1.66:8003")
    val defaultCustomWeb: String = "http://192.168.1.66:8002".trimEnd('/')

    fun apiHost(env: DevEnvironment, customApiHost: String?): String = when (env) {
        DevEnvironment.PROD -> prodApiHost
        DevEnvironment.STAGE -> stageApiHost
        DevEnvironment.TEST3 -> test3ApiHost
        // A null or blank custom host falls back to the default, and the result is normalised so a
        // pasted ".../v3" is not doubled.
        DevEnvironment.CUSTOM -> stripApiV3(customApiHost?.takeIf { it.isNotBlank() } ?: defaultCustomApiHost)
    }

    fun webBase(env: DevEnvironment, customWeb: String?): String = when (env) {
        DevEnvironment.PROD -> prodWeb
        DevEnvironment.STAGE -> stageWeb
        DevEnvironment.TEST3 -> test3Web
        DevEnvironment.CUSTOM -> (customWeb?.takeIf { it.isNotBlank() } ?: defaultCustomWeb)
            .trim()
            .trimEnd('/')
    }

    /** Retrofit base URL built from the environment's API host. */
    fun apiBaseUrl(env: DevEnvironment, customApiHost: String?): String {
        val host = apiHost(env, customApiHost).trimEnd('/')
        return "$host$API_V3_SUFFIX"
    }

    fun stripApiV3(input: String): String {
        var base = input.trim().trimEnd('/')
        if (base.endsWith(API_V3_SUFFIX, ignoreCase = true)) {
            base = base.dropLast(3).trimEnd('/')
        }
        return base
    }
}
