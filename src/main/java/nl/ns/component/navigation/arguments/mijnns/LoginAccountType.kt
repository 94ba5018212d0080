package nl.ns.component.navigation.arguments.mijnns

/**
 * Valid values which apply to and interact with Mijn NS
 */
enum class LoginAccountType {
    Consumer,
    /**
     * Ordinal and name follow declaration order, so reordering or renaming changes stored or
     * passed values.
     */
    NSBusiness,
    NSGo,
    NSBusinessCDCPilot
}
