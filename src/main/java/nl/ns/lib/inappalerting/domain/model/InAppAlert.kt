/*
 * Models alerts as a closed hierarchy: urgent alerts carry only an id and a title, while info and
 * warning alerts add a message, a dismissible flag, an optional button and an optional read-more
 * link.
 */
package nl.ns.lib.inappalerting.domain.model

sealed class InAppAlert(
    open val id: String,
    open val title: String
) {

    /**
     * Groups Info and Warning so callers can read the message, button and links without checking
     * which one they have; id is only forwarded to the parent.
     */
    sealed class NonUrgentAlert(
        id: String,
        override val title: String,
        open val message: String,
        open val isDismissible: Boolean,
        open val button: TextUrlPair?,
        open val readMoreUrl: String?
    ) : InAppAlert(id, title) {

        data class Info(
            override val id: String,
            override val title: String,
            override val message: String,
            override val isDismissible: Boolean,
            override val button: TextUrlPair?,
            override val readMoreUrl: String?
        ) : NonUrgentAlert(id, title, message, isDismissible, button, readMoreUrl)

        data class Warning(
            override val id: String,
            override val title: String,
            override val message: String,
            override val isDismissible: Boolean,
            override val button: TextUrlPair?,
            override val readMoreUrl: String?
        ) : NonUrgentAlert(id, title, message, isDismissible, button, readMoreUrl)
    }

    /**
     * Has no message, button or dismissible flag.
     */
    data class Urgent(
        override val id: String,
        override val title: String
    ) : InAppAlert(id, title)
}
