/*
 * Lets code that knows only the ForgotCheckoutServiceIntentProvider contract get the explicit
 * intent for ForgotCheckoutService, which it can then start or stop.
 */
package nl.ns.android.util.forgotcheckout.usecase

import android.content.Context
import android.content.Intent
import nl.ns.android.util.forgotcheckout.ForgotCheckoutService
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider

class ForgotCheckoutServiceIntentProviderImpl : ForgotCheckoutServiceIntentProvider {
    override fun invoke(context: Context): Intent = ForgotCheckoutService.getIntent(context)
}
