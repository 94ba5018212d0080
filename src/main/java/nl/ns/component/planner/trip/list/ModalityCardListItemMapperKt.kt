/*
 * Lays out a modality card as departure, product info, its messages, then arrival, each indexed by
 * its list position.
 */
package nl.ns.component.planner.trip.list

import nl.ns.lib.tripdetails.domain.model.ModalityListItem

fun ModalityListItem.ModalityCard.toViewData(): List<ModalityCardItemViewData> = buildList {
    add(ModalityCardItemViewData.Departure(data = this@toViewData, index = 0))
    add(ModalityCardItemViewData.ProductInfo(data = this@toViewData, index = 1))
    messages.forEachIndexed { index, message ->
        add(
            ModalityCardItemViewData.Message(
                message = message,
                data = this@toViewData,
                index = 2 + index,
            ),
        )
    }
    // Arrival's index equals the number of items before it, so with three messages those take 2 to
    // 4 and arrival takes 5; with none, arrival is 2.
    add(
        ModalityCardItemViewData.Arrival(
            data = this@toViewData,
            index = 2 + messages.size,
        ),
    )
}
