/*
 * An empty class with no fields or members, usable only as a type.
 */
package nl.ns.android.activity.mijnns.overview.widgets

class ReloadMijnNsWidgetsEvent
