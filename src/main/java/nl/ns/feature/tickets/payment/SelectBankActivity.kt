/*
 * Shows SelectBankFragment in a container built in code and returns the chosen bank as the
 * activity result.
 */
package nl.ns.feature.tickets.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks.SelectBankFragment
import nl.ns.lib.buytickets.legacy.domain.model.Bank

/**
 * Hosts [SelectBankFragment] and hands the chosen bank back to the screen that started it.
 */
class SelectBankActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout file is used, so the container gets a generated id for the fragment
        // transaction to target.
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        // On recreation the fragment manager restores the fragment by itself; replacing it again
        // here would throw away the restored fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, SelectBankFragment())
                .commit()
        }
    }

    /**
     * The caller reads the bank from EXTRA_SELECTED_BANK when the result code is RESULT_OK.
     */
    fun onBankSelected(bank: Bank) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_BANK, bank))
        finish()
    }

    companion object {
        const val EXTRA_SELECTED_BANK = "nl.ns.android.activity.ticket:selectedBank"
    }
}
