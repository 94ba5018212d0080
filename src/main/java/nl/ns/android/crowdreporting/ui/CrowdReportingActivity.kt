/*
 * Hosts the crowd reporting screen. onCreate inflates the container layout and sets up the toolbar
 * with a title and upward navigation. On first creation only, it loads a CrowdReportingFragment
 * built from the intent extras.
 */
package nl.ns.android.crowdreporting.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.MaterialToolbar

import nl.ns.android.activity.databinding.ActivityContainerBinding
import nl.ns.component.common.legacy.ui.util.extensions.LegacyActivityUtils
import nl.ns.framework.localization.content.R

class CrowdReportingActivity: AppCompatActivity() {

    /**
     * Inflation is deferred until binding is first read in onCreate. NONE skips locking, so
     * binding must only be touched from one thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityContainerBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar: MaterialToolbar = binding.toolbar

        LegacyActivityUtils.setUpTopBar(
            activity = this,
            toolbar = toolbar,
            titleResourceId = R.string.crowdreporting_title_non_covid,
            allowNavigateUpwards = true
        )

        // After recreation the system restores the earlier fragment, so a new one is loaded only
        // when there is no saved state.
        savedInstanceState ?: LegacyActivityUtils.loadFragment(this, CrowdReportingFragment.newInstance(intent.extras))
    }


}
