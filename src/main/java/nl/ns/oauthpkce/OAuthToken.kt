/*
 * Holds the tokens from a code exchange and carries them across an Intent, such as an activity
 * result, using three extra keys.
 */
package nl.ns.oauthpkce

import android.content.Intent

data class OAuthToken(val accessToken: String, val refreshToken: String, val expiresIn: Long) {

    fun toIntent(): Intent {
        val intent = Intent()
        // These keys must match the ones read back in fromIntent.
        intent.putExtra("key-access-token", accessToken)
        intent.putExtra("key-refresh-token", refreshToken)
        intent.putExtra("key-expires-in", expiresIn)
        return intent
    }

    companion object {

        /**
         * Returns null unless both tokens are present and expiresIn is nonzero, because a missing
         * long extra reads as 0; a token built with expiresIn 0 therefore also comes back as null.
         */
        fun fromIntent(intent: Intent): OAuthToken? {
            val accessToken = intent.getStringExtra("key-access-token")
            val refreshToken = intent.getStringExtra("key-refresh-token")
            val expiresIn = intent.getLongExtra("key-expires-in", 0)
            return if (accessToken != null && refreshToken != null && expiresIn != 0.toLong()) {
                OAuthToken(accessToken, refreshToken, expiresIn)
            } else {
                null
            }
        }
    }
}
