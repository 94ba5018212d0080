package nl.ns.feature.settings.ui.traindetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionWifiMoreInformationFragment

/**
 * Shows the information on using Wi-Fi data for train detection.
 */
class TrainDetectionWifiMoreInformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TrainDetectionWifiMoreInformationFragment())
                .commit()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, TrainDetectionWifiMoreInformationActivity::class.java)
    }
}
