/*
 * Hosts the KTO feedback page in a fragment under a top bar with a back button. Callers build the
 * launch intent with getIntent, which stores the trigger, callback token and three journey arrays
 * as extras. onCreate passes the whole extras bundle to FeedbackKtoFragment.newInstance, so the
 * fragment, not this activity, interprets them.
 */
package nl.ns.feature.feedback.kto.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.databinding.ActivityContainerBinding
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.framework.localization.content.R

/**
 * Hosts [FeedbackKtoFragment]; the intent extras become the fragment's arguments.
 */
class FeedbackKtoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpTopBar(binding.toolbar, R.string.kto_vragenlijst, hasBackButton = true)
        // On recreation the fragment manager restores the existing fragment, so a new replace here
        // would swap in a fresh instance and lose its state; only the first creation commits the
        // transaction.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, FeedbackKtoFragment.newInstance(intent.extras))
                .commit()
        }
    }

    /**
     * Holds the key names under which getIntent stores its arguments; null arguments are stored as
     * null extras.
     */
    companion object {
        private const val EXTRA_CALLBACK_TOKEN = "CALLBACK_TOKEN"
        private const val EXTRA_TRIGGER = "TRIGGER"
        private const val EXTRA_RIT_NUMMERS = "RIT_NUMMERS"
        private const val EXTRA_TIME_STAMPS = "TIME_STAMPS"
        private const val EXTRA_UIC_CODES = "UIC_CODES"

        /**
         * @param initialLocation where the feedback was opened from, sent to the page as its trigger
         */
        fun getIntent(
            context: Context,
            initialLocation: String?,
            callbackToken: String? = null,
            uics: Array<String>? = null,
            journeyNumbers: Array<String>? = null,
            journeyTimestamps: Array<String>? = null,
        ): Intent = Intent(context, FeedbackKtoActivity::class.java)
            .putExtra(EXTRA_TRIGGER, initialLocation)
            .putExtra(EXTRA_CALLBACK_TOKEN, callbackToken)
            .putExtra(EXTRA_UIC_CODES, uics)
            .putExtra(EXTRA_RIT_NUMMERS, journeyNumbers)
            .putExtra(EXTRA_TIME_STAMPS, journeyTimestamps)
    }
}
