/*
 * Picks a service type from the intent, sets the title from it and, on first creation, places a
 * ServiceFragment with that type and the optional news url as its arguments. getIntent writes the
 * current extras. serviceType also reads the older "servicetype" extra, so both kinds of caller
 * reach the same fragment.
 */
package nl.ns.android.activity.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * Hosts the [ServiceFragment] of one [ServiceType], read from [ServiceFragment.ARG_SERVICE_TYPE].
 * Callers that still pass a [ServiceEnum] under "servicetype" get the matching type.
 */
class ServiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceType = serviceType()
        setTitle(serviceType.header)

        // Added only on first creation. After recreation the fragment manager restores the
        // fragment, and replacing it again would rebuild it needlessly.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    ServiceFragment::class.java,
                    bundleOf(
                        ServiceFragment.ARG_SERVICE_TYPE to serviceType,
                        ServiceFragment.ARG_NEWS_URL to intent.getStringExtra(ServiceFragment.ARG_NEWS_URL),
                    ),
                )
                .commit()
        }
    }

    /**
     * The current extra wins. Otherwise OVERDEZEAPP maps to ABOUT_APP and NIEUWS to NEWS, and
     * anything else, including no extra at all, maps to CUSTOMER_SERVICE. The suppression covers
     * the deprecated single-argument getSerializableExtra.
     */
    @Suppress("DEPRECATION")
    private fun serviceType(): ServiceType {
        (intent.getSerializableExtra(ServiceFragment.ARG_SERVICE_TYPE) as? ServiceType)?.let { return it }
        return when (intent.getSerializableExtra(EXTRA_SERVICE_ENUM) as? ServiceEnum) {
            ServiceEnum.OVERDEZEAPP -> ServiceType.ABOUT_APP
            ServiceEnum.NIEUWS -> ServiceType.NEWS
            else -> ServiceType.CUSTOMER_SERVICE
        }
    }

    companion object {
        private const val EXTRA_SERVICE_ENUM = "servicetype"

        /**
         * A null newsUrl is stored as a null string extra, so the fragment receives null for it.
         */
        fun getIntent(context: Context, serviceType: ServiceType, newsUrl: String? = null): Intent =
            Intent(context, ServiceActivity::class.java)
                .putExtra(ServiceFragment.ARG_SERVICE_TYPE, serviceType)
                .putExtra(ServiceFragment.ARG_NEWS_URL, newsUrl)
    }
}
