/*
 * Shows a consent-screen list built from a JSON array of purpose names. Every row uses the same
 * layout, and onBindViewHolder chooses what a row shows from its position alone: a summary
 * description, a summary title, one row per purpose or the powered-by logo. It does this by hiding
 * the views that a role does not use. applyFont, applyFontSize and bindVendorDetails style the
 * text views from the given DetailsUIProperty values, with typefaces from OTConfiguration taking
 * precedence.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.ErrorReporter
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.StringUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.cmp.ui.IllustrationUiUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiDataModel
import org.json.JSONArray

/**
 * jsonArray supplies the purpose labels by index. uiProperty styles the summary rows, and
 * vendorDetailsUiProperty, when present, styles the purpose rows.
 */
internal class PurposeItemsAdapter(
    private val context: Context,
    private val jsonArray: JSONArray,
    private val textColor: String,
    private val vendorDetailsUiProperty: DetailsUIProperty?,
    private val otConfiguration: OTConfiguration?,
    private val uiProperty: DetailsUIProperty,
    private val pcData: CmpUiDataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both summary fields are read-only and set only here. Rows 0 and 1 show their text views only
     * when these are non-empty, and hide them otherwise.
     */
    private val summaryTitle: String? = ""
    private val summaryDescription: String? = ""

    // Position 0 is the description, 1 the title, then one row per purpose, and the last row the powered-by logo.
    override fun getItemCount(): Int {
        // Example: three purposes give six rows, where positions 2 to 4 are purposes and position
        // 5 is the logo. An empty array still gives three rows.
        return jsonArray.length() + 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PurposeViewHolder.
        val purposeViewHolder = holder as PurposeViewHolder
        // Binding hides views for one role but never makes them visible again, except itemHeader,
        // descriptionText and sdkListTitle in their own branches. Turning off recycling keeps a
        // holder from being reused at another position with views still hidden from an earlier
        // role.
        purposeViewHolder.setIsRecyclable(false)
        try {
            // This is the last position, because getItemCount adds 3 to the array length.
            if (position == jsonArray.length() + 2) {
                purposeViewHolder.purposeText.visibility = View.GONE
                purposeViewHolder.sdkListTitle.visibility = View.GONE
                purposeViewHolder.descriptionText.visibility = View.GONE
                IllustrationUiUtils.bindPoweredByLogo(
                    purposeViewHolder.poweredByLogo,
                    otConfiguration,
                    pcData.poweredByLogo
                )
            } else {
                // Positions from 2 up map to array index position - 2, so position 2 reads index
                // 0.
                if (position > 1) {
                    if (position == 2) {
                        // Only the first purpose row drops its divider. Later rows keep the
                        // divider that the layout gives them.
                        purposeViewHolder.divider.visibility = View.GONE
                    }

                    purposeViewHolder.itemHeader.visibility = View.VISIBLE

                    DialogHelper.setText(
                        context,
                        purposeViewHolder.purposeText,
                        jsonArray.getString(position - 2)
                    )

                    // Color.parseColor throws on a malformed string. The catch below then logs it
                    // and leaves the row partly bound.
                    purposeViewHolder.purposeText.setTextColor(Color.parseColor(textColor))
                    // The vendor styling is applied after the plain textColor, so its own color,
                    // font and size can replace these for purpose rows.
                    if (this.vendorDetailsUiProperty != null) {
                        bindVendorDetails(purposeViewHolder)
                    }
                } else if (position == 0) {
                    purposeViewHolder.purposeText.visibility = View.GONE
                    purposeViewHolder.sdkListTitle.visibility = View.GONE
                    purposeViewHolder.poweredByLogo.visibility = View.GONE

                    if (!StringUtils.isNullOrEmpty(summaryDescription)) {
                        purposeViewHolder.descriptionText.visibility = View.VISIBLE
                        DialogHelper.setText(
                            context,
                            purposeViewHolder.descriptionText,
                            summaryDescription
                        )
                        // This base color is applied before the color from uiProperty, so the
                        // configured color can replace it.
                        purposeViewHolder.descriptionText.setTextColor(Color.parseColor(textColor))
                        applyFont(
                            purposeViewHolder.descriptionText,
                            uiProperty.detailsSummaryDescriptionTextProperty.fontProperty
                        )
                        DialogHelper.setTextColor(
                            purposeViewHolder.descriptionText,
                            uiProperty.detailsSummaryDescriptionTextProperty.textColor
                        )
                        applyFontSize(
                            purposeViewHolder.descriptionText,
                            uiProperty.detailsSummaryDescriptionTextProperty
                        )
                    } else {
                        purposeViewHolder.descriptionText.visibility = View.GONE
                    }
                } else if (position == 1) {
                    purposeViewHolder.purposeText.visibility = View.GONE
                    purposeViewHolder.descriptionText.visibility = View.GONE
                    purposeViewHolder.poweredByLogo.visibility = View.GONE

                    if (!StringUtils.isNullOrEmpty(summaryTitle)) {
                        purposeViewHolder.sdkListTitle.visibility = View.VISIBLE
                        purposeViewHolder.sdkListTitle.text = summaryTitle
                        purposeViewHolder.sdkListTitle.setTextColor(Color.TRANSPARENT)
                        ViewCompat.setAccessibilityHeading(purposeViewHolder.sdkListTitle, true)
                        applyFont(purposeViewHolder.sdkListTitle, uiProperty.detailsSummaryTitleTextProperty.fontProperty)
                        DialogHelper.setTextColor(
                            purposeViewHolder.sdkListTitle,
                            uiProperty.detailsSummaryTitleTextProperty.textColor
                        )
                        applyFontSize(
                            purposeViewHolder.sdkListTitle,
                            uiProperty.detailsSummaryTitleTextProperty
                        )
                    } else {
                        purposeViewHolder.sdkListTitle.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.logException(
                e,
                StringBuilder("error while rendering purpose items in Illustrations screen "),
                6,
                "OneTrust"
            )
        }
    }

    /**
     * There is a single view type, so every row inflates the same layout and takes its role only
     * at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ot_iab_illustration_details_purpose_item, parent, false)
        return PurposeViewHolder(itemView)
    }

    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    class PurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val purposeText: TextView = itemView.findViewById(R.id.iab_illustration_purpose_item)
        val itemHeader: RelativeLayout =
            itemView.findViewById(R.id.iab_illustration_item_header)
        val divider: View = itemView.findViewById(R.id.iab_illustration_purpose_item_divider)
        val descriptionText: TextView = itemView.findViewById(R.id.general_vendor_description)
        val sdkListTitle: TextView = itemView.findViewById(R.id.general_vendor_sdk_list_title)
        val poweredByLogo: TextView = itemView.findViewById(R.id.view_powered_by_logo)
    }

    // Uses the configured OT typeface if one is mapped, otherwise the font family and style of the property.
    private fun applyFont(view: TextView, fontProperty: FontProperty) {
        val fontName = fontProperty.fontName
        // A typeface from the configuration is looked up only when a font name is given and a
        // configuration exists. A null lookup falls through to the family and style.
        val otTypeface = if (!StringUtils.isNullOrEmpty(fontName) && otConfiguration != null) {
            otConfiguration.getOtTypeFaceMap(fontName)
        } else {
            null
        }
        if (otTypeface != null) {
            view.typeface = otTypeface
        } else {
            val style = FontProperty.getTypefaceStyle(view, fontProperty.fontStyle)
            if (!StringUtils.isNullOrEmpty(fontProperty.fontFamily)) {
                view.typeface = Typeface.create(fontProperty.fontFamily, style)
            } else {
                // With no family, the view's current typeface is kept and only the style from
                // fontStyle is changed.
                view.typeface = Typeface.create(view.typeface, style)
            }
        }
    }

    /**
     * This follows the same typeface precedence as applyFont for the purpose text. When no family
     * is given, the style is set through TypefaceHelper and no new typeface is created from the
     * current one. Size and color are applied before the typeface, and each step is skipped when
     * its property is null.
     */
    private fun bindVendorDetails(purposeViewHolder: PurposeViewHolder) {
        if (vendorDetailsUiProperty == null) {
            OTLogger.log("SafeUnWrapUtil", 6, "Null value detected: vendorDetailsUIProperty")
        }
        vendorDetailsUiProperty?.detailsSummaryDescriptionTextProperty?.let { property ->
            applyFontSize(purposeViewHolder.purposeText, property)
        }
        vendorDetailsUiProperty?.detailsSummaryDescriptionTextProperty?.textColor?.let { property ->
            DialogHelper.setTextColor(purposeViewHolder.purposeText, property)
        }
        vendorDetailsUiProperty?.detailsSummaryDescriptionTextProperty?.let { property ->
            val fontProperty = property.fontProperty
            val fontName = fontProperty.fontName
            val otTypeface = if (!StringUtils.isNullOrEmpty(fontName) && otConfiguration != null) {
                otConfiguration.getOtTypeFaceMap(fontName)
            } else {
                null
            }
            if (otTypeface != null) {
                purposeViewHolder.purposeText.typeface = otTypeface
            } else {
                val style = FontProperty.getTypefaceStyle(purposeViewHolder.purposeText, fontProperty.fontStyle)
                if (!StringUtils.isNullOrEmpty(fontProperty.fontFamily)) {
                    purposeViewHolder.purposeText.typeface = Typeface.create(fontProperty.fontFamily, style)
                } else {
                    TypefaceHelper.setTypefaceStyle(purposeViewHolder.purposeText, style)
                }
            }
        }
    }

    companion object {
        /**
         * The size is set only when fontSize is non-empty. The string is parsed with toFloat, and
         * TextView.setTextSize(float) reads it as scaled pixels, so "14" gives 14sp. Non-numeric
         * text throws NumberFormatException, which reaches the catch in onBindViewHolder.
         */
        private fun applyFontSize(view: TextView, textProperty: TextProperty) {
            if (!StringUtils.isNullOrEmpty(textProperty.fontProperty.fontSize)) {
                if (textProperty.fontProperty.fontSize == null) {
                    OTLogger.log("SafeUnWrapUtil", 6, "Null value detected: uiProperty.fontProperty.fontSize")
                }
                textProperty.fontProperty.fontSize?.let { fontSize ->
                    view.textSize = fontSize.toFloat()
                }
            }
        }
    }
}
