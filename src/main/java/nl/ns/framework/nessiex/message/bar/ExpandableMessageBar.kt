package nl.ns.framework.nessiex.message.bar

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.components.message.indicator
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.components.R as ComponentsR
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

private val spacing4 = NesLayout.spacing4
private val spacing3 = NesLayout.spacing3
private val spacing3Horizontal = NesLayout.spacing3

/**
 * An expandable version of [NesMessageBar][nl.ns.nessie.components.message.bar.NesMessageBar].
 *
 * **Collapsed state**: Shows a single line of text with the message type icon. A chevron
 * button to expand is only shown when the text actually overflows (measured with the toggle
 * button already accounted for to prevent oscillation).
 *
 * **Expanded state**: Shows the full message text and the bar height grows to fill
 * the text. The animation is smooth thanks to [animateContentSize].
 *
 * **Click behavior**: Clicking a collapsed message that overflows expands the bar. When the
 * bar is expanded, or when the message fits on a single line, clicking the message invokes
 * [onMoreInfoClick] if it is provided and toggles the expanded state otherwise. A message
 * that fits on a single line is only clickable when both [link] and [onMoreInfoClick] are set.
 *
 * @param message The main message text.
 * @param modifier Optional [Modifier] for styling or layout adjustments.
 * @param type The type of message: informational, success, warning, or error.
 *  Default is [NesMessageBarType.informative].
 * @param expanded Expanded state of the bar. If `false`, the bar shows only
 *   the first line; if `true`, the full message is shown.
 * @param link Optional link text (e.g., "Meer weten"), appended to the message and underlined.
 * @param onMoreInfoClick Optional callback for when the message is clicked while the bar is
 *   expanded or the message fits on a single line. When `null`, clicking toggles the
 *   expanded state instead.
 */
@Composable
fun ExpandableMessageBar(
  message: String,
  modifier: Modifier = Modifier,
  type: NesMessageBarType = NesMessageBarType.informative,
  expanded: MutableState<Boolean> =  remember { mutableStateOf(false) },
  link: String? = null,
  onMoreInfoClick: (() -> Unit)? = null
) {
  // BoxWithConstraints exposes the incoming width so the collapsed text can be measured before
  // layout decides whether the toggle appears.
  BoxWithConstraints(
    modifier = modifier
      .animateContentSize()
      .indicator(RectangleShape, NesLayout.spacing1, type.colors.accentColor())
      .heightIn(min = 56.dp)
      .fillMaxWidth()
      .background(color = NesTokens.colors.contentBackgroundElevated)
  ) {
    ExpandableMessageContent(
      message = message,
      link = link,
      type = type,
      constraints = constraints,
      expanded = expanded,
      onMessageClick = onMoreInfoClick
    )
  }
}

/**
 * The default expanded state is remembered locally, so callers that pass nothing still get a
 * working toggle. Passing a shared MutableState lets the caller control or observe it.
 */
@Composable
private fun ExpandableMessageContent(
  message: String,
  link: String?,
  type: NesMessageBarType,
  modifier: Modifier = Modifier,
  constraints: Constraints = Constraints(),
  expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
  onMessageClick: (() -> Unit)? = null
) {
  // The link is part of the same string as the message, so it wraps and ellipsizes together with
  // the text.
  val annotatedText = buildLinkedText(
    linkColor = type.colors.linkColor(),
    linkTypography = type.linkTypography,
    message = message,
    link = link
  )

  // This must use the same typography as the rendered NesText. Otherwise the overflow result
  // disagrees with what is drawn.
  val hasCollapsedOverflow = calculateVisibleOverflow(
    annotatedText,
    constraints
  )

  // Once expanded, the bar stays expandable even if the collapsed text would now fit. This keeps
  // the toggle button and click-to-collapse available so the user can always return to one line.
  val isExpandable = expanded.value || hasCollapsedOverflow

  // A one-line message with no overflow is clickable only when both a non-empty link and a
  // callback exist. Otherwise the row ignores clicks, because a toggle would have no visible
  // effect.
  val rowClickEnabled = isExpandable ||
      (!link.isNullOrEmpty() && onMessageClick != null)

  Row(
    modifier = modifier
      .padding(start = spacing4)
      .clickable(enabled = rowClickEnabled) {
        // `&&` binds tighter than `||`. A collapsed bar that can expand always expands, and with
        // no callback every click toggles. Only an expanded bar, or a one-line bar, with a
        // callback calls onMessageClick.
        if (isExpandable && !expanded.value || onMessageClick == null) {
          expanded.value = !expanded.value
        } else {
          onMessageClick()
        }
      },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    NesIcon(
      resId = type.icon,
      modifier = Modifier.padding(vertical = spacing3),
      type = NesIconType.Size32x32,
      tint = type.colors.textColor()
    )
    NesText(
      text = annotatedText,
      style = NesTokens.typography.labelDefaultStrong,
      modifier = Modifier
        .padding(
          start = spacing3Horizontal,
          top = NesLayout.spacing1 + spacing3,
          end = if (isExpandable) 0.dp else spacing4,
          bottom = spacing3
        )
        .weight(1f),
      color = type.colors.textColor(),
      maxLines = if (expanded.value) Int.MAX_VALUE else 1,
      overflow = TextOverflow.Ellipsis
    )

    // The button is shown whenever the bar is expandable. The overflow check already reserves its
    // width, so showing it cannot turn a fitting line into an overflowing one.
    if (isExpandable) {
      ExpandToggleButton(expanded)
    }
  }
}

