/*
 * Intent extra keys for ImportTicketsActivity, visible only within this module. The failed-order
 * key alone marks a launch as internal; getIntentForSharedOrder sets either the shared-order or
 * the single-ticket flag, never both.
 */
package nl.ns.android.ui.tickets.importing

internal const val IMPORT_TICKETS_FAILED_ORDER_EXTRA = "import_tickets_failed_order"
internal const val IMPORT_TICKETS_SHARED_ORDER_EXTRA = "import_tickets_shared_order"
internal const val IMPORT_TICKETS_SHARED_SINGLE_TICKET_EXTRA = "import_tickets_shared_single_ticket"
internal const val IMPORT_TICKETS_ORDER_ID_EXTRA = "import_tickets_order_id"
internal const val IMPORT_TICKETS_ORDER_DETAILS_ID_EXTRA = "import_tickets_order_details_id"
internal const val IMPORT_TICKETS_TRAVELER_ID_EXTRA = "import_tickets_traveler_id"
