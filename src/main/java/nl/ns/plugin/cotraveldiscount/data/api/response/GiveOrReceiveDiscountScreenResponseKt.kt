@file:JvmName("GiveOrReceiveDiscountScreenResponseKt")

package nl.ns.plugin.cotraveldiscount.data.api.response

/**
 * Sample response for the give-or-receive screen, built directly rather than parsed from JSON. It
 * leaves inlineMessage unset, so it exercises the null case. Its template string names the screen
 * kind that sits inside the shared GiveOrReceiveDiscountResponse wrapper. Both links carry the
 * external-link icon. Being internal, it is visible only within this module.
 */
internal val TEST_GIVE_OR_RECEIVE_COTRAVEL_DISCOUNT_SCREEN_RESPONSE = GiveOrReceiveDiscountResponse(
    screenResponse = GiveOrReceiveDiscountScreenResponse(
        template = "GiveOrReceiveCoTravelDiscountScreen",
        title = "Co-Travel Discount",
        coTravelDiscountSection = CoTravelDiscountSectionResponse(
            title = "Co-travel discount",
            bulletTextConditions = listOf(
                "A season ticket holder may bring up to 3 fellow travelers with a 40% discount during off-peak hours + weekend.",
                "Travel with a Flex season ticket or train ticket."
            )
        ),
        giveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSectionResponse(
            title = "Do you want to give a discount away, or receive it?",
            giveCoTravelDiscountButton = CoTravelDiscountButtonResponse(
                text = "Give Co-travel discount",
                loadingContentScreenReaderText = "The page to give away your Co-travel discount is being loaded."
            ),
            receiveCoTravelDiscountButton = CoTravelDiscountButtonResponse(
                text = "Receive Co-travel discount",
                loadingContentScreenReaderText = "The page to receive your Co-travel discount is being loaded."
            ),
            description = "You agree to the terms.",
            termsAndConditions = TermsAndConditionsResponse(
                text = "Conditions Co-travel discount on railway.example",
                url = "https://www.railway.example/binaries/_ht_1745936859003/content/assets/en/terms/terms-and-conditions-co-travel-discount.pdf",
                nesIconId = "ic_nes_32x32_external"
            )
        ),
        needHelpSection = NeedHelpSectionResponse(
            title = "Need help?",
            description = "Is there anything still unclear to you? Read more information on the webpage about Co-travel discount.",
            readAbout = ReadAboutResponse(
                text = "Read about Co-travel discount on railway.example",
                url = "https://www.railway.example/en/travel-information/traveling-with-the-ov-chipkaart/combined-travel-discount.html",
                nesIconId = "ic_nes_32x32_external"
            )
        )
    )
)
