/*
 * Turns a journey Leg into a VervoerderDisplayInfo that describes how to show the mode of
 * transport: an icon, an optional label resource, a product name or number, and an icon color.
 * getVervoerderDisplayInfo is the only public entry point, and it picks one of three private
 * builders. Alternative transport is checked first, then trains, then every other product type.
 * Train legs are classified with VervoerType.getByNameAndType from the operator code and long
 * category name, while the other builders switch on a ProductType. useDark chooses between the
 * dark and grey icon variants, except for alternative transport, which uses red icons where it
 * sets one and always sets iconColor to ns_rood.
 */
package nl.ns.android.activity.reisplanner.commonv5

import android.content.Context
import nl.ns.android.activity.R
import nl.ns.android.service.backendapis.reisinfo.domain.Leg
import nl.ns.android.service.backendapis.reisinfo.domain.Product
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType
import nl.ns.commonandroid.reisplanner.VervoerType

object VervoerTypeVervoerdersAdapter {

    /**
     * Order matters: a leg flagged as alternative transport takes that branch even when its
     * productType is TRAIN. A null operator code or category name is passed on to the lookup as an
     * empty string.
     */
    @JvmStatic
    fun getVervoerderDisplayInfo(
            context: Context,
            formatter: Product.DisplayNameFormatter,
            leg: Leg,
            useDark: Boolean
    ): VervoerderDisplayInfo = when {
        leg.isAlternativeTransport -> getAlternativeTransportationDisplayInfo(leg, formatter)
        leg.productType == ProductType.TRAIN -> getTrainDisplayInfo(
                VervoerType.getByNameAndType(
                        leg.product.operatorCode ?: "",
                        leg.product.longCategoryName ?: ""
                ),
                useDark, leg.product, formatter
        )
        else -> getNonTrainDisplayInfo(context, leg, useDark)
    }

