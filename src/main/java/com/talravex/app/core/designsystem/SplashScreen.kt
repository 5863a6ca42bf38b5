/*
 * Draws a full-screen animated splash: a diagonal teal gradient, two faint decorative circles, a
 * pulsing brand badge with a sweeping highlight, the app name, and three bouncing loading dots. A
 * single infinite transition, created once in TalraVexSplashScreen, drives every animation, and
 * SplashDot receives it as a parameter. The private helper animateFloatLoop wraps animateFloat
 * with a tween-based infinite spec, so each effect only chooses a range, a duration, a delay and a
 * repeat mode.
 */
package com.talravex.app.core.designsystem

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R

// Собственный splash screen в стиле Talravex: градиентный фон,
// центрированный знак с мягким пульсом и бликом, название «Talravex» и
// точки загрузки.
@Composable
fun TalraVexSplashScreen() {
    // Every animated value below, including the dots' values, belongs to this one transition, so
    // they all advance on the same clock.
    val transition = rememberInfiniteTransition(label = "splash")
    // Scale and alpha share the same duration, the same Reverse mode and the same start, so they
    // move in lockstep: the badge is dimmest (0.85) exactly when it is largest (1.06).
    val pulse = transition.animateFloatLoop(1f, 1.06f, durationMillis = 900)
    val pulseAlpha = transition.animateFloatLoop(1f, 0.85f, durationMillis = 900)
    // Restart makes the highlight jump from 260 back to -260 every 2200 ms, so it always sweeps in
    // one direction.
    val shimmer = transition.animateFloatLoop(-260f, 260f, durationMillis = 2200, repeatMode = RepeatMode.Restart)

    // The gradient end is in pixels, not dp, so the visible part of the blend depends on screen
    // size; beyond the end point the last colour is held.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(OpTeal, OpTealDark),
                    start = Offset(0f, 0f),
                    end = Offset(900f, 1300f),
                )
            )
    ) {
        // The offset only moves drawing, not layout, so the circle sits partly outside the
        // top-right corner and the parent clips the overflow.
        Box(
            modifier = Modifier
                .size(340.dp)
                .align(Alignment.TopEnd)
                .offset(x = 110.dp, y = (-90).dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.06f))
        )
        Box(
            modifier = Modifier
                .size(220.dp)
                .align(Alignment.BottomStart)
                .offset(x = (-70).dp, y = 70.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.05f))
        )

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // graphicsLayer comes before clip, so the pulse scales the whole clipped badge at draw
            // time; its 76 dp layout size stays fixed and the text below does not move.
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .graphicsLayer(
                        scaleX = pulse.value,
                        scaleY = pulse.value,
                        alpha = pulseAlpha.value,
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center,
            ) {
                // The image is the same size as the badge, so the rounded clip also trims its
                // corners.
                Image(
                    painter = painterResource(R.drawable.ic_brand_mark_white),
                    contentDescription = null,
                    modifier = Modifier.size(76.dp),
                )
                // Блик, пробегающий по знаку (скошенный).
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            Brush.linearGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.White.copy(alpha = 0.45f),
                                    Color.Transparent,
                                ),
                                start = Offset(shimmer.value - 50f, 0f),
                                end = Offset(shimmer.value + 50f, 150f),
                            )
                        )
                )
            }
            // This gap separates the badge from the name and does not change when the badge
            // pulses.
            Spacer(Modifier.height(22.dp))
            Text(
                text = "Talravex",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 0.2.sp,
            )
        }

        // Точки загрузки — три «капли» внизу экрана с одинаковыми
        // зазорами между ними (пульс с каскадом по фазе).
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Start delays are 0, 150 and 300 ms, which gives the cascading wave.
            repeat(3) { i ->
                SplashDot(transition = transition, startDelayMs = i * 150)
            }
        }
    }
}

// Одна «капля» ожидания: короткий вертикальный импульс (всплеск вверх и
// возврат) + пульс яркости/масштаба, смещённые по фазе startDelayMs.
@Composable
private fun SplashDot(transition: InfiniteTransition, startDelayMs: Int) {
    // FastForward begins each dot as if its delay had already passed, so the dots are out of phase
    // from the first frame with no idle wait.
    val p = transition.animateFloatLoop(
        initialValue = 0f, targetValue = 1f, durationMillis = 1200,
        startDelayMs = startDelayMs, repeatMode = RepeatMode.Restart,
    )
    // Треугольный импульс: подъём за первые 40% цикла, затем спад до конца цикла.
    val up = if (p.value <= 0.4f) p.value / 0.4f
    else (1f - (p.value - 0.4f) / 0.6f).coerceAtLeast(0f)
    // Worked example: p = 0.2 gives up = 0.5 while rising; p = 0.4 gives the peak, up = 1; p = 0.7
    // gives 1 - 0.3/0.6 = 0.5 while falling. The value up drives scale, lift and brightness
    // together.
    Box(
        modifier = Modifier
            .size(7.dp)
            .graphicsLayer {
                // The dot scales from 0.55 at rest to 1.3 at the peak.
                val s = 0.55f + 0.75f * up
                scaleX = s
                scaleY = s
            }
            .offset(y = (-4).dp * up)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.35f + 0.65f * up))
    )
}

/**
 * Repeat mode defaults to Reverse, which gives a ping-pong motion. Every call shares the label
 * "splash_anim", so tooling cannot tell the animations apart by name.
 */
@Composable
private fun InfiniteTransition.animateFloatLoop(
    initialValue: Float,
    targetValue: Float,
    durationMillis: Int,
    startDelayMs: Int = 0,
    repeatMode: RepeatMode = RepeatMode.Reverse,
): State<Float> = animateFloat(
    initialValue = initialValue,
    targetValue = targetValue,
    animationSpec = InfiniteRepeatableSpec(
        animation = tween(durationMillis = durationMillis),
        repeatMode = repeatMode,
        initialStartOffset = StartOffset(startDelayMs, StartOffsetType.FastForward),
    ),
    label = "splash_anim",
)
