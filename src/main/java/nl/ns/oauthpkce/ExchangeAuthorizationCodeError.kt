/*
 * Lists why the authorization-code exchange failed and carries the value as a Serializable Intent
 * extra; fromIntent gives null when the extra is absent.
 */
package nl.ns.oauthpkce

import android.content.Intent

enum class ExchangeAuthorizationCodeError {
    ClientError,
    UnexpectedStatusCode,
    Unparseable;

    fun toIntent(): Intent = Intent().putExtra("key-error-code", this)

    companion object {
        @Suppress("DEPRECATION")
        fun fromIntent(intent: Intent) =
            intent.getSerializableExtra("key-error-code") as? ExchangeAuthorizationCodeError
    }
}
