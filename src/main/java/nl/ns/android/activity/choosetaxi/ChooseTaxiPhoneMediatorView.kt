/*
 * Inflates the phone taxi-choice layout into this LinearLayout and wires its two booking buttons.
 * One button opens a booking URL from a string resource in a browser. The other button decides at
 * click time: a business login plus a business card offering TAXI opens the taxi trips overview, a
 * business login without such a card shows an informational alert, and no business login shows an
 * alert whose OK starts web login. The preferences and the business-card use case come from Koin
 * through `inject()`, which is lazy, so they are resolved when the business button is first
 * clicked.
 */
package nl.ns.android.activity.choosetaxi

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.zakelijk.taxiboeken.overview.TaxiTripsOverviewActivity
import nl.ns.android.util.extensions.getString
import nl.ns.component.browser.openBrowser
import nl.ns.feature.login.WebLoginActivity
import nl.ns.framework.localization.content.R
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.framework.account.usecase.GetBusinessCardFeature
import nl.ns.spaghetti.databinding.MediatorPhoneChooseTaxiBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class ChooseTaxiPhoneMediatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs),
    KoinComponent {
    /**
     * Passing `this` with attachToParent true adds the inflated views as direct children of this
     * layout, so no separate addView call is needed.
     */
    private val binding: MediatorPhoneChooseTaxiBinding = MediatorPhoneChooseTaxiBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val mijnNsPreferences: MijnNsPreferences by inject()
    private val getBusinessCardFeature: GetBusinessCardFeature by inject()
    init {
        binding.bookOvTaxiButton.setOnClickListener { openOvTaxiUrl() }
        // Without LinkMovementMethod, link spans in the description text are drawn but do not
        // react to taps.
        binding.descriptionOvTaxi.movementMethod = LinkMovementMethod.getInstance()
        binding.bookBusinessCardTaxiButton.setOnClickListener(
            View.OnClickListener {
                if (mijnNsPreferences.isZakelijkIngelogd) {
                    // A null feature or null card list becomes false, so missing data counts as
                    // having no taxi card; for example, two cards where only one lists TAXI give
                    // true.
                    val hasBusinessCardWithTaxi = getBusinessCardFeature()
                        ?.cards
                        ?.any { card ->
                            card.availableProducts.contains(
                                AvailableProduct.TAXI,
                            )
                        } ?: false
                    if (hasBusinessCardWithTaxi) {
                        context.startActivity(Intent(context, TaxiTripsOverviewActivity::class.java))
                    } else {
                        // The OK button's empty lambda only dismisses the alert, because there is
                        // no further step for a business user whose card lacks taxi.
                        MaterialAlertDialogBuilder(context)
                            .setMessage(R.string.taxi_unsupported_alert_business_card)
                            .setNegativeButton(R.string.global_ok) { _, _ -> }
                            .show()
                    }
                } else {
                    // OK sends the user to web login, passing four fixed positional arguments,
                    // while Cancel just dismisses the alert.
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.taxi_unsupported_alert_not_signed_in)
                        .setPositiveButton(R.string.global_ok) { _, _ ->
                            context.startActivity(
                                WebLoginActivity.getIntent(
                                    context,
                                    false,
                                    true,
                                    false,
                                    null,
                                ),
                            )
                        }
                        .setNegativeButton(R.string.global_cancel) { _, _ -> }
                        .show()
                }
            },
        )
    }

    /**
     * Resolves the URL through the imported getString extension on this view, then opens it in a
     * browser.
     */
    private fun openOvTaxiUrl() = openBrowser(getString(R.string.taxi_book_ov_taxi_url))
}