@Composable
private fun ExpandToggleButton(expanded: MutableState<Boolean>) {

  // The drawable is an up chevron. 180° shows it pointing down while collapsed, and 0° points it
  // up while expanded.
  val flipRotation by animateFloatAsState(
    targetValue = if (expanded.value) 0f else 180f,
    animationSpec = tween(),
    label = "Chevron flip",
  )

  NesIconButton(
    icon = R.drawable.ic_nes_32x32_chevron_up,
    contentDescription =
      if (expanded.value) stringResource(ComponentsR.string.nes_expandable_collapse_accessibility)
      else stringResource(ComponentsR.string.nes_expandable_expand_accessibility),
    modifier = Modifier.graphicsLayer {
      // rotationX flips the icon vertically around its horizontal axis instead of spinning it in
      // the plane.
      rotationX = flipRotation
    },
    type = NesButtonType.Tertiary,
    size = NesButtonSize.Compact,
    onClick = { expanded.value = !expanded.value }
  )
}

@Composable
@Preview
fun ShortMessagePreview() {
  NesTheme {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      ExpandableMessageBar(
        message = "De nachttrein van 19:28 uur naar Norg rijdt niet."
      )
      ExpandableMessageBar(
        message = "De nachttrein van 19:28 uur naar Norg rijdt niet.",
        type = NesMessageBarType.success
      )
      ExpandableMessageBar(
        message = "De nachttrein van 19:28 uur naar Norg rijdt niet.",
        type = NesMessageBarType.warning
      )
      ExpandableMessageBar(
        message = "De nachttrein van 19:28 uur naar Norg rijdt niet.",
        type = NesMessageBarType.error
      )
    }
  }
}

@Composable
@Preview
fun CollapsedMessagePreview() {
  NesTheme {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      ExpandableMessageBar(
        message =
          "Dit bericht is te lang om in een keer te tonen, en past niet " +
              "meer op het scherm.",
      )
      ExpandableMessageBar(
        message = "Klik op de pijl om het hele bericht te zien.",
      )
    }
  }
}

@Composable
@Preview
fun ExpandedMessagePreview() {
  NesTheme {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      ExpandableMessageBar(
        message =
          "Beste OpenRail gebruiker, In onze UAT-omgeving wordt getest of er nog releases zijn die wat extra " +
              "aandacht nodig hebben. Status Build 139 omgeving: Regels wisselwerking technische afstemming " +
              "Finance worden front-end getoond. Hoofd en prikklokken 2 en 3. valiveren worden detailsgewijs door de " +
              "departementen opgepakt",
        expanded = remember { mutableStateOf(true) }
      )
      ExpandableMessageBar(
        message =
          "Beste OpenRail gebruiker, In onze UAT-omgeving wordt getest of er nog releases zijn die wat extra " +
              "aandacht nodig hebben. Status Build 139 omgeving: Regels wisselwerking technische afstemming " +
              "Finance worden front-end getoond. Hoofd en prikklokken 2 en 3. valiveren worden detailsgewijs door de " +
              "departementen opgepakt",
        type = NesMessageBarType.success,
        expanded = remember { mutableStateOf(true) }
      )
      ExpandableMessageBar(
        message =
          "Beste OpenRail gebruiker, In onze UAT-omgeving wordt getest of er nog releases zijn die wat extra " +
              "aandacht nodig hebben. Status Build 139 omgeving: Regels wisselwerking technische afstemming " +
              "Finance worden front-end getoond. Hoofd en prikklokken 2 en 3. valiveren worden detailsgewijs door de " +
              "departementen opgepakt",
        type = NesMessageBarType.warning,
        expanded = remember { mutableStateOf(true) }
      )
      ExpandableMessageBar(
        message =
          "Beste OpenRail gebruiker, In onze UAT-omgeving wordt getest of er nog releases zijn die wat extra " +
              "aandacht nodig hebben. Status Build 139 omgeving: Regels wisselwerking technische afstemming " +
              "Finance worden front-end getoond. Hoofd en prikklokken 2 en 3. valiveren worden detailsgewijs door de " +
              "departementen opgepakt",
        type = NesMessageBarType.error,
        expanded = remember { mutableStateOf(true) }
      )
    }
  }
}

