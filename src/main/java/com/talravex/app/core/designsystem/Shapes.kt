package com.talravex.app.core.designsystem

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Скругления дизайн-системы TalraVex/Mini.
 * Основные кнопки — лёгкое скругление 14dp, не пилюля.
 */
val OpButtonCorner = 14.dp

/** Скругление основных кнопок ([OpButtonCorner]), переиспользуем ниже. */
val OpButtonShape = RoundedCornerShape(OpButtonCorner)

/**
 * small reuses OpButtonShape, so changing OpButtonCorner also reshapes every component that takes
 * shapes.small.
 */
val OpShapes = Shapes(
    extraSmall = RoundedCornerShape(6.dp),
    small = OpButtonShape,
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(24.dp),
)
