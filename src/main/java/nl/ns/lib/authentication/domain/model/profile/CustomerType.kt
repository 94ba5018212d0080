package nl.ns.lib.authentication.domain.model.profile

/**
 * Lists the customer kinds a profile entry can have.
 */
public enum class CustomerType {
    MY_NS, TRAVEL_ASSISTANCE, BUSINESS
}
