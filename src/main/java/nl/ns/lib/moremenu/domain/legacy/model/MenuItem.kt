/*
 * Models menu entries as a closed set of item kinds, each carrying an icon name and a display
 * label. Two kinds also hold a mutable counter. analyticsTag maps every kind to a tag string
 * through an exhaustive when.
 */
package nl.ns.lib.moremenu.domain.legacy.model

sealed class MenuItem {

    abstract val nesIcon: String
    abstract val label: String
    class MijnNS(override val nesIcon: String, override val label: String): MenuItem()
    /**
     * ticketCount is a var that defaults to 0, so the count can change after the item is built
     * without replacing the item.
     */
    class MyTickets(override val nesIcon: String, override val label: String, var ticketCount: Int = 0): MenuItem()
    class TicketShop(override val nesIcon: String, override val label: String): MenuItem()
    class Subscriptions(override val nesIcon: String, override val label: String): MenuItem()
    class Taxi(override val nesIcon: String, override val label: String): MenuItem()
    class ReportDisturbance(override val nesIcon: String, override val label: String): MenuItem()
    /**
     * Url is the only data class kind, so two Url items with equal fields compare equal. It is
     * also the only kind whose analytics tag comes from its own field rather than a fixed string.
     */
    data class Url(override val nesIcon: String, override val label: String, val analyticsTag: String, val url: String): MenuItem()
    class Settings(override val nesIcon: String, override val label: String): MenuItem()
    class News(override val nesIcon: String, override val label: String): MenuItem()
    class TrainRadar(override val nesIcon: String, override val label: String): MenuItem()
    /**
     * unreadMessages, like ticketCount, is mutable and starts at 0.
     */
    class Ehijr(override val nesIcon: String, override val label: String, var unreadMessages: Int = 0): MenuItem()

    /**
     * Because MenuItem is sealed, this when needs no else branch. Adding a subclass stops it
     * compiling until a tag is given for that subclass.
     */
    fun analyticsTag() =
        when(this) {
            is MijnNS -> "more_my_ns"
            is MyTickets -> "more_my_tickets"
            is TicketShop -> "more_ticket_shop"
            is Subscriptions -> "more_subscriptions"
            is ReportDisturbance -> "more_report_disturbance"
            is Taxi -> "more_book_taxi"
            is Settings -> "more_settings"
            is News -> "more_news_offers"
            is TrainRadar -> "more_train_radar"
            is Ehijr -> "more_ehijr"
            is Url -> analyticsTag
    }

}
