package com.talravex.app.core.network

/**
 * Switch between backend environments.
 *
 * Stage and test3 hosts use HTTPS; use [CUSTOM] for local/LAN dev servers.
 */
enum class DevEnvironment(val id: String) {
    PROD("prod"),
    STAGE("stage"),
    TEST3("test3"),
    CUSTOM("custom"),
    ;

    companion object {
        fun fromId(id: String): DevEnvironment =
            entries.firstOrNull { it.id == id } ?: CUSTOM
    }
}
