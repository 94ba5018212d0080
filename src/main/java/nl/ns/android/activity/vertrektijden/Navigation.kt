/*
 * Sealed hierarchy with two singleton cases, so a when over it can be exhaustive.
 */
package nl.ns.android.activity.vertrektijden

sealed class Navigation {
    data object MoreInfoWebsite : Navigation()
    data object CloseBottomSheet : Navigation()
}
