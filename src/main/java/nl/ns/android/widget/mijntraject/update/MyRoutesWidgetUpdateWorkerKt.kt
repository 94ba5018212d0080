/*
 * Declares a file-private notification ID, the same 761 that the worker uses.
 */
package nl.ns.android.widget.mijntraject.update

private const val NOTIFICATION_ID = 761
