@file:JvmName("GiveOrReceiveDiscountScreenResponseKt")

package nl.ns.plugin.cotraveldiscount.data.api.response

/**
 * Sample response for the give-or-receive screen, built directly rather than parsed from JSON. It
 * leaves inlineMessage unset, so it exercises the null case. Its template string names the screen
 * kind that sits inside the shared GiveOrReceiveDiscountResponse wrapper. Both links are marked
 * "external" as their target. Being internal, it is visible only within this module.
 */
internal val TEST_GIVE_OR_RECEIVE_COTRAVEL_DISCOUNT_SCREEN_RESPONSE = GiveOrReceiveDiscountResponse(
    screen = GiveOrReceiveDiscountScreenResponse(
        template = "GiveOrReceiveCoTravelDiscountScreen",
        title = "Co-Travel Discount",
        coTravelDiscountSection = CoTravelDiscountSectionResponse(
            title = "Co-travel discount",
            description = listOf(
                "A season ticket holder may bring up to 3 fellow travelers with a 40% discount during off-peak hours + weekend.",
                "Travel with a Flex season ticket or train ticket."
            )
        ),
        giveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSectionResponse(
            title = "Do you want to give a discount away, or receive it?",
            giveCoTravelDiscountButton = CoTravelDiscountButtonResponse(
                text = "Give Co-travel discount",
                content = "The page to give away your Co-travel discount is being loaded."
            ),
            receiveCoTravelDiscountButton = CoTravelDiscountButtonResponse(
                text = "Receive Co-travel discount",
                content = "The page to receive your Co-travel discount is being loaded."
            ),
            checkboxLabel = "You agree to the terms.",
            termsAndConditionsLink = TermsAndConditionsResponse(
                label = "Conditions Co-travel discount on railway.example",
                href = "https://www.railway.example/binaries/_ht_1745936859003/content/assets/en/terms/terms-and-conditions-co-travel-discount.pdf",
                target = "external"
            )
        ),
        needHelpSection = NeedHelpSectionResponse(
            title = "Need help?",
            description = "Is there anything still unclear to you? Read more information on the webpage about Co-travel discount.",
            readAboutContent = ReadAboutResponse(
                label = "Read about Co-travel discount on railway.example",
                href = "https://www.railway.example/en/travel-information/traveling-with-the-ov-chipkaart/combined-travel-discount.html",
                target = "external"
            )
        )
    )
)
