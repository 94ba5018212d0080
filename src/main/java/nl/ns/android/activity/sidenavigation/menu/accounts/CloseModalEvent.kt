package nl.ns.android.activity.sidenavigation.menu.accounts

/**
 * Event to close any modal pages.
 */
internal class CloseModalEvent
