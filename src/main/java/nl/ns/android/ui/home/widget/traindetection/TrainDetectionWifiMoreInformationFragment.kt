/*
 * A logic-free fragment that only inflates the wifi more-information layout.
 */
package nl.ns.android.ui.home.widget.traindetection

import androidx.fragment.app.Fragment
import nl.ns.spaghetti.R

class TrainDetectionWifiMoreInformationFragment :
    Fragment(R.layout.fragment_train_detection_wifi_more_information)
