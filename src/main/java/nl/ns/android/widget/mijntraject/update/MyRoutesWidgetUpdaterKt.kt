/*
 * Holds two file-private request codes, one for refreshing and one for showing a trip.
 */
package nl.ns.android.widget.mijntraject.update

private const val REQ_CODE_REFRESH = 6630

private const val REQ_CODE_SHOW_TRIP = 4232
