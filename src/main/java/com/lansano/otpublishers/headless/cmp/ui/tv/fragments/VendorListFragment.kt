/*
 * Shows a right-aligned, full-screen bottom-sheet dialog for TV that lists vendors in one of two
 * modes, "iab" or "google", next to a detail pane, with alphabet filter buttons, a filter dialog,
 * a tab button that switches modes, and accept, reject, confirm and close controls. onCreate picks
 * the preference file that holds the stored vendor JSON and builds vlProperty from it.
 * onCreateView then inflates, binds and styles the views, reads a stored flag to decide whether
 * the tab is shown, and builds the list for the current vendorMode. Choosing a vendor swaps a
 * fresh detail fragment into a child container, and lifecycle observers on that child move or
 * clear focus each time it resumes. Key presses and focus changes on every control go through
 * onKey and onFocusChange, which restyle buttons, toggle filters, switch lists and dispatch
 * actions; otPublishersSdk and vendorUtils must be set before the view is created, or no list
 * adapter is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.CmpEventListener
import com.lansano.otpublishers.headless.Internal.Helper.ExceptionLogHelper
import com.lansano.otpublishers.headless.Internal.Helper.LogHelper
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceBoolHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceProvider
import com.lansano.otpublishers.headless.Internal.Preferences.PreferencesMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences
import com.lansano.otpublishers.headless.Internal.StringBoolHelper
import com.lansano.otpublishers.headless.Internal.StringUtils
import com.lansano.otpublishers.headless.Internal.profile.ProfileNameResolver
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.ButtonStyleHelper
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.TvSystemServiceHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.TvUiModeHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.VendorListUIProperty
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.UiPropertyParser
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.TvCmpUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GoogleVendorListAdapter
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.VendorListAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own key listener, focus listener and vendor item listener.
 * setupFocusAndKeyListeners points every interactive view at onKey and onFocusChange. The adapters
 * and the detail fragments receive this instance as their listener or callback target.
 */
