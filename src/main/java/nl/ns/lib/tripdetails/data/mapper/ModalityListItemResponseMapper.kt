package nl.ns.lib.tripdetails.data.mapper

import nl.ns.lib.tripdetails.data.mapper.navigation.toDomainModel
import nl.ns.lib.tripdetails.data.model.TripDetailsScreenResponse
import nl.ns.lib.tripdetails.data.model.modality.ModalityListItemResponse
import nl.ns.lib.tripdetails.data.model.modality.step.StepMessageResponse
import nl.ns.lib.tripdetails.domain.model.LocationType
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TripDetailsScreen
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage

fun ModalityListItemResponse.Highlight.toHighlight(): ModalityListItem.Highlight {
    return ModalityListItem.Highlight(
        label = label,
        linkText = linkText,
        type = type.toHighlightType(),
        action = action.toDomainModel()
    )
}

private fun ModalityListItemResponse.Highlight.Type.toHighlightType(): ModalityListItem.Highlight.Type {
    // The when has no else branch, so adding a response constant stops compilation until it is
    // mapped here.
    return when (this) {
        ModalityListItemResponse.Highlight.Type.INFO -> ModalityListItem.Highlight.Type.INFO
        ModalityListItemResponse.Highlight.Type.OFFER -> ModalityListItem.Highlight.Type.OFFER
        ModalityListItemResponse.Highlight.Type.DEFAULT -> ModalityListItem.Highlight.Type.DEFAULT
    }
}

private fun ModalityListItemResponse.Card.toModalityCard(): ModalityListItem.ModalityCard {
    return ModalityListItem.ModalityCard(
        type = type.toDomainModel(),
        status = status.toDomainModel(),
        duration = duration,
        progress = progress.toDomainModel(),
        origin = origin.toDomainModel(LocationType.ORIGIN),
        destination = destination.toDomainModel(LocationType.DESTINATION),
        productInfo = productInfo.toDomainModel(),
        messages = messages.map { it.toDomainModel() }
    )
}

private fun ModalityListItemResponse.Origin.toOrigin(): ModalityListItem.Origin {
    return ModalityListItem.Origin(
        label = label,
        name = name,
        progress = progress.toDomainModel()
    )
}

private fun ModalityListItemResponse.Destination.toDestination(): ModalityListItem.Destination {
    return ModalityListItem.Destination(
        label = label,
        name = name,
        progress = progress.toDomainModel(),
        status = status.toDomainModel()
    )
}

/**
 * Messages go through toStepMessage in order, and a null action stays null instead of being
 * converted.
 */
private fun ModalityListItemResponse.Step.toStep(): ModalityListItem.Step {
    return ModalityListItem.Step(
        duration = duration,
        label = label,
        status = status.toDomainModel(),
        messages = messages.map { it.toStepMessage() },
        progress = progress.toDomainModel(),
        action = action?.toDomainModel(),
    )
}

private fun StepMessageResponse.toStepMessage(): StepMessage {
    return StepMessage(
        message = message,
        type = this.type.toDomainModel(),
        action = this.action?.toDomainModel()
    )
}

/**
 * UNSUPPORTED is passed through as its own constant, not folded into INFO.
 */
private fun StepMessageResponse.HighlightType.toDomainModel(): StepMessage.HighlightType {
    return when (this) {
        StepMessageResponse.HighlightType.INFO -> StepMessage.HighlightType.INFO
        StepMessageResponse.HighlightType.ATTENTION -> StepMessage.HighlightType.ATTENTION
        StepMessageResponse.HighlightType.CRITICAL -> StepMessage.HighlightType.CRITICAL
        StepMessageResponse.HighlightType.OV_TRANSFER -> StepMessage.HighlightType.OV_TRANSFER
        StepMessageResponse.HighlightType.UNSUPPORTED -> StepMessage.HighlightType.UNSUPPORTED
    }
}

private fun ModalityListItemResponse.Message.toMessage(): ModalityListItem.Message {
    return ModalityListItem.Message(
        label = label,
        status = status.toMessageStatus(),
        action = action?.toDomainModel()
    )
}

/**
 * Same one-to-one rule as the other enum converters: a new response status must get its own branch
 * before this compiles.
 */
private fun ModalityListItemResponse.Message.Status.toMessageStatus(): ModalityListItem.Message.Status {
    return when (this) {
        ModalityListItemResponse.Message.Status.INFO -> ModalityListItem.Message.Status.INFO
        ModalityListItemResponse.Message.Status.ATTENTION -> ModalityListItem.Message.Status.ATTENTION
        ModalityListItemResponse.Message.Status.CRITICAL -> ModalityListItem.Message.Status.CRITICAL
        ModalityListItemResponse.Message.Status.UNSUPPORTED -> ModalityListItem.Message.Status.UNSUPPORTED
    }
}

/**
 * A null template becomes a fixed explanatory text, so the domain Unknown always receives a
 * string.
 */
private fun ModalityListItemResponse.Unknown.toUnknown() = ModalityListItem.Unknown(template ?: "No template provided for the object.")

/**
 * The when is used as a returned expression with no else, so every subtype of the response must
 * have a branch here for the code to compile.
 */
private fun ModalityListItemResponse.toModalityListItem(): ModalityListItem {
    return when (this) {
        is ModalityListItemResponse.Card -> toModalityCard()
        is ModalityListItemResponse.Origin -> toOrigin()
        is ModalityListItemResponse.Destination -> toDestination()
        is ModalityListItemResponse.Step -> toStep()
        is ModalityListItemResponse.Message -> toMessage()
        is ModalityListItemResponse.Highlight -> toHighlight()
        is ModalityListItemResponse.Unknown -> toUnknown()
    }
}

/**
 * The resulting list has the same size and order as templates; an empty template list gives a
 * screen with no items.
 */
fun TripDetailsScreenResponse.toTripDetailsScreen(): TripDetailsScreen {
    return TripDetailsScreen(
        templates = templates.map { it.toModalityListItem() }
    )
}