    /**
     * Intercity, Sprinter, NS bus and NS snelbus get a fixed label resource and a name from the
     * formatter, called with null as its second argument. Only the Intercity icons are the 16dp
     * variants. Any other VervoerType gets the generic train icon, no label, and a name built
     * here. An operator named ns in any letter case gives just longCategoryName. Otherwise
     * operatorName and longCategoryName are joined by a space, so operator Abc with category
     * Stoptrein gives Abc Stoptrein.
     */
    private fun getTrainDisplayInfo(
            vervoerType: VervoerType,
            useDarkIcons: Boolean,
            product: Product,
            productDisplayNameFormatter: Product.DisplayNameFormatter
    ): VervoerderDisplayInfo {
        return when (vervoerType) {
            VervoerType.INTERCITY -> VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons) R.drawable.ic_modality_intercity_dark_16dp else R.drawable.ic_modality_intercity_grey_16dp,
                    textRes = R.string.vervoerder_intercity,
                    productName = productDisplayNameFormatter.format(product, null))
            VervoerType.SPRINTER -> VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons) R.drawable.ic_modality_sprinter_dark_24dp else R.drawable.ic_modality_sprinter_grey_24dp,
                    textRes = R.string.vervoerder_sprinter,
                    productName = productDisplayNameFormatter.format(product, null))
            VervoerType.NS_BUS -> VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons) R.drawable.ic_modality_bus_dark_24dp else R.drawable.ic_modality_bus_grey_24dp,
                    textRes = R.string.travel_options_ns_bus,
                    productName = productDisplayNameFormatter.format(product, null))
            VervoerType.NS_SNELBUS -> VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons) R.drawable.ic_modality_bus_dark_24dp else R.drawable.ic_modality_bus_grey_24dp,
                    textRes = R.string.travel_options_ns_snelbus,
                    productName = productDisplayNameFormatter.format(product, null))
            else -> VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons) R.drawable.ic_modality_train_dark_24dp else R.drawable.ic_modality_train_grey_24dp,
                    productName = if (product.operatorName.lowercase() == "ns") product.longCategoryName
                    else product.operatorName + " " + product.longCategoryName
            )
        }
    }

    /**
     * Switches on leg.productType. Bus, ferry, metro and tram types, including their ALTERNATIEF
     * variants, show product.number. Walk and bike show the duration in minutes. Car, taxi,
     * UNKNOWN and any unlisted type show only an icon.
     */
    private fun getNonTrainDisplayInfo(
            context: Context,
            leg: Leg,
            useDarkIcons: Boolean
    ) = when (leg.productType) {
        ProductType.BUS, ProductType.ALTERNATIEF_BUS ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_bus_dark_24dp
                    else
                        R.drawable.ic_modality_bus_grey_24dp,
                    productNumber = leg.product.number
            )

        ProductType.FERRY ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_ferry_dark_24dp
                    else
                        R.drawable.ic_modality_ferry_grey_24dp,
                    productNumber = leg.product.number
            )

        // The minute count and the duration_minute string are joined without a separator, so a
        // 7-minute walk shows 7 directly followed by that string's text.
        ProductType.WALK ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_walk_dark_24dp
                    else
                        R.drawable.ic_modality_walk_grey_24dp,
                    productNumber = leg.durationInMinutes.toString() + context
                            .resources.getString(R.string.duration_minute)
            )

        ProductType.BIKE ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_bike_dark_24dp
                    else
                        R.drawable.ic_modality_bike_grey_24dp,
                    productNumber = leg.durationInMinutes.toString() + context.resources.getString(
                            R.string.duration_minute
                    )
            )

        ProductType.CAR ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_car_dark_24dp
                    else
                        R.drawable.ic_modality_car_grey_24dp
            )

        ProductType.TAXI ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_taxi_dark_24dp
                    else
                        R.drawable.ic_modality_taxi_grey_24dp
            )

        ProductType.METRO, ProductType.ALTERNATIEF_METRO, ProductType.SUBWAY ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_metro_dark_24dp
                    else
                        R.drawable.ic_modality_metro_grey_24dp,
                    productNumber = leg.product.number
            )

        ProductType.TRAM, ProductType.ALTERNATIEF_TRAM ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_tram_dark_24dp
                    else
                        R.drawable.ic_modality_tram_grey_24dp,
                    productNumber = leg.product.number
            )

        // UNKNOWN gives the same train icon as the final else branch.
        ProductType.UNKNOWN ->
            VervoerderDisplayInfo(
                    iconRes = if (useDarkIcons)
                        R.drawable.ic_modality_train_dark_24dp
                    else
                        R.drawable.ic_modality_train_grey_24dp
            )


        else -> VervoerderDisplayInfo(
                iconRes = if (useDarkIcons)
                    R.drawable.ic_modality_train_dark_24dp
                else
                    R.drawable.ic_modality_train_grey_24dp
        )
    }

    /**
     * Switches on leg.product.type rather than on leg.productType as the other builders do. Bus,
     * metro and tram get a red icon, a label resource and the formatted product name. Any other
     * type gets no icon and no label, only the formatted name. Every branch sets iconColor to
     * ns_rood.
     */
    private fun getAlternativeTransportationDisplayInfo(leg: Leg, productDisplayNameFormatter: Product.DisplayNameFormatter): VervoerderDisplayInfo {
        return when (leg.product.type) {
            ProductType.BUS -> VervoerderDisplayInfo(
                    iconRes = R.drawable.ic_modality_bus_red_24dp,
                    textRes = R.string.travel_options_bus,
                    productName = productDisplayNameFormatter.format(leg.product, null),
                    iconColor = R.color.ns_rood)
            ProductType.METRO -> VervoerderDisplayInfo(
                    iconRes = R.drawable.ic_modality_metro_red_24dp,
                    textRes = R.string.travel_options_metro,
                    productName = productDisplayNameFormatter.format(leg.product, null),
                    iconColor = R.color.ns_rood
            )
            ProductType.TRAM -> VervoerderDisplayInfo(
                    iconRes = R.drawable.ic_modality_tram_red_24dp,
                    textRes = R.string.travel_options_tram,
                    productName = productDisplayNameFormatter.format(leg.product, null),
                    iconColor = R.color.ns_rood
            )
            else -> VervoerderDisplayInfo(productName = productDisplayNameFormatter.format(leg.product, null), iconColor = R.color.ns_rood)
        }
    }
}
