package nl.ns.lib.btm.domain.favorites;

import androidx.annotation.NonNull;

import java.util.Optional;

import nl.ns.lib.btm.domain.departures.DepartureDirectionToggleState;

/**
 * Repository for storing the users settings for the favorite stops card on the
 * home screen.
 */
public interface FavoriteStopsCardRepository
{
    /**
     * Get the settings. If no settings are found, empty settings will
     * be returned.
     *
     * @return Non-null settings object.
     */
    @NonNull
    Settings getSettings();

    /**
     * Save settings.
     *
     * @param settings The settings.
     */
    void saveSettings(@NonNull Settings settings);

    /**
     * The settings for this departure card.
     */
    class Settings
    {
        /**
         * Null means no direction was chosen; the getter then supplies the default instead of
         * returning null.
         */
        private DepartureDirectionToggleState directionToggleState;
        private String stopCode;

        /**
         * Defaults used for a fresh Settings, including the one returned when nothing is stored.
         */
        private int numberOfDepartureTimesToShow = 2;
        private boolean showStopSelectorFirstTime = true;

        @NonNull
        public DepartureDirectionToggleState getDirectionToggleState()
        {
            if (directionToggleState != null)
            {
                return directionToggleState;
            }

            return DepartureDirectionToggleState.createDefault();
        }

        public int getNumberOfDepartureTimesToShow()
        {
            return numberOfDepartureTimesToShow;
        }

        /**
         * The stop code is optional until the user picks a stop, so callers must handle the empty
         * case.
         */
        public Optional<String> getStopCode()
        {
            return Optional.ofNullable(stopCode);
        }

        public boolean isShowStopSelectorFirstTime()
        {
            return showStopSelectorFirstTime;
        }

        /**
         * Passing null is possible at runtime; the getter would then fall back to the default
         * again.
         */
        public void setDirectionToggleState(@NonNull DepartureDirectionToggleState selectedDepartureTimeDirection)
        {
            this.directionToggleState = selectedDepartureTimeDirection;
        }

        public void setNumberOfDepartureTimesToShow(int numberOfDepartureTimesToShow)
        {
            this.numberOfDepartureTimesToShow = numberOfDepartureTimesToShow;
        }

        public void setShowStopSelectorFirstTime(boolean showStopSelectorFirstTime)
        {
            this.showStopSelectorFirstTime = showStopSelectorFirstTime;
        }

        public void setStopCode(String stopCode)
        {
            this.stopCode = stopCode;
        }

        /**
         * Toggle the direction toggle state.
         */
        public void toggle()
        {
            // This goes through the getter so that toggling from an unset state starts from the
            // default.
            setDirectionToggleState(getDirectionToggleState().next());
        }
    }
}
