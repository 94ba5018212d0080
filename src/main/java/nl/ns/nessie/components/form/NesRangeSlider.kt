/*
 * Renders a labelled horizontal slider for whole numbers: a Canvas track with a round thumb,
 * optional min and max labels, and an optional numeric text field. NesRangeSlider lays out the
 * labels and the field, and converts between Int and the Float-based Slider. Slider measures its
 * width and maps values to pixel offsets that start and end one thumb radius in from each edge. It
 * sends drag deltas, tap handling and accessibility setProgress actions back through
 * onValueChange. Drawing follows the value passed in, not the drag offset, so the thumb moves only
 * once the caller passes the reported value back. The thumb and the track each collect the shared
 * interaction source to switch to their active look.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * thumbRadius is half the drawn thumb size, since the thumb is twice this wide. It is also the
 * inset at each end of the track and of the pixel range, which keeps the thumb centre on the track
 * ends.
 */
val thumbRadius = 12.dp
private val thumbDotSize = 3.dp
private val activeElevation = NesLayout.elevationSm
private val inactiveElevation = 0.dp
private val trackHeight = 4.dp
private val maxHeight = 52.dp
private val minWidth = 144.dp
private val minHeight = 52.dp
/**
 * Applied by NesSliderImpl: the inner box is at least minWidth wide and at most maxHeight tall.
 * Slider's requiredSizeIn separately asks for at least minHeight.
 */
private val sliderModifier: Modifier =
    Modifier
        .widthIn(min = minWidth)
        .heightIn(max = maxHeight)

private val rowSpacing = 8.dp
private val textFieldSpacing = 12.dp
private val labelSpacing = 4.dp

