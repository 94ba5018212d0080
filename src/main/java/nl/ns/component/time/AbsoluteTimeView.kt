package nl.ns.component.time

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import nl.ns.nessie.theme.NesTheme

/**
 * An XML view for [AbsoluteTime]
 */
class AbsoluteTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * State to be rendered
     *
     * @param time the time that will be uses.
     * @param delay amount of delay to visualize
     * @param isArrival will display the arrival because rather than departure time,
     * @param canceled should display the corresponding style if the item is canceled.
     */
    private data class State(
        val time: ZonedDateTime?,
        val delay: Duration = Duration.ZERO,
        val isArrival: Boolean = false,
        val canceled: Boolean = false,
    )

    /**
     * Styles a code compatible set of style for absolute time views.
     *
     * @param Primary default and main style of time this is the highest into
     * @param Secondary this is rendered with a lower level of time
     */
    enum class Style {
        Primary,
        Secondary,
        Tertiary,
    }

    /**
     * Compose state, so assigning a new State recomposes the content.
     */
    private val state = mutableStateOf<State>(State(null))
    private var style = Style.Primary
    private var smallText = false

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AbsoluteTimeView, 0, 0)
        // The attribute defaults to 1, so a view without time_style gets Primary.
        val styleValue = attributes.getInt(R.styleable.AbsoluteTimeView_time_style, 1)
        style = when (styleValue) {
            1 -> Style.Primary
            2 -> Style.Secondary
            3 -> Style.Tertiary
            else -> error("Unexpected value for time_style attribute")
        }
        smallText = attributes.getBoolean(R.styleable.AbsoluteTimeView_small_text, smallText)
        attributes.recycle()
        // Fixed sample time so the layout preview has something to render.
        if (isInEditMode) {
            state.value = State(time = ZonedDateTime.of(2020, 1, 14, 10, 38, 0, 0, ZoneId.of("Europe/Amsterdam")))
        }
    }

    @Composable
    override fun Content() {
        NesTheme {
            // Destructuring follows the State constructor order: time, delay, isArrival, canceled.
            val (time, delay, arrival, canceled) = state.value
            // Resolved inside the composition because the default styles read theme tokens that
            // are only available there.
            val style = when (style) {
                Style.Primary -> if (smallText) AbsoluteTimeDefaults.primaryStyle(TimeTextStyleSmall) else AbsoluteTimeDefaults.primaryStyle()
                Style.Secondary -> AbsoluteTimeDefaults.secondaryStyle()
                Style.Tertiary -> AbsoluteTimeDefaults.tertiaryStyle()
            }
            AbsoluteTime(
                time = time,
                duration = delay,
                isArrival = arrival,
                canceled = canceled,
                style = style,
            )
        }
    }

    /**
     * Sets the style of produced by the this view. This adjusts the primary / secondary styling / size.
     *
     * @param style value indicating this style of text to produce.
     */
    fun setStyle(style: Style) {
        // Plain field, not Compose state: the new style shows only after something else triggers
        // recomposition, such as a call to update.
        this.style = style
    }

    /**
     * Updates the container contained within the view.
     * @see AbsoluteTimeView for details about the properties provided
     */
    fun update(
        time: ZonedDateTime?,
        delay: Duration,
        isArrival: Boolean,
        canceled: Boolean,
    ) {
        // Replaces the whole state at once, so all four values always change together.
        state.value = State(
            time = time,
            delay = delay,
            isArrival = isArrival,
            canceled = canceled,
        )

        // Update the content description of the view.
        contentDescription = createTimeDescription(context, time, delay, isArrival, canceled)
    }
}
