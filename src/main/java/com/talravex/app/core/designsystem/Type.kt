package com.talravex.app.core.designsystem

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Типографика дизайн-системы TalraVex/Mini:
 * заголовки и подписи — Montserrat, основной текст — Roboto.
 */
val OpTypography = Typography(
    // display: Montserrat 800.
    displayLarge = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 30.sp,
        lineHeight = 38.sp,
    ),
    // headline — заголовок экрана большой: Montserrat 700, 24sp.
    headlineLarge = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 30.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 26.sp,
    ),
    headlineSmall = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
    ),
    // title — заголовок карточки: Montserrat 800, 20sp.
    titleLarge = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 20.sp,
        lineHeight = 26.sp,
    ),
    titleMedium = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    ),
    titleSmall = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    // body — основной текст: Roboto 400.
    bodyLarge = TextStyle(
        fontFamily = OpRoboto,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 22.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = OpRoboto,
        fontWeight = FontWeight.Normal,
        fontSize = 13.5.sp,
        lineHeight = 19.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = OpRoboto,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    // labelLarge: Montserrat 700, 15sp.
    labelLarge = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = 20.sp,
    ),
    labelMedium = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 13.sp,
        lineHeight = 18.sp,
    ),
    labelSmall = TextStyle(
        fontFamily = OpMontserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 11.sp,
        letterSpacing = 0.7.sp,
        lineHeight = 14.sp,
    ),
)

/** Заголовок верхней панели: titleMedium с весом Bold (700). */
val Typography.opAppBarTitle: TextStyle
    get() = titleMedium.copy(fontWeight = FontWeight.Bold)
