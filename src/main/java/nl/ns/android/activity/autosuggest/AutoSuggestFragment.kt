package nl.ns.android.activity.autosuggest

/**
 * Threshold value for requests to the remote places service.
 */
private const val REMOTE_PLACES_REQUEST_THRESHOLD = 10
