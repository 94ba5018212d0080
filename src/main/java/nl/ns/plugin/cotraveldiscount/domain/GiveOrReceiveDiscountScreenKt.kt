/*
 * Builds two fixed GiveOrReceiveDiscountScreen instances filled with sample English text and
 * exposes them through two public read-only properties. The private values hold the objects, and
 * the public properties only forward to them, so every access returns the same instance. The two
 * screens match field for field except that the second one carries an InlineMessageSection, so a
 * caller can compare the screen with and without an inline message. The JvmName annotation makes
 * Java callers reach these properties through a class named GiveOrReceiveDiscountScreenKt.
 */
@file:JvmName("GiveOrReceiveDiscountScreenKt")

package nl.ns.plugin.cotraveldiscount.domain

/**
 * This custom getter has no backing field. It reads the private value each time it is accessed, so
 * it does not depend on that value being declared later in the file.
 */
val TEST_GIVE_OR_RECEIVE_DISCOUNT_SCREEN
    get() = giveOrReceiveDiscountScreen

/**
 * Same pattern as above, but it returns the variant with inlineMessage set. Data-class equality
 * with the plain screen fails only because of that one field.
 */
val TEST_GIVE_OR_RECEIVE_DISCOUNT_SCREEN_WITH_ERROR_INLINE_MESSAGE
    get() = giveOrReceiveDiscountScreenWithErrorInlineMessage

/**
 * This fixture leaves inlineMessage at its null default. Both buttons carry their own label and
 * screen-reader loading text. The terms link and the read-about link use the same icon id but
 * point to different URLs.
 */
private val giveOrReceiveDiscountScreen = GiveOrReceiveDiscountScreen(
    title = "Co-travel discount",
    coTravelDiscountSection =
        CoTravelDiscountSection(
            title = "title",
            bulletTextConditions =
                listOf(
                    "A season ticket holder may bring up to 3 fellow travelers with a 40% discount during off-peak hours + weekend.",
                    "Travel with a Flex season ticket or train ticket.",
                ),
        ),
    giveOrReceiveCoTravelDiscountSection =
        GiveOrReceiveCoTravelDiscountSection(
            title = "Do you want to give a discount away, or receive it?",
            giveCoTravelDiscountButton =
                CoTravelDiscountButton(
                    text = "Give Co-travel discount",
                    loadingContentScreenReaderText = "Giving Co-travel discount",
                ),
            receiveCoTravelDiscountButton =
                CoTravelDiscountButton(
                    text = "Receive co-travel discount",
                    loadingContentScreenReaderText = "Receiving co-travel discount",
                ),
            description = "You agree to the terms.",
            termsAndConditions =
                TermsAndConditions(
                    text = "Conditions Co-travel discount on rail.example",
                    url = "https://www.rail.example/en/conditions",
                    nesIconId = "ic_nes_32x32_external",
                ),
        ),
    needHelpSection =
        NeedHelpSection(
            title = "Need help?",
            description = "Is there anything still unclear to you? Read more information on the webpage about Co-travel discount.",
            readAbout =
                ReadAbout(
                    text = "Read about Co-travel discount on rail.example",
                    url = "https://www.rail.example/en/cotravel-discount",
                    nesIconId = "ic_nes_32x32_external",
                ),
        ),
)

/**
 * A copy of the screen above with an inline message added. A change to any shared section must be
 * made in both values, because nothing ties the two together. The message says that only the
 * cardholder can give the discount.
 */
private val giveOrReceiveDiscountScreenWithErrorInlineMessage = GiveOrReceiveDiscountScreen(
    title = "Co-travel discount",
    inlineMessage =
        InlineMessageSection(
            type = "",
            title = "You are not the cardholder",
            text = "Only the cardholder can give Co-travel discount.",
        ),
    coTravelDiscountSection =
        CoTravelDiscountSection(
            title = "title",
            bulletTextConditions =
                listOf(
                    "A season ticket holder may bring up to 3 fellow travelers with a 40% discount during off-peak hours + weekend.",
                    "Travel with a Flex season ticket or train ticket.",
                ),
        ),
    giveOrReceiveCoTravelDiscountSection =
        GiveOrReceiveCoTravelDiscountSection(
            title = "Do you want to give a discount away, or receive it?",
            giveCoTravelDiscountButton =
                CoTravelDiscountButton(
                    text = "Give Co-travel discount",
                    loadingContentScreenReaderText = "Giving Co-travel discount",
                ),
            receiveCoTravelDiscountButton =
                CoTravelDiscountButton(
                    text = "Receive co-travel discount",
                    loadingContentScreenReaderText = "Receiving co-travel discount",
                ),
            description = "You agree to the terms.",
            termsAndConditions =
                TermsAndConditions(
                    text = "Conditions Co-travel discount on rail.example",
                    url = "https://www.rail.example/en/conditions",
                    nesIconId = "ic_nes_32x32_external",
                ),
        ),
    needHelpSection =
        NeedHelpSection(
            title = "Need help?",
            description = "Is there anything still unclear to you? Read more information on the webpage about Co-travel discount.",
            readAbout =
                ReadAbout(
                    text = "Read about Co-travel discount on rail.example",
                    url = "https://www.rail.example/en/cotravel-discount",
                    nesIconId = "ic_nes_32x32_external",
                ),
        ),
)
