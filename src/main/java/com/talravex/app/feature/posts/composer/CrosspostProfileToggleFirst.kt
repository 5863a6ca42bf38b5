package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Переключение выбора профиля по нажатию на строку в первом списке кросспостинга. */
internal class CrosspostProfileToggleFirst(private val viewModel: ComposerViewModel, private val profile: ProfileDto) : () -> Unit {
    /**
     * Takes no arguments because the profile is captured at construction, one instance per row.
     */
    override fun invoke() = viewModel.toggleProfileSelection(profile.id)
}
