@file:JvmName("ExecuteClassChangeResultKt")

package nl.ns.lib.classchange.domain.model

import nl.ns.framework.localization.ResString

/**
 * Fixed sample result with empty type, empty text and empty destination and an UNKNOWN "OK" action.
 * The JvmName annotation keeps the Java-visible class name stable regardless of the file name. It
 * has no real content, so it suits only tests or previews.
 */
val TEST_CLASS_CHANGE_STATUS_DOMAIN_RESPONSE =
    ExecuteClassChangeResult(
        screen =
            ExecuteClassChangeResultScreen.ExecuteClassChangeToast(
                message =
                    ToastMessage(
                        type = "",
                        text = ResString.String(""),
                        button =
                            Button(
                                title = ResString.String("OK"),
                                action = ButtonAction.UNKNOWN,
                                destination = "",
                            ),
                    ),
            ),
    )
