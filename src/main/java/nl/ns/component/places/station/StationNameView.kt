/*
 * Hosts the StationName composable in a classic Android View so that XML layouts can use it. The
 * station_name layout attribute is read once at construction and passed through setName. The names
 * live in Compose state, so each later setName call recomposes Content with the new values. The
 * same call also updates the view's own content description.
 */
package nl.ns.component.places.station

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.component.places.R
import nl.ns.nessie.theme.NesTheme

class StationNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Starts with an empty long name until the constructor's init block applies the layout
     * attribute.
     */
    private var names by mutableStateOf(
        Names(long = ""),
    )

    private val canceled by mutableStateOf(
        false,
    )

    @Composable
    override fun Content() {
        NesTheme {
            StationName(
                long = names.long,
                middle = names.middle,
                shortName = names.short,
                festive = names.festive,
                canceled = canceled,
            )
        }
    }

    init {
        // The typed array must be recycled once read, which the init block does right after
        // reading the name.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StationNameView, 0, 0)
        // A missing attribute yields null, which setName stores as an empty long name.
        setName(attributes.getString(R.styleable.StationNameView_station_name))
        attributes.recycle()
    }

    /**
     * Sets the long name of the station; the middle, short and festive names are cleared.
     * The long name is also used as content description when it is not empty.
     */
    public fun setName(longName: String?) {
        applyNames(longName = longName ?: "")
    }

    private data class Names(
        val long: String,
        val middle: String? = null,
        val short: String? = null,
        val festive: String? = null,
    )

    private fun applyNames(
        longName: String,
        middle: String? = null,
        shortName: String? = null,
        festive: String? = null,
    ) {
        /**
         * Assigning a new Names instance changes the state, so Content recomposes with all four
         * fields at once.
         */
        names = Names(
            long = longName,
            middle = middle,
            short = shortName,
            festive = festive,
        )
        /**
         * The festive name wins when it is set. An empty long name becomes null, so setName("")
         * clears the description rather than setting it to an empty string.
         */
        contentDescription = festive ?: longName.ifEmpty { null }
    }
}
