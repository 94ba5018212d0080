/*
 * Shows a consent preference center as a bottom sheet that cannot be cancelled by tapping outside
 * it. onCreate builds the SDK object, onCreateView binds the views and routes every click to
 * onClick, and onViewCreated either fetches preference center data through the CMP API client or
 * uses stored data. initPreferenceCenter then parses the stored JSON into pcDataModel and pcData
 * and calls populateUi, which styles each section and attaches the purpose list adapter. Clicks
 * save or reset consent, send numbered CmpEvents and close through dismissWith. The private
 * Context extensions choose the preferences store, wrapping it in a per-profile store when
 * multi-profile is enabled.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.CmpEvent
import com.lansano.otpublishers.headless.Internal.Event.CmpEventListener
import com.lansano.otpublishers.headless.Internal.Helper.LayoutHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.NetworkHelper
import com.lansano.otpublishers.headless.Internal.Preferences.CmpProfileSharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.LinkedSharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferenceProvider
import com.lansano.otpublishers.headless.Internal.profile.ProfileHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.ButtonStyleHelper
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.UI.PcActionListener
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ContentDescriptionProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkStyle
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataLoader
import com.lansano.otpublishers.headless.UI.UIProperty.PcUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcUIPropertyHelper
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyMerger
import com.lansano.otpublishers.headless.UI.adapter.AdapterRefreshListener
import com.lansano.otpublishers.headless.UI.extensions.ImageLoader
import com.lansano.otpublishers.headless.UI.fragment.PcFragmentListener
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.TextAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.mobiledatautils.VendorGroupUtils
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.CmpUiFactory
import com.lansano.otpublishers.headless.cmp.api.CmpApiClient
import com.lansano.otpublishers.headless.cmp.api.CmpApiRequest
import com.lansano.otpublishers.headless.cmp.ui.IllustrationUiUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PreferenceCenterAdapter

import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONObject

/* Preference center bottom sheet */
internal class PreferenceCenterFragment : BottomSheetDialogFragment(),
    View.OnClickListener,
    PcActionListener,
    AdapterRefreshListener {
    /**
     * Loading indicator. It is shown only while a CMP data fetch is running and is hidden again on
     * success, on failure, or when no fetch is needed.
     */
    lateinit var progressBar: LinearLayout

    lateinit var mainInfoText: TextView

    lateinit var mainText: TextView

    lateinit var preferenceCenterPreferencesText: TextView

    lateinit var showVendorsList: TextView

    lateinit var cookiePolicyLink: TextView

    lateinit var dsIdTitle: TextView

    lateinit var dsId: TextView

    lateinit var timeStamp: TextView

    lateinit var timeStampTitle: TextView

    lateinit var dsIdDescription: TextView

    lateinit var recyclerView: RecyclerView

    lateinit var btnAllowAll: Button

    lateinit var btnConfirmChoices: Button

    lateinit var btnRejectAll: Button

    lateinit var bottomSheetDialog: BottomSheetDialog

    lateinit var closePrefCenter: ImageView

    lateinit var pcLogo: ImageView

    lateinit var copyDsID: ImageView

    lateinit var closeTextView: TextView

    lateinit var closeTextButtonView: Button

    lateinit var preferenceCenter: RelativeLayout

    lateinit var footerLayout: LinearLayout

    lateinit var topButtonLyt: LinearLayout

    lateinit var navDivider: View

    /**
     * Set from this.context in onCreateView. While it is null, onCreateView binds nothing, and
     * later steps guarded by ctx?.let (the adapter, onViewCreated, SDK list group ids) are
     * skipped.
     */
    var ctx: Context? = null

    /**
     * Created in onCreateView. The DialogHelper calls are static, so this field acts only as a
     * gate: while it is null, no events are sent and no fonts, text or bottom sheet adjustments
     * are applied.
     */
    var uiHelper: DialogHelper? = null

    /**
     * Computed in initPreferenceCenter from the context and otConfiguration, then passed to
     * CmpUiFactory when the UI model is built.
     */
    var themeMode = 0

    /**
     * Built once in onCreate from the application context. Because retainInstance keeps this
     * fragment instance across configuration changes, an existing SDK object is reused rather than
     * rebuilt.
     */
    var otPublishersSdk: OTPublishersHeadlessSDK? = null

    /**
     * Assigned in initPreferenceCenter before populateUi runs. populateUi hands it to the adapter,
     * so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pcDataModel: CmpUiDataModel

    /**
     * Read by populateUi for the policy link and the close text. When it is null those texts are
     * always underlined; when it is set they are underlined only if its underline flag is true.
     */
    var linkStyle: LinkStyle? = null

    var otConfiguration: OTConfiguration? = null

    /**
     * Passed to every DialogHelper.sendEvent call and to the vendor and SDK list fragments when
     * they are created. onDestroy sets it to null.
     */
    var eventHandler: CmpEventListener? = CmpEventListener()

    /**
     * Stays null until initPreferenceCenter finds stored PC data. While it is null, populateUi
     * returns at once, the dialog gets no title, and the policy link click does nothing.
     */
    var pcData: PcUIProperty? = null

    /**
     * Dividers coloured from lineBreakColor in populateUi. The first four also receive the custom
     * divider style when customDividerStyle is set.
     */
    lateinit var vendorListTopDivider: View
    lateinit var acceptButtonTopDivider: View
    lateinit var preferenceListTitleTopDivider: View
    lateinit var preferenceListTopDivider: View
    lateinit var dsIdDivider: View

    companion object {

        /**
         * First adapter position notified by onRefresh; the refreshed range starts here and spans
         * the stored group count.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Visibility is set first, and all other styling happens only when the property is VISIBLE, so
     * hidden views keep their layout defaults. A colour string that Color.parseColor cannot read
     * throws IllegalArgumentException. The 12f size is used only if fontSize turns out null after
     * the emptiness check has passed.
     */
    fun applyTextStyle(view: TextView, textProperty: TextProperty) {
        view.visibility = textProperty.visibility
        if (textProperty.visibility == View.VISIBLE) {
            if (null != uiHelper) {
                DialogHelper.applyText(requireContext(), view, textProperty.text)
            }
            if (!textProperty.textColor.isNullOrEmpty()) {
                view.setTextColor(Color.parseColor(textProperty.textColor))
            }
            DialogHelper.applyTextAlignment(view, textProperty.textAlignment)
            if (!CommonUtils.isEmpty(textProperty.fontProperty.fontSize)) {
                view.textSize =
                    (textProperty.fontProperty.fontSize?.toFloat()) ?: 12f
            }

            if (null != uiHelper) {
                DialogHelper.applyFont(view, textProperty.fontProperty, otConfiguration)
            }
        }
    }

    /**
     * retainInstance keeps this instance, and so otPublishersSdk and the other fields, across
     * configuration changes. The SDK object is created only when the context check passes and no
     * SDK is already held. The host activity check runs whatever the outcome of that context
     * check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

        if (MobileDataUtils.isContextAvailable(this.context, "OT_PC")) {
            requireContext().applicationContext?.let {
                if (otPublishersSdk == null) {
                    otPublishersSdk = OTPublishersHeadlessSDK(it)
                }
            }
        }
        MobileDataUtils.checkHostActivity(this, this.activity, "OT_PC")
    }

    /**
     * Dialog setup is deferred to the show listener, so bottomSheetDialog is assigned only once
     * the dialog is shown; onConfigurationChanged depends on that. Back and outside taps cannot
     * cancel the sheet, so the back key is handled explicitly and routed through the same close
     * path as the close buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            bottomSheetDialog = di as BottomSheetDialog
            if (MobileDataUtils.isContextAvailable(activity, "OT_PConCreateDialog")) {
                uiHelper?.let { DialogHelper.adjustBottomSheet(requireActivity(), bottomSheetDialog) }
            }
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            // The dialog is shown after onViewCreated. If PC data was already stored, pcData is
            // set by now; while a fetch is still running, it is null and no title is set.
            pcData?.let {
                bottomSheetDialog.setTitle(it.dialogTitle)}
            // Make the bottom sheet container transparent
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            // Making the material container transparent lets the inflated layout's own background
            // and shape show through.
            bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
            bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    uiHelper?.let {
                        DialogHelper.sendEvent(CmpEvent(6), eventHandler)
                    }
                    dismissWith(2, true)
                    true
                } else false
            }
        }

        return dialog
    }

    /**
     * Binds every lateinit view and registers this fragment as the click listener for each
     * actionable view. Every later method that touches these views depends on this having run with
     * a non-null context and a non-null inflated view.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = this.context
        ctx?.let {
            uiHelper = DialogHelper()
            val view = DialogHelper.inflateView(requireContext(), inflater, container, R.layout.fragment_ot_pc)

            view?.let {
                recyclerView = it.findViewById(R.id.preferences_list)
                // Fixed size and disabled nested scrolling leave scrolling of the purpose list to
                // the enclosing layout.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.isNestedScrollingEnabled = false

                preferenceCenter = it.findViewById(R.id.pc_layout)
                footerLayout = it.findViewById(R.id.footer_layout)
                topButtonLyt = it.findViewById(R.id.allow_all_layout)
                mainText = it.findViewById(R.id.main_text)
                preferenceCenterPreferencesText = it.findViewById(R.id.preferences_header)
                btnConfirmChoices = it.findViewById(R.id.btn_confirm_choices)
                mainInfoText = it.findViewById(R.id.main_info_text)
                closePrefCenter = it.findViewById(R.id.close_pc)
                closeTextView = it.findViewById(R.id.close_pc_text)
                closeTextButtonView = it.findViewById(R.id.close_pc_button)
                vendorSdkListSectionTitle = it.findViewById(R.id.ot_pc_vendor_sdk_list_section_header)
                showSdkList = it.findViewById(R.id.view_all_sdks)
                vendorSdkListSectionLineBreak = it.findViewById(R.id.ot_pc_vendor_sdk_list_header_line_break)
                vendorListLinkLineBreak = it.findViewById(R.id.ot_pc_vendor_list_line_break)
                showVendorsList = it.findViewById(R.id.view_all_vendors)
                btnRejectAll = it.findViewById(R.id.btn_reject_PC)
                btnAllowAll = it.findViewById(R.id.btn_allow_all)
                cookiePolicyLink = it.findViewById(R.id.cookie_policy_link)
                pcLogo = it.findViewById(R.id.pc_logo)
                copyDsID = it.findViewById(R.id.text_copy)
                vendorListTopDivider = it.findViewById(R.id.ot_pc_vendor_sdk_list_section_divider)
                dsIdDivider = it.findViewById(R.id.dsId_divider)
                acceptButtonTopDivider = it.findViewById(R.id.ot_pc_allow_all_layout_top_divider)
                preferenceListTitleTopDivider = it.findViewById(R.id.ot_pc_preferences_header_top_divider)
                preferenceListTopDivider = it.findViewById(R.id.ot_pc_preferences_list_top_divider)
                navDivider = it.findViewById(R.id.pc_title_divider)
                dsIdTitle = it.findViewById(R.id.dsid_title)
                dsId = it.findViewById(R.id.dsid)
                timeStamp = it.findViewById(R.id.time_stamp)
                timeStampTitle = it.findViewById(R.id.time_stamp_title)
                dsIdDescription = it.findViewById(R.id.dsid_description)
                otPoweredByLogo = it.findViewById(R.id.view_powered_by_logo)
                progressBar = it.findViewById(R.id.progress_circular_pc)
                // The footer style is applied here, before populateUi may later reorder buttons
                // into the footer or hide it.
                uiHelper?.let { DialogHelper.applyFooterStyle(footerLayout, requireContext()) }

                btnAllowAll.setOnClickListener(this)
                closePrefCenter.setOnClickListener(this)
                closeTextView.setOnClickListener(this)
                closeTextButtonView.setOnClickListener(this)
                btnConfirmChoices.setOnClickListener(this)
                btnRejectAll.setOnClickListener(this)
                cookiePolicyLink.setOnClickListener(this)
                showVendorsList.setOnClickListener(this)
                showSdkList.setOnClickListener(this)
                copyDsID.setOnClickListener(this)
            }
            return view
        }
         // Reached only when there is no context. Before any view exists, this.view is null, so
         // nothing is inflated or bound.
         return this.view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener stops events after the fragment is destroyed; events sent later are
        // given a null handler.
        eventHandler = null
    }

    /**
     * Styles every section from pcData, in this order: backgrounds and texts, then the logo,
     * buttons and their order, the close control, the purpose list adapter, divider colours and
     * visibility, the powered-by logo, and finally the data-subject section. The lateinit views
     * must already be bound.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("WrongConstant")
    fun populateUi() {
        val data = pcData?: return
        // The same background colour goes on the layout, the list and the footer, so no
        // contrasting strip shows between them.
        preferenceCenter.setBackgroundColor(Color.parseColor(data.backgroundColor))
        recyclerView.setBackgroundColor(Color.parseColor(data.backgroundColor))
        footerLayout.setBackgroundColor(Color.parseColor(data.backgroundColor))
        OTLogger.log("OT_Automation", Log.DEBUG, "BG color PC: ${data.backgroundColor}")

        applyTextStyle(mainText, data.summaryTitleTextProperty)
        ViewCompat.setAccessibilityHeading(mainText, true)

        applyTextStyle(mainInfoText, data.summaryTitleDescriptionTextProperty)
        applyTextStyle(cookiePolicyLink, data.policyLinkProperty.linkTextProperty)

        ViewCompat.setAccessibilityDelegate(
            cookiePolicyLink,
            TextAccessibilityDelegate(data.policyLinkProperty.getContentDescription())
        )

        // The flag is only ever ORed in, never cleared, so a link that was already underlined
        // stays underlined even when linkStyle.underline is false.
        linkStyle?.apply { if (underline) cookiePolicyLink.paintFlags =
            cookiePolicyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG } ?: run {
            cookiePolicyLink.paintFlags =
                cookiePolicyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        applyTextStyle(vendorSdkListSectionTitle, data.vendorSdkTitleTextProperty)
        ViewCompat.setAccessibilityHeading(vendorSdkListSectionTitle, true)
        applyTextStyle(showVendorsList, data.vendorListLinkProperty.linkTextProperty)
        applyTextStyle(showSdkList, data.sdkListLinkProperty.linkTextProperty)
        applyTextStyle(preferenceCenterPreferencesText, data.purposeTitleTextProperty)
        // The divider above the purpose list follows the purpose title's visibility, so both
        // appear or disappear together.
        preferenceListTopDivider.setVisibility(data.purposeTitleTextProperty.visibility)
        ViewCompat.setAccessibilityHeading(preferenceCenterPreferencesText, true)

        // Apply the configured color to the vendor and SDK links and the copy icon
        if (!data.accentColor.isNullOrEmpty()) {
            ButtonStyleHelper.applyColor(showVendorsList, data.accentColor)
            ButtonStyleHelper.applyColor(showSdkList, data.accentColor)
            DialogHelper.applyImageColor(copyDsID, data.accentColor)
        }

        val logo = data.logoProperty
        // A missing logo property hides the logo. Its content description then becomes null rather
        // than an empty string.
        pcLogo.visibility = logo?.visibility ?: View.GONE
        pcLogo.contentDescription = logo?.let { it.contentDescription ?: "" }
        if (logo?.visibility == View.VISIBLE) {
            // Sizes the logo box from the screen. For example, if the two calls return 2340 and
            // 1080, the box is 1080 / 2 = 540 wide and 2340 / 9 = 260 high, with a small top
            // margin.
            val bigger = DialogHelper.getScreenDimension(requireActivity(), true)
            val smaller = DialogHelper.getScreenDimension(requireActivity(), false)
            val halfScreenWidth = smaller / 2
            val reducedHeight = bigger / 9
            var topMarginDimen = resources.getDimensionPixelSize(R.dimen.ot_margin_very_small)
            var lp = RelativeLayout.LayoutParams(halfScreenWidth,reducedHeight)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.setMargins(0, topMarginDimen, 0, 0)
            pcLogo.layoutParams = lp

            // In start-aligned layouts, the centred params are replaced by start-aligned params of
            // the same size, with an end-side margin taken from ot_logo_margin.
            if (LayoutHelper.isStartAligned(requireContext())) {
                topMarginDimen = resources.getDimensionPixelSize(R.dimen.ot_margin_very_small)
                lp = RelativeLayout.LayoutParams(halfScreenWidth,reducedHeight)
                lp.addRule(RelativeLayout.ALIGN_START)
                val rightMarginDimen = resources.getDimensionPixelSize(R.dimen.ot_logo_margin)
                lp.setMargins(0, topMarginDimen, rightMarginDimen, 0)
                pcLogo.layoutParams = lp
            }

            /* Logic explanation
                    1. In the CMP flow, offline data availability comes from `CmpConfig.hasOfflineData()`.
                    2. Otherwise the SDK default user preferences are read and an error is logged,
                       since this screen expects the CMP flow.
                    3. With offline data, the logo set in OTConfiguration is loaded onto `pcLogo` if present.
                    4. Without offline data and without a connection, the logo set in OTConfiguration is used;
                       with a connection, the logo is loaded from its URL.
            **/

            val isCmpFlow = CmpConfig.isCmpFlow
            // Outside the CMP flow, the offline flag is read from the SDK default user store. It
            // defaults to false. getPreferences also links the CMP store to the active profile
            // store as a side effect.
            val isOfflineDataEnabled = if (isCmpFlow) {
                CmpConfig.hasOfflineData(requireContext())
            } else {
                val sdkDefaultPreferences = requireContext()
                    .getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                OTLogger.log(
                    "OTCMP", Log.ERROR,
                    "OTT_DEFAULT_USER called with cmp flow, check the flow"
                )
                val sdkPrefs = getPreferences(requireContext(), sdkDefaultPreferences)
                sdkPrefs.getBoolean("OTT_LOAD_OFFLINE_DATA", false)
            }

            // With offline data, only the drawable from otConfiguration is used and no network
            // load is attempted. If no drawable is configured, pcLogo keeps whatever image its
            // layout defines.
            if (isOfflineDataEnabled) {
                otConfiguration?.pcLogo?.let { logo ->
                    OTLogger.log("OTCMPPC", Log.DEBUG, "Loading offline logo for PC.")
                    pcLogo.setImageDrawable(logo)
                }
            } else {
                // The labelled run lets return@loadLogo leave just the logo loading while the rest
                // of populateUi continues.
                run loadLogo@{
                    // When canCheckNetworkState returns false, the connectivity test is skipped
                    // entirely and the URL load below always runs.
                    if (NetworkHelper.canCheckNetworkState(requireContext())) {
                        val connMgr =
                            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connMgr.activeNetworkInfo
                        // A null activeNetworkInfo counts as no connection, which switches to the
                        // configured offline drawable if one exists.
                        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
                        OTLogger.log("NWUtils",Log.INFO,"isConnected = ${isConnected}")
                        if(!isConnected){
                            otConfiguration?.pcLogo?.let { logo ->
                                OTLogger.log("OTCMPPC", Log.DEBUG, "Loading offline set logo for PC.")
                                pcLogo.setImageDrawable(logo)
                            }
                            return@loadLogo
                        }
                    }
                    val uri = logo?.getLogoUrl()
                    // The logo URL is rewritten through the configured proxy domain. A malformed
                    // URL is logged and gives a null proxy URL, and the original URI is still
                    // passed to the loader.
                    val logoUrl: String? = try {
                        val url: URL = URL(uri)
                        val proxyUrl: OTProxyType.PCLogo = OTProxyType.PCLogo(url)
                        OTCustomConfigurator.Companion.getProxyDomainURLString(proxyUrl)
                    } catch (e: MalformedURLException) {
                        OTLogger.log(
                            "OTCMPPC", Log.ERROR,
                            "Error while fetching PC Logo using proxy" + e.message
                        )
                        null // Returning null in case of an exception
                    }
                    // ImageLoader receives the placeholder drawable, the proxy URL (which may be
                    // null) and the original URI, along with a label for its messages.
                    ImageLoader.loadImage(R.drawable.ic_ot, 10000, pcLogo, logoUrl, uri, "Preference Center")
                }
            }
        }

        val btnAllowAllProperty = data.acceptAllButtonProperty
        applyButton(btnAllowAllProperty, btnAllowAll)

        val btnRejectAllProperty = data.rejectAllButtonProperty
        applyButton(btnRejectAllProperty, btnRejectAll)

        val btnConfirmProperty = data.confirmMyChoiceProperty
        applyButton(btnConfirmProperty, btnConfirmChoices)

        /** Buttons with an order below 10 are placed in the top button layout, the others in the footer. Default order is Accept > Reject > Confirm
         */
        val allowAllPriority = btnAllowAllProperty.displayOrder
        val rejectPriority = btnRejectAllProperty.displayOrder
        val confirmPriority = btnConfirmProperty.displayOrder

        /** Priority of all buttons is default, proceed to default design
         */
        if (allowAllPriority == 0 && rejectPriority == 0 && confirmPriority == 0) {
            OTLogger.log("OTCMPPC", Log.DEBUG, "Reordering PC buttons not required")
        } else try {
            OTLogger.log("OTCMPPC", Log.DEBUG, "Reordering PC buttons as per admin configuration")
            // Each button is paired with its display order; buttons with the same order keep the
            // default Accept > Reject > Confirm order among themselves.
            val btnViewMap = listOf(
                allowAllPriority to btnAllowAll,
                rejectPriority to btnRejectAll,
                confirmPriority to btnConfirmChoices
            )
            // The stable sort orders by display order ascending, which sets the add order within
            // each layout.
            val btnViewSortedByOrder = btnViewMap.sortedBy { it.first }
            // Both layouts are emptied first, so each button has no parent when it is re-added.
            // addView on a view that still has a parent throws, which would fall into the catch
            // branch.
            topButtonLyt.removeAllViews()
            footerLayout.removeAllViews()
            for ((key, value) in btnViewSortedByOrder) {
                if(key < 10) topButtonLyt.addView(value) else footerLayout.addView(value)
            }

            // No order is 10 or more, so hide the footer layout
            if ((allowAllPriority < 10) && (rejectPriority < 10) && (confirmPriority < 10)) {
                footerLayout.visibility = View.INVISIBLE

                footerLayout.elevation = 0f
                footerLayout.setBackgroundColor(Color.TRANSPARENT)

                // Remove the padding of the footer layout.
                footerLayout.setPaddingRelative(0, 0, 0, 0)
            }

        } catch (ex: Exception) {
            OTLogger.log(
                "OTCMPPC",
                Log.ERROR,
                "Reordering PC buttons failed, falling back to default:$ex"
            )
            topButtonLyt.removeAllViews()
            footerLayout.removeAllViews()
            topButtonLyt.addView(btnAllowAll)
            topButtonLyt.addView(btnRejectAll)
            footerLayout.addView(btnConfirmChoices)
            footerLayout.visibility = View.VISIBLE
        }

        val closeModel = data.closeButtonProperty
        val closeIcon = closePrefCenter
        val closeText = closeTextView
        val closeBtn = closeTextButtonView

        // The icon's visibility and description, and the button's visibility, are set before the
        // branches below, so they apply whichever close style is chosen.
        closeIcon.visibility = closeModel.iconProperty.visibility
        closeIcon.contentDescription = closeModel.iconProperty.getContentDescription()

        closeBtn.visibility = closeModel.buttonProperty.getVisibility()
        val imgIconProperty: ContentDescriptionProperty = closeModel.iconProperty
        val closeIconTint = imgIconProperty.tintColor
        // The branches are exclusive. A visible icon with a tint colour wins, and the text and
        // button styling are then skipped. The text link is used only when no tinted icon is shown
        // and showText is true. Otherwise a visible close button is styled.
        if (imgIconProperty.visibility == View.VISIBLE && !closeIconTint.isNullOrEmpty()) {
            closeIcon.drawable.setTint(Color.parseColor(closeModel.iconProperty.tintColor))
        } else if (closeModel.showText) {
            closeText.visibility = View.VISIBLE
            closeText.text = closeModel.buttonProperty.getText()
            closeText.setTextColor(Color.parseColor(closeModel.buttonProperty.getTextColor()))
            linkStyle?.apply {
                if (underline) closeText.paintFlags =
                    closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } ?: run {
                closeText.paintFlags = closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else if (closeModel.buttonProperty.getVisibility() == View.VISIBLE) {
            closeBtn.visibility = closeModel.buttonProperty.getVisibility()
            val property: ButtonProperty = closeModel.buttonProperty
            closeBtn.text = property.getText()
            if (!property.getTextColor().isNullOrEmpty()) closeBtn.setTextColor(
                Color.parseColor(
                    property.getTextColor()
                )
            )
            if (!CommonUtils.isEmpty(property.fontProperty.fontSize)) closeBtn.textSize = property.fontProperty.fontSize?.toFloat() ?: 16f
            if (null != uiHelper) {
                DialogHelper.applyFont(closeBtn, property.fontProperty, otConfiguration)
            }
            DialogHelper.applyButtonStyle(requireContext(), closeBtn, property, property.buttonColor, property.borderColor)

        }
        // The divider under the title is hidden only when there is no close text, the close model
        // is GONE and the close button is GONE.
        navDivider.visibility = if (!closeModel.showText && closeModel.visibility == View.GONE && closeModel.buttonProperty.getVisibility() == View.GONE) View.GONE else View.VISIBLE
        // The adapter is built only when both a context and an SDK object exist. Otherwise
        // recyclerView.adapter is set to null.
        ctx?.let { ctx ->
            var pcAdapter: PreferenceCenterAdapter? = null

            otPublishersSdk?.let { sdk ->
                val dataHandler = eventHandler
                val config = otConfiguration
                val preferenceName = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
                // Groups come from the CMP default user store, resolved to the active profile's
                // store when multi-profile is enabled.
                val pcPreferences = ctx.resolveProfilePreferences(ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE))
                val consentStatusMap = pcPreferences.getString(
                    "OT_CMP_CONSENT_STATUS_MAP", null,
                )
                val liStatusMap = pcPreferences.getString(
                    "OT_CMP_LI_STATUS_MAP", null,
                )
                val consentStatusMapJson = if (consentStatusMap.isNullOrEmpty()) {
                    JSONObject()
                } else {
                    JSONObject(consentStatusMap)
                }
                val liStatusMapJson = if (liStatusMap.isNullOrEmpty()) {
                    JSONObject()
                } else {
                    JSONObject(liStatusMap)
                }
                val pcGroups = pcPreferences.getString("OT_CMP_PC_GROUPS", "")
                // A missing or empty stored group string gives an empty list rather than a parse
                // error. Malformed JSON throws JSONException.
                val pcGroupsJsonArrray = if (pcGroups.isNullOrEmpty()) {
                    JSONArray()
                } else {
                    JSONArray(pcGroups)
                }
                pcAdapter = PreferenceCenterAdapter(
                    ctx,
                    sdk,
                    dataHandler,
                    this,
                    config,
                    pcGroupsJsonArrray,
                    pcDataModel
                )
            }
            // otPcData is placed on the adapter's companion, so it is shared by every adapter
            // instance and is set before the adapter is attached.
            PreferenceCenterAdapter.Companion.otPcData = otPcData
            recyclerView.adapter = pcAdapter
        }
        val lineBreakColor = data.lineBreakColor
        OTLogger.log("OT_Automation", Log.DEBUG, "setSectionDividerColor PC: $lineBreakColor")
        MobileDataUtils.setDividerColor(lineBreakColor, vendorListTopDivider)
        MobileDataUtils.setDividerColor(lineBreakColor, acceptButtonTopDivider)
        MobileDataUtils.setDividerColor(lineBreakColor, vendorSdkListSectionLineBreak)
        MobileDataUtils.setDividerColor(lineBreakColor, vendorListLinkLineBreak)
        MobileDataUtils.setDividerColor(lineBreakColor, preferenceListTitleTopDivider)
        MobileDataUtils.setDividerColor(lineBreakColor, preferenceListTopDivider)
        MobileDataUtils.setDividerColor(lineBreakColor, dsIdDivider)
        // The custom divider style covers four dividers; the SDK section line break, the vendor
        // link line break and the purpose list top divider keep only their colour.
        if(data.customDividerStyle){
            DialogHelper.applyDividerStyle(dsIdDivider)
            DialogHelper.applyDividerStyle(vendorListTopDivider)
            DialogHelper.applyDividerStyle(acceptButtonTopDivider)
            DialogHelper.applyDividerStyle(preferenceListTitleTopDivider)
        }
        // The divider visibility cascades. A hidden vendor link removes its line break, and a gone
        // section title removes the section line break. A gone SDK link removes the link line
        // break and, if the vendor link is also hidden, the section title, its line break and the
        // purpose title divider.
        if(showVendorsList.visibility != View.VISIBLE) vendorListLinkLineBreak.visibility = View.GONE
        if(vendorSdkListSectionTitle.visibility == View.GONE) vendorSdkListSectionLineBreak.visibility = View.GONE
        if(showSdkList.visibility == View.GONE) {
            vendorListLinkLineBreak.visibility = View.GONE
            if (showVendorsList.visibility != View.VISIBLE) {
                vendorSdkListSectionTitle.visibility = View.GONE
                vendorSdkListSectionLineBreak.visibility = View.GONE
                preferenceListTitleTopDivider.visibility = View.GONE
            }
        }

        // Reloads the stored groups through the same environment-resolved store. The check comes
        // after the cascade above.
        requireContext().let {
            val pcPreferences = it.getPreferenceByEnvironment()
            val consentStatusMap = pcPreferences.getString(
                "OT_CMP_CONSENT_STATUS_MAP", null,
            )
            val liStatusMap = pcPreferences.getString(
                "OT_CMP_LI_STATUS_MAP", null,
            )
            val consentStatusMapJson = if (consentStatusMap.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(consentStatusMap)
            }
            val liStatusMapJson = if (liStatusMap.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(liStatusMap)
            }
            val pcGroups = pcPreferences.getString("OT_CMP_PC_GROUPS", "")
            val pcGroupsJsonArrray = if (pcGroups.isNullOrEmpty()) {
                JSONArray()
            } else {
                JSONArray(pcGroups)
            }
          // With no stored groups, the SDK list link is hidden.
          if(pcGroupsJsonArrray.length()==0){
              showSdkList.visibility= View.GONE
            }
        }
        IllustrationUiUtils.applyPoweredByLogo(otPoweredByLogo, otConfiguration, pcData)
        // The data-subject section is styled last, after the rest of the layout is in place.
        applyDataSection(data)
    }

    /**
     * showDsId is compared to "true" ignoring case, and a null value counts as false. When it is
     * off, the title, ID, description, copy icon and divider are all hidden. The timestamp title
     * and value are styled in every case.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun applyDataSection(pcData: PcUIProperty) {
        val isVisble = pcData.showDsId.equals("true", true)
        if (isVisble) {
            applyTextProperty(pcData, dsIdTitle)
            applyTextProperty(pcData, dsIdDescription)
            applyTextProperty(pcData, dsId)
        } else {
            dsIdTitle.visibility = View.GONE
            dsId.visibility = View.GONE
            dsIdDescription.visibility = View.GONE
            copyDsID.visibility = View.GONE
            dsIdDivider.visibility = View.GONE
        }
            applyTextProperty(pcData, timeStampTitle)
            applyTextProperty(pcData, timeStamp)
        }


    /**
     * bottomSheetDialog is assigned only in the show listener, so this relies on the dialog having
     * been shown before any configuration change arrives.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (null != uiHelper) {
            DialogHelper.adjustBottomSheet(activity, bottomSheetDialog)
        }
    }

    /**
     * Decides between fetching and using stored data. While the fetch runs, only the progress bar
     * is visible. On success the fetch-required flag is cleared with apply, an asynchronous write,
     * and the UI is built. On failure the sheet is dismissed and CmpConfig handles the failure.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ctx?.let {
            val pcPreferences = it.getPreferenceByEnvironment()
            if (CmpConfig.shouldFetchPcData(it)) {
                val otCallback = object : OTCallback {
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        progressBar.visibility = View.GONE
                        preferenceCenter.visibility = View.VISIBLE
                        pcPreferences.edit().putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
                            .apply()
                        initPreferenceCenter(pcPreferences, view)
                    }

                    override fun onFailure(otErrorResponse: OTResponse) {
                        progressBar.visibility = View.GONE
                        dismiss()
                        ctx?.let { ctx ->
                            CmpConfig.handleFailure(ctx, this@PreferenceCenterFragment)
                        }
                    }
                }
                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE
                val cmpApiClient = CmpApiClient(it)
                // Passing viewLifecycleOwner ties the fetch to this fragment's view lifecycle. The
                // request carries the environment, the SDK object and the callback above.
                cmpApiClient.fetch(
                    it, viewLifecycleOwner, CmpApiRequest(
                        cmpApiClient,
                        CmpConfig.environment, otPublishersSdk, otCallback
                    )
                )
            } else {
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                initPreferenceCenter(pcPreferences, view)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Raw PC JSON parsed from OT_CMP_PC_DATA in initPreferenceCenter. It stays an empty object
     * until then, and populateUi copies it to the adapter companion.
     */
    var otPcData: JSONObject = JSONObject()

    /**
     * Created in initPreferenceCenter and recreated when a result of 3 arrives. While it is null,
     * the vendor list click only sends its event.
     */
    var vendorListFragment : VendorListFragment? = null

    /**
     * Created in initPreferenceCenter with this fragment as its listener. While it is null, the
     * SDK list click builds its bundle but shows nothing.
     */
    var sdkListFragment: SdkListFragment? = null

    lateinit var vendorSdkListSectionTitle: TextView

    lateinit var showSdkList: TextView

    lateinit var vendorSdkListSectionLineBreak: View

    lateinit var vendorListLinkLineBreak: View

    lateinit var otPoweredByLogo: TextView

    /**
     * When set, dismissWith hands the close action to this listener instead of tracking a close
     * event.
     */
    var listener: PcFragmentListener? = null

    /**
     * Dispatches on view id. Accept, Confirm and Reject save consent under a label, send event
     * codes 8, 10 and 9, track the label and close with action 1. The three close controls reset
     * the updated consent, send code 6 and close with action 2, tracking a close.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_allow_all -> {
                otPublishersSdk?.saveConsent("Preference Center - Allow All")
                uiHelper?.let {
                    DialogHelper.sendEvent(CmpEvent(8), eventHandler)
                }
                trackEvent("Preference Center - Allow All")
                dismissWith(1, false)
            }

            R.id.btn_confirm_choices -> {

                otPublishersSdk?.saveConsent("Preference Center - Confirm")
                uiHelper?.let {
                    DialogHelper.sendEvent(CmpEvent(10), eventHandler)
                }
                trackEvent("Preference Center - Confirm")
                dismissWith(1, false)
            }

            R.id.close_pc, R.id.close_pc_text, R.id.close_pc_button -> {
                // resetUpdatedConsent runs before dismissing, so the close path (the close
                // controls here and the back key) differs from the save paths, which call
                // saveConsent.
                otPublishersSdk?.resetUpdatedConsent()
                uiHelper?.let {
                    DialogHelper.sendEvent(CmpEvent(6), eventHandler)
                }
                dismissWith(2, true)
            }

            R.id.btn_reject_PC -> {
                otPublishersSdk?.saveConsent("Preference Center - Reject All")
                uiHelper?.let {
                    DialogHelper.sendEvent(CmpEvent(9), eventHandler)
                }
                trackEvent("Preference Center - Reject All")
                dismissWith(1, false)
            }

            R.id.view_all_vendors -> {
                // Guards against showing the vendor list twice or without an activity; either case
                // is logged and the click is ignored.
                if (vendorListFragment?.isAdded == true || activity == null) {
                    OTLogger.log("OTCMPPC", Log.ERROR, "Show Vendors: Fragment already added or getActivity() returned null")
                    return
                }
                val bundle = Bundle()
                bundle.putBoolean("IS_FILTERED_VENDOR_LIST", false)
                vendorListFragment?.apply {
                    arguments = bundle
                    listener = this@PreferenceCenterFragment
                    // The transaction removes this dialog fragment and then shows it under the
                    // tag, which DialogFragment.show commits. The listener is set so results come
                    // back through onActionResult.
                    show(
                        this@PreferenceCenterFragment.requireActivity().supportFragmentManager.beginTransaction()
                            .remove(this),
                        "OT_VENDOR_LIST"
                    )
                }
                uiHelper?.let {
                    DialogHelper.sendEvent(CmpEvent(12), eventHandler)
                }
            }
            // Opens the policy link only when pcData and its link URL are both present.
            R.id.cookie_policy_link -> pcData?.policyLinkProperty?.linkUrl?.let { CommonUtils.gotoPrivacyPolicyLink(requireContext(), it) }
            // Copies the ID view's text, passing the configured copy message.
            R.id.text_copy -> DialogHelper.copyToClipboard(requireContext(), dsId, pcData?.copyMessage)
            R.id.view_all_sdks -> {
                if (sdkListFragment?.isAdded == true || activity == null) {
                    OTLogger.log(
                        "OTCMPPC",
                        Log.ERROR,
                        "renderSDKListFragment: Fragment already added or getActivity() returned null"
                    )
                    return
                }
                // The bundle receives the stored group IDs as the string form of the list, plus
                // the opt-out flag and the always-active text and colour. With no context, the
                // group list is left out.
                val sdkListBundle = Bundle()
                ctx?.let {
                    val pcPreferences = it.getPreferenceByEnvironment()
                    val consentStatusMap = pcPreferences.getString(
                        "OT_CMP_CONSENT_STATUS_MAP", null,
                    )
                    val liStatusMap = pcPreferences.getString(
                        "OT_CMP_LI_STATUS_MAP", null,
                    )
                    val consentStatusMapJson = if (consentStatusMap.isNullOrEmpty()) {
                        JSONObject()
                    } else {
                        JSONObject(consentStatusMap)
                    }
                    val liStatusMapJson = if (liStatusMap.isNullOrEmpty()) {
                        JSONObject()
                    } else {
                        JSONObject(liStatusMap)
                    }
                    val pcGroups = pcPreferences.getString("OT_CMP_PC_GROUPS", "")
                    val pcGroupsJsonArrray = if (pcGroups.isNullOrEmpty()) {
                        JSONArray()
                    } else {
                        JSONArray(pcGroups)
                    }
                    VendorGroupUtils.getGroupIdList(pcGroupsJsonArrray).isEmpty()
                    sdkListBundle.putString(
                        "OT_GROUP_ID_LIST",
                        VendorGroupUtils.getGroupIdList(pcGroupsJsonArrray).toString()
                    )
                }
                sdkListBundle.putString("sdkLevelOptOutShow", pcData?.sdkLevelOptOutShow)
                sdkListBundle.putString("ALWAYS_ACTIVE_TEXT", pcData?.alwaysActiveTextProperty?.text)
                sdkListBundle.putString("ALWAYS_ACTIVE_TEXT_COLOR", pcData?.alwaysActiveTextProperty?.textColor)
                sdkListFragment?.apply {
                    arguments = sdkListBundle
                    show(
                        this@PreferenceCenterFragment.requireActivity().supportFragmentManager.beginTransaction()
                            .remove(this),
                        "OT_SDK_LIST"
                    )
                }
            }
        }
    }

    /**
     * Unlike applyTextStyle, this sets the text and visibility unconditionally and styles the
     * button whether or not it is visible. The 16f size is used only if fontSize turns null after
     * the emptiness check.
     */
    @SuppressLint("WrongConstant")
    fun applyButton(buttonProperty: ButtonProperty, button: Button) {
        button.text = buttonProperty.getText()
        button.visibility = buttonProperty.getVisibility()

        if (!buttonProperty.getTextColor().isNullOrEmpty()) {
            button.setTextColor(Color.parseColor(buttonProperty.getTextColor()))
        }

        if (!CommonUtils.isEmpty(buttonProperty.fontProperty.fontSize)) {
            button.textSize =
                buttonProperty.fontProperty.fontSize?.toFloat() ?: 16f
        }

        if (null != uiHelper) {
            DialogHelper.applyFont(button, buttonProperty.fontProperty, otConfiguration)
        }
        DialogHelper.applyButtonStyle(requireContext(), button,
            buttonProperty,buttonProperty.buttonColor,buttonProperty.borderColor)
    }

    /**
     * Picks the text property by matching the view against the bound fields. The ID view's text is
     * then replaced by the SDK's current active profile, which is null without an SDK. The copy
     * icon's description is reset on every call.
     */
    fun applyTextProperty(pcDataConfig: PcUIProperty, view: TextView) {
        when (view) {
            dsIdTitle -> applyTextStyle(view, pcDataConfig.dsIdTitleTextProperty)
            dsIdDescription -> applyTextStyle(view, pcDataConfig.dsIdDescriptionTextProperty)
            dsId -> {
                applyTextStyle(view, pcDataConfig.dsIdTextProperty)
                dsId.text = otPublishersSdk?.currentActiveProfile
            }

            timeStampTitle -> applyTextStyle(view, pcDataConfig.timeStampTitleTextProperty)
            timeStamp -> applyTextStyle(view, pcDataConfig.timeStampTextProperty)
        }
        copyDsID.contentDescription = pcDataConfig.copyDsIdProperty.getContentDescription()
    }

    /**
     * Sends event code 17 with the given action name, but only once uiHelper exists.
     */
    fun trackEvent(name: String) {
        val event = CmpEvent(17)
        event.actionName = name
        uiHelper?.let {
            DialogHelper.sendEvent(event, eventHandler)
        }
    }

    /**
     * Creates fresh vendor and SDK list fragments on each call. With stored PC data, it builds the
     * UI model, merges locally configured properties and the link style into it, and assigns
     * pcDataModel, pcData and linkStyle before calling populateUi. With no stored data, the layout
     * is shown unstyled.
     */
    fun initPreferenceCenter(pcPreferences: SharedPreferences,view: View): View {
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE
        vendorListFragment = VendorListFragment.Companion.create(eventHandler, otConfiguration)
        otPublishersSdk?.let { sdk ->
            vendorListFragment?.otPublishersHeadlessSDK = sdk
        }
        sdkListFragment =
            SdkListFragment().apply {
                arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
                otConfig = this@PreferenceCenterFragment.otConfiguration
                listener = this@PreferenceCenterFragment
            }

        otPublishersSdk?.let { sdk ->
            sdkListFragment?.otPublishersHeadlessSDK = sdk
        }
        if (MobileDataUtils.isContextAvailable(ctx, "OT_PC")) {
            themeMode = DialogHelper.getThemeMode(requireContext(), otConfiguration)
            val optOutJsonStr= pcPreferences.getString("OT_CMP_PC_DATA", "")
            if (!optOutJsonStr.isNullOrEmpty()) {
            otPcData = JSONObject(optOutJsonStr)
                val pcContext = requireContext()
                val pcPropertyHelper = PcUIPropertyHelper(pcContext)
                val pcDataLoader = PcDataLoader(pcContext)
                val pcUiPropertyValue = pcPropertyHelper.getPcUIProperty()
                // The factory builds the model from the parsed JSON using the theme mode computed
                // just above.
                val  uiDataModel = CmpUiFactory(themeMode, ctx).create(otPcData, true)
                uiDataModel.apply {
                    pcUIProperty = UIPropertyMerger.merge(pcUiPropertyValue, uiDataModel.pcUIProperty, pcPropertyHelper.getLinkStyle())
                }
                pcDataModel = uiDataModel
                pcData = pcDataModel.pcUIProperty
                IllustrationUiUtils.applyIllustrations("OTCMPPC", uiDataModel.illustrationData, view)
                linkStyle = pcPropertyHelper.getLinkStyle()
               populateUi()
            }
        }

        return view
    }

    /**
     * A result of 1 closes this sheet with the same action, with no close tracking. A result of 3
     * replaces the vendor list fragment, so the next vendor list click shows a new instance. All
     * other values are ignored.
     */
    override fun onActionResult(result: Int) {
        if (result == 1) {
            dismissWith(result, false)
        }
        if (result == 3) {
            vendorListFragment =
                VendorListFragment.Companion.create(eventHandler, otConfiguration)

            otPublishersSdk?.let { sdk ->
                vendorListFragment?.otPublishersHeadlessSDK = sdk
            }
        }
    }

    /**
     * Reloads the stored groups into the existing adapter and notifies positions 0 through the
     * group count minus one. For example, 5 stored groups refresh items 0 to 4. Without an
     * adapter, nothing happens.
     */
    override fun onRefresh() {
        if (recyclerView.adapter == null) return
        val adapter = recyclerView.adapter as PreferenceCenterAdapter?
        adapter?.let {
            val pcPreferences = it.context.getPreferenceByEnvironment()
            val consentStatusMap = pcPreferences.getString(
                "OT_CMP_CONSENT_STATUS_MAP", null,
            )
            val liStatusMap = pcPreferences.getString(
                "OT_CMP_LI_STATUS_MAP", null,
            )
            val consentStatusMapJson = if (consentStatusMap.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(consentStatusMap)
            }
            val liStatusMapJson = if (liStatusMap.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(liStatusMap)
            }
            val pcGroups = pcPreferences.getString("OT_CMP_PC_GROUPS", "")
            val pcGroupsJsonArrray = if (pcGroups.isNullOrEmpty()) {
                JSONArray()
            } else {
                JSONArray(pcGroups)
            }
            it.groups = pcGroupsJsonArrray
            it.notifyItemRangeChanged(DEFAULT_INDEX, pcGroupsJsonArrray.length())
        }
    }

    /**
     * Dismisses first, then reports. With a listener, it receives the action. When listener is
     * null, the elvis branch runs and a close event is tracked only if trackEvent is true; for
     * example, the close button passes 2 and true.
     */
    fun dismissWith(action: Int, trackEvent: Boolean) {
        dismiss()
        listener?.onResult(action) ?: run {
            if (trackEvent) {
                this.trackEvent("Preference Center - Close")
            }
        }
    }


}

