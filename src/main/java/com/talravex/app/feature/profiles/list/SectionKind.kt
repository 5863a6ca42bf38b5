/*
 * Identifies a list section by folder uuid or by numeric project id.
 */
package com.talravex.app.feature.profiles.list

sealed interface SectionKind {
    data class Folder(val uuid: String) : SectionKind

    data class Project(val projectId: Int) : SectionKind
}
