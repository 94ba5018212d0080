/*
 * Consumer or one of two business variants, where only NSZakelijk carries a pilot flag.
 */
package nl.ns.feature.login

sealed interface WebLoginAccountType {

    data object Consumer : WebLoginAccountType

    sealed interface Business : WebLoginAccountType {
        data class NSZakelijk(
            val isPilot: Boolean = false
        ) : Business

        data object NSGo : Business
    }
}
