/*
 * Sets up the buy-ticket modal for a simple product. The date and quantity pickers are shown, the
 * traveller and joint-journey inputs are hidden, and the class picker appears only when the
 * proposition requires a class. If the proposition needs from/to stations and has exactly two
 * routes, a two-segment selector gets styled station labels and a listener that writes the chosen
 * route's UIC codes into the basket. With a single route, those codes go straight into the basket.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import android.content.Context
import android.text.Spannable
import android.view.View

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.android.mobiletickets.domain.catalogue.Route
import nl.ns.android.ui.generic.view.SegmentedControl
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.android.util.text.SimpleSpannebleStringBuilder
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.commonandroid.util.PrivateFonts

class SimpleProductPropertyViews : ProductPropertyViews {

    /**
     * Builds a two-line label with both station names in bold and the light route_to text between
     * them. With toOnFirstLine=true the layout is "A route_to" over "B"; with false it is "A" over
     * "route_to B".
     */
    private fun createLabel(context: Context, route: Pair<Station, Station>, toOnFirstLine: Boolean): Spannable {
        val builder = SimpleSpannebleStringBuilder()
        val typeFace = PrivateFonts.NsBold.getTypeFace(context)
        builder.append(route.first.namen.middel, CustomTypeFaceSpan(typeFace))

        if (toOnFirstLine) {
            builder.append(" ")
            val typeFaceLight = PrivateFonts.NsLight.getTypeFace(context)
            builder.append(context.getString(R.string.route_to), CustomTypeFaceSpan(typeFaceLight))
        }

        builder.append("\n")
        if (!toOnFirstLine) {
            val typeFaceLight = PrivateFonts.NsLight.getTypeFace(context)
            builder.append(context.getString(R.string.route_to), CustomTypeFaceSpan(typeFaceLight))
            builder.append(" ")
        }
        builder.append(route.second.namen.middel, CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(context)))

        return builder
    }

    /**
     * Resolves a route's origin and destination UIC codes to Station objects and returns them as a
     * pair in from, to order.
     */
    private fun createStationNamesForRoute(route: Route): Pair<Station, Station> {
        val fromStation = StationsUtil.getStationByUicCode(route.fromStationUicCode).get()
        val toStation = StationsUtil.getStationByUicCode(route.toStationUicCode).get()
        return Pair(fromStation, toStation)
    }

    private fun setSelectedValueAndTriggerOnSelectionChange(segmentedControl: SegmentedControl, selectedValue: SegmentedControl.SelectedValue) {
        segmentedControl.selectedValue = SegmentedControl.SelectedValue.FIRST
    }

    override fun configureViews(buyTicketModal: BuyTicketModal,
                                ticketBasket: TicketBasket,
                                proposition: Proposition?,
                                renderPropositionEnabledButton: Boolean) {

        // These four visibilities are set the same way for every simple product, whatever the
        // proposition.
        buyTicketModal.binding.datePicker.visibility = View.VISIBLE
        buyTicketModal.binding.numberOfProductsPicker.visibility = View.VISIBLE
        buyTicketModal.binding.adultsPicker.visibility = View.GONE
        buyTicketModal.binding.childPicker.visibility = View.GONE
        buyTicketModal.binding.ticketType.visibility = View.GONE
        buyTicketModal.binding.jointJourney.visibility = View.GONE
        buyTicketModal.binding.jointJourneyDisabled.visibility = View.GONE
        buyTicketModal.binding.ticketClass.visibility = if (proposition != null && proposition.requiresTravelClass) View.VISIBLE else View.GONE

        // Uses the same condition as the two-route branch below, but the result is applied to the
        // selector's visibility only at the end.
        var showFromToSelector = false
        if (proposition != null) {
            showFromToSelector = proposition.requiresFromToStation && proposition.onlyTwoPossibleRoutes()
        }

        if (proposition != null && proposition.requiresFromToStation) {
            if (proposition.onlyTwoPossibleRoutes()) {

                val routeSelection = buyTicketModal.binding.routeSelector
                // The routes at index 0 and 1 become the FIRST and SECOND segments. The first
                // label puts route_to on line one and the second puts it on line two, so the two
                // labels read differently.
                val station1 = createStationNamesForRoute(proposition.routes.first())
                val station2 = createStationNamesForRoute(proposition.routes.get(1))
                val defaultValue = SegmentedControl.SelectedValue.FIRST

                routeSelection.setLabel(defaultValue, createLabel(buyTicketModal.context, station1, true))
                routeSelection.setLabel(SegmentedControl.SelectedValue.SECOND, createLabel(buyTicketModal.context, station2, false))

                // Maps the selected segment back to its route and stores that route's UIC codes as
                // strings in the basket, so the basket follows each later tap by the user.
                routeSelection.setOnSelectionChangeListener { selectedValue ->
                    when (selectedValue) {
                        SegmentedControl.SelectedValue.FIRST -> {
                            ticketBasket.routeFromStation = station1.first.getUICCode().toString()
                            ticketBasket.routeToStation = station1.second.getUICCode().toString()
                        }
                        SegmentedControl.SelectedValue.SECOND -> {
                            ticketBasket.routeFromStation = station2.first.getUICCode().toString()
                            ticketBasket.routeToStation = station2.second.getUICCode().toString()
                        }
                        else -> {
                        }
                    }
                }

                // Puts the selector on its FIRST segment, which is the default route.
                setSelectedValueAndTriggerOnSelectionChange(routeSelection, defaultValue)
            } else if (proposition.onlyOneRoute()) {
                ticketBasket.routeFromStation = proposition.routes.first().fromStationUicCode
                ticketBasket.routeToStation = proposition.routes.first().toStationUicCode
            }
        }


        // The selector is hidden for a null proposition, for one without a from/to requirement,
        // and for any route count other than two.
        buyTicketModal.binding.routeSelector.visibility = if (showFromToSelector) View.VISIBLE else View.GONE
    }
}