/** Returns the CMP default user preferences, resolved to the active profile when multi-profile is enabled. */
private fun Context.getPreferenceByEnvironment(): SharedPreferences =
    resolveProfilePreferences(
        getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
    )

/** Wraps [sharedPreferences] in the active profile's store when multi-profile is enabled. */
private fun Context.resolveProfilePreferences(sharedPreferences: SharedPreferences): SharedPreferences {
    // In the CMP flow with multi-profile enabled, the store is wrapped for CMP profiles. Without
    // the CMP flow, it is wrapped for SDK profiles. Otherwise it is returned as is. A missing
    // active profile ID is passed as an empty string.
    if (CmpConfig.isCmpFlow && isMultiProfileEnabled()) {
        val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
        OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
        return CmpProfileSharedPreferences(this, sharedPreferences, activeProfileId)
    }
    if (isMultiProfileEnabled()) {
        val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
        return ProfileSharedPreferences(this, sharedPreferences, activeProfileId)
    }
    return sharedPreferences
}

/** Reads the multi-profile flag from the default user store of the current flow. */
private fun Context.isMultiProfileEnabled(): Boolean =
    (if (CmpConfig.isCmpFlow) SharedPreferenceProvider(this, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
    else SharedPreferenceProvider(this, "OTT_DEFAULT_USER", Context.MODE_PRIVATE))
        .sharedPreferences.getBoolean("OT_ENABLE_MULTI_PROFILE", false)

/** Resolves the SDK default user preferences and links the CMP default user store to its profile store. */
private fun getPreferences(context: Context, sharedPreferences: SharedPreferences): SharedPreferences {
    // Resolves the given store first, then links the CMP store. The link step's outcome is not
    // part of the returned store.
    val resolved = context.resolveProfilePreferences(sharedPreferences)
    context.linkCmpProfilePreferences()
    return resolved
}

/** Links the CMP default user store with the active profile's store when multi-profile is enabled; the result is not kept. */
private fun Context.linkCmpProfilePreferences() {
    val cmpPreferences = getSharedPreferences(
        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
        Context.MODE_PRIVATE
    )
    // The profile store name is the flow-specific prefix plus the profile key. Without
    // multi-profile, nothing is linked.
    if (CmpConfig.isCmpFlow && isMultiProfileEnabled()) {
        val activeProfileId = cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
        OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
        linkProfilePreferences(
            cmpPreferences,
            "com.lansano.otpublishers.headless.preference.OT_CMP_USER.",
            activeProfileId
        )
    } else if (isMultiProfileEnabled()) {
        val activeProfileId = cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
        linkProfilePreferences(
            cmpPreferences,
            "com.lansano.otpublishers.headless.preference.OTT_USER_",
            activeProfileId
        )
    }
}

private fun Context.linkProfilePreferences(
    cmpPreferences: SharedPreferences,
    prefix: String,
    activeProfileId: String?
) {
    val profileHelper = ProfileHelper(this)
    // Uses the active profile's key, falling back to the default profile key when the helper
    // returns null.
    val profileKey = profileHelper.getProfileKey(activeProfileId) ?: profileHelper.getDefaultProfileKey()
    LinkedSharedPreferences(cmpPreferences, getSharedPreferences(prefix + profileKey, Context.MODE_PRIVATE))
}
