package nl.ns.android.activity.remote.utils

import okhttp3.HttpUrl

/**
 * Compares the registrable domain, so any subdomain of ns.nl matches.
 */
fun HttpUrl.isNSDomain() = topPrivateDomain() == "ns.nl"
