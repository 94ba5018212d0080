/*
 * Models more-menu entries as a closed hierarchy in which every entry carries an icon name and a
 * label. Most subtypes add nothing more, Url adds a link and its own tag, and two subtypes carry a
 * mutable counter. analyticsTag maps each subtype to a tracking tag through one exhaustive when.
 */
package nl.ns.lib.moremenu.domain.model

sealed class MenuItem {
    abstract val nesIcon: String
    abstract val label: String

    /**
     * This is the only data class here, so two Url items with equal fields are equal, while the
     * other subtypes compare by identity.
     */
    data class Url(
        override val nesIcon: String,
        override val label: String,
        val analyticsTag: String,
        val url: String
    ) : MenuItem()

    class MijnNS(
        override val nesIcon: String,
        override val label: String,
    ) : MenuItem()

    class TravelAssistance(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    /**
     * ticketCount is mutable and starts at zero, so an existing item can be updated in place
     * without rebuilding the menu.
     */
    class MyTickets(
        override val nesIcon: String,
        override val label: String,
        var ticketCount: Int = 0
    ) : MenuItem()

    class TicketShop(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class Subscriptions(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class ReportDisturbance(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class OVFiets(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class Taxi(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class CustomerService(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class AppSupport(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class Settings(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class News(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    class TrainRadar(
        override val nesIcon: String,
        override val label: String
    ) : MenuItem()

    /**
     * unreadMessages is likewise a mutable counter starting at zero.
     */
    class Ehijr(
        override val nesIcon: String,
        override val label: String,
        var unreadMessages: Int = 0
    ) : MenuItem()

    /**
     * The when covers the sealed class with no else branch, so adding a subtype fails compilation
     * until it gets a tag here. Url returns its own analyticsTag field, and every other subtype
     * returns a fixed string.
     */
    fun analyticsTag(): String = when (this) {
        is MijnNS -> "more_my_ns"
        is TravelAssistance -> "more_assistance_bookings"
        is MyTickets -> "more_my_tickets"
        is TicketShop -> "more_ticket_shop"
        is Subscriptions -> "more_subscriptions"
        is ReportDisturbance -> "more_report_disturbance"
        is OVFiets -> "more_ov_bike"
        is Taxi -> "more_book_taxi"
        is CustomerService -> "more_customer_service"
        is AppSupport -> "more_app_support"
        is Settings -> "more_settings"
        is News -> "more_news_offers"
        is TrainRadar -> "more_train_radar"
        is Ehijr -> "more_ehijr"
        is Url -> analyticsTag
    }
}
