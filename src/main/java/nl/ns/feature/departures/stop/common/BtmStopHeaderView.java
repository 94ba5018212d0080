/*
 * Header for a stop's departure screens that lets the user pick a time mode from a popup menu,
 * toggle the direction, and see the chosen date and time. A click on the depart selector opens the
 * menu. Menu picks and toggle clicks are forwarded to the BtmStopHeaderInteraction given to
 * setInteraction, and nothing is forwarded while it is null. The owner pushes state back in
 * through update, which stores the direction and swaps the toggle icon. It also calls
 * updateDateInSelector or updateDepartureSelector, and each of these overwrites the selector text.
 */
package nl.ns.feature.departures.stop.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.time.ZonedDateTime;

import nl.ns.component.common.util.Constants;
import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.databinding.BtmStopHeaderViewBinding;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.framework.datetime.legacy.DateUtil;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;

import org.koin.java.KoinJavaComponent;

public final class BtmStopHeaderView extends FrameLayout implements PopupMenu.OnMenuItemClickListener {

    private final BtmStopHeaderViewBinding binding;
    /**
     * Resolved from Koin when the view is constructed, so a DateUtil must be registered before
     * this view is inflated.
     */
    private final DateUtil dateUtil = KoinJavaComponent.get(DateUtil.class);
    /**
     * Last value passed to update. Each toggle click sends it as it is, which may be null.
     */
    private BtmDepartureTimeDirection direction;
    private BtmStopHeaderInteraction interaction;
    /**
     * Menu item id of the last forwarded pick. It starts at 0, which no generated resource id
     * equals, so the first pick always goes through.
     */
    private int selectedItemId;

    public BtmStopHeaderView(Context context) {
        this(context, null);
    }

    public BtmStopHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout straight into this FrameLayout, so the header's children become its
        // own children.
        binding = BtmStopHeaderViewBinding.inflate(LayoutInflater.from(context), this);
        binding.departSelector.setOnClickListener(this::onDepartSelectorClick);
    }

    private void onDepartSelectorClick(View view) {
        showTimeTypeMenu();
    }

    private void onDirectionToggleClicked(BtmStopHeaderInteraction interaction, View view) {
        interaction.onDirectionToggleClick(direction);
    }

    private void showTimeTypeMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), binding.departSelector);
        popupMenu.getMenuInflater().inflate(R.menu.ov_departure_times_depart, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        final int menuItemId = menuItem.getItemId();

        // Selecting a specific time is always passed on, even when it was already selected
        if (interaction != null && (selectedItemId != menuItemId || menuItemId == R.id.selectTime)) {
            // Recorded only when forwarded, so a pick made while no interaction is set can be made
            // again later and still reach the interaction.
            selectedItemId = menuItemId;

            if (menuItemId == R.id.now) {
                interaction.onTimeTypeSelected(TimeSelectorType.NOW);
            } else if (menuItemId == R.id.last) {
                interaction.onTimeTypeSelected(TimeSelectorType.LAST);
            } else if (menuItemId == R.id.selectTime) {
                interaction.onTimeTypeSelected(TimeSelectorType.SELECT_TIME);
            }
        }

        // Returning false tells PopupMenu the click was not handled by this listener.
        return false;
    }

    public void setInteraction(@Nullable BtmStopHeaderInteraction interaction) {
        this.interaction = interaction;

        if (this.interaction != null) {
            // The lambda captures the parameter rather than reading the field, so the listener
            // keeps calling this interaction until setInteraction runs again.
            binding.directionToggle.setOnClickListener(v -> onDirectionToggleClicked(interaction, v));
        } else {
            binding.directionToggle.setOnClickListener(null);
        }
    }

    /**
     * Example: OUTBOUND shows the right arrow, RETURN the left arrow, and null the two-way swap
     * icon.
     */
    public void update(@Nullable BtmDepartureTimeDirection direction) {
        this.direction = direction;

        @DrawableRes
        int drawableRes = (direction != null)
                ? switch (direction) {
            case OUTBOUND -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right_xs;
            case RETURN -> nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_left_xs;
        }
                : nl.ns.nessie.icons.R.drawable.ic_nes_32x32_swap_horizontal;

        binding.directionToggle.setIcon(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void updateDateInSelector(ZonedDateTime time) {
        // A null time leaves the selector's current text untouched.
        if (time != null) {
            // The instant is re-expressed in the app's default time zone rather than the
            // ZonedDateTime's own zone, so the date and time text follow that default zone.
            final DateTime dateTime = DateTime.forInstant(time.toInstant().toEpochMilli(), Constants.DEFAULT_TIMEZONE);

            // Month, weekday and am/pm names come from localized string arrays instead of date4j's
            // built-in names.
            String currentDateString = dateUtil.formatUsingCustomTranslations(dateTime, "WWWW D MMMM",
                    nl.ns.framework.localization.content.legacy.R.array.months, nl.ns.framework.localization.content.legacy.R.array.weekDays, nl.ns.framework.localization.content.legacy.R.array.am_pm);
            String currentTimeString = dateTime.format("hh:mm");
            // The localized connector gets a space on each side so it sits apart from the date and
            // the time.
            String omString = " " + getResources().getString(nl.ns.framework.localization.content.legacy.R.string.departure_times_om) + " ";

            // The date and time use the bold text appearance and the padded connector uses the
            // regular one, so the result reads as bold date, plain connector, bold time.
            SpannableStringBuilder styledDateString = new SpannableStringBuilder().append(currentDateString, new TextAppearanceSpan(getContext(), nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold), 0)
                    .append(omString, new TextAppearanceSpan(getContext(), nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base), 0)
                    .append(currentTimeString, new TextAppearanceSpan(getContext(), nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold), 0);

            binding.departSelector.setText(styledDateString);
        }
    }

    public void updateDepartureSelector(String text) {
        // Plain text replaces any styled date that updateDateInSelector set earlier.
        binding.departSelector.setText(text);
    }
}
