/*
 * Hosts the general train detection information fragment in the shared container layout, under a
 * titled top bar with a back button. It is started through getIntent.
 */
package nl.ns.feature.settings.ui.traindetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.databinding.ActivityContainerBinding
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionMoreInformationFragment
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.framework.localization.content.R

/**
 * Shows the general train detection information.
 */
class TrainDetectionMoreInformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is a localized string resource, and the back button is shown.
        setUpTopBar(binding.toolbar, R.string.settings_widget_train_detection_title, hasBackButton = true)
        // The fragment is only added on first creation; after recreation the fragment manager
        // restores it itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, TrainDetectionMoreInformationFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Returns a plain intent with no extras, because the activity reads none.
         */
        fun getIntent(context: Context): Intent = Intent(context, TrainDetectionMoreInformationActivity::class.java)
    }
}
