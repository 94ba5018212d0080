/*
 * Converts a network action list into domain Action objects, renaming title, actionText and
 * actionUrl to message, buttonText and url.
 */
package nl.ns.lib.nsgo.data.network.mapper

import nl.ns.lib.nsgo.data.network.response.ActionListResponse
import nl.ns.lib.nsgo.data.network.response.ActionResponse
import nl.ns.lib.nsgo.domain.model.Action

internal class AvailableActionsMapper {

    private fun ActionResponse.toAction(): Action {
        return Action(
            message = title,
            buttonText = actionText,
            url = actionUrl
        )
    }

    fun map(response: ActionListResponse): List<Action> {
        // Keeps the order and length of response.data, so an empty list gives an empty list.
        return response.data.map { it.toAction() }
    }
}
