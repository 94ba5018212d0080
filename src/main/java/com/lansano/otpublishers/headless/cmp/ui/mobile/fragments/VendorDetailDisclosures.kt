/*
 * Fills the vendor detail screen's disclosure section from a fetched disclosures JSON object.
 * VendorDetailDisclosures keeps the owning VendorDetailFragment and the vendor's JSON.
 * onDisclosureFetched reads the fragment's UI property, translated purposes and detail data. It
 * then shows or hides the disclosure layout, its label and the domains title, and attaches
 * adapters to two RecyclerViews.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.Internal.Helper.LogHelper
import com.lansano.otpublishers.headless.Internal.Helper.ObjectLogger
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DomainsUsedAdapter
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.VendorDisclosureAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VendorDetailDisclosures(
    val fragment: VendorDetailFragment,
    val vendorDetails: JSONObject
) {
    /**
     * Returns early, changing no view, when the disclosures or the fragment's detailsUIProperty is
     * null.
     */
    fun onDisclosureFetched(disclosures: JSONObject?) {
        ObjectLogger.a("onDisclosureFetched: ", disclosures, 3, "VendorDetail")
        disclosures ?: return
        val uiProperty: DetailsUIProperty = fragment.detailsUIProperty ?: return
        // The adapter is built before the try block, so it is created even when the disclosure
        // list stays hidden.
        val disclosureAdapter = VendorDisclosureAdapter(
            disclosures,
            uiProperty,
            vendorDetails,
            fragment.translatedPurposes,
            fragment.vendorDetailData
        )

        try {
            if (JsonUtils.a(disclosures)) {
                fragment.disclosureLyt.visibility = View.GONE
            }

            // The list is shown only when a "disclosures" key holds a non-empty array;
            // getJSONArray throws JSONException if that value is not an array, which the catch
            // below logs.
            if (!JsonUtils.a(disclosures) && disclosures.has("disclosures") && disclosures.getJSONArray(
                    "disclosures"
                ).length() > 0
            ) {
                fragment.disclosureLyt.visibility = View.VISIBLE
                fragment.disclosureLabel.visibility = View.VISIBLE
                val disclosureRv: RecyclerView = fragment.disclosureRv
                disclosureRv.layoutManager =
                    LinearLayoutManager(fragment.activityContext)
                fragment.disclosureRv.adapter = disclosureAdapter
            }

            // Starts as an empty array, so an object with no "domains" key still shows the domains
            // section, backed by an empty adapter.
            var domainsUsed: JSONArray? = JSONArray()
            if (disclosures.has("domains")) {
                domainsUsed = disclosures.getJSONArray("domains")
            }

            if (domainsUsed != null) {
                // This makes disclosureLyt visible again even if the earlier check set it to GONE.
                fragment.disclosureLyt.visibility = View.VISIBLE
                fragment.domainUsedTitle.visibility = View.VISIBLE
                val domainUsedTitle: TextView = fragment.domainUsedTitle
                domainUsedTitle.text = fragment.vendorDetailData?.x
                // If vendorDetailData is null the adapter is null, and the list is left with no
                // adapter.
                val domainsUsedAdapter = fragment.vendorDetailData?.let {
                    DomainsUsedAdapter(domainsUsed, it, uiProperty, fragment.translatedPurposes)
                }
                fragment.domainUsedRv.layoutManager =
                    LinearLayoutManager(fragment.activityContext)
                fragment.domainUsedRv.adapter = domainsUsedAdapter
            } else {
                fragment.domainUsedTitle.visibility = View.GONE
                OTLogger.a("VendorDetail", 3, "empty domains for vendor id ${fragment.vendorId}")
            }
        } catch (e: JSONException) {
            // A JSON error stops the remaining view setup, so views changed before it keep their
            // new state.
            LogHelper.a("showVendorDisclosureDetails: ", e, 6, "VendorDetail")
        }
    }
}
