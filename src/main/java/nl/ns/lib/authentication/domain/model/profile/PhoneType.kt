package nl.ns.lib.authentication.domain.model.profile

/**
 * Lists the phone number kinds used to find mobile and home numbers.
 */
public enum class PhoneType {
    MOBILE,
    HOME
}
