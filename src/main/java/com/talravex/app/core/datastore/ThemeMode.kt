/*
 * Names three theme choices, with ordinals SYSTEM 0, LIGHT 1, DARK 2.
 */
package com.talravex.app.core.datastore

enum class ThemeMode { SYSTEM, LIGHT, DARK }
