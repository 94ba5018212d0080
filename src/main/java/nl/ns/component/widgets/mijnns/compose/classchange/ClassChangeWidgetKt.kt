/*
 * Renders a class-change widget for a card as Compose UI, choosing a layout from a State value.
 * ClassChangeWidget sends Loading to a skeleton card and Failure to a fixed error card built from
 * string resources. It sends Success to showClassChangeSuccess, which picks one of three layouts
 * by the subtype of the screen it is given. Every content layout ends with
 * showCardNumberBottomBar, so the card number sits under a divider at the bottom of the card.
 * Button taps are forwarded to the ClassChangeInteraction passed in, and the widget keeps no state
 * of its own.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.classchange.domain.model.ClassChangeScreen
import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.classchange.domain.model.InlineMessage
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
private fun showClassChangeSuccess(status: ClassChangeStatus?, interaction: ClassChangeInteraction) {
	// If status or its screen is null, nothing is emitted at all, not even an empty WidgetCard, so
	// a Success without a screen takes up no space.
	status?.screen?.let {
		WidgetCard(
			modifier = Modifier.fillMaxWidth(),
		) {
			// Only the error and current-class layouts receive interaction, because they hold
			// buttons; the pending layout only displays text.
			when (it) {
				is ClassChangeScreen.ErrorScreen -> showErrorScreen(it, interaction)
				is ClassChangeScreen.PendingChangeScreen -> showPendingChangeScreen(it)
				is ClassChangeScreen.CurrentClassScreen -> showCurrentClassScreen(it, interaction)
			}
		}
	}
}

/**
 * Class change widget
 *
 * @param state show state of the widget.
 * @param interaction to perform consumer interactions.
 */
@Composable
internal fun ClassChangeWidget(state: State, interaction: ClassChangeInteraction = ClassChangeInteraction()) {
	// Loading needs no data, and Failure needs only the card so it can show its number. Success
	// forwards classInfo, which may be null and is handled in showClassChangeSuccess.
	return when (state) {
		is State.Loading -> showClassChangeLoading()
		is State.Failure -> showClassChangeFailure(state.currentCard)
		is State.Success -> showClassChangeSuccess(state.classInfo, interaction)
	}
}

/**
 * Each preview wraps its content in NesTheme, so the theme dimensions and colours that the layouts
 * read come from the theme in both the day and the night preview.
 */
@PreviewDayNight
@Composable
internal fun ClassChangeWidgetCurrentClass() {
	NesTheme { CurrentConsumerPreview() }
}

@PreviewDayNight
@Composable
internal fun ClassChangeWidgetError() {
	NesTheme { ErrorPreview() }
}

@PreviewDayNight
@Composable
internal fun ClassChangeWidgetFailure() {
	NesTheme { FailurePreview() }
}

@PreviewDayNight
@Composable
internal fun ClassChangeWidgetLoading() {
	NesTheme { LoadingPreview() }
}

@PreviewDayNight
@Composable
internal fun ClassChangeWidgetPendingChange() {
	NesTheme { PendingChangePreview() }
}

@Composable
private fun showCurrentClassScreen(
	screen: ClassChangeScreen.CurrentClassScreen,
	interaction: ClassChangeInteraction,
) {
	// Padding is horizontal only; vertical rhythm comes from the explicit Spacers, with spacing5
	// above the heading and spacing4 between blocks.
	Column(
		modifier = Modifier.padding(
			horizontal = NesTheme.dimens.spacing4,
		),
	) {
		Spacer(Modifier.height(NesTheme.dimens.spacing5))

		NesHeadingFullyOpaque(
			text = screen.title,
			color = NesTheme.colors.textDefault,
			style = NesTypography.headingBold2xl,
		)

		Spacer(Modifier.height(NesTheme.dimens.spacing4))

		NesText(
			text = screen.information,
			color = NesTheme.colors.textBody,
			style = NesTypography.textBase,
		)

		Spacer(Modifier.height(NesTheme.dimens.spacing4))

		// The click hands screen.confirmationScreen to the interaction, so the follow-up screen
		// comes from the data and is not built here.
		NesButton(
			text = screen.button.title.resolve(),
			onClick = { interaction.onCurrentClassChangeClicked(screen.confirmationScreen) },
		)

		showCardNumberBottomBar(cardNumber = screen.currentCard.identifier)
	}
}

