@file:JvmName("GiveOrReceiveDiscountUpdateResponseKt")

package nl.ns.plugin.cotraveldiscount.data.api.response

/**
 * Sample for the update-required variant, wrapped in the same GiveOrReceiveDiscountResponse as the
 * normal screen but with a different screen type and template string. The button's action is
 * "HREF", and its url holds the store link to open. Like the screen sample, this value is
 * internal, since the response types are internal.
 */
internal val TEST_GIVE_OR_RECEIVE_COTRAVEL_DISCOUNT_UPDATE_STATE_RESPONSE = GiveOrReceiveDiscountResponse(
    screenResponse = GiveOrReceiveCoTravelDiscountUpdateStateResponse(
        template = "GiveOrReceiveCoTravelDiscountUpdateScreen",
        title = "Co-travel discount",
        message = UpdateStateMessageResponse(
            title = "Time for an update",
            text = "This functionality is no longer available in this version of the Railway app." +
                    " Please update to the latest version to continue.",
            button = UpdateStateButtonResponse(
                text = "Update app",
                action = "HREF",
                url = "https://play.google.com/store/apps/details?id=com.example.app"
            )
        )
    )
)
