/*
 * Converts the catalogue response into domain categories. Items are grouped by category, and each
 * item becomes a Proposition. Its price, icon, footer, details and order metadata come from the
 * helpers below, which key on priceInCents, eticketCode and orderOnWebUrl.
 */
@file:JvmName("PropositionMapperKt")

package nl.ns.feature.products.data.api.mapper

import nl.ns.feature.products.R
import nl.ns.feature.products.data.api.response.CatalogueItemResponse
import nl.ns.feature.products.data.api.response.CataloguePayloadResponse
import nl.ns.feature.products.data.api.response.SectionResponse
import nl.ns.feature.products.domain.model.ConfigurePropositionOrderMetaData
import nl.ns.feature.products.domain.model.Details
import nl.ns.feature.products.domain.model.Footer
import nl.ns.feature.products.domain.model.Price
import nl.ns.feature.products.domain.model.Proposition
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SkeletonLoadingSize
import nl.ns.nessie.icons.R as NessieR

/**
 * groupBy keeps categories in first-seen order and items in their original order. For example,
 * items in categories A, B, A give two categories: A holding items 1 and 3, and B holding item 2.
 */
fun CataloguePayloadResponse.toPropositionCategories(): List<PropositionCategory> = payload.items.groupBy(
    keySelector = CatalogueItemResponse::category,
    valueTransform = CatalogueItemResponse::toProposition,
).map { (category, propositions) ->
    PropositionCategory(
        title = category,
        propositions = propositions,
    )
}

private fun CatalogueItemResponse.toProposition(): Proposition {
    val price = mapToPrice(priceInCents, priceTemplate)
    // Falls back to eticketCode when no configure metadata is present.
    val propositionId = configurePropositionMetaData?.propositionId ?: eticketCode
    // The note string is shown only for items without a price, meaning priceInCents is 0.
    val description =
        if (price == null) {
            R.string.products_item_note
        } else {
            null
        }

    return Proposition(
        id = PropositionId(propositionId),
        title = title,
        description = subtitle,
        icon = eticketCode.toNessieIcon(),
        price = price,
        note = description,
        footer = eticketCode.toFooter(orderOnWebUrl),
        details =
            details?.let { details ->
                Details(
                    intro = details.intro,
                    summary = details.summary.toPropositionSection(),
                    sections = details.sections.map(SectionResponse::toPropositionSection),
                )
            },
        configurePropositionOrderMetaData =
            configurePropositionMetaData?.let {
                ConfigurePropositionOrderMetaData(
                    title = it.title,
                    skeletonLoadingSize = SkeletonLoadingSize.valueOf(it.skeletonLoadingSize),
                )
            },
    )
}

@Suppress("ktlint:standard:property-naming")
fun mapToPrice(priceInCents: Int, priceTemplate: String?): Price? =
    if (priceInCents == 0) {
        null
    } else {
        // "vanaf %s per maand" splits into "vanaf" before the amount and "per maand" after it. A
        // template without %s becomes only the leading text, with a null trailing part. A null
        // template makes both parts null.
        val templateParts = priceTemplate?.split("%s")
        Price(
            templateParts?.getOrNull(0)?.trim(),
            templateParts?.getOrNull(1)?.trim(),
            priceInCents,
        )
    }

fun String.toFooter(orderOnWebUrl: String?): Footer {
    // Only codes in this list get the PRIMARY button style. Every other external order gets BRAND.
    val brandCodes = listOf("flex-dal-voordeel-jongeren")
    // A web URL turns the footer into a single external link button. Without one, the footer
    // offers order and read-more buttons.
    return if (orderOnWebUrl != null) {
        Footer.OrderExternal(
            icon = NessieR.drawable.ic_nes_32x32_external,
            buttonType = if (brandCodes.contains(this)) Footer.ButtonType.PRIMARY else Footer.ButtonType.BRAND,
            buttonText = R.string.products_item_season_ticket_button,
            url = orderOnWebUrl,
        )
    } else {
        Footer.Order(
            icon = NessieR.drawable.ic_nes_32x32_cart,
            orderButtonText = R.string.products_item_order,
            readMoreButtonText = R.string.products_item_read_more,
        )
    }
}

/**
 * Null and any unlisted code fall back to the voucher icon.
 */
@Suppress("ktlint:standard:property-naming")
fun String?.toNessieIcon(): Int =
    when (this) {
        "toeslag-ice" -> NessieR.drawable.ic_nes_detail_ice
        "flex-dal-voordeel-jongeren" -> NessieR.drawable.ic_nes_detail_calendar
        "railrunner" -> NessieR.drawable.ic_nes_detail_children
        "dagkaart-hond" -> NessieR.drawable.ic_nes_detail_dog
        "intercity-direct" -> NessieR.drawable.ic_nes_detail_ic_direct
        "dagkaart-fiets" -> NessieR.drawable.ic_nes_detail_bike
        "dagkaart" -> NessieR.drawable.ic_nes_detail_calendar
        "enkele-reis-en-dagretour" -> NessieR.drawable.ic_nes_cropped_detail_round_trip
        "groepsticket-daluren" -> NessieR.drawable.ic_nes_detail_group
        else -> NessieR.drawable.ic_nes_detail_voucher
    }

/**
 * Copies title, text and bullets unchanged. It is shared by the details summary and each of its
 * sections.
 */
fun SectionResponse.toPropositionSection() = Details.Section(title = title, text = text, bullets = bullets)
