/*
 * Helpers for tests that sign in at the backend's identity provider and then act on the signed-in
 * account. standInToken runs the authorization-code flow with PKCE and returns the access token.
 * signedInClient wraps that token in a client, and addStandInCard uses such a client to add a
 * card.
 */
package nl.ns.framework.authentication

import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64

/**
 * Signs the stand-in account of [flow] ("consumer" or "business") in at the backend stand-in's identity provider as the
 * app does (authorization code with PKCE) and gives its access token.
 */
fun standInToken(backendUrl: String, flow: String = "consumer"): String {
    // Redirects are not followed, so the Location header of the authorize response, which carries
    // the code, can be read.
    val http = OkHttpClient.Builder().followRedirects(false).build()
    // A fixed verifier of 56 characters, within the 43 to 128 that PKCE allows.
    val verifier = "test-verifier-".repeat(4)
    // S256 challenge: the SHA-256 of the verifier, base64url-encoded without padding. The token
    // request later proves it by sending the verifier itself.
    val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    val redirect = "nl.ns.test://oauth"
    val location = http.newCall(Request.Builder().url("$backendUrl/oauth2/authorize-$flow?response_type=code" +
        "&code_challenge=$challenge&code_challenge_method=S256&redirect_uri=$redirect&state=s").build()).execute().use { it.header("Location")!! }
    // Takes the code value up to the next query parameter.
    val code = location.substringAfter("code=").substringBefore('&')
    // The redirect uri and verifier must match those of the authorize request for the code to be
    // exchanged.
    val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).add("redirect_uri", redirect)
        .add("code_verifier", verifier).build()
    return http.newCall(Request.Builder().url("$backendUrl/oauth2/token-$flow").post(form).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
}

/** A client that sends the access token of the stand-in account of [flow] with each request. */
fun signedInClient(backendUrl: String, flow: String = "consumer"): OkHttpClient {
    val token = standInToken(backendUrl, flow)
    // The token is fetched once when the client is built and reused for every request.
    return OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
}

/**
 * Adds the OV-chipkaart [number], valid for two more years, to the account that [client] is signed in as: a POST of its
 * number and expiry to the add-card path that the app uses.
 */
fun addStandInCard(client: OkHttpClient, backendUrl: String, number: String) {
    // The expiry is today plus two years, written as an ISO date.
    val body = """{"engravedId":"$number","expirationDate":"${LocalDate.now().plusYears(2)}"}"""
    client.newCall(Request.Builder().url("$backendUrl/customer-api/api/v1/cards/consumer")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) }
}
