/*
 * Declares an invokable contract that turns a Context into an Intent; implementations choose the
 * target.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases

import android.content.Context
import android.content.Intent

interface ForgotCheckoutServiceIntentProvider {
    operator fun invoke(context: Context): Intent
}
