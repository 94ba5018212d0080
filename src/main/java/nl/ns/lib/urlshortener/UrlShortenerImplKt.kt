package nl.ns.lib.urlshortener

import okhttp3.HttpUrl

internal fun HttpUrl.isNsUrl(): Boolean {
    return topPrivateDomain() == "ns.nl"
}
