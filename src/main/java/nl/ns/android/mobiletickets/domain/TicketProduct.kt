/*
 * Maps product name strings to enum entries that carry a short and a long display string resource
 * and a sort order. fromIntershopProductName scans the entries in declaration order and returns
 * the first whose productName matches without regard to case, or OTHER when none match. Code that
 * displays OTHER has to handle its -1 resource ids, which point to no string resource.
 */
package nl.ns.android.mobiletickets.domain

import nl.ns.android.activity.R

/**
 * Enum that lists all known/supported TicketProduct names.
 * If product is not in the list, OTHER will be returned.
 */
enum class TicketProduct(
    private val productName: String,
    val shortProductNameResource: Int,
    val longProductNameResource: Int,
    val order: Int
) {
    /**
     * The order values 0 to 11 match each entry's declaration position, so moving an entry leaves
     * its order unchanged unless the number is edited too.
     */
    ENKELE_REIS(
        productName = "enkele-reis",
        shortProductNameResource = R.string.tickets_global_ticket_single,
        longProductNameResource = R.string.tickets_global_ticket_single,
        0
    ),
    /**
     * The joint-journey variants reuse the plain ticket's short resource, so only their long
     * resource tells them apart.
     */
    ENKELE_REIS_JOINT_JOURNEY(
        productName = "enkele-reis-samenreisticket",
        shortProductNameResource = R.string.tickets_global_ticket_single,
        longProductNameResource = R.string.tickets_global_ticket_single_joint_discount,
        1
    ),
    DAG_RETOUR(
        productName = "dagretour",
        shortProductNameResource = R.string.tickets_global_ticket_return,
        longProductNameResource = R.string.tickets_global_ticket_return,
        2
    ),
    YOUTH_DAG_RETOUR(
        productName = "jongerendagkaart",
        shortProductNameResource = R.string.tickets_global_ticket_youth_dayticket_short,
        longProductNameResource = R.string.tickets_global_ticket_youth_dayticket,
        3
    ),
    DAG_RETOUR_JOINT_JOURNEY(
        productName = "dagretour-samenreisticket",
        shortProductNameResource = R.string.tickets_global_ticket_return,
        longProductNameResource = R.string.tickets_global_ticket_return_joint_discount,
        4
    ),
    RAIL_RUNNER(
        productName = "railrunner",
        shortProductNameResource = R.string.tickets_global_ticket_railrunner,
        longProductNameResource = R.string.tickets_global_ticket_railrunner,
        5
    ),
    DAGKAART(
        productName = "dagkaart",
        shortProductNameResource = R.string.tickets_global_ticket_day,
        longProductNameResource = R.string.tickets_global_ticket_day,
        6
    ),
    DAGKAART_HOND(
        productName = "dagkaart-hond",
        shortProductNameResource = R.string.tickets_global_ticket_dog,
        longProductNameResource = R.string.tickets_global_ticket_dog,
        7
    ),
    /**
     * This is the only non-supplement entry whose long resource differs from its short one without
     * being a joint-journey variant.
     */
    DAGKAART_FIETS(
        productName = "dagkaart-fiets",
        shortProductNameResource = R.string.tickets_global_ticket_bike,
        longProductNameResource = R.string.ticket_day_ticket_bike_display_name,
        8
    ),
    /**
     * Both supplements share the same short resource; the long resource names each supplement.
     */
    IC_DIRECT_TOESLAG(
        productName = "intercity-direct",
        shortProductNameResource = R.string.ticket_supplement_short_display_name,
        longProductNameResource = R.string.tickets_global_ticket_icd,
        9
    ),
    ICE_TOESLAG(
        productName = "toeslag-ice",
        shortProductNameResource = R.string.ticket_supplement_short_display_name,
        longProductNameResource = R.string.tickets_global_ticket_ice,
        10
    ),
    /**
     * Because productName is empty, fromIntershopProductName("") matches OTHER inside the loop,
     * which gives the same result as the fallback.
     */
    OTHER(
        productName = "",
        shortProductNameResource = -1,
        longProductNameResource = -1,
        order = 11
    );

    companion object {
        /**
         * The match ignores case, so "DAGKAART-HOND" returns DAGKAART_HOND, while "dagkaart-kat"
         * matches no entry and yields OTHER; values() builds a new array on each call.
         */
        fun fromIntershopProductName(productName: String): TicketProduct {
            values().forEach {
                if (it.productName.equals(productName, true)) {
                    return it
                }
            }

            return OTHER
        }
    }
}
