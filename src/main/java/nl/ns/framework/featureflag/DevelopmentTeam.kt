/*
 * Lists the development teams as plain constants, with no fields or behaviour.
 */
package nl.ns.framework.featureflag

@Suppress("UNUSED")
enum class DevelopmentTeam {
    BOEKEN_BETALEN,
    GUIDE,
    FUN,
    SERVICE,
    MAP,
    IPA,
    PLANNEN,
}
