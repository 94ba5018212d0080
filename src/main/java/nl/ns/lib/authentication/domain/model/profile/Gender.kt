package nl.ns.lib.authentication.domain.model.profile

/**
 * Lists the gender values a customer profile can hold.
 */
public enum class Gender {
    MALE, FEMALE
}
