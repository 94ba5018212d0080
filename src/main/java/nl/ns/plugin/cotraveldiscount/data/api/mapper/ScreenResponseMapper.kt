/*
 * Converts the API response objects for the co-travel discount screens into domain screen models.
 * toScreen picks one of three screen mappers by the concrete response type. Each screen mapper
 * builds its domain screen by calling private section mappers that copy fields across unchanged.
 * The mappers hold no state, so the order of calls does not matter. Optional response sections
 * stay null rather than being given defaults.
 */
package nl.ns.plugin.cotraveldiscount.data.api.mapper

import nl.ns.plugin.cotraveldiscount.data.api.response.CoTravelDiscountButtonResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.CoTravelDiscountSectionResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveDiscountSuccessfulResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveCoTravelDiscountSectionResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveCoTravelDiscountUpdateStateResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveDiscountScreenResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.InlineMessageResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.NeedHelpSectionResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.ReadAboutResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.ScreenResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.TermsAndConditionsResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.UpdateStateButtonResponse
import nl.ns.plugin.cotraveldiscount.data.api.response.UpdateStateMessageResponse
import nl.ns.plugin.cotraveldiscount.domain.CoTravelDiscountButton
import nl.ns.plugin.cotraveldiscount.domain.CoTravelDiscountSection
import nl.ns.plugin.cotraveldiscount.domain.GiveDiscountSuccessfulScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountSection
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountUpdateScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.InlineMessageSection
import nl.ns.plugin.cotraveldiscount.domain.NeedHelpSection
import nl.ns.plugin.cotraveldiscount.domain.ReadAbout
import nl.ns.plugin.cotraveldiscount.domain.TermsAndConditions
import nl.ns.plugin.cotraveldiscount.domain.UpdateStateButtonSection
import nl.ns.plugin.cotraveldiscount.domain.UpdateStateMessageSection
import nl.ns.plugin.cotraveldiscount.domain.model.Screen

/**
 * Used for both buttons of the give-or-receive section; the receive button reaches this only when
 * it is present.
 */
private fun CoTravelDiscountButtonResponse.toCoTravelDiscountButton(): CoTravelDiscountButton = CoTravelDiscountButton(
	text = text,
	loadingContentScreenReaderText = loadingContentScreenReaderText,
)

private fun CoTravelDiscountSectionResponse.toCoTravelDiscountSection(): CoTravelDiscountSection = CoTravelDiscountSection(
	title = title,
	bulletTextConditions = bulletTextConditions
)

/**
 * The receive button goes through a safe call, so a missing button gives a null domain button. The
 * give button and the terms have no safe call, so they must be present.
 */
private fun GiveOrReceiveCoTravelDiscountSectionResponse.toGiveOrReceiveCoTravelDiscountSection(): GiveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSection(
	title = title,
	giveCoTravelDiscountButton = giveCoTravelDiscountButton.toCoTravelDiscountButton(),
	receiveCoTravelDiscountButton = receiveCoTravelDiscountButton?.toCoTravelDiscountButton(),
	description = description,
	termsAndConditions = termsAndConditions.toTermsAndConditions()
)

private fun InlineMessageResponse.toInlineMessageSection(): InlineMessageSection = InlineMessageSection(
	type = type,
	title = title,
	text = text
)

/**
 * The nested read-about link is mapped by toReadAbout, so the help section carries a domain
 * ReadAbout rather than the response type.
 */
private fun NeedHelpSectionResponse.toNeedHelpSection(): NeedHelpSection = NeedHelpSection(
	title = title,
	description = description,
	readAbout = readAbout.toReadAbout()
)

private fun ReadAboutResponse.toReadAbout(): ReadAbout = ReadAbout(
	text = text,
	url = url,
	nesIconId = nesIconId
)

/**
 * This has the same three fields as ReadAbout but builds a separate domain type, so the two can
 * change independently.
 */
private fun TermsAndConditionsResponse.toTermsAndConditions(): TermsAndConditions = TermsAndConditions(
	text = text,
	url = url,
	nesIconId = nesIconId
)

/**
 * The action and url are passed through as received, with no checks or defaults added here.
 */
private fun UpdateStateButtonResponse.toUpdateStateButtonSection(): UpdateStateButtonSection = UpdateStateButtonSection(
	text = text,
	action = action,
	url = url
)

/**
 * The button is required and is mapped into an UpdateStateButtonSection.
 */
private fun UpdateStateMessageResponse.toUpdateStateMessageSection(): UpdateStateMessageSection = UpdateStateMessageSection(
	title = title,
	text = text,
	button = button.toUpdateStateButtonSection(),
)

/**
 * Reached from toScreen for the update-state response; the screen is a title plus one message
 * section.
 */
private fun GiveOrReceiveCoTravelDiscountUpdateStateResponse.toGiveOrReceiveCoTravelDiscountUpdateScreen(): GiveOrReceiveCoTravelDiscountUpdateScreen = GiveOrReceiveCoTravelDiscountUpdateScreen(
	title = title,
	message = message.toUpdateStateMessageSection()
)

/**
 * Kept apart from toScreen, so callers holding the concrete success response can map it without going
 * through it.
 */
internal fun GiveDiscountSuccessfulResponse.toGiveDiscountSuccessful(): GiveDiscountSuccessfulScreen = GiveDiscountSuccessfulScreen(
	template = template,
	title = title,
)

/**
 * Only inlineMessage may be absent and then maps to null. The other three sections are required
 * and are each mapped through their own section mapper.
 */
internal fun GiveOrReceiveDiscountScreenResponse.toGiveOrReceiveEntryScreen(): GiveOrReceiveDiscountScreen = GiveOrReceiveDiscountScreen(
	title = title,
	inlineMessage = inlineMessage?.toInlineMessageSection(),
	coTravelDiscountSection = coTravelDiscountSection.toCoTravelDiscountSection(),
	giveOrReceiveCoTravelDiscountSection = giveOrReceiveCoTravelDiscountSection.toGiveOrReceiveCoTravelDiscountSection(),
	needHelpSection = needHelpSection.toNeedHelpSection(),
)

/**
 * The when has no else branch, so it compiles only while every ScreenResponse subtype has a
 * branch; a new subtype needs a branch here. For example, a GiveDiscountSuccessfulResponse becomes
 * a GiveDiscountSuccessfulScreen with its template and title copied.
 */
internal fun ScreenResponse.toScreen(): Screen = when (this) {
	is GiveOrReceiveDiscountScreenResponse -> toGiveOrReceiveEntryScreen()
	is GiveOrReceiveCoTravelDiscountUpdateStateResponse -> toGiveOrReceiveCoTravelDiscountUpdateScreen()
	is GiveDiscountSuccessfulResponse -> toGiveDiscountSuccessful()
}