@Composable
fun NesRangeSlider(
    minValue: Int,
    maxValue: Int,
    onValueChange: (Int) -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    value: Int = 0,
    leadingUnit: String? = null,
    trailingUnit: String? = null,
    label: String? = null,
    helperText: String? = null,
    hideValueInput: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: NesSliderColors = NesSliderDefaults.colors(),
) {
    // Colour State for the min and max labels, read through .value in both NesText calls.
    val minMax = colors.minMaxColor()
    // Width of the value input grows with the number of digits of the maximum value
    val preferredMinWidth by
        remember(maxValue) {
            derivedStateOf {
                // Counts the characters of maxValue.toString(), so a minus sign counts. For
                // example, -5 has length 2 and gets spacing14, and 1000 gets spacing16 + spacing2.
                val string = maxValue.toString()
                val length = string.length

                when (length) {
                    1 -> NesLayout.spacing12
                    2 -> NesLayout.spacing14
                    3 -> NesLayout.spacing16
                    4 -> NesLayout.spacing16 + NesLayout.spacing2
                    else -> NesLayout.spacing24
                }
            }
        }
    // Labels for the track ends, built by toValueLabel. For example, 5 with trailingUnit "km"
    // becomes "5 km".
    val min = minValue.toValueLabel(leadingUnit, trailingUnit)
    val max = maxValue.toValueLabel(leadingUnit, trailingUnit)

    ProvideNessieTextStyle(NesTypography.textXs) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                label?.let { label ->
                    NesText(
                        text = label,
                        color = NesTokens.applied.formColorLabel,
                        style = NesTypography.textBoldBase,
                    )
                }
                // The gap appears only when both label and helper text are shown, so a single line
                // of text has no extra space under it.
                if (label != null && helperText != null) {
                    Spacer(Modifier.height(labelSpacing))
                }
                helperText?.let { helpText ->
                    NesText(
                        text = helpText,
                        color = NesTokens.applied.formColorHelptext,
                        style = NesTypography.textBase,
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(rowSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    NesText(min, color = minMax.value, style = NesTypography.textXs)
                    // Slider works in Float, and each reported value is truncated toward zero by
                    // toInt. A position worth 3.7 reports 3, and no value is rounded up.
                    Slider(
                        modifier = Modifier.nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.RANGE_SLIDER)).weight(1f),
                        value = value.toFloat(),
                        onValueChange = { onValueChange(it.toInt()) },
                        valueRange = minValue.toFloat()..maxValue.toFloat(),
                        forceActive = false,
                        source = source,
                        colors = colors,
                    )
                    NesText(max, color = minMax.value, style = NesTypography.textXs)

                    if (!hideValueInput) {
                        // The Spacer is itself a row child, so spacedBy adds rowSpacing on both
                        // sides of it. The gap before the field is 8 + 4 + 8 = 20dp.
                        Spacer(Modifier.width(textFieldSpacing - rowSpacing))
                        // The field text is re-seeded from value only when value changes.
                        // Keystrokes that leave the parent's value unchanged keep what the user
                        // typed.
                        val text = remember(value) { mutableStateOf(value.toString()) }
                        // Every keystroke is kept in the field, but only text that parses as an
                        // Int is reported, coerced into minValue..maxValue. With max 100, typing
                        // 250 reports 100, and a lone minus sign reports nothing.
                        NesTextField(
                            modifier =
                                Modifier.width(
                                    preferredMinWidth,
                                ),
                            value = text.value,
                            onValueChange = { newValue ->
                                text.value = newValue
                                newValue.toIntOrNull()?.let { onValueChange(it.coerceIn(minValue, maxValue)) }
                            },
                            keyboardOptions =
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                ),
                            textStyle = NesTypography.textDemiLg,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Joins the optional units to the number with single spaces. A leading "km" gives "km 5", and both
 * units null gives "5".
 */
private fun Int.toValueLabel(
    leadingUnit: String?,
    trailingUnit: String?,
) = "${if (leadingUnit == null) "" else "$leadingUnit "}${this}${if (trailingUnit == null) "" else " $trailingUnit"}"

/**
 * Float slider without steps. It maps value into a pixel range, reports drags by mapping the
 * clamped offset back into valueRange, and draws from the value it receives.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    forceActive: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: NesSliderColors = NesSliderDefaults.colors(),
    borders: NesSliderBorderWidths = NesSliderDefaults.borders(),
) {
    // The draggable state below is remembered across recompositions. Its lambda reads the callback
    // through this State, so it always calls the latest onValueChange.
    val onValueChangeState = rememberUpdatedState(onValueChange)

    // Semantics get the raw onValueChange, so accessibility adjustments skip the drag offset and
    // go straight to the caller.
    BoxWithConstraints(
        sliderSemantics(
            modifier = modifier.requiredSizeIn(minWidth = thumbRadius * 2, minHeight = minHeight),
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
        ),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false,
    ) {
        val maxPx: Float
        val minPx: Float

        // This block sets the pixel range for the thumb centre, one thumb radius in from each
        // edge. With a 300px width and a 36px radius, minPx is 36 and maxPx is 264. If the width
        // is under twice the radius, both collapse: 50px gives 14 and 14, so the width passed on
        // is 0.
        constraints.run {
            val widthPx = maxWidth.toFloat()
            val localDensity = LocalDensity.current
            val constraintsThumbWidth = with(localDensity) { thumbRadius.toPx() }
            maxPx = max(widthPx - constraintsThumbWidth, 0f)
            minPx = min(constraintsThumbWidth, maxPx)
        }

        // Maps a value into minPx..maxPx, clamped to the ends. With range 0..100 and the pixels
        // above, 50 maps to 150.
        fun valueToOffset(userValue: Float) =
            scaleValue(valueRange.start, valueRange.endInclusive, userValue, minPx, maxPx)

        // Unclamped drag position in pixels, seeded from value once. Later changes to value reach
        // it only through CorrectValueSideEffect.
        val offsetState = remember { mutableStateOf(valueToOffset(value)) }
        // A one-off pixel amount that is added to the next drag delta and then cleared. It is
        // handed to sliderTapModifier as that function's isRtl argument.
        val gestureEndAction = remember { mutableStateOf(0f) }
        // Rebuilt whenever the pixel range or the value range changes, so the lambda never holds
        // stale bounds. offsetState and gestureEndAction survive each rebuild.
        val draggableState =
            remember(minPx, maxPx, valueRange) {
                NesSliderDraggableState { delta ->
                    offsetState.value = offsetState.value + delta + gestureEndAction.value
                    gestureEndAction.value = 0f
                    val offset = offsetState.value
                    val targetOffset = offset.coerceIn(minPx, maxPx)
                    onValueChangeState.value.invoke(
                        scaleValue(minPx, maxPx, targetOffset, valueRange.start, valueRange.endInclusive),
                    )
                }
            }

        // Runs after each composition to pull offsetState back to value when the caller sets a
        // value other than the one dragged to.
        CorrectValueSideEffect(::valueToOffset, valueRange, minPx..maxPx, offsetState, value)

        // offsetState and gestureEndAction go in as the maxPx and isRtl parameters of
        // sliderTapModifier.
        val tapModifier = sliderTapModifier(Modifier, draggableState, source, offsetState, gestureEndAction)
        // While a drag is in progress, the next touch starts dragging at once instead of waiting
        // for touch slop.
        val isDragging = draggableState.isDragging
        val draggableModifier =
            Modifier.draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                interactionSource = source,
                startDragImmediately = isDragging,
            )
        // Drawing uses the clamped value passed in, so the thumb shows the caller's value, not the
        // pointer's position.
        val clamped = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val positionFraction = calculateFraction(valueRange.start, valueRange.endInclusive, clamped)

        // width is the track length between the two thumb-centre ends, for example 264 - 36 =
        // 228px.
        NesSliderImpl(
            modifier = tapModifier.then(draggableModifier),
            colors = colors,
            borders = borders,
            source = source,
            width = maxPx - minPx,
            positionFraction = positionFraction,
            forceActive = forceActive,
        )
    }
}

/**
 * Adds a setProgress accessibility action plus progress semantics. The action snaps and compares
 * against the value coerced into range, while progressSemantics receives the raw value.
 */
private fun sliderSemantics(
    modifier: Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
): Modifier {
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return modifier
        .semantics(mergeDescendants = false) { setSliderSemantics(valueRange, steps, coerced, onValueChange, this) }
        .progressSemantics(value, valueRange, steps)
}

/**
 * The action lambda captures coerced, so each request is compared with the value from the
 * composition that built these semantics.
 */
private fun setSliderSemantics(
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    coerced: Float,
    onValueChange: (Float) -> Unit,
    semanticPropertyReceiver: SemanticsPropertyReceiver,
) {
    semanticPropertyReceiver.setProgress(
        action = { newValue -> snapToSteps(valueRange, steps, coerced, onValueChange, newValue) },
    )
}

// Snaps the requested value to the nearest step tick and reports it when it differs from the current value
private fun snapToSteps(
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    coerced: Float,
    onValueChange: (Float) -> Unit,
    newValue: Float,
): Boolean {
    // Requests outside the range are clamped first.
    var newVal = newValue.coerceIn(valueRange.start, valueRange.endInclusive)
    // Slider never passes steps, so with the default of 0 the clamped request is used as it is.
    if (steps > 0) {
        // stepSize is the number of intervals, which gives stepSize + 1 ticks. With range 0..10
        // and steps 1, the ticks are 0, 5 and 10, and a request of 3.2 snaps to 5.
        val stepSize = steps + 1
        var closestTickDistance = newVal
        var closestTickValue = newVal

        for (i in 0..stepSize) {
            val tickValue = lerp(valueRange.start, valueRange.endInclusive, i.toFloat() / stepSize)
            val tickDistance = abs(tickValue - newVal)
            // Using <= lets the later tick win a tie, so 2.5 between ticks 0 and 5 snaps to 5.
            if (tickDistance <= closestTickDistance) {
                closestTickDistance = tickDistance
                closestTickValue = tickValue
            }
        }
        newVal = closestTickValue
    }

    // Returns false without calling back when the snapped value equals the current one. Otherwise
    // it reports the value and returns true.
    return if (newVal == coerced) {
        false
    } else {
        onValueChange.invoke(newVal)
        true
    }
}

/**
 * Maps value from the first range onto rangeMin..rangeMax, with the fraction clamped to 0..1. It
 * is used in both directions, and valueToOffset passes the value range first. Mapping 36..264 to
 * 0..100, 150 gives 50 and 300 gives 100.
 */
private fun scaleValue(
    minPx: Float,
    maxPx: Float,
    value: Float,
    rangeMin: Float,
    rangeMax: Float,
): Float = lerp(rangeMin, rangeMax, calculateFraction(minPx, maxPx, value))

/**
 * Attaches pointer input that runs the remembered TapGestureHandler. draggableState and
 * interactionSource are the pointerInput keys, and a new handler is built when any of its five
 * inputs changes.
 */
private fun sliderTapModifier(
    modifier: Modifier,
    draggableState: DraggableState,
    interactionSource: MutableInteractionSource,
    maxPx: State<Float>,
    isRtl: MutableState<Float>,
) = modifier.composed(
    inspectorInfo =
        debugInspectorInfo {
            name = "sliderTapModifier"
            properties["draggableState"] = draggableState
            properties["interactionSource"] = interactionSource
        },
    factory = {
        val scope = rememberCoroutineScope()
        val awaitPointerEventScope =
            remember(isRtl, maxPx, interactionSource, scope, draggableState) {
                TapGestureHandler(isRtl, maxPx, interactionSource, scope, draggableState)
            }
        pointerInput(draggableState, interactionSource, awaitPointerEventScope)
    },
)

/**
 * Wraps updateValueIfChanged in a SideEffect, so the check runs after every successful composition
 * with the latest value.
 */
@Composable
private fun CorrectValueSideEffect(
    pixelMapper: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    offsetRange: ClosedFloatingPointRange<Float>,
    ptr2thumbPositionPx: MutableState<Float>,
    value: Float,
) {
    SideEffect { updateValueIfChanged(valueRange, pixelMapper, value, ptr2thumbPositionPx, offsetRange) }
}

// Moves the thumb to the given value when it drifted off, as long as the thumb is still on the track
private fun updateValueIfChanged(
    rangeMax: ClosedFloatingPointRange<Float>,
    pixelMapper: (Float) -> Float,
    value: Float,
    ptr2thumbPositionPx: MutableState<Float>,
    offsetRange: ClosedFloatingPointRange<Float>,
) {
    // The tolerance is a thousandth of the value range span, for example 0.1 for 0..100. It is
    // compared with the pixel gap between the mapped value and the current offset.
    val diff = (rangeMax.endInclusive - rangeMax.start) / 1000
    val newValue = pixelMapper(value)
    if (abs(newValue - ptr2thumbPositionPx.value) > diff) {
        // While the offset sits past either end after a drag, it is left alone, so the overshoot
        // is kept.
        if (offsetRange.contains(ptr2thumbPositionPx.value)) {
            ptr2thumbPositionPx.value = newValue
        }
    }
}

/**
 * Stacks the track under the thumb in a box sized by sliderModifier. The thumb's start padding is
 * width times the fraction, which puts its centre at the fill end when the box is as wide as
 * Slider measured. With a width of 228px, a radius of 36px and fraction 0.5, the padding is 114px
 * and the thumb centre is at 150px. The fill runs from 36 to 36 + 228 × 0.5 = 150px.
 */
@Composable
private fun NesSliderImpl(
    modifier: Modifier,
    colors: NesSliderColors,
    borders: NesSliderBorderWidths,
    source: MutableInteractionSource,
    width: Float,
    positionFraction: Float,
    forceActive: Boolean,
) {
    Box(modifier = modifier.then(sliderModifier), contentAlignment = Alignment.TopStart) {
        val draw = LocalDensity.current
        val trackPx = with(draw) { trackHeight.toPx() }
        val thumbPx = with(draw) { thumbRadius.toPx() }
        val widthDp = with(draw) { width.toDp() }
        // Thumb diameter: twice thumbRadius, which is 24dp.
        val dsize = thumbRadius * 2
        val fractionDp = widthDp * positionFraction

        Track(
            modifier = Modifier.fillMaxSize(),
            colors = colors,
            interactionSource = source,
            thumbSize = thumbPx,
            fractionStart = 0f,
            fractionEnd = positionFraction,
            crossAxisSize = trackPx,
            forceActive = forceActive,
        )
        SliderThumb(
            scope = this,
            modifier = Modifier,
            interactionSource = source,
            colors = colors,
            borders = borders,
            offsetPx = fractionDp,
            size = dsize,
            forceActive = forceActive,
        )
    }
}

/**
 * Draws the round thumb inside the given BoxScope, vertically centred, at a start padding of
 * offsetPx, and makes it focusable on the shared source. When a tracked interaction is present or
 * forceActive is set, it switches to the active elevation, border width, border colour and dot
 * colour.
 */
@Composable
private fun SliderThumb(
    scope: BoxScope,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    colors: NesSliderColors,
    borders: NesSliderBorderWidths,
    offsetPx: Dp,
    size: Dp,
    forceActive: Boolean,
) {
    with(scope) {
        val padding = Modifier.padding(start = offsetPx)
        val focusable = padding.focusable(true, interactionSource)
        val alignment = focusable.align(Alignment.CenterStart)

        Box(
            modifier = alignment,
            contentAlignment = Alignment.TopStart,
        ) {
            // Interactions currently tracked, filled by InteractionTracker from the shared source.
            // The collector restarts when the source changes.
            val pressed = remember { mutableStateListOf<Interaction>() }
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect(InteractionTracker(pressed))
            }

            val hasInteraction = pressed.isNotEmpty() || forceActive
            val elevation = if (hasInteraction) activeElevation else inactiveElevation
            val borderWidth = borders.thumbBorderWidth(hasInteraction).value
            val hasTapColor = colors.thumbBorderColor(hasInteraction).value
            val backgroundColor = colors.thumbColor().value
            val tapColor = colors.thumbDotColor(hasInteraction).value

            // Size comes first and fixes the circle. The shadow is not clipped, the background
            // fills the circle, and the dot overlay is added last, on top.
            val sizedModifier = modifier.size(size)
            val bordered = sizedModifier.border(borderWidth, hasTapColor, CircleShape)
            val shadowed = bordered.shadow(elevation, CircleShape, clip = false)
            val backgrounded = shadowed.background(backgroundColor, CircleShape)

            Spacer(
                modifier =
                    backgrounded.drawCircleOverlay(thumbDotSize, tapColor),
            )
        }
    }
}

/**
 * Draws a filled dot of radius overlaySize at the centre, after the content. A 3dp size gives a
 * 6dp dot.
 */
private fun Modifier.drawCircleOverlay(
    overlaySize: Dp,
    color: Color,
) = this.drawWithCache {
    onDrawWithContent {
        drawContent()
        val radius = overlaySize.toPx()
        drawCircle(color, radius)
    }
}

/**
 * Gives the position of pos between a and b as a value from 0 to 1. A zero span gives 0 instead of
 * dividing by zero. With 0..100, 25 gives 0.25, and 150 is clamped to 1.
 */
private fun calculateFraction(
    a: Float,
    b: Float,
    pos: Float,
) = (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)

/**
 * Draws the full track and the filled part on a Canvas that fills the box. Its own pressed list,
 * fed by InteractionTrackerAlt, picks the active colours.
 */
@Composable
private fun Track(
    modifier: Modifier,
    colors: NesSliderColors,
    interactionSource: MutableInteractionSource,
    thumbSize: Float,
    fractionStart: Float,
    fractionEnd: Float,
    crossAxisSize: Float,
    forceActive: Boolean,
) {
    val pressed = remember { mutableStateListOf<Interaction>() }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(InteractionTrackerAlt(pressed))
    }

    val isPressed = pressed.isNotEmpty() || forceActive
    // trackColor(false, …) colours the full-length stroke, and trackColor(true, …) colours the
    // filled section.
    val trackColor = colors.trackColor(false, isPressed)
    val inactiveTrackColor = colors.trackColor(true, isPressed)

    Canvas(modifier) {
        drawTrack(
            thumbSize,
            trackColor,
            crossAxisSize,
            fractionEnd,
            fractionStart,
            inactiveTrackColor,
            this,
        )
    }
}

/**
 * Draws the full stroke first and then the fill over it. Both are inset by thumbSize from each end
 * and sit at the vertical centre.
 */
private fun DrawScope.drawTrack(
    thumbSize: Float,
    trackColor: State<Color>,
    crossAxisSize: Float,
    fractionEnd: Float,
    fractionStart: Float,
    inactiveTrackColor: State<Color>,
    scope: DrawScope,
) {
    val trackStart = scope.drawStartOfTrack(thumbSize)
    val trackEnd = scope.drawEndOfTrack(thumbSize)
    scope.drawTrackStroke(trackColor, crossAxisSize, trackStart = trackStart, trackEnd = trackEnd)
    val trackFillColor = inactiveTrackColor.value

    scope.drawTrackLineDistance(trackStart, fractionStart, trackEnd, fractionEnd, trackFillColor, crossAxisSize)
}

/**
 * Turns both fractions into x positions along the track at the track's y. With trackStart 36,
 * trackEnd 264, fractionStart 0 and fractionEnd 0.5, the fill runs from 36 to 150. Round caps
 * extend each end by half the stroke width.
 */
private fun DrawScope.drawTrackLineDistance(
    trackStart: Offset,
    fractionStart: Float,
    trackEnd: Offset,
    fractionEnd: Float,
    trackFillColor: Color,
    crossAxisSize: Float,
) {
    val startOffset = trackStart
    val distance = trackEnd.x - startOffset.x
    val modifierStart = Offset(startOffset.x + distance * fractionStart, trackStart.y)
    val endOffset = trackStart
    val distance2 = trackEnd.x - endOffset.x
    val modifierEnd = Offset(endOffset.x + distance2 * fractionEnd, trackStart.y)

    drawLine(trackFillColor, modifierStart, modifierEnd, crossAxisSize, cap = StrokeCap.Round)
}

private fun DrawScope.drawTrackStroke(
    trackColor: State<Color>,
    crossAxisSize: Float,
    trackStart: Offset,
    trackEnd: Offset,
) {
    val trackColorValue = trackColor.value

    drawLine(trackColorValue, trackStart, trackEnd, crossAxisSize, cap = StrokeCap.Round)
}

/**
 * The track's end point: the canvas centre moved to thumbSize in from the right edge.
 */
private fun DrawScope.drawEndOfTrack(thumbSize: Float): Offset {
    val endCenter = center
    val endXPos = size.width - thumbSize
    return endCenter.copy(x = endXPos)
}

/**
 * The track's start point: the canvas centre moved to thumbSize from the left edge.
 */
private fun DrawScope.drawStartOfTrack(thumbSize: Float): Offset {
    val startCenter = center
    val startXPos = thumbSize
    return startCenter.copy(x = startXPos)
}
