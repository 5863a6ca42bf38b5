package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Переключение выбора профиля по нажатию на строку во втором списке кросспостинга. */
internal class CrosspostProfileToggleSecond(private val viewModel: ComposerViewModel, private val profile: ProfileDto) : () -> Unit {
    /**
     * Same effect as the first-list toggle, but a separate type for the second list.
     */
    override fun invoke() = viewModel.toggleProfileSelection(profile.id)
}
