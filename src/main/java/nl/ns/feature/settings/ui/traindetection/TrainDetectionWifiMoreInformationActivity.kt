/*
 * Hosts the fragment that explains Wi-Fi use in train detection, inside the shared container
 * layout under a titled top bar with a back button. It is started through getIntent.
 */
package nl.ns.feature.settings.ui.traindetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.databinding.ActivityContainerBinding
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionWifiMoreInformationFragment
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.framework.localization.content.R

/**
 * Shows the information on using Wi-Fi data for train detection.
 */
class TrainDetectionWifiMoreInformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title comes from the Wi-Fi text resource, and the back button is shown.
        setUpTopBar(binding.toolbar, R.string.settings_widget_train_detection_wifi_text, hasBackButton = true)
        // The fragment is only added on first creation; after recreation the fragment manager
        // restores it instead of stacking a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, TrainDetectionWifiMoreInformationFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Returns a plain intent with no extras, because the activity reads none.
         */
        fun getIntent(context: Context): Intent = Intent(context, TrainDetectionWifiMoreInformationActivity::class.java)
    }
}
