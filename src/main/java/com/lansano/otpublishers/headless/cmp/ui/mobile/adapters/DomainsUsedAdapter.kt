/*
 * Shows a vendor's used domains as list rows, one row for each JSON object in the given array,
 * with a domain pair and a use pair, each made of a label and a value. onCreateViewHolder inflates
 * a row and caches its four text views in DomainViewHolder. onBindViewHolder reads the object for
 * the row and shows a pair only when its key holds a non-empty string. Every shown text goes
 * through styleText, so all four views take colour, alignment, size and font from the same
 * description text property of the details UI property.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.ExceptionLogHelper
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.StringUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import org.json.JSONArray
import org.json.JSONException

/**
 * Keeps the array and styling inputs in read-only fields, and the row count follows the array's
 * length each time getItemCount is asked.
 */
internal class DomainsUsedAdapter(
    domainsUsedArray: JSONArray,
    vendorDetailData: VendorDetailData,
    detailsUIProperty: DetailsUIProperty,
    otConfig: OTConfiguration?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val domainsUsed: JSONArray = domainsUsedArray
    private val detailsUIProperty: DetailsUIProperty? = detailsUIProperty
    private val vendorDetailData: VendorDetailData? = vendorDetailData
    /**
     * May be null, and styleText then skips the custom typeface lookup and uses the font family or
     * the default typeface.
     */
    private val otConfig: OTConfiguration? = otConfig
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ot_vendor_domains_used_item, parent, false)
        return DomainViewHolder(view)
    }

    /**
     * Fields hidden for one row are set visible again when the holder is recycled for a row that
     * has them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val domainViewHolder = holder as DomainViewHolder
        try {
            // getJSONObject throws JSONException for an entry that is out of range or not an
            // object; the catch below logs it and leaves the row unchanged.
            val domainsUsedObj = domainsUsed.getJSONObject(domainViewHolder.adapterPosition)
            // Without vendor detail data, or for an empty object, nothing is bound or hidden in
            // this row.
            if (vendorDetailData != null && !JsonUtils.isEmptyObject(domainsUsedObj)) {
                // A key holding an empty string counts as absent, so {"domain": ""} hides both the
                // domain label and its value.
                if (domainsUsedObj.has("domain") && !StringUtils.isEmpty(domainsUsedObj.optString("domain"))) {
                    domainViewHolder.domainLabel.visibility= View.VISIBLE
                    domainViewHolder.domainValue.visibility= View.VISIBLE
                    // The label text comes from the vendor detail data and the value from the JSON
                    // entry, and both get the same styling.
                    styleText(domainViewHolder.domainLabel, vendorDetailData.domainLabel)
                    styleText(domainViewHolder.domainValue, domainsUsedObj.optString("domain"))
                }else{
                    domainViewHolder.domainLabel.visibility= View.GONE
                    domainViewHolder.domainValue.visibility= View.GONE
                }

                if (domainsUsedObj.has("use") && !StringUtils.isEmpty(domainsUsedObj.optString("use"))) {
                    domainViewHolder.usedLabel.visibility= View.VISIBLE
                    domainViewHolder.usedValue.visibility= View.VISIBLE
                    styleText(domainViewHolder.usedLabel, vendorDetailData.usedLabel)
                    styleText(domainViewHolder.usedValue, domainsUsedObj.optString("use"))
                }else{
                    domainViewHolder.usedLabel.visibility= View.GONE
                    domainViewHolder.usedValue.visibility= View.GONE
                }
            }
        } catch (e: JSONException) {
            // Logs the JSON failure with this message prefix instead of letting it reach the
            // RecyclerView.
            ExceptionLogHelper.logException(
                e,
                StringBuilder("Error on populating disclosures, err : "),
                6,
                "OneTrust")
        }
    }

    /**
     * Does nothing, not even setting text, when detailsUIProperty is null; text is only replaced
     * for non-empty data, so an empty label keeps the view's earlier text.
     */
    private fun styleText(textView: TextView, data: String?){
        detailsUIProperty?.apply {

            val textProp = descriptionTextProperty

            if(!StringUtils.isEmpty(data)) textView.text = data
            if(!StringUtils.isEmpty(textProp.textColor)){
                // textColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
                textView.setTextColor(Color.parseColor(textProp.textColor))
            }
            DialogHelper.applyTextAlignment(textView, textProp.textAlignment)
            if(!StringUtils.isEmpty(textProp.fontProperty.fontSize)) {
                // The size string is turned into a float and set in sp by the textSize setter, so
                // "14" gives 14sp.
                textProp.fontProperty.fontSize?.also{ textView.textSize = it.toFloat() }
            }

            val fontProperty = textProp.fontProperty
            val fontFileName = fontProperty.fontFileName ?: ""

            // A typeface registered in otConfig under the font file name wins and returns early,
            // so fontStyle and fontFamily are not applied to that view.
            if (!StringUtils.isEmpty(fontFileName) && otConfig != null) {
                val customTypeface = otConfig.getOtTypeFaceMap(fontFileName)
                if (customTypeface != null) {
                    textView.typeface = customTypeface
                    return
                }
            }

            // The style comes from fontStyle and is used by both the family and the default branch
            // below.
            val style = FontProperty.getTypefaceStyle(
                textView, fontProperty.fontStyle
            )

            when {
                // A named family is created with the derived style; with no family the default
                // typeface gets the same style.
                !StringUtils.isEmpty(fontProperty.fontFamily) -> textView.setTypeface(
                    Typeface.create(fontProperty.fontFamily, style)
                )

                else -> {
                    TypefaceHelper.applyDefaultTypeface(
                        textView,
                        style
                    )
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return try {
            domainsUsed.length()
        } catch (exception: Exception) {
            // Any exception is logged and the adapter reports zero rows.
            OTLogger.log(
                "OneTrust",
                6,
                "Error on populating domains used")
            0
        }
    }

    /**
     * Looks up the four text views once per inflated row, so binds don't repeat findViewById.
     */
    internal class DomainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val domainLabel: TextView = itemView.findViewById(R.id.domain_label)
        val usedLabel: TextView= itemView.findViewById(R.id.used_label)
        val domainValue: TextView= itemView.findViewById(R.id.domain_value)
        val usedValue: TextView= itemView.findViewById(R.id.used_val)
    }
}
