/*
 * Describes a screen made of a title and an update message. Two fixed instances are built here:
 * one asks the user to update the app and one reports a page that failed to load. Both are private
 * and reachable only through the TEST_ getters.
 */
package nl.ns.plugin.cotraveldiscount.domain

import nl.ns.plugin.cotraveldiscount.domain.model.Screen

data class GiveOrReceiveCoTravelDiscountUpdateScreen(
    val title: String,
    val message: UpdateStateMessageSection,
) : Screen

/**
 * Returns the same shared instance on every access, not a new copy.
 */
val TEST_FORCE_UPDATE_SCREEN
    get() = forceUpdateScreen

val TEST_STATIC_STATE_ERROR_CONTENT
    get() = staticStateErrorContent

private val forceUpdateScreen = GiveOrReceiveCoTravelDiscountUpdateScreen(
    title = "Update app",
    message =
        UpdateStateMessageSection(
            title = "New version available",
            text = "To use the Co-Travel Discount, please update the Example Rail app to the latest version.",
            button =
                UpdateStateButtonSection(
                    text = "Update now",
                    action = "as",
                    url = "https://play.google.com/store/apps/details?id=APP_ID",
                )
        )
)

/**
 * Unlike the update screen, this button has an empty url and the action "error".
 */
private val staticStateErrorContent = GiveOrReceiveCoTravelDiscountUpdateScreen(
    title = "Co-travel discount",
    message =
        UpdateStateMessageSection(
            title = "Something went wrong",
            text = "We can’t load the page. Maybe you don't have internet or something else is not working. Please try again later.",
            button =
                UpdateStateButtonSection(
                    text = "Reload page",
                    action = "error",
                    url = "",
                )
        )
)
