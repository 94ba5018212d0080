package com.lorrovia.sdk.ubform.net.http

/**
 * An HTTP client the app can hand to [com.lorrovia.sdk.ubform.Lorrovia.initialize] in place of the
 * SDK's own.
 */
interface LorroviaHttpClient