class VendorListFragment : BottomSheetDialogFragment(), View.OnKeyListener,
    OTVendorUtils.ItemListener, View.OnFocusChangeListener {

    /**
     * Adapter position of the vendor whose detail was loaded last. loadVendorDetail sets it before
     * anything else, and scrollToLastFocusedVendor and requestFocusOnVendorItem use it to put
     * focus back on that row.
     */
    var lastFocusedPosition: Int = INITIAL_POSITION
    /**
     * Host activity captured in onCreate. Later methods pass it wherever a Context is needed, so
     * it must be assigned before onCreateView runs.
     */
    private lateinit var context: FragmentActivity
    lateinit var vendorList: RecyclerView
    /**
     * Detail fragment for the "iab" mode. loadVendorDetail replaces it with a new instance on
     * every call, and the focus hand-off code reads it, so it needs a vendor to have been loaded
     * in that mode first.
     */
    lateinit var vendorDetailTVFragment: PreferenceCenterFragment
    /**
     * Detail fragment for the "google" mode, replaced the same way by loadVendorDetail and read by
     * the same hand-off paths.
     */
    lateinit var googleVendorDetailTVFragment: ConsentFragment2
    lateinit var btnVlConfirm: Button
    lateinit var btnVlAccept: Button
    lateinit var btnVlReject: Button
    lateinit var vlFilter: ImageButton
    /**
     * Built in onCreate from the CMP data and the stored vendor JSON. It stays null when
     * TvCmpUtils.getCmpData returns null, and then all styling in onCreateView is skipped.
     */
    var vlProperty: VendorListUIProperty? = null
    /**
     * Taken from the UI data model in onCreate. It supplies the button, list and close properties,
     * the accessibility labels, and the page background used in onStart.
     */
    var pcProperty: PcUIProperty? = null
    /**
     * Must be set by the caller. Both list setup methods do nothing while it is null.
     */
    var vendorUtils: OTVendorUtils? = null
    /**
     * Adapter for the "iab" list, recreated by setupIabVendorList. toggleAlphabetFilter reloads it
     * and onKey refreshes it.
     */
    var iabVendorAdapter: VendorListAdapter? = null
    var googleVendorAdapter: GoogleVendorListAdapter? = null
    lateinit var vlTitle: TextView
    lateinit var vlBack: ImageView
    lateinit var vlMainLyt: RelativeLayout
    lateinit var pcButtonLyt: LinearLayout
    lateinit var buttonDivider: View
    lateinit var tabButtonDivider: View
    lateinit var vlCloseIcon: ImageButton
    lateinit var vlCloseIconLabel: TextView
    lateinit var btnClose: Button
    lateinit var buttonTab: Button
    /**
     * Focus bridge views. They are shown only when a screen reader is active. When one of them
     * gains focus, its listener forwards focus to the last vendor row, to the detail page or to
     * the selected filter button.
     */
    lateinit var focusRedirectorViewForRVItems: View
    lateinit var rightFocusRedirectorViewForDetailsPage: View
    lateinit var leftFocusRedirectorViewForDetailsPage: View
    lateinit var filterFocusRedirectorView: View
    /**
     * Alphabet filter buttons. Each maps to one key, "A_F", "G_L", "M_R" or "S_Z", in
     * selectedAlphabetFilters and selectedFilterKey.
     */
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button
    /**
     * Must be set by the caller. It supplies the vendor lists and vendor details and is passed to
     * the adapters and to each detail fragment.
     */
    var otPublishersSdk: OTPublishersHeadlessSDK? = null
    var dataUtils: TvDataUtils? = null
    /**
     * When set, dispatchVendorAction passes the accept, reject and confirm action numbers to it
     * instead of calling ButtonStyleHelper.handleButtonAction.
     */
    var vendorListCallback: NavigationListener? = null
    var eventListener: CmpEventListener? = null
    /**
     * Keys of the alphabet filters that are on, in the order they were turned on.
     * toggleAlphabetFilter keeps it in step with button selection and gives it to the current
     * adapter as alphabetBracket.
     */
    var selectedAlphabetFilters: ArrayList<String>? = null
    /**
     * Filter key whose button gets focus from the filter bridge or from
     * requestSelectedFilterFocus. It falls back to "A_F" when no filter is on, or to the last key
     * still on.
     */
    var selectedFilterKey: String? = null

    /**
     * Filter selections handed to VendorListAdapter, to FilterDialogFragment and to
     * getVendorsByPurpose. A non-empty map makes isFilterSelected report the filter icon as
     * selected.
     */
    var vendorFilterMap: HashMap<String, String>? = HashMap()
    /**
     * Passed to VendorListAdapter. When it is true, selectFirstVendor takes the first vendor from
     * the purpose-filtered list rather than from the full "iab" list.
     */
    var showOnlyIabVendors = false
    /**
     * Current list mode, "iab" or "google". Most checks compare it ignoring case, but
     * switchVendorTab tests it by exact equality.
     */
    var vendorMode: String = "iab"


    /**
     * Set by both hand-off methods and cleared by onVendorSelected. It decides whether key action
     * 24 on a bottom button asks the detail fragment for focus or only refreshes the list adapter.
     */
    var isFocusForwarded = false


    /**
     * Finds the preference file that holds the vendor data, parses that data and builds vlProperty
     * from it. It also seeds the filter state, so "A_F" is the first focus target while no filter
     * is on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captures the hosting activity as the context that all later code uses.
        activity?.let {
            context = it
        } ?: dismiss()

        val cmpUiDataModel: CmpUiDataModel? = TvCmpUtils.getUiDataModel(context)
        pcProperty = cmpUiDataModel?.pcUIProperty

        val cmpObject = TvCmpUtils.getCmpData(context)

        // Default CMP user file. Besides possibly holding the vendor data, it stores the active
        // profile id read below.
        val defaultUserSharedPref = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        var cmpProfilePreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var isMultiprofileEnabled = false

        // First pass. In CMP mode, a true OT_ENABLE_MULTI_PROFILE flag switches reading to a
        // ProfilePreferences for the stored active profile id.
        if (CmpConfig.isCmp) {
            val otPreferenceUtils = if (!CmpConfig.isCmp) {
                PreferenceProvider(
                    context,
                    "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                )
            } else {
                PreferenceProvider(
                    context,
                    ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                )
            }
            val defaultUserPref = otPreferenceUtils.getPreferences()
            if (PreferenceBoolHelper.readBoolean(false, defaultUserPref, "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId =
                    defaultUserSharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
                cmpProfilePreferences = ProfilePreferences(context, defaultUserSharedPref, activeProfileId)
                isMultiprofileEnabled = true
            }
        }
        // Second pass, reached only when the first pass did not enable multi-profile. It reads the
        // flag from the provider chosen by CmpConfig.isCmp and, if the flag is set, reads through
        // ProfileSharedPreferences instead.
        if (!isMultiprofileEnabled) {
            val otPreferenceUtils = if (!CmpConfig.isCmp) {
                PreferenceProvider(
                    context,
                    "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                )
            } else {
                PreferenceProvider(
                    context,
                    ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                )
            }
            val defaultUserPref = otPreferenceUtils.getPreferences()
            if (PreferenceBoolHelper.readBoolean(false, defaultUserPref, "OT_ENABLE_MULTI_PROFILE")) {
                val activeProfileId =
                    defaultUserSharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = ProfileSharedPreferences(context, defaultUserSharedPref, activeProfileId)
                isMultiprofileEnabled = true
            }
        }
        // Chooses the file to read: ProfilePreferences for CMP with multi-profile,
        // ProfileSharedPreferences for multi-profile outside CMP, otherwise the default CMP user
        // file. For example, isCmp true with the flag off falls through to defaultUserSharedPref.
        val preferenceToRead: SharedPreferences? = if (CmpConfig.isCmp && isMultiprofileEnabled) {
            cmpProfilePreferences
        } else if (isMultiprofileEnabled) {
            profilePreferences
        } else {
            defaultUserSharedPref
        }
        // A missing key yields "{}". A null or empty string gives an empty JSONObject, and so does
        // a parse failure, which is only logged, so the parser below always gets an object.
        val vendorDataJsonString =
            preferenceToRead!!.getString("OT_CMP_VENDOR_DATA", "{}")
        val vendorDataJson = if (vendorDataJsonString.isNullOrEmpty()) {
            JSONObject()
        } else {
            try {
                JSONObject(vendorDataJsonString)
            } catch (e: Exception) {
                OTLogger.log(
                    "OTCMP",
                    Log.ERROR,
                    "Error parsing Vendor json"
                )
                JSONObject()
            }
        }

        // vlProperty exists only when CMP data is present. The literal 22 and the false flag are
        // passed through to UiPropertyParser unchanged.
        vlProperty = if (cmpObject != null) {
            UiPropertyParser(22, context)
                .parse(cmpObject, vendorDataJson, false)
        } else {
            null
        }

        dataUtils = TvDataUtils.getInstance()

        // No alphabet filter starts on, and the filter focus target starts at the "A_F" button.
        selectedAlphabetFilters = ArrayList()
        selectedFilterKey = "A_F"
    }

    /**
     * Returns the base bottom-sheet dialog after attaching a show listener, which configures the
     * sheet, and a dialog-level key handler.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs when the dialog appears, so the cast to BottomSheetDialog and the call to
        // requireActivity happen once the dialog is attached.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (MobileDataUtils.shouldApplyDialogLayout(activity, "OT_VENDOR_LIST" + "onCreateDialog")) {
                DialogHelper.applyDialogLayout(requireActivity(), bottomSheetDialog)
            }
            // Neither back-cancel nor a touch outside closes the sheet. Closing goes through the
            // key handlers and the back icon's accessibility action, which call dismiss.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            // The window title joins the header title text and the "iab" label with " - ".
            val titleForVL =
                "${vlProperty?.headerProperty?.titleTextProperty?.text} - ${vlProperty?.iabVendorsLabel}"
            bottomSheetDialog.setTitle(titleForVL)
        }
        // When ButtonStyleHelper.getKeyAction maps the key to 23, the back icon is taken out of
        // accessibility, the dialog is dismissed and the key is consumed. Every other key is left
        // to default handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (ButtonStyleHelper.getKeyAction(keyCode, event) == 23) {
                vlBack.importantForAccessibility =
                    ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
                dismiss()
                return@OnKeyListener true
            }
            false
        })
        return dialog
    }

    /**
     * Inflates the layout, binds the views, wires the listeners and styles everything from
     * vlProperty and pcProperty. It then decides tab visibility from a stored flag and builds the
     * list for the current vendorMode.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutRes = R.layout.ot_vendor_list_tvfragment
        val view: View
        // When StringUtils.shouldUseAppCompatTheme agrees, the layout is inflated through a cloned
        // inflater bound to an AppCompat light, no-action-bar theme. Otherwise the given inflater
        // is used unchanged.
        if (StringUtils.shouldUseAppCompatTheme(context)) {
            val themeWrapperContext = ContextThemeWrapper(
                context,
                R.style.Theme_AppCompat_Light_NoActionBar
            )
            val localInflater = inflater.cloneInContext(themeWrapperContext)
            view = localInflater.inflate(layoutRes, container, false)
        } else {
            view = inflater.inflate(layoutRes, container, false)
        }

        vendorList = view.findViewById(R.id.tv_grp_list)
        // Declares that changes to adapter contents do not change the RecyclerView's own size.
        vendorList.setHasFixedSize(true)
        vendorList.layoutManager = LinearLayoutManager(activity)

        vlMainLyt = view.findViewById(R.id.tv_vl_main_lyt)
        pcButtonLyt = view.findViewById(R.id.tv_btn_vl_layout)
        vlBack = view.findViewById(R.id.ot_vl_back)
        vlTitle = view.findViewById(R.id.tv_vl_title)
        btnVlConfirm = view.findViewById(R.id.tv_btn_vl_confirm)
        btnVlAccept = view.findViewById(R.id.tv_btn_vl_accept)
        btnVlReject = view.findViewById(R.id.tv_btn_vl_reject)
        vlFilter = view.findViewById(R.id.ot_vl_tv_filter)
        filterAlphabetAF = view.findViewById(R.id.ot_tv_alphabet_a_f)
        filterAlphabetGL = view.findViewById(R.id.ot_tv_alphabet_g_l)
        filterAlphabetMR = view.findViewById(R.id.ot_tv_alphabet_m_r)
        filterAlphabetSZ = view.findViewById(R.id.ot_tv_alphabet_s_z)
        buttonTab = view.findViewById(R.id.tv_iab_tab)
        buttonDivider = view.findViewById(R.id.ot_vl_button_div)
        tabButtonDivider = view.findViewById(R.id.ot_vl_tab_button_div)
        btnClose = view.findViewById(R.id.ot_tv_vl_close_button)
        vlCloseIcon = view.findViewById(R.id.ot_tv_vl_close)
        vlCloseIconLabel = view.findViewById(R.id.ot_tv_close_icon_text)

        focusRedirectorViewForRVItems = view.findViewById(R.id.vl_focus_redirector)
        leftFocusRedirectorViewForDetailsPage = view.findViewById(
            R.id.vl_accessibility_focus_bridge_left
        )
        rightFocusRedirectorViewForDetailsPage = view.findViewById(
            R.id.vl_accessibility_focus_bridge_right
        )
        filterFocusRedirectorView =
            view.findViewById(R.id.vl_list_filter_accessibility_focus_bridge)


        // Must run after every findViewById above, because it touches the buttons, icons and focus
        // bridges bound there.
        setupFocusAndKeyListeners()

        // All styling is skipped unless both vlProperty and pcProperty exist. The confirm button's
        // property styles the confirm button, the tab, the filter buttons and both icons. Accept
        // and reject use their own properties.
        vlProperty?.let { vlProperty ->
            val background = vlProperty.backgroundColor
            pcProperty?.let { pcProperty ->
                val buttonProperty = pcProperty.confirmMyChoiceProperty
                val btnBackgroundColor = buttonProperty.backgroundColor
                val btnTextColor = buttonProperty.getTextColor()

                // buttons of the vendor list page
                ButtonStyleHelper.applyButtonStyle(buttonProperty, btnVlConfirm)
                ButtonStyleHelper.applyButtonStyle(pcProperty.acceptAllButtonProperty, btnVlAccept)
                ButtonStyleHelper.applyButtonStyle(pcProperty.rejectAllButtonProperty, btnVlReject)
                ButtonStyleHelper.applyButtonStyle(buttonProperty, buttonTab)
                applyFilterButtonStyles(pcProperty, btnBackgroundColor, btnTextColor)

                // The main and button layouts share vlProperty's background color, while the list
                // takes the list color property's background.
                vlMainLyt.setBackgroundColor(ColorParser.parseColor(Color.BLACK, background))
                pcButtonLyt.setBackgroundColor(ColorParser.parseColor(Color.BLACK, background))
                vendorList.setBackgroundColor(
                    ColorParser.parseColor(Color.BLACK, pcProperty.listColorProperty.backgroundColor)
                )

                val closeButtonProperty = pcProperty.closeButtonProperty
                val textColor = pcProperty.titleTextProperty?.textColor

                // The title, both dividers and the close label all use the title text color.
                vlTitle.setTextColor(ColorParser.parseColor(Color.GRAY, textColor))
                buttonDivider.setBackgroundColor(ColorParser.parseColor(Color.GRAY, textColor))
                tabButtonDivider.setBackgroundColor(ColorParser.parseColor(Color.GRAY, textColor))

                val vlCloseProperty = closeButtonProperty.closeIconProperty
                ButtonStyleHelper.applyIconStyle(false, buttonProperty, vlCloseIcon, textColor)

                // The close icon's visibility comes from its property, and the label copies it.
                // The property's text becomes both the content description and the label text only
                // when the icon is visible and the text is non-empty.
                vlCloseIcon.visibility = vlCloseProperty.visibility


                vlCloseIconLabel.visibility = vlCloseIcon.visibility
                val closeIconContentDescription = vlCloseProperty.getText()
                if (vlCloseIcon.visibility == View.VISIBLE && closeIconContentDescription != null && closeIconContentDescription.isNotEmpty()) {
                    vlCloseIcon.contentDescription = closeIconContentDescription
                    vlCloseIconLabel.text = closeIconContentDescription
                }

                // The back icon is always shown. It starts in its unfocused style with the title
                // text color, and its spoken text is the back button property's text.
                ButtonStyleHelper.applyIconStyle(false, buttonProperty, vlBack, textColor)
                vlBack.visibility = View.VISIBLE
                vlBack.contentDescription = pcProperty.backButtonProperty.getText()

                vlCloseIconLabel.setTextColor(ColorParser.parseColor(Color.GRAY, textColor))

                // The text close button stays hidden unless its text is non-empty. useCustomStyle
                // chooses between the property's standard style and a custom style that uses its
                // text color over the page background.
                closeButtonProperty.buttonProperty.getText().let { text ->
                    if (!StringUtils.isNullOrEmpty(text)) {
                        btnClose.text = text
                        btnClose.visibility = View.VISIBLE
                        if (!closeButtonProperty.useCustomStyle) ButtonStyleHelper.applyButtonStyle(
                            closeButtonProperty.buttonProperty,
                            btnClose
                        ) else ButtonStyleHelper.applyCustomButtonStyle(
                            btnClose,
                            closeButtonProperty.buttonProperty.getTextColor(),
                            background
                        )
                    }
                }
            }
        }

        // The try catches only JSONExceptions thrown while the list is built. They are logged, and
        // the view is still returned.
        try {
            vlTitle.visibility = View.VISIBLE
            // The divider above the bottom buttons is hidden only when accept and reject are both
            // gone.
            if (btnVlAccept.visibility == View.GONE && btnVlReject.visibility == View.GONE) {
                buttonDivider.visibility = View.GONE
            } else {
                buttonDivider.visibility = View.VISIBLE
            }
            // Reads tab visibility from the OTT default user file or a profile-specific variant of
            // it. The file is resolved in the same two passes as in onCreate, except that the
            // multi-profile flag is parsed from a string.
            val ottDefaultUserPreferences: SharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            OTLogger.log("OTCMP", Log.ERROR, "OTT_DEFAULT_USER called with cmp flow, check the flow")
            var cmpProfilePreferences: SharedPreferences? = null
            var profilePreferences: SharedPreferences? = null
            var isMultiProfileEnabled = false

            if (CmpConfig.isCmp) {
                val otPreferenceUtils = if (!CmpConfig.isCmp) {
                    PreferenceProvider(
                        context,
                        "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                } else {
                    PreferenceProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                }
                val defaultUserPref = otPreferenceUtils.getPreferences()
                if (StringBoolHelper.parseBoolean(defaultUserPref.getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                    val activeProfileId = ottDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfileId")
                    isMultiProfileEnabled = true
                    cmpProfilePreferences = ProfilePreferences(context, ottDefaultUserPreferences, activeProfileId)
                }
            }
            if (!isMultiProfileEnabled) {
                val otPreferenceUtils = if (!CmpConfig.isCmp) {
                    PreferenceProvider(
                        context,
                        "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                } else {
                    PreferenceProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                }
                val defaultUserPref = otPreferenceUtils.getPreferences()
                if (StringBoolHelper.parseBoolean(defaultUserPref.getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                    isMultiProfileEnabled = true
                    val activeProfileId = ottDefaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = ProfileSharedPreferences(context, ottDefaultUserPreferences, activeProfileId)
                }
            }

            // Migration step. With multi-profile on in CMP mode, a PreferencesMigrator is built
            // from the default CMP user file to a per-profile file named "OT_CMP_USER." plus the
            // profile name. An unresolved profile name falls back to the resolver's default name.
            val cmpUIDefaultUser = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            var isCmpProfileMigrated = false

            if (CmpConfig.isCmp) {
                val otPreferenceUtils = if (!CmpConfig.isCmp) {
                    PreferenceProvider(
                        context,
                        "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                } else {
                    PreferenceProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                }
                val defaultUserPref = otPreferenceUtils.getPreferences()
                if (StringBoolHelper.parseBoolean(defaultUserPref.getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                    isCmpProfileMigrated = true
                    val activeProfileId =
                        cmpUIDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.log(
                        "OTCMP",
                        Log.DEBUG,
                        "activeprofileId = $activeProfileId"
                    )
                    val profileResolver = ProfileNameResolver(
                        context
                    )
                    val profileName = profileResolver.resolveProfileName(activeProfileId)
                        ?: profileResolver.getDefaultProfileName()
                    val newPref = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_USER.$profileName",
                        Context.MODE_PRIVATE
                    )
                    PreferencesMigrator(
                        cmpUIDefaultUser,
                        newPref
                    )
                }
            }
            // Runs only when the CMP branch did not migrate. The target file name appends the
            // profile name to an "OTT_USER_" prefix, so a profile named P gives a file ending in
            // "OTT_USER_P".
            if (!isCmpProfileMigrated) {
                val otPreferenceUtils = if (!CmpConfig.isCmp) {
                    PreferenceProvider(
                        context,
                        "OTT_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                } else {
                    PreferenceProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                }
                val defaultUserPref = otPreferenceUtils.getPreferences()
                if (StringBoolHelper.parseBoolean(defaultUserPref.getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                    val activeProfileId =
                        cmpUIDefaultUser.getString("OT_ACTIVE_PROFILE_ID", "")
                    val profileResolver = ProfileNameResolver(
                        context
                    )
                    val profileName = profileResolver.resolveProfileName(activeProfileId)
                        ?: profileResolver.getDefaultProfileName()
                    val newPref = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OTT_USER_${profileName}",
                        Context.MODE_PRIVATE
                    )
                    PreferencesMigrator(
                        cmpUIDefaultUser,
                        newPref
                    )
                }
            }

            // Same three-way choice as in onCreate. It yields the file whose
            // OT_GOOGLE_VENDORS_ENABLED_STATE flag, defaulting to false, controls the tab.
            val ottPreferenceForGoogleVendors = if (CmpConfig.isCmp && isMultiProfileEnabled) {
                cmpProfilePreferences
            } else if (isMultiProfileEnabled) {
                profilePreferences
            } else {
                ottDefaultUserPreferences
            }

            val googleVendorFlag =
                ottPreferenceForGoogleVendors!!.getBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", false)

            // With the flag off, the tab button and its divider are removed from the layout, so
            // the tab cannot take focus or trigger switchVendorTab.
            if (googleVendorFlag) {
                buttonTab.visibility = View.VISIBLE
                tabButtonDivider.visibility = View.VISIBLE
            } else {
                buttonTab.visibility = View.GONE
                tabButtonDivider.visibility = View.GONE
            }

            // Pressing up on the back icon keeps focus on the icon.
            vlBack.nextFocusUpId = R.id.ot_vl_back

            // Only the list that matches vendorMode is built. Any other value leaves the
            // RecyclerView without an adapter.
            if ("iab".equals(vendorMode, ignoreCase = true)) setupIabVendorList()
            if ("google".equals(vendorMode, ignoreCase = true)) setupGoogleVendorList()
        } catch (jsonException: JSONException) {
            ExceptionLogHelper.logException(
                jsonException,
                StringBuilder("error while populating VL fields"),
                Log.ERROR,
                "TVVendorList"
            )
        }
        return view
    }

    /**
     * Builds a VendorListAdapter for the "iab" list, shows it, labels the page, and loads detail
     * for the first vendor. Nothing changes if vendorUtils or otPublishersSdk is null. The tab
     * then shows the "google" label, because pressing it switches to that list.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Throws(JSONException::class)
    fun setupIabVendorList() {
        vendorUtils?.let { utils ->
            otPublishersSdk?.let { sdk ->
                val adapter = VendorListAdapter(
                    utils,
                    this,
                    sdk,
                    showOnlyIabVendors,
                    vendorFilterMap,
                    context
                )
                iabVendorAdapter = adapter
                // otVendorUtils and pcProperty are assigned after construction and before
                // loadVendors runs.
                adapter.otVendorUtils = utils
                adapter.pcProperty = pcProperty
                adapter.loadVendors()
                vendorList.adapter = iabVendorAdapter
                // The filter icon follows filterProperty's visibility and defaults to visible when
                // that property is missing.
                vlFilter.visibility = vlProperty?.filterProperty?.visibility ?: View.VISIBLE
                vlTitle.text = "${vlProperty?.title} - ${vlProperty?.iabVendorsLabel}"

                buttonTab.text = vlProperty?.googleVendorsLabel

                // Puts the tab button back in its unfocused style after its text changes.
                pcProperty?.confirmMyChoiceProperty?.let {
                    ButtonStyleHelper.setButtonFocusStyle(false, buttonTab, it)
                }
                // Loads the detail pane for the first vendor in the list and records position 0.
                selectFirstVendor()
            }
        }
    }


    /**
     * Builds a GoogleVendorListAdapter for the "google" list and hides the filter icon, which this
     * list does not offer. It labels the tab with the "iab" label and loads detail for the first
     * entry, if there is one.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Throws(JSONException::class)
    fun setupGoogleVendorList() {
        vendorUtils?.let { utils ->
            otPublishersSdk?.let { sdk ->
                val adapter = GoogleVendorListAdapter(utils, this, sdk, context)
                googleVendorAdapter = adapter
                adapter.otVendorUtils = utils
                googleVendorAdapter?.pcProperty = pcProperty
                googleVendorAdapter?.loadVendors()
                vendorList.adapter = googleVendorAdapter
                vlFilter.visibility = View.GONE
                vlTitle.text = "${vlProperty?.title} - ${vlProperty?.googleVendorsLabel}"
                buttonTab.text = vlProperty?.iabVendorsLabel
                pcProperty?.confirmMyChoiceProperty?.let {
                    ButtonStyleHelper.setButtonFocusStyle(false, buttonTab, it)
                }
                val googleVendorDetails = otPublishersSdk?.getVendorListUI(TCF_VENDOR_TYPE_GOOGLE)
                if (googleVendorDetails != null && googleVendorDetails.length() > 0) {
                    // The first name in the JSON object's key order becomes the vendor id, and
                    // position 0 is recorded as the last focused row.
                    val googleVendorId = googleVendorDetails.names()!!.getString(0)
                    loadVendorDetail(0, googleVendorId)
                }
            }
        }
    }

    /**
     * Registers this fragment as key and focus listener on every interactive view and wires the
     * four focus bridges to their forwarding helpers. When the bridges are shown, moving left from
     * any bottom button lands on the right bridge.
     */
    fun setupFocusAndKeyListeners() {
        val accessibilityManager =
            TvSystemServiceHelper.getSystemService(
                context,
                "context",
                context,
                "context",
                "accessibility"
            ) as AccessibilityManager
        val enabledAccessibilityManager =
            if (accessibilityManager.isEnabled) accessibilityManager else null
        // with a screen reader active (except on Amazon TV devices) the focus bridges are used
        if (enabledAccessibilityManager != null && ((TvUiModeHelper.getSystemService(
                context,
                "context",
                "uimode",
                "null cannot be cast to non-null type android.app.UiModeManager"
            ) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION || !("Amazon").equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ))
        ) {
            focusRedirectorViewForRVItems.visibility = View.VISIBLE
            rightFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            leftFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            filterFocusRedirectorView.visibility = View.VISIBLE
            // Moving left from any bottom button lands on the right bridge, whose listener hands
            // focus back into the detail fragment.
            btnVlConfirm.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            btnVlAccept.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            btnVlReject.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
            buttonTab.nextFocusLeftId = R.id.vl_accessibility_focus_bridge_right
        }
        vlBack.setOnKeyListener(this)
        btnVlReject.setOnKeyListener(this)
        btnVlAccept.setOnKeyListener(this)
        btnVlConfirm.setOnKeyListener(this)
        vlFilter.setOnKeyListener(this)
        filterAlphabetAF.setOnKeyListener(this)
        filterAlphabetGL.setOnKeyListener(this)
        filterAlphabetMR.setOnKeyListener(this)
        filterAlphabetSZ.setOnKeyListener(this)
        buttonTab.setOnKeyListener(this)
        vlBack.onFocusChangeListener = this
        btnVlReject.onFocusChangeListener = this
        btnVlAccept.onFocusChangeListener = this
        btnVlConfirm.onFocusChangeListener = this
        vlFilter.onFocusChangeListener = this
        filterAlphabetAF.onFocusChangeListener = this
        filterAlphabetGL.onFocusChangeListener = this
        filterAlphabetMR.onFocusChangeListener = this
        filterAlphabetSZ.onFocusChangeListener = this
        buttonTab.onFocusChangeListener = this
        btnClose.onFocusChangeListener = this
        btnClose.setOnKeyListener(this)
        vlCloseIcon.setOnKeyListener(this)
        vlCloseIcon.onFocusChangeListener = this

        // Bridge mapping: the RV-items bridge scrolls back to the last vendor row, the right and
        // left detail bridges re-enter the detail fragment through handOffFocusFromDetailPage, and
        // the filter bridge focuses the button for selectedFilterKey.
        focusRedirectorViewForRVItems.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                forwardFocusFromDetailsSection(
                    this,
                    view,
                    hasFocus
                )
            }
        rightFocusRedirectorViewForDetailsPage.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                forwardFocusFromButtonSection(
                    this,
                    view,
                    hasFocus
                )
            }
        leftFocusRedirectorViewForDetailsPage.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                forwardFocusFromRvSection(
                    this,
                    view,
                    hasFocus
                )
            }
        filterFocusRedirectorView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                forwardFocusFromFilterSection(
                    this,
                    view,
                    hasFocus
                )
            }

    }


    /**
     * Styles the four alphabet buttons and the filter icon. A non-empty buttonStyle sends all five
     * through ButtonStyleHelper.applyFilterButtonStyle, and only the icon's selection state is
     * considered there. Otherwise each view gets the plain color scheme from the colors passed in.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun applyFilterButtonStyles(
        pcProperty: PcUIProperty,
        backgroundColor: String?,
        textColor: String?
    ) {
        val vlBtnUiProperty = pcProperty.confirmMyChoiceProperty
        val buttonStyle = vlBtnUiProperty.buttonStyle
        if (buttonStyle != null && buttonStyle.isNotEmpty()) {
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                filterAlphabetAF,
                false,
                vlBtnUiProperty,
                pcProperty.listColorProperty
            )
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                filterAlphabetGL,
                false,
                vlBtnUiProperty,
                pcProperty.listColorProperty
            )
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                filterAlphabetMR,
                false,
                vlBtnUiProperty,
                pcProperty.listColorProperty
            )
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                filterAlphabetSZ,
                false,
                vlBtnUiProperty,
                pcProperty.listColorProperty
            )
            // Here only the icon reflects selection. It counts as selected when vendorFilterMap
            // has entries, while the alphabet buttons are always styled as unselected.
            val filterButtonSelected = isFilterSelected(vlFilter)
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                vlFilter,
                filterButtonSelected,
                vlBtnUiProperty,
                pcProperty.listColorProperty
            )
            return
        }

        // Plain color path. A selected filter icon switches to the list's selected colors inside
        // applyButtonColorScheme.
        applyButtonColorScheme(backgroundColor, textColor, filterAlphabetAF, pcProperty)
        applyButtonColorScheme(backgroundColor, textColor, filterAlphabetGL, pcProperty)
        applyButtonColorScheme(backgroundColor, textColor, filterAlphabetMR, pcProperty)
        applyButtonColorScheme(backgroundColor, textColor, filterAlphabetSZ, pcProperty)
        applyButtonColorScheme(backgroundColor, textColor, vlFilter, pcProperty)
    }

    /**
     * For a Button, returns true when the button's text starts with the letter of a selected
     * range. For example, a button whose text begins with "G" matches while "G_L" is selected. Any
     * other view counts as selected when vendorFilterMap has entries.
     */
    fun isFilterSelected(button: View): Boolean {
        if (button is Button) return matchesAlphabetFilter(button, "A_F", "A") ||
                matchesAlphabetFilter(button, "G_L", "G") ||
                matchesAlphabetFilter(button, "M_R", "M") ||
                matchesAlphabetFilter(button, "S_Z", "S")
        val filterMap = vendorFilterMap
        return filterMap != null && filterMap.isNotEmpty()
    }

    /**
     * Both conditions must hold: the key is in selectedAlphabetFilters and the button's text
     * begins with the prefix. A null filter list never matches.
     */
    fun matchesAlphabetFilter(
        button: Button,
        key: String,
        prefix: String
    ): Boolean {
        val filters = selectedAlphabetFilters
        return (filters != null && filters.contains(key) &&
                button.text.toString().startsWith(prefix))
    }

    /**
     * Restyles the view that gained or lost focus. The bottom buttons use their own properties.
     * The alphabet buttons, filter icon, tab, back icon and close icon all use the confirm
     * button's property. The text close button follows useCustomStyle. Ids not listed here are
     * ignored.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.tv_btn_vl_confirm) {
            ButtonStyleHelper.setButtonFocusStyle(hasFocus, btnVlConfirm, pcProperty?.confirmMyChoiceProperty)
        }
        if (v.id == R.id.tv_btn_vl_reject) {
            ButtonStyleHelper.setButtonFocusStyle(hasFocus, btnVlReject, pcProperty?.rejectAllButtonProperty)
        }
        if (v.id == R.id.tv_btn_vl_accept) {
            ButtonStyleHelper.setButtonFocusStyle(hasFocus, btnVlAccept, pcProperty?.acceptAllButtonProperty)
        }

        // Alphabet buttons go through applyFocusStyle. It also refreshes their spoken description
        // and keeps the selected colors on a selected filter when focus leaves.
        if (v.id == R.id.ot_tv_alphabet_a_f) pcProperty?.confirmMyChoiceProperty?.let {
            applyFocusStyle(
                hasFocus, filterAlphabetAF,
                it
            )
        }
        if (v.id == R.id.ot_tv_alphabet_g_l) pcProperty?.confirmMyChoiceProperty?.let {
            applyFocusStyle(
                hasFocus, filterAlphabetGL,
                it
            )
        }
        if (v.id == R.id.ot_tv_alphabet_m_r) pcProperty?.confirmMyChoiceProperty?.let {
            applyFocusStyle(
                hasFocus, filterAlphabetMR,
                it
            )
        }
        if (v.id == R.id.ot_tv_alphabet_s_z) pcProperty?.confirmMyChoiceProperty?.let {
            applyFocusStyle(
                hasFocus, filterAlphabetSZ,
                it
            )
        }

        if (v.id == R.id.tv_iab_tab) {
            pcProperty?.confirmMyChoiceProperty?.let { uiProperty ->
                ButtonStyleHelper.setButtonFocusStyle(
                    hasFocus,
                    buttonTab, uiProperty
                )
            }
        }
        if (v.id == R.id.ot_vl_tv_filter) pcProperty?.confirmMyChoiceProperty?.let { applyFocusStyle(hasFocus, vlFilter, it) }
        // The back icon is restyled for focus with the title text color, matching how onCreateView
        // first drew it.
        if (v.id == R.id.ot_vl_back) {
            pcProperty?.confirmMyChoiceProperty?.let { buttonProperty ->
                val textColor = pcProperty?.titleTextProperty?.textColor
                ButtonStyleHelper.applyIconStyle(
                    hasFocus, buttonProperty, vlBack,
                    textColor
                )
            }

        }
        // The text close button uses the custom focus style, drawn over the page background, only
        // when useCustomStyle is true. Otherwise the standard focus style of its button property
        // is used.
        if (v.id == R.id.ot_tv_vl_close_button) {
            val closeButtonProperty = pcProperty?.closeButtonProperty?.buttonProperty
            if (pcProperty?.closeButtonProperty?.useCustomStyle == true) {
                closeButtonProperty?.let {
                    val textColor = it.getTextColor()
                    ButtonStyleHelper.applyCustomButtonFocusStyle(
                        hasFocus, btnClose, it,
                        textColor,
                        pcProperty?.backgroundColor
                    )
                }
            } else {
                ButtonStyleHelper.setButtonFocusStyle(hasFocus, btnClose, closeButtonProperty)
            }
        }
        // The close icon is skipped when there is no confirm button property to style it with.
        if (v.id == R.id.ot_tv_vl_close) {
            val buttonProperty = pcProperty?.confirmMyChoiceProperty
            if (buttonProperty != null) {
                val textColor = pcProperty?.titleTextProperty?.textColor
                ButtonStyleHelper.applyIconStyle(
                    hasFocus, buttonProperty, vlCloseIcon,
                    textColor
                )
            }
        }
    }

    /**
     * Handles key events for the registered views. Each view reacts only to particular
     * ButtonStyleHelper.getKeyAction codes, and the return value tells the framework whether the
     * key was consumed.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val accessibilityManager =
            TvSystemServiceHelper.getSystemService(
                context,
                "context",
                context,
                "context",
                "accessibility"
            ) as AccessibilityManager
        val enabledAccessibilityManager =
            if (accessibilityManager.isEnabled) accessibilityManager else null
        // keys are consumed while a screen reader is active, except on Amazon TV devices
        if (enabledAccessibilityManager != null && ((TvUiModeHelper.getSystemService(
                context,
                "context",
                "uimode",
                "null cannot be cast to non-null type android.app.UiModeManager"
            ) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION || !("Amazon").equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ))
        ) {
            return true
        }
        // Action 21 on the back icon takes it out of accessibility and dismisses the dialog.
        if (view.id == R.id.ot_vl_back) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                vlBack.importantForAccessibility =
                    ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
                dismiss()
                return true
            }
        }
        // Action 21 on confirm dispatches action 33 with the confirm event name. Confirm also
        // matches the shared block below for action 24.
        if (view.id == R.id.tv_btn_vl_confirm) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                dispatchVendorAction(
                    33,
                    "VendorList - Confirm"
                )
                return true
            }
        }
        // Action 24 on any bottom button depends on isFocusForwarded. If set, the detail fragment
        // for the current mode is asked for focus. If not, the current list adapter is refreshed.
        // Either way the key is consumed.
        if (view.id == R.id.tv_btn_vl_accept || view.id == R.id.tv_btn_vl_reject ||
            view.id == R.id.tv_btn_vl_confirm
        ) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 24) {
                if (isFocusForwarded) {
                    if ("iab".equals(vendorMode, ignoreCase = true)) vendorDetailTVFragment.requestDetailFocus()
                    if ("google".equals(vendorMode, ignoreCase = true)) googleVendorDetailTVFragment.requestDetailFocus()
                } else {
                    if ("iab".equals(vendorMode, ignoreCase = true)) iabVendorAdapter?.notifyDataSetChanged()
                    if ("google".equals(vendorMode, ignoreCase = true)) googleVendorAdapter?.notifyDataSetChanged()
                }

                return true
            }
        }
        // Action 21 on accept dispatches action 31, and on reject action 32, through the same
        // callback-or-helper route as confirm.
        if (view.id == R.id.tv_btn_vl_accept) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                dispatchVendorAction(31, "VendorList - Allow All")
                return true
            }
        }
        if (view.id == R.id.tv_btn_vl_reject) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                dispatchVendorAction(32, "VendorList - Reject All")
                return true
            }
        }
        // Action 21 on the filter icon opens the vendor filter dialog.
        if (view.id == R.id.ot_vl_tv_filter) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                showVendorFilterDialog()
                return true
            }
        }

        // Both close controls call ButtonStyleHelper.handleButtonAction with their own event names
        // and never go through vendorListCallback.
        if (view.id == R.id.ot_tv_vl_close_button) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                ButtonStyleHelper.handleButtonAction(
                    activity, otPublishersSdk,
                    eventListener, "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING", dataUtils
                )
                return true
            }
        }
        if (view.id == R.id.ot_tv_vl_close) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                ButtonStyleHelper.handleButtonAction(
                    activity, otPublishersSdk,
                    eventListener, "VENDOR_LIST_CLOSE", dataUtils
                )
                return true
            }
        }
        // Alphabet buttons toggle their filter on action 21 but then fall through to return false,
        // so the key also reaches default handling.
        if (view.id == R.id.ot_tv_alphabet_a_f) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                toggleAlphabetFilter(filterAlphabetAF, "A_F")
            }
        }
        if (view.id == R.id.ot_tv_alphabet_g_l) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                toggleAlphabetFilter(filterAlphabetGL, "G_L")
            }
        }
        if (view.id == R.id.ot_tv_alphabet_m_r) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                toggleAlphabetFilter(filterAlphabetMR, "M_R")
            }
        }
        if (view.id == R.id.ot_tv_alphabet_s_z) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                toggleAlphabetFilter(filterAlphabetSZ, "S_Z")
            }
        }
        // Action 21 on the tab switches lists. Like the filters, it does not consume the key.
        if (view.id == R.id.tv_iab_tab) {
            if (ButtonStyleHelper.getKeyAction(keyCode, keyEvent) == 21) {
                switchVendorTab()
            }
        }
        return false
    }

    /**
     * Sizes the window after super.onStart, when the dialog's window exists. It also sets the
     * slide animation and paints the decor view with pcProperty's background when one is set.
     */
    override fun onStart() {
        super.onStart()
        // right-aligned, full-size dialog
        val dlg = dialog
        if (dlg != null) {
            val window = dlg.window
            if (window != null) {
                val lp = window.attributes
                lp.gravity = Gravity.END
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = lp
                window.setWindowAnimations(R.style.OTRightDialogAnimation)
                pcProperty?.let { prop ->
                    prop.backgroundColor?.let { bg ->
                        window.decorView.setBackgroundColor(
                            ColorParser.parseColor(Color.BLACK, ButtonStyleHelper.resolveColor(bg))
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets up accessibility: the title heading, spoken descriptions for the filters, a delegate
     * for each control, and on certain TV devices a spoken announcement. Nothing below runs when
     * AccessibilityUtils.getAccessibilityManager returns null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AccessibilityUtils.getAccessibilityManager(
            context
        ) ?: return

        ViewCompat.setAccessibilityHeading(vlTitle, true)

        // True only in television UI mode with a matching manufacturer name. It is passed to the
        // description helpers and gates the announcement at the end.
        val isAmazonTvDevice = (TvUiModeHelper.getSystemService(
            context,
            "context",
            "uimode",
            "null cannot be cast to non-null type android.app.UiModeManager"
        ) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                ("Amazon").equals(Build.MANUFACTURER, ignoreCase = true)


        // Descriptions are built only when an alphabet filter label exists. The selected wording
        // defaults to "Selected".
        val alphabetFilterLabel = pcProperty?.alphabetFilterLabel
        val selectedDescription = pcProperty?.selectedAriaLabel ?: "Selected"

        alphabetFilterLabel?.let { title ->

            filterAlphabetAF.contentDescription =
                AccessibilityUtils.getFilterButtonDescription(
                    title,
                    "A_F",
                    isAmazonTvDevice,
                    filterAlphabetAF.isFocused,
                    isFilterSelected(filterAlphabetAF),
                    selectedDescription
                )

            filterAlphabetGL.contentDescription =
                AccessibilityUtils.getFilterButtonDescription(
                    title,
                    "G_L",
                    isAmazonTvDevice,
                    filterAlphabetGL.isFocused,
                    isFilterSelected(filterAlphabetGL),
                    selectedDescription
                )

            filterAlphabetMR.contentDescription =
                AccessibilityUtils.getFilterButtonDescription(
                    title,
                    "M_R",
                    isAmazonTvDevice,
                    filterAlphabetMR.isFocused,
                    isFilterSelected(filterAlphabetMR),
                    selectedDescription
                )

            filterAlphabetSZ.contentDescription =
                AccessibilityUtils.getFilterButtonDescription(
                    title,
                    "S_Z",
                    isAmazonTvDevice,
                    filterAlphabetSZ.isFocused,
                    isFilterSelected(filterAlphabetSZ),
                    selectedDescription
                )
        }

        // The icon's description stays null when no filter label is configured.
        vlFilter.contentDescription = pcProperty?.filterLabel?.let { filterLabel ->
            AccessibilityUtils.getFilterIconDescription(
                filterLabel,
                isAmazonTvDevice,
                vlFilter.isFocused,
                isFilterSelected(vlFilter),
                selectedDescription
            )
        }


        // The icon's selected state follows whether vendorFilterMap has entries.
        vlFilter.isSelected = isFilterSelected(vlFilter)

        setupBackButtonAccessibility()
        // Each control gets its own delegate, constructed with this fragment.
        btnVlAccept.accessibilityDelegate = AllowButtonAccessibilityDelegate(this)
        btnVlReject.accessibilityDelegate = RejectButtonAccessibilityDelegate(this)
        btnVlConfirm.accessibilityDelegate = ConfirmButtonAccessibilityDelegate(this)
        btnClose.accessibilityDelegate = CloseButtonAccessibilityDelegate(this)
        vlCloseIcon.accessibilityDelegate = CloseIconAccessibilityDelegate(this)
        buttonTab.accessibilityDelegate = TabButtonAccessibilityDelegate(this)
        filterAlphabetAF.accessibilityDelegate = AlphabetAFAccessibilityDelegate(this)
        filterAlphabetGL.accessibilityDelegate = AlphabetGLAccessibilityDelegate(this)
        filterAlphabetMR.accessibilityDelegate = AlphabetMRAccessibilityDelegate(this)
        filterAlphabetSZ.accessibilityDelegate = AlphabetSZAccessibilityDelegate(this)
        vlFilter.accessibilityDelegate = FilterAccessibilityDelegate(this)

        // On those TV devices with accessibility on, the title and page description are announced
        // once in a TYPE_ANNOUNCEMENT event, joined by ". ". For example, title T and description
        // D are sent as "T. D".
        if (isAmazonTvDevice) {
            val manager = TvUiModeHelper.getSystemService(
                context,
                "context",
                "accessibility",
                "null cannot be cast to non-null type android.view.accessibility.AccessibilityManager"
            ) as AccessibilityManager
            if (manager.isEnabled) {
                val announcementEvent = AccessibilityEvent.obtain()
                announcementEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                val headerAnnouncement = StringBuilder()
                ViewCompat.setAccessibilityHeading(vlTitle, true)
                headerAnnouncement.append(vlTitle.text)
                headerAnnouncement.append(". ")
                headerAnnouncement.append(pcProperty?.pageDescription)
                announcementEvent.contentDescription = headerAnnouncement
                announcementEvent.text.add(headerAnnouncement)
                manager.sendAccessibilityEvent(announcementEvent)
            }
        }
    }


    /**
     * Switches between the two lists, clears the alphabet filters, rebuilds the list and restyles
     * the tab and filter buttons. Any vendorMode other than exactly "iab" counts as "google". So a
     * value of "IAB" is treated as "google", and the call switches to "iab".
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun switchVendorTab() {
        try {
            val currentMode = if (vendorMode == TCF_VENDOR_TYPE_IAB) TCF_VENDOR_TYPE_IAB else TCF_VENDOR_TYPE_GOOGLE

            if (currentMode.equals(TCF_VENDOR_TYPE_GOOGLE, ignoreCase = true)) {
                vendorMode = TCF_VENDOR_TYPE_IAB
                // Filters are cleared before the rebuild, so the button states and
                // selectedAlphabetFilters start empty for the new list.
                resetFilterButtons()
                setupIabVendorList()

                pcProperty?.let { pcPropertyValue ->
                    val vlBtnProperty = pcPropertyValue.confirmMyChoiceProperty
                    ButtonStyleHelper.setButtonFocusStyle(false, buttonTab, vlBtnProperty)
                    // Restyles the filter buttons after the rebuild, which again considers the
                    // icon's selection from vendorFilterMap.
                    applyFilterButtonStyles(
                        pcPropertyValue,
                        vlBtnProperty.backgroundColor,
                        vlBtnProperty.getTextColor()
                    )
                }
            } else if (currentMode.equals(TCF_VENDOR_TYPE_IAB, ignoreCase = true)) {
                vendorMode = TCF_VENDOR_TYPE_GOOGLE
                resetFilterButtons()
                setupGoogleVendorList()

                pcProperty?.let { pcPropertyValue ->
                    val vlBtnProperty = pcPropertyValue.confirmMyChoiceProperty
                    ButtonStyleHelper.setButtonFocusStyle(false, buttonTab, vlBtnProperty)
                    applyFilterButtonStyles(
                        pcPropertyValue,
                        vlBtnProperty.backgroundColor,
                        vlBtnProperty.getTextColor()
                    )
                }
            }
        } catch (jsonException: JSONException) {
            // Only JSONExceptions from building the lists are caught and logged. The mode change
            // made before the failure stays in place.
            LogHelper.logException(
                "onKey: error on setIABVendorData , ",
                jsonException,
                Log.ERROR,
                "TVVendorList"
            )
        }
    }

    /**
     * Clears all alphabet selections and paints the four buttons with the confirm button's
     * unselected colors. selectedFilterKey is left unchanged, and nothing is painted when
     * pcProperty is null.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resetFilterButtons() {
        selectedAlphabetFilters?.clear()

        val sz = filterAlphabetSZ
        val gl = filterAlphabetGL
        val mr = filterAlphabetMR
        val af = filterAlphabetAF
        sz.setSelected(false)
        gl.setSelected(false)
        mr.setSelected(false)
        af.setSelected(false)

        pcProperty?.let { pcPropertyValue ->
            val vlBtnProperty = pcPropertyValue.confirmMyChoiceProperty
            applyButtonColorScheme(
                vlBtnProperty.backgroundColor,
                vlBtnProperty.getTextColor(),
                af,
                pcPropertyValue
            )
            applyButtonColorScheme(
                vlBtnProperty.backgroundColor,
                vlBtnProperty.getTextColor(),
                gl,
                pcPropertyValue
            )
            applyButtonColorScheme(
                vlBtnProperty.backgroundColor,
                vlBtnProperty.getTextColor(),
                mr,
                pcPropertyValue
            )
            applyButtonColorScheme(
                vlBtnProperty.backgroundColor,
                vlBtnProperty.getTextColor(),
                sz,
                pcPropertyValue
            )
        }
    }

    /**
     * Opens FilterDialogFragment as a child dialog. This fragment is its actionListener, and
     * vendorFilterMap is passed as its current selections.
     */
    fun showVendorFilterDialog() {
        val filterMap = vendorFilterMap
        val vendorFilterDialogFragment = FilterDialogFragment()

        val args = Bundle()
        args.putString(
            TV_PC_CONTENT,
            "OT_VENDOR_FILTER"
        )
        vendorFilterDialogFragment.arguments = args

        vendorFilterDialogFragment.actionListener = this
        vendorFilterDialogFragment.selectedFilters = filterMap

        // vlProperty and pcProperty are assigned on FilterDialogFragment's companion, so they are
        // shared by all its instances and are set here before show.
        FilterDialogFragment.vlProperty = vlProperty
        FilterDialogFragment.pcProperty = pcProperty

        vendorFilterDialogFragment.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    override fun onItemClick(vendorMode: String, viaUser: Boolean) {
    }

    /**
     * Loads detail for the first vendor, taken from the purpose-filtered list when
     * showOnlyIabVendors is true or from the full "iab" list otherwise. A null or empty result
     * loads nothing. A null vendorFilterMap is replaced by an empty map.
     */
    @Throws(JSONException::class)
    fun selectFirstVendor() {
        var objVendorDetails: JSONObject? = null
        if (showOnlyIabVendors) {
            val utils = vendorUtils
            if (utils != null) {
                val filterMap = vendorFilterMap ?: HashMap()
                objVendorDetails = utils.getVendorsByPurpose(
                    filterMap, otPublishersSdk?.getVendorListUI(TCF_VENDOR_TYPE_IAB)
                )
            }
        } else {
            objVendorDetails = otPublishersSdk?.getVendorListUI(TCF_VENDOR_TYPE_IAB)
        }

        if (objVendorDetails != null && objVendorDetails.length() > 0) {
            val vendorId = objVendorDetails.names()!!.getString(0)
            loadVendorDetail(0, vendorId)
        }
    }

    /**
     * Scrolls to the remembered row, then focuses its view 500 ms later, because scrollToPosition
     * only schedules the scroll. If the row is still not laid out by then, focus does not move.
     */
    fun scrollToLastFocusedVendor() {
        val recyclerView = vendorList
        recyclerView.scrollToPosition(this.lastFocusedPosition)
        recyclerView.postDelayed(
            { requestFocusOnVendorItem(recyclerView, this) },
            500L
        )
    }

    /**
     * Marks focus as forwarded and registers an observer that asks the current mode's detail
     * fragment for focus when it resumes. The bottom buttons drop focus at once.
     */
    fun handOffFocusToDetailPage() {
        isFocusForwarded = true

        if ("iab".equals(vendorMode, ignoreCase = true)) vendorDetailTVFragment.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                focusDetailOnResume(
                    this,
                    source,
                    event
                )
            })
        else if ("google".equals(
                vendorMode,
                ignoreCase = true
            )
        ) googleVendorDetailTVFragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            focusGoogleDetailOnResume(
                this,
                source,
                event
            )
        })
        btnVlReject.clearFocus()
        btnVlAccept.clearFocus()
        btnVlConfirm.clearFocus()
    }

    /**
     * Same as handOffFocusToDetailPage, except the observer calls restoreFocus on resume instead
     * of requestDetailFocus. Both detail focus bridges call this.
     */
    fun handOffFocusFromDetailPage() {
        isFocusForwarded = true

        if ("iab".equals(vendorMode, ignoreCase = true)) vendorDetailTVFragment.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                resumeVendorDetailFragmentOnFocusHandOff(
                    this,
                    source,
                    event
                )
            })
        else if ("google".equals(
                vendorMode,
                ignoreCase = true
            )
        ) googleVendorDetailTVFragment.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                resumeGoogleDetailFragment(
                    this,
                    source,
                    event
                )
            })
        btnVlReject.clearFocus()
        btnVlAccept.clearFocus()
        btnVlConfirm.clearFocus()
    }

    /**
     * Appends a placeholder row that carries the no-results text and IS_EMPTY_OBJECT set to true.
     * toggleAlphabetFilter uses it when a filter leaves the loaded list empty.
     */
    fun addEmptyFilterOption(vendorList: ArrayList<JSONObject>) {
        val emptyFilterOption = JSONObject()
        try {
            emptyFilterOption.put("name", vlProperty?.labelProperty?.noResultsText)
            emptyFilterOption.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            LogHelper.logException("JSONException : ", e, Log.DEBUG, "TvSDKListFilter")
        }

        // If a put throws, the exception is logged and the partly filled object is still appended.
        vendorList.add(emptyFilterOption)
    }

    /**
     * Tints the view's background with bg and its text or icon with text. Nothing happens unless
     * both are non-null. An ImageButton that isFilterSelected reports as selected gets the list's
     * selected background and text colors instead.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun applyButtonColorScheme(
        bg: String?,
        text: String?,
        button: View,
        pcUIProperty: PcUIProperty
    ) {
        if (bg != null && text != null) {
            button.background.setTint(ColorParser.parseColor(Color.BLACK, bg))
            if (button is Button) {
                button.setTextColor(ColorParser.parseColor(Color.GRAY, text))
            } else if (button is ImageButton) {
                var newImageTextColor: String? = text
                if (isFilterSelected(button)) {
                    val newFilterColor =
                        pcUIProperty.listColorProperty
                    newImageTextColor = newFilterColor.selectedTextColor
                    val newBackgroundColor = newFilterColor.selectedBackgroundColor
                    button.background.setTint(ColorParser.parseColor(Color.BLACK, newBackgroundColor))
                }
                ImageViewCompat.setImageTintList(
                    button,
                    ColorStateList.valueOf(ColorParser.parseColor(Color.GRAY, newImageTextColor))
                )
            }
        }
    }

    /**
     * Records the position and, for a non-empty id, shows a new detail fragment for the current
     * mode. If the SDK has no details for the id, reInitVendorArray runs first, and the new
     * fragment then fetches the details itself. The "iab" path converts the id with toInt, so that
     * path needs a numeric id.
     */
    fun loadVendorDetail(position: Int, vendorId: String) {
        lastFocusedPosition = position

        if (!StringUtils.isNullOrEmpty(vendorId)) {
            if ("iab".equals(vendorMode, ignoreCase = true)) {
                if (otPublishersSdk?.getVendorDetails(TCF_VENDOR_TYPE_IAB, vendorId) == null) {
                    otPublishersSdk?.reInitVendorArray()
                }
                otPublishersSdk?.let { sdk ->
                    val detailFragment = PreferenceCenterFragment()
                    val bundle = Bundle()
                    bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS")
                    detailFragment.arguments = bundle
                    detailFragment.listener = this
                    detailFragment.otPublishersHeadlessSDK = sdk
                    detailFragment.vendorDetails =
                        detailFragment.otPublishersHeadlessSDK?.getVendorDetails(vendorId.toInt())
                    detailFragment.eventListener = eventListener
                    vendorDetailTVFragment = detailFragment
                    // pcProperty is assigned on the detail fragment's companion, so it applies to
                    // every instance of that fragment.
                    pcProperty?.let { PreferenceCenterFragment.pcProperty = it }
                    showDetailFragment(vendorDetailTVFragment)
                }
            } else if ("google".equals(
                    vendorMode,
                    ignoreCase = true
                )
            ) {
                if (otPublishersSdk?.getVendorDetails(TCF_VENDOR_TYPE_GOOGLE, vendorId) == null) {
                    otPublishersSdk?.reInitVendorArray()
                }
                otPublishersSdk?.let { sdk ->
                    val detailFragment = ConsentFragment2()
                    val bundle = Bundle()
                    bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS")
                    detailFragment.arguments = bundle
                    detailFragment.listener = this
                    detailFragment.otPublishersHeadlessSDK = sdk
                    detailFragment.vendorDetails =
                        detailFragment.otPublishersHeadlessSDK?.getVendorDetails(TCF_VENDOR_TYPE_GOOGLE, vendorId)
                    detailFragment.eventListener = eventListener
                    googleVendorDetailTVFragment = detailFragment
                    // Same companion-level assignment for the "google" detail fragment, made
                    // before the fragment is shown.
                    pcProperty?.let { ConsentFragment2.pcProperty = it }
                    showDetailFragment(googleVendorDetailTVFragment)
                }
            }
        }
    }

    /**
     * Entry point for a list selection. Clearing the hand-off flag means the next action 24 on a
     * bottom button refreshes the list. A null id becomes empty, which records the position but
     * loads no detail.
     */
    fun onVendorSelected(position: Int, vendorId: String?) {
        isFocusForwarded = false
        loadVendorDetail(position, vendorId ?: "")
    }

    /**
     * Replaces the detail container with the new fragment and adds the transaction to the child
     * back stack. It then registers an observer that clears focus from the three bottom buttons
     * each time the fragment resumes.
     */
    fun showDetailFragment(newFragment: Fragment) {
        val transaction =
            childFragmentManager.beginTransaction()
        transaction.replace(R.id.ot_vl_detail_container, newFragment)
            .addToBackStack(null)
            .commit()

        newFragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            clearButtonFocusOnResume(
                this,
                source,
                event
            )
        })
    }

    /**
     * Reacts to a key action code: 24 refreshes the current list adapter, 22 moves focus to the
     * confirm button, and any other code does nothing.
     */
    fun handleDetailNavigation(keyAction: Int) {
        if (keyAction == 24) {
            if ("iab".equals(vendorMode, ignoreCase = true)) iabVendorAdapter?.notifyDataSetChanged()
            if ("google".equals(vendorMode, ignoreCase = true)) googleVendorAdapter?.notifyDataSetChanged()
        }
        if (keyAction == 22) {
            btnVlConfirm.requestFocus()
        }
    }

    /**
     * Posts a call that makes the back icon important for accessibility again, undoing what the
     * dismiss paths set. The delegate adds a click action that, like the key handlers, takes the
     * icon out of accessibility and dismisses the dialog.
     */
    fun setupBackButtonAccessibility() {
        vlBack.post { restoreBackAccessibility(this) }
        vlBack.contentDescription = pcProperty?.backButtonProperty?.getText()
        vlBack.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    vlBack.importantForAccessibility =
                        ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
                    dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * Focuses the button for selectedFilterKey right away. A null or unknown key does nothing.
     */
    fun requestSelectedFilterFocus() {
        when (selectedFilterKey) {
            "A_F" -> filterAlphabetAF.requestFocus()
            "G_L" -> filterAlphabetGL.requestFocus()
            "M_R" -> filterAlphabetMR.requestFocus()
            "S_Z" -> filterAlphabetSZ.requestFocus()
        }
    }

    /**
     * Accessibility version of requestSelectedFilterFocus. It makes the target important for
     * accessibility, then 300 ms later focuses it and sends focus events so a screen reader
     * follows.
     */
    fun focusSelectedFilterButton() {
        val target: View? = when (selectedFilterKey) {
            "A_F" -> filterAlphabetAF
            "G_L" -> filterAlphabetGL
            "M_R" -> filterAlphabetMR
            "S_Z" -> filterAlphabetSZ
            else -> null
        }
        if (target != null) {
            ViewCompat.setImportantForAccessibility(target, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
            target.postDelayed({ requestFocusWithAccessibilityEvents(target) }, 300L)
        }
    }

    /**
     * Flips one alphabet filter and updates selectedAlphabetFilters, selectedFilterKey and the
     * button colors. It then reloads the current adapter with the filter list and resets the
     * adapter's focused row to 0.
     */
    fun toggleAlphabetFilter(filterButton: Button, filterKey: String) {
        filterButton.setSelected(!filterButton.isSelected)

        val isSelected = filterButton.isSelected
        if (!isSelected) {
            selectedAlphabetFilters?.remove(filterKey)
            val buttonProperty = pcProperty?.confirmMyChoiceProperty
            applyFilterButtonState(
                filterButton,
                false,
                buttonProperty?.backgroundColor,
                buttonProperty?.getTextColor()
            )

            // Picks a new focus target after a removal. With no filters left it is "A_F". If the
            // current key was removed, the most recently added remaining key is used. For example,
            // [G_L, S_Z] with S_Z turned off leaves [G_L], so selectedFilterKey becomes G_L.
            val filters = selectedAlphabetFilters
            if (filters != null) {
                if (filters.isEmpty()) {
                    selectedFilterKey = "A_F"
                } else if (!filters.contains(selectedFilterKey) &&
                    filters.isNotEmpty()
                ) {
                    selectedFilterKey = filters.last()
                }
            }
        } else {
            // A newly selected filter becomes the focus target and goes to the end of the list.
            selectedFilterKey = filterKey
            selectedAlphabetFilters?.add(filterKey)
            val colorProperty = pcProperty?.listColorProperty
            applyFilterButtonState(
                filterButton,
                true,
                colorProperty?.selectedBackgroundColor,
                colorProperty?.selectedTextColor
            )
        }

        // Gives the full filter list to the adapter before reloading, so loadVendors returns only
        // vendors in the selected ranges.
        if (vendorMode.equals(TCF_VENDOR_TYPE_IAB, ignoreCase = true)) {
            val filters = selectedAlphabetFilters
            if (filters != null) {
                iabVendorAdapter?.alphabetBracket = filters
            }
            val newFilteredIabVendors = iabVendorAdapter?.loadVendors()
            // When nothing matches, the placeholder row is added to the list that loadVendors
            // returned, and detail is requested for id "0" at position 0.
            if (newFilteredIabVendors != null && newFilteredIabVendors.isEmpty()) {
                addEmptyFilterOption(newFilteredIabVendors)

                iabVendorAdapter?.focusedPosition = 0
                iabVendorAdapter?.notifyDataSetChanged()
                loadVendorDetail(0, "0")
            } else {
                iabVendorAdapter?.focusedPosition = 0
                iabVendorAdapter?.notifyDataSetChanged()
            }
        } else if (vendorMode.equals(TCF_VENDOR_TYPE_GOOGLE, ignoreCase = true)) {
            val filters = selectedAlphabetFilters
            if (filters != null) {
                googleVendorAdapter?.alphabetBracket = filters
            }
            val newFilteredGoogleVendors = googleVendorAdapter?.loadVendors()
            if (newFilteredGoogleVendors != null && newFilteredGoogleVendors.isEmpty()) {
                addEmptyFilterOption(newFilteredGoogleVendors)

                googleVendorAdapter?.focusedPosition = 0
                googleVendorAdapter?.notifyDataSetChanged()
                loadVendorDetail(0, "0")
            } else {
                googleVendorAdapter?.focusedPosition = 0
                googleVendorAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Colors one alphabet button as selected or not. A non-empty buttonStyle uses
     * ButtonStyleHelper's filter style with the selected flag and ignores the colors passed in.
     * Otherwise those colors go to applyButtonColorScheme.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun applyFilterButtonState(
        button: Button,
        selected: Boolean,
        backgroundColor: String?,
        textColor: String?
    ) {
        val buttonStyle = pcProperty?.confirmMyChoiceProperty?.buttonStyle
        if (buttonStyle != null && buttonStyle.isNotEmpty()) {
            ButtonStyleHelper.applyFilterButtonStyle(
                false,
                button,
                selected,
                pcProperty?.confirmMyChoiceProperty,
                pcProperty?.listColorProperty
            )
            return
        }
        pcProperty?.let { pcPropertyValue ->
            applyButtonColorScheme(backgroundColor, textColor, button, pcPropertyValue)
        }
    }


    /**
     * Sends an accept, reject or confirm action either to vendorListCallback as its number or,
     * when there is no callback, to ButtonStyleHelper.handleButtonAction under the event name.
     */
    fun dispatchVendorAction(action: Int, event: String) {
        val callback = vendorListCallback
        if (callback != null) {
            callback.onAction(action)
        } else {
            ButtonStyleHelper.handleButtonAction(
                activity, otPublishersSdk,
                eventListener, event, dataUtils
            )
        }
    }

    /**
     * Focus styling for the alphabet buttons and the filter icon. With accessibility on, it first
     * rebuilds the spoken description from the current focus and selection state. Gaining focus
     * applies focus colors or the style helper. Losing focus restores selected or normal colors
     * according to isFilterSelected.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun applyFocusStyle(
        hasFocus: Boolean,
        button: View?,
        buttonProperty: ButtonProperty
    ) {
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            if (button is Button) {
                val filterDialogTitle = pcProperty?.alphabetFilterLabel
                // The button's visible text serves as the filter name, whereas onViewCreated
                // passes keys such as "A_F".
                button.contentDescription = if (filterDialogTitle != null) {
                    val filterName = button.text.toString()
                    AccessibilityUtils.getFilterButtonDescription(
                        filterDialogTitle,
                        filterName,
                        true,
                        hasFocus,
                        isFilterSelected(button),
                        pcProperty?.selectedAriaLabel ?: "Selected"
                    )
                } else null
            } else if (button is ImageButton) {
                val filterDescription = pcProperty?.filterLabel
                button.contentDescription = if (filterDescription != null) AccessibilityUtils.getFilterIconDescription(
                    filterDescription,
                    true,
                    hasFocus,
                    isFilterSelected(vlFilter),
                    pcProperty?.selectedAriaLabel ?: "Selected"
                ) else null
            }
        }

        if (hasFocus) {
            // A non-empty buttonStyle takes precedence and returns early, drawing the focused
            // style as unselected.
            if (!StringUtils.isNullOrEmpty(buttonProperty.buttonStyle) && button != null) {
                ButtonStyleHelper.applyFilterButtonStyle(
                    true, button, false, pcProperty?.confirmMyChoiceProperty,
                    pcProperty?.listColorProperty
                )
                return
            }
            // Focus colors are applied only when both the focus background and the focus text
            // color are set. Otherwise gaining focus leaves the colors unchanged.
            if (!StringUtils.isNullOrEmpty(buttonProperty.focusBackgroundColor) &&
                !StringUtils.isNullOrEmpty(buttonProperty.focusTextColor)
            ) {
                button?.background?.setTint(
                    ColorParser.parseColor(Color.GREEN, buttonProperty.focusBackgroundColor)
                )
                if (button is Button) {
                    button.setTextColor(ColorParser.parseColor(Color.GRAY, buttonProperty.focusTextColor))
                } else if (button is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(ColorParser.parseColor(Color.GRAY, buttonProperty.focusTextColor))
                    )
                }
            }
        } else if (button != null) {
            // A selected filter keeps the list's selected colors when focus leaves, so its
            // selection stays visible without focus.
            if (isFilterSelected(button)) {
                if (!StringUtils.isNullOrEmpty(buttonProperty.buttonStyle)) {
                    ButtonStyleHelper.applyFilterButtonStyle(
                        false, button, true,
                        pcProperty?.confirmMyChoiceProperty,
                        pcProperty?.listColorProperty
                    )
                    return
                }
                button.background?.setTint(
                    ColorParser.parseColor(Color.GREEN, pcProperty?.listColorProperty?.selectedBackgroundColor)
                )
                if (button is Button) {
                    button.setTextColor(
                        ColorParser.parseColor(
                            Color.GRAY,
                            pcProperty?.listColorProperty?.selectedTextColor
                        )
                    )
                } else if (button is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(
                            ColorParser.parseColor(
                                Color.GRAY,
                                pcProperty?.listColorProperty?.selectedTextColor
                            )
                        )
                    )
                }
            } else {
                // An unselected filter returns to the button property's normal background and text
                // colors, or to the helper style when buttonStyle is set.
                if (!StringUtils.isNullOrEmpty(buttonProperty.buttonStyle)) {
                    ButtonStyleHelper.applyFilterButtonStyle(
                        false, button, false, pcProperty?.confirmMyChoiceProperty,
                        pcProperty?.listColorProperty
                    )
                    return
                }
                button.background?.setTint(ColorParser.parseColor(Color.GREEN, buttonProperty.backgroundColor))
                if (button is Button) {
                    button.setTextColor(ColorParser.parseColor(Color.GRAY, buttonProperty.getTextColor()))
                } else if (button is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        button,
                        ColorStateList.valueOf(ColorParser.parseColor(Color.GRAY, buttonProperty.getTextColor()))
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Starting value of lastFocusedPosition, so the first row is the default target for focus
         * to return to.
         */
        const val INITIAL_POSITION: Int = 0

        private const val TV_PC_CONTENT: String = "TV_PC_CONTENT"
        private const val TCF_VENDOR_TYPE_GOOGLE: String = "google"
        private const val TCF_VENDOR_TYPE_IAB: String = "iab"

        /**
         * Runs after the post in setupBackButtonAccessibility and undoes the
         * IMPORTANT_FOR_ACCESSIBILITY_NO set by the dismiss paths.
         */
        private fun restoreBackAccessibility(fragment: VendorListFragment) {
            fragment.vlBack.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        /**
         * Sends both a focus event and an accessibility-focus event after requesting focus, so a
         * screen reader moves along with input focus.
         */
        private fun requestFocusWithAccessibilityEvents(target: View) {
            target.requestFocus()
            target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        /**
         * Looks up the row view at lastFocusedPosition. A row that is not laid out yields null,
         * and focus stays where it is.
         */
        private fun requestFocusOnVendorItem(vendorList: RecyclerView, fragment: VendorListFragment) {
            val layoutManager = vendorList.layoutManager
            if (layoutManager != null) {
                val vendorItemView = layoutManager.findViewByPosition(fragment.lastFocusedPosition)
                if (vendorItemView != null) {
                    vendorItemView.requestFocus()
                    vendorItemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }

        /**
         * Like the other lifecycle callbacks here, it reacts only to ON_RESUME. An observer stays
         * registered after it fires, so it runs again on every later resume.
         */
        private fun resumeVendorDetailFragmentOnFocusHandOff(fragment: VendorListFragment, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.vendorDetailTVFragment.restoreFocus()
            }
        }

        /**
         * Both detail bridges lead to the same hand-off back into the detail fragment.
         */
        private fun forwardFocusFromButtonSection(fragment: VendorListFragment, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item, called from Button section.")
                fragment.handOffFocusFromDetailPage()
            }
        }

        private fun forwardFocusFromRvSection(fragment: VendorListFragment, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item, called from RV item section.")
                fragment.handOffFocusFromDetailPage()
            }
        }

        /**
         * The RV-items bridge scrolls to the last vendor row and focuses it after the delay.
         */
        private fun forwardFocusFromDetailsSection(fragment: VendorListFragment, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last RV item, called from details and subgroup list items.")
                fragment.scrollToLastFocusedVendor()
            }
        }

        /**
         * The filter bridge gives focus to the button for selectedFilterKey.
         */
        private fun forwardFocusFromFilterSection(fragment: VendorListFragment, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item in filter section.")
                fragment.focusSelectedFilterButton()
            }
        }

        private fun resumeGoogleDetailFragment(fragment: VendorListFragment, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.googleVendorDetailTVFragment.restoreFocus()
            }
        }

        private fun focusGoogleDetailOnResume(fragment: VendorListFragment, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.googleVendorDetailTVFragment.requestDetailFocus()
            }
        }

        private fun focusDetailOnResume(fragment: VendorListFragment, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.vendorDetailTVFragment.requestDetailFocus()
            }
        }

        /**
         * Registered by showDetailFragment for each new detail fragment. It takes focus off the
         * three bottom buttons whenever that fragment resumes.
         */
        private fun clearButtonFocusOnResume(fragment: VendorListFragment, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.btnVlReject.clearFocus()
                fragment.btnVlAccept.clearFocus()
                fragment.btnVlConfirm.clearFocus()
            }
        }
    }
}
