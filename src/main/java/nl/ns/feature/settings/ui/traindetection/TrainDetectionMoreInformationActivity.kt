package nl.ns.feature.settings.ui.traindetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionMoreInformationFragment

/**
 * Shows the general train detection information.
 */
class TrainDetectionMoreInformationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TrainDetectionMoreInformationFragment())
                .commit()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, TrainDetectionMoreInformationActivity::class.java)
    }
}