@Composable
private fun showErrorScreen(
	screen: ClassChangeScreen.ErrorScreen,
	interaction: ClassChangeInteraction,
) {
	Column(
		modifier = Modifier.padding(
			horizontal = NesTheme.dimens.spacing4,
		),
	) {
		Spacer(Modifier.height(NesTheme.dimens.spacing5))

		NesHeadingFullyOpaque(
			text = screen.title,
			color = NesTheme.colors.textDefault,
			style = NesTypography.headingBold2xl,
		)

		Spacer(Modifier.height(NesTheme.dimens.spacing4))

		// run lets type, title, text and button refer to the inline message's own members. When
		// button is null, buttonLabel is null, but onButtonClick is still passed.
		screen.inlineMessage.run {
			NesMessageInline(
				type = type.mapToNesMessageInlineType(),
				label = title,
				subtext = text,
				buttonLabel = button?.title?.resolve(),
				onButtonClick = { interaction.onErrorActionClicked() },
			)
		}

		showCardNumberBottomBar(cardNumber = screen.currentCard.identifier)
	}
}

@Composable
private fun showPendingChangeScreen(screen: ClassChangeScreen.PendingChangeScreen) {
	Column(
		modifier = Modifier.padding(
			horizontal = NesTheme.dimens.spacing4,
		),
	) {
		Spacer(Modifier.height(NesTheme.dimens.spacing5))

		NesHeadingFullyOpaque(
			text = screen.title,
			color = NesTheme.colors.textDefault,
			style = NesTypography.headingBold2xl,
		)

		Spacer(Modifier.height(NesTheme.dimens.spacing4))

		NesText(
			text = screen.information,
			color = NesTheme.colors.textBody,
			style = NesTypography.textBase,
		)

		Spacer(Modifier.height(NesTheme.dimens.spacing4))

		// The status line uses the formHelptext colour, which sets it apart from the body
		// information above it.
		NesText(
			text = screen.status,
			color = NesTheme.colors.formHelptext,
			style = NesTypography.textBase,
		)

		showCardNumberBottomBar(cardNumber = screen.currentCard.identifier)
	}
}

/**
 * Maps each of the four domain message types one-to-one to the matching design-system type.
 * Because this when is the function's return value, it must cover every enum entry, so a new entry
 * fails to compile until a branch is added here.
 */
internal fun InlineMessage.Type.mapToNesMessageInlineType() = when (this) {
	InlineMessage.Type.SUCCESS -> NesMessageInlineType.Success
	InlineMessage.Type.INFORMATIVE -> NesMessageInlineType.Informative
	InlineMessage.Type.WARNING -> NesMessageInlineType.Warning
	InlineMessage.Type.ERROR -> NesMessageInlineType.Error
}

@Composable
private fun showCardNumberBottomBar(cardNumber: String) {
	// The label is resolved here, outside the semantics lambda, because stringResource is
	// composable and cannot be called inside that lambda.
	val accessibilityLabel = stringResource(R.string.global_card_number)

	// The layout runs spacing4, then the divider, then spacing2, then the number row, then
	// spacing3, which closes the card below the number.
	Spacer(Modifier.height(NesTheme.dimens.spacing4))

	NesDivider(
		type = NesDividerType.Default,
	)

	Spacer(Modifier.height(NesTheme.dimens.spacing2))

	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
	) {
		NesIcon(
			resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card,
			tint = NesTheme.colors.textSubtle,
		)
		Spacer(Modifier.width(NesTheme.dimens.spacing1))
		NesText(
			text = cardNumber,
			modifier = Modifier.semantics { contentDescription = "$accessibilityLabel $cardNumber" },
			color = NesTheme.colors.textSubtle,
			style = NesTypography.textSm,
		)
	}

	Spacer(Modifier.height(NesTheme.dimens.spacing3))
}

@Composable
private fun showClassChangeFailure(chipcard: MyOvChipcard) {
	// The failure state carries only the card, so the title and message come from fixed resources.
	// The number shown is chipcard.formattedNumber rather than a screen identifier.
	WidgetCard(
		modifier = Modifier.fillMaxWidth(),
	) {
		Column(
			modifier = Modifier.padding(
				horizontal = NesTheme.dimens.spacing4,
			),
		) {
			Spacer(Modifier.height(NesTheme.dimens.spacing5))

			NesHeadingFullyOpaque(
				text = stringResource(R.string.class_change_widget_title),
				color = NesTheme.colors.textDefault,
				style = NesTypography.headingBold2xl,
			)

			Spacer(Modifier.height(NesTheme.dimens.spacing4))

			NesMessageInline(
				type = NesMessageInlineType.Error,
				label = stringResource(R.string.class_change_widget_generic_error_title),
				subtext = stringResource(R.string.class_change_widget_generic_error_message),
			)

			showCardNumberBottomBar(cardNumber = chipcard.formattedNumber)
		}
	}
}

@Composable
private fun showClassChangeLoading() {
	// Loading shows SkeletonContent inside the same full-width WidgetCard that the other states
	// use.
	WidgetCard(
		modifier = Modifier.fillMaxWidth(),
	) {
		SkeletonContent()
	}
}
