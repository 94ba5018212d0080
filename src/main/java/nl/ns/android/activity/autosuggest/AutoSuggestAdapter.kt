/*
 * Renders each autocomplete location as one row of a suggestion list. getView binds or inflates a
 * row, fills its name, details, icon and menu button, then sets the separator. The mutable text
 * property holds the current search term; setName bolds the part of each name that matches it, so
 * text must be set before the list redraws. Rows get a popup context menu only when a listener is
 * given, and each chosen item id is reported back with that row's location.
 */
package nl.ns.android.activity.autosuggest

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import nl.ns.android.domein.autocomplete.resources
import nl.ns.android.util.formatter.AutoSuggestLocationNameFormatter
import nl.ns.android.util.text.PartialIndexOfMatcher
import nl.ns.component.common.legacy.ui.location.TypeResources
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.PlaceType
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.RowAutosuggestBinding

@SuppressLint("SetTextI18n")
class AutoSuggestAdapter(
    context: Context,
    private val locations: List<AutoCompleteLocation>,
    @param:MenuRes private val popupMenuResource: Int,
    private val listener: OnContextMenuItemClickedListener?,
    private val showHistoryIcon: Boolean
) : ArrayAdapter<AutoCompleteLocation>(context, R.layout.row_autosuggest, locations) {
    private val locationNameFormatter = AutoSuggestLocationNameFormatter()

    /**
     * Search term read by setName on every bind; changing it only affects rows rendered
     * afterwards.
     */
    var text: String = ""

    fun interface OnContextMenuItemClickedListener {
        fun onMenuItemClicked(@IdRes menuItemId: Int, location: AutoCompleteLocation)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled row is rebound rather than inflated again. Every view state below is
        // reassigned on each call, so nothing from the row's previous position leaks through.
        val viewBinding = if (convertView != null)
            RowAutosuggestBinding.bind(convertView)
        else
            RowAutosuggestBinding.inflate(LayoutInflater.from(context), parent, false)

        val location = locations[position]

        renderNameAndDetails(viewBinding, location)
        renderLocationImageOrTypeIcon(viewBinding, location)
        updateContextMenu(viewBinding, location)

        // Only the final row hides its separator.
        viewBinding.separator.visibility = if (notLastLocation(position)) VISIBLE else GONE

        return viewBinding.root
    }

    private fun renderLocationImageOrTypeIcon(viewBinding: RowAutosuggestBinding, location: AutoCompleteLocation) {
        // Exactly one of the two image views is visible: the custom image when myLocationType is
        // set, the type icon otherwise.
        viewBinding.resultType.visibility = if (location.myLocationType == null) VISIBLE else GONE
        viewBinding.customLocationImage.visibility = if (location.myLocationType == null) GONE else VISIBLE

        val pair = location.myLocationType?.resources()
        if (pair != null) {
            viewBinding.customLocationImage.setImageDrawable(getDrawable(pair.getDrawableResId()))
        } else {
            // Icon precedence is the history icon for a recent location when showHistoryIcon is
            // on, then the OV_FIETS icon if that code is among the identifiers, then the icon for
            // the location's own type.
            val detailResource = if (location.isRecentLocation && showHistoryIcon) {
                R.drawable.icon_history
            } else {
                location.identifiers.takeIf {
                    Identifier.OV_FIETS.code in it
                }?.let {
                    TypeResources.fromType(PlaceType.OV_FIETS).drawable
                } ?: TypeResources.fromType(location.type).drawable
            }
            viewBinding.resultType.setImageDrawable(
                getDrawable(detailResource)
            )
        }
    }

    private fun renderNameAndDetails(viewBinding: RowAutosuggestBinding, location: AutoCompleteLocation) {
        val result = locationNameFormatter.format(context, location)
        setName(viewBinding, result.name)
        viewBinding.details.text = result.details + addStreetIfNeeded(location)
    }

    private fun setName(viewBinding: RowAutosuggestBinding, name: String) {

        // make search term bold in name
        val tuple = PartialIndexOfMatcher.indexOf(name, text)
        // value1 is the match start, with -1 meaning no match, and value2 is the match length. For
        // example, start 0 and length 3 bold the first three characters of the name.
        val matchStart = tuple.value1
        viewBinding.name.text = if (matchStart != -1) {
            SpannableString(name).apply {
                setSpan(
                    StyleSpan(BOLD),
                    matchStart!!,
                    matchStart + tuple.value2!!,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            name
        }

        // The plain name is used so screen readers get the text without the bold span.
        viewBinding.name.contentDescription = name
        viewBinding.contextMenu.contentDescription =
            context.getString(
                nl.ns.framework.localization.content.legacy.R.string.favorite_place_menu_button_blind,
                name
            )
    }

    private fun addStreetIfNeeded(location: AutoCompleteLocation): String {
        // For example, two STOP entries both named "Centrum" in the same city, one with street
        // "Dorpsstraat", get " (Dorpsstraat)" appended to that one's details. A non-stop or a
        // unique entry gets nothing.
        return if (location.type == PlaceType.STOP && isDuplicate(location) && location.street.isNotEmpty()) {
            " (${location.street})"
        } else {
            ""
        }
    }

    private fun updateContextMenu(viewBinding: RowAutosuggestBinding, location: AutoCompleteLocation) {
        if (listener != null) {
            viewBinding.contextMenu.visibility = VISIBLE
            // The click handler is replaced on every bind so a recycled button opens the menu for
            // its current location.
            viewBinding.contextMenu.setOnClickListener {
                showContextMenu(viewBinding.contextMenu, location)
            }
        } else {
            viewBinding.contextMenu.visibility = GONE
        }
    }

    private fun getDrawable(@DrawableRes resId: Int) = ContextCompat.getDrawable(context, resId)

    private fun isDuplicate(location: AutoCompleteLocation): Boolean {
        // The location passed in comes from this same list and always matches itself, so a count
        // above one means at least one other entry shares its city and name, ignoring case.
        val locationsFound = ArrayList<AutoCompleteLocation>()
        for (loc in locations) {
            if (loc.city.equals(location.city, ignoreCase = true) &&
                loc.name.equals(location.name, ignoreCase = true)
            ) {
                locationsFound.add(loc)
            }
        }
        return locationsFound.size > 1
    }

    private fun showContextMenu(view: View, location: AutoCompleteLocation) {
        val popupMenu = listener?.let {
            PopupMenu(context, view).also { popupMenu ->
                popupMenu.menuInflater.inflate(popupMenuResource, popupMenu.menu)
                popupMenu.updateItemAddModifyVisibility(location)
                popupMenu.setOnMenuItemClickListener {
                    listener.onMenuItemClicked(it.itemId, location)
                    true
                }
            }
        }
        popupMenu?.show()
    }

    private fun PopupMenu.updateItemAddModifyVisibility(location: AutoCompleteLocation) {
        // Visibility is only changed when the first two items are add and then modify; any other
        // menu layout is left as inflated. Add shows for ordinary locations and modify for
        // my-location entries, so exactly one of them is visible.
        if (menu.size() >= 2 &&
            menu.getItem(0)?.itemId == R.id.add &&
            menu.getItem(1)?.itemId == R.id.modify) {

            menu.getItem(0).isVisible = !location.isMyLocation
            menu.getItem(1).isVisible = location.isMyLocation
        }
    }

    /**
     * For an empty list this compares against -1, which no position equals.
     */
    private fun notLastLocation(position: Int) = position != locations.size - 1


}