@PreviewDayNight
@Composable
fun ExpandedMessageWithLinkPreview() {
    NesTheme {
      Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {

        // With no callback, clicking this bar only toggles its expanded state.
        ExpandableMessageBar(
          message =
              "Toggle Text opdat en link wordt toegevoegd als er op de toggle werd gedrukt.",
          link = "Meer weten",
          expanded = remember { mutableStateOf(false) },
          onMoreInfoClick = null
        )

        // The explicit newline makes this message overflow one line regardless of width.
        ExpandableMessageBar(
          message = "First line of message. \nContent continued on separate screen.",
          link = "Meer weten",
          type = NesMessageBarType.success,
          expanded = remember { mutableStateOf(false) },
          onMoreInfoClick = {  }
        )

        ExpandableMessageBar(
          message = "Beste OpenRail gebruiker, \n" +
              "In onze UAT-omgeving wordt getest of er nog releases zijn die wat extra aandacht nodig hebben.",
          link = "Meer weten",
          type = NesMessageBarType.warning,
          expanded = remember { mutableStateOf(true) },
          onMoreInfoClick = {  }
        )

        // This message is expanded and has a callback, so clicking it calls the callback instead
        // of collapsing.
        ExpandableMessageBar(
          message =
            "Beste OpenRail gebruiker,  Deze release komt nvt voor mon",
          link = "Meer weten",
          type = NesMessageBarType.error,
          expanded = remember { mutableStateOf(true) },
          onMoreInfoClick = {  }
        )
      }
    }
}

/**
 * Static (non-clickable) single-line message bars — no toggle button.
 */
@Composable
@Preview
fun StaticMessagePreview() {
  NesTheme {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
      ExpandableMessageBar(
        message = "Updates voor de app zijn beschikbaar.",
      )
      ExpandableMessageBar(
        message = "Updates voor de app zijn beschikbaar.",
        type = NesMessageBarType.error,
      )
    }
  }
}

private fun buildLinkedText(
  linkColor: Color,
  linkTypography: TextStyle,
  message: String?,
  link: String?
): AnnotatedString {
  // A null message becomes empty, so a link alone still renders.
  val safeMessage = message ?: ""
  // The space is added only when both parts are non-blank. A blank message with a link yields just
  // the link text, and a missing link adds nothing.
  val separator = if (
    !message.isNullOrBlank() &&
    !link.isNullOrBlank()
  ) " " else ""

  // Example: "Trein rijdt niet." and "Meer weten" give "Trein rijdt niet. Meer weten", with the
  // link spanning the last 10 characters.
  val fullText = safeMessage + separator + (link ?: "")

  return buildAnnotatedString {
    append(fullText)

    // Blank links get no style, so whitespace is never underlined.
    if (!link.isNullOrBlank()) {
      // lastIndexOf picks the appended link rather than an earlier copy of the same words inside
      // the message. The link is always the final part of fullText, so start is never -1 here.
      val start = fullText.lastIndexOf(link)
      val end = start + link.length

      // Only size, weight and family are taken from linkTypography. The rest of the style comes
      // from the surrounding text.
      addStyle(
        style = SpanStyle(
          color = linkColor,
          fontSize = linkTypography.fontSize,
          fontWeight = linkTypography.fontWeight,
          fontFamily = linkTypography.fontFamily,
          textDecoration = TextDecoration.Underline
        ),
        start = start,
        end = end
      )
    }
  }
}

@Composable
private fun calculateVisibleOverflow(
  annotatedText: AnnotatedString,
  constraints: Constraints,
  typography: TextStyle = NesTokens.typography.labelDefaultStrong.toTextStyle()
): Boolean {

  // Measure whether the single-line collapsed text overflows.
  //
  // Subtract the toggle button width (32 dp) and the surrounding paddings so we measure the
  // text region that remains after the button occupies its space. This keeps the overflow
  // detection in line with the actual rendering and prevents oscillation.
  val buttonReservedWidth = with(LocalDensity.current) {
    (32.dp + spacing4 + spacing3Horizontal).toPx().toInt()
  }

  // This covers the Row's start padding (spacing4), which the text never gets to use.
  val measuredWidth = with(LocalDensity.current) {
    spacing4.toPx().toInt()
  }

  val textMeasurer = rememberTextMeasurer()

  // The measurement is cached per text and constraints, so a change in available width measures
  // the text again.
  return remember(annotatedText, constraints) {
    textMeasurer.measure(
      text = annotatedText,
      style = typography,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      constraints = constraints.copy(
        minWidth = 0,
        maxWidth = constraints.maxWidth - buttonReservedWidth - measuredWidth
      )
    ).hasVisualOverflow
  }
}
