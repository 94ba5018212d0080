/*
 * A fragment with no logic beyond inflating its more-information layout.
 */
package nl.ns.android.ui.home.widget.traindetection

import androidx.fragment.app.Fragment
import nl.ns.spaghetti.R

class TrainDetectionMoreInformationFragment :
    Fragment(R.layout.fragment_train_detection_more_information)
