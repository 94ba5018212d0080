/*
 * Lists a vendor's disclosures, one row for each entry of the "disclosures" array inside the given
 * object, showing identifier, type, domain, ls value and a nested list of purposes. Each bind
 * restyles the row with applyStyles, makes all fields visible, fills labels from the vendor detail
 * data and values from the entry, then hides pairs whose data is missing. Purpose ids are looked
 * up in the translated purposes object and handed to a nested PurposesAdapter. onBindViewHolder
 * and getItemCount both read the "disclosures" key each time, so an object without it gives no
 * rows.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.ErrorReporter
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.StringUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.adapter.PurposesAdapter
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class VendorDisclosureAdapter(
    disclosureObj: JSONObject,
    detailsUIProperty: DetailsUIProperty,
    finalTranslatedPurposeArray: JSONObject,
    otConfig: OTConfiguration?,
    vendorDetailData: VendorDetailData?
) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must hold a "disclosures" array; it is read again on every bind and count rather than
     * cached.
     */
    val disclosures: JSONObject = disclosureObj
    val detailsUIProperty: DetailsUIProperty? = detailsUIProperty
    /**
     * Keyed by purpose id as a string: bindPurposes looks up id 3 under "3".
     */
    private val translatedPurposes: JSONObject= finalTranslatedPurposeArray
    private val otConfig: OTConfiguration? = otConfig
    /**
     * When null, onBindViewHolder binds and styles nothing in the row.
     */
    private val vendorDetailData: VendorDetailData?= vendorDetailData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ot_vendor_disclosure_item, parent, false)
        return DisclosureViewHolder(view)
    }

    /**
     * Views hidden here are made visible again at the start of each bind, so a recycled holder
     * shows a field for later rows that do have the value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val disclosureViewHolder = holder as DisclosureViewHolder
        try {
            // getJSONArray throws JSONException when the key is missing, and the catch at the end
            // of this method logs it.
            val disclosuresArray: JSONArray = disclosures.getJSONArray("disclosures")
            if (vendorDetailData != null) {

                // Styling runs on every bind before content is set; it depends only on
                // detailsUIProperty, so each row gets the same result.
                applyStyles(disclosureViewHolder)
                disclosureViewHolder.idValue.visibility = View.VISIBLE
                disclosureViewHolder.idLabel.visibility = View.VISIBLE
                disclosureViewHolder.typeValue.visibility = View.VISIBLE
                disclosureViewHolder.typeLabel.visibility = View.VISIBLE
                disclosureViewHolder.domainLabel.visibility = View.VISIBLE
                disclosureViewHolder.domainValue.visibility = View.VISIBLE
                disclosureViewHolder.lsValue.visibility = View.VISIBLE
                disclosureViewHolder.lsLabel.visibility = View.VISIBLE
                disclosureViewHolder.purposeLabel.visibility = View.VISIBLE
                // Clearing the nested adapter keeps a recycled row from showing the previous
                // disclosure's purposes when this entry has none.
                disclosureViewHolder.purposeListView.adapter = null
                //populateDisclosures
                disclosureViewHolder.idLabel.text = vendorDetailData.idLabel

                // optJSONObject returns null instead of throwing for a missing or non-object
                // entry.
                val disclosureJsonObject = disclosuresArray.optJSONObject(position)
                // An empty entry hides the id, type, domain and ls pairs and returns before the
                // purposes are bound.
                if (JsonUtils.isEmptyObject(disclosureJsonObject)) {
                    disclosureViewHolder.idValue.visibility= View.GONE
                    disclosureViewHolder.idLabel.visibility = View.GONE
                    disclosureViewHolder.typeValue.visibility= View.GONE
                    disclosureViewHolder.typeLabel.visibility = View.GONE
                    disclosureViewHolder.domainLabel.visibility = View.GONE
                    disclosureViewHolder.domainValue.visibility = View.GONE
                    disclosureViewHolder.lsValue.visibility = View.GONE
                    disclosureViewHolder.lsLabel.visibility = View.GONE
                    return
                }

                // identifier comes first and name is the fallback: {"name":"x"} shows x, and with
                // neither key the id pair is hidden.
                if (!StringUtils.isEmpty(disclosureJsonObject.optString("identifier"))) {
                    disclosureViewHolder.idValue.text = disclosureJsonObject.optString("identifier")
                }else if (!StringUtils.isEmpty(disclosureJsonObject.optString("name"))) {
                    disclosureViewHolder.idValue.text= disclosureJsonObject.optString("name")
                }else{
                    disclosureViewHolder.idValue.visibility= View.GONE
                    disclosureViewHolder.idLabel.visibility= View.GONE
                }

                disclosureViewHolder.typeLabel.text = vendorDetailData.typeLabel
                if (!StringUtils.isEmpty(disclosureJsonObject.optString("type"))) {
                    disclosureViewHolder.typeValue.text= disclosureJsonObject.optString("type")
                } else {
                    disclosureViewHolder.typeValue.visibility= View.GONE
                    disclosureViewHolder.typeLabel.visibility= View.GONE
                }

                disclosureViewHolder.domainLabel.text= vendorDetailData.domainLabel
                // Domain is checked only with has(), unlike id and type, so a key holding "" shows
                // the label with an empty value.
                if(disclosureJsonObject.has("domain")) {
                    disclosureViewHolder.domainValue.text= disclosureJsonObject.optString("domain")
                } else {
                    disclosureViewHolder.domainLabel.visibility= View.GONE
                    disclosureViewHolder.domainValue.visibility= View.GONE
                }

                disclosureViewHolder.lsLabel.text= vendorDetailData.lsLabel
                // The ls pair is always shown; a missing maxAgeSeconds becomes 0 through optLong
                // before CmpConfig.formatMaxAge formats it with the vendor detail data.
                disclosureViewHolder.lsValue.text= CmpConfig.formatMaxAge(
                    disclosureJsonObject.optLong("maxAgeSeconds"), vendorDetailData
                )

                disclosureViewHolder.purposeLabel.text= vendorDetailData.purposeLabel
                // With no purposes array the nested list stays empty and purposeLabel stays
                // visible; only bindPurposes hides that label.
                val purposeArray = disclosureJsonObject.optJSONArray("purposes")
                if (purposeArray != null) {
                    bindPurposes(disclosureViewHolder, purposeArray)
                }
            }
        } catch (JsonException: Exception) {
            // Catches any Exception, including lookup failures thrown from bindPurposes, and logs
            // it so one bad entry doesn't break the list.
            ErrorReporter.report(JsonException, StringBuilder("Error on populating disclosures, err : "), 6, "OneTrust")
        }
    }

    /**
     * Keeps only ids of 10 or less, so [1, 4, 12] yields the objects stored under "1" and "4". An
     * id missing from translatedPurposes, or a non-numeric id, makes getJSONObject or getInt
     * throw; the caller's catch logs it and this row's purposes stay unbound.
     */
    private fun bindPurposes(holder: DisclosureViewHolder, purposeArray: JSONArray) {

        if ( !JsonUtils.isEmptyArray(purposeArray) && !JsonUtils.isEmptyObject(translatedPurposes)) {
            val purposeJsonObjects = JSONArray()
            val translatedPurposes = translatedPurposes
            for (index in 0 until purposeArray.length()) {
                if (purposeArray.getInt(index) <= 10) {
                    purposeJsonObjects
                        .put(
                            translatedPurposes
                                .getJSONObject(purposeArray.get(index).toString())
                        )
                }
            }

            // The nested adapter is only set when the description text property is available; a
            // textColor that StringUtils.isEmpty rejects is passed as "".
            detailsUIProperty
                ?.descriptionTextProperty
                ?.let {
                    holder.purposeListView.adapter =
                        PurposesAdapter(
                            purposeJsonObjects,
                            when {
                                StringUtils.isEmpty(it.textColor) -> ""
                                else -> it.textColor
                            },
                            detailsUIProperty,
                            otConfig, null, null
                        )
                }

            // A new LinearLayoutManager, vertical by default, is set on every bind that reaches
            // this branch.
            holder.purposeListView.layoutManager =
                LinearLayoutManager(holder.purposeListView.context)

        } else {
            // Hidden when there are no purposes or no translations; the next bind makes it visible
            // again.
            holder.purposeLabel.visibility=View.GONE
        }
    }

    /**
     * The row count equals the disclosures array's length, and a missing key is logged and gives 0
     * rows.
     */
    override fun getItemCount(): Int {
        return try {
            disclosures.getJSONArray("disclosures").length()
        } catch (JsonException: JSONException) {
            OTLogger.log("OneTrust", 6, "Error on populating disclosures")
            0
        }
    }

    /**
     * Gives the nine text views the same size, alignment, font and colour from
     * descriptionTextProperty. Any failure, such as a colour string that parseColor rejects or a
     * non-numeric size, is logged and stops the remaining steps, while earlier steps stay applied.
     */
    private fun applyStyles(holder: DisclosureViewHolder) {
        try {
            // The colour is collected inside the let block and applied after it, so no colour is
            // set when detailsUIProperty is null.
            var colorCode = ""
            detailsUIProperty?.let {
                if(!StringUtils.isEmpty(it.descriptionTextProperty.textColor)) {
                    colorCode = it.descriptionTextProperty.textColor
                }

                if(!StringUtils.isEmpty(it.descriptionTextProperty.fontProperty.fontSize)) {
                    // "14" becomes 14f, which the textSize setter applies in sp.
                    val size = it.descriptionTextProperty.fontProperty.fontSize.toFloat()
                    holder.idLabel.textSize = size
                    holder.idValue.textSize = size
                    holder.typeLabel.textSize = size
                    holder.typeValue.textSize = size
                    holder.domainLabel.textSize = size
                    holder.domainValue.textSize = size
                    holder.lsLabel.textSize = size
                    holder.lsValue.textSize = size
                    holder.purposeLabel.textSize = size
                }

                // Apply text alignment
                FontStyler.applyTextProperties(holder, it)

                val fontProperty = it.descriptionTextProperty.fontProperty
                // otConfig may be null here; DialogHelper.applyFontProperty receives it as it is.
                DialogHelper.applyFontProperty(holder.idLabel, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.idValue, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.typeLabel, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.typeValue, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.domainLabel, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.domainValue, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.lsLabel, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.lsValue, fontProperty, otConfig)
                DialogHelper.applyFontProperty(holder.purposeLabel, fontProperty, otConfig)
            }
            if(!StringUtils.isEmpty(colorCode)) {
                holder.idLabel.setTextColor(Color.parseColor(colorCode))
                holder.idValue.setTextColor(Color.parseColor(colorCode))
                holder.typeLabel.setTextColor(Color.parseColor(colorCode))
                holder.typeValue.setTextColor(Color.parseColor(colorCode))
                holder.domainLabel.setTextColor(Color.parseColor(colorCode))
                holder.domainValue.setTextColor(Color.parseColor(colorCode))
                holder.lsLabel.setTextColor(Color.parseColor(colorCode))
                holder.lsValue.setTextColor(Color.parseColor(colorCode))
                holder.purposeLabel.setTextColor(Color.parseColor(colorCode))
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex, StringBuilder("Error while applying styles to Vendor disclosures, err : "), 6, "OneTrust")
        }
    }

    /**
     * Caches the row's nine text views and the nested purposes RecyclerView so each bind reads
     * them without lookups.
     */
    internal class DisclosureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idLabel: TextView = itemView.findViewById(R.id.disclosure_id_label)
        val typeLabel: TextView = itemView.findViewById(R.id.disclosure_type_label)
        val domainLabel: TextView= itemView.findViewById(R.id.disclosure_domain_label)
        val lsLabel: TextView= itemView.findViewById(R.id.disclosure_ls_label)
        val purposeLabel: TextView= itemView.findViewById(R.id.disclosure_purpose_label)

        val idValue: TextView= itemView.findViewById(R.id.disclosure_id_val)
        val typeValue: TextView= itemView.findViewById(R.id.disclosure_type_val)
        val domainValue: TextView = itemView.findViewById(R.id.disclosure_domain_val)
        val lsValue: TextView = itemView.findViewById(R.id.disclosure_ls_val)
        val purposeListView: RecyclerView= itemView.findViewById(R.id.disclosure_purpose_listview)
    }

    /**
     * Sets one alignment on the nine text views; applyStyles calls it between the size and font
     * steps.
     */
    object FontStyler {
        fun applyTextProperties(holder: DisclosureViewHolder, detailsUIProperty: DetailsUIProperty) {
            val textAlignment = detailsUIProperty.descriptionTextProperty.textAlignment

            DialogHelper.applyTextAlignment(holder.idLabel, textAlignment)
            DialogHelper.applyTextAlignment(holder.idValue, textAlignment)
            DialogHelper.applyTextAlignment(holder.typeLabel, textAlignment)
            DialogHelper.applyTextAlignment(holder.typeValue, textAlignment)
            DialogHelper.applyTextAlignment(holder.domainLabel, textAlignment)
            DialogHelper.applyTextAlignment(holder.domainValue, textAlignment)
            DialogHelper.applyTextAlignment(holder.lsLabel, textAlignment)
            DialogHelper.applyTextAlignment(holder.lsValue, textAlignment)
            DialogHelper.applyTextAlignment(holder.purposeLabel, textAlignment)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
