package nl.ns.lib.btm.data.favorites;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import nl.ns.framework.storage.PropertyService;
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository;

/**
 * Repository for the favorite stops card.
 *
 * <p>
 * This is a delegate around the {@link PropertyService} which allows for serialization.
 * </p>
 */
public final class DefaultFavoriteStopsCardRepository implements FavoriteStopsCardRepository
{
    private final PropertyService propertyService;
    private final Gson gson;
    private final String keyPrefix;

    /**
     * Constructor
     *
     * @param propertyService The property storage.
     * @param gson            The gson instance.
     * @param keyPrefix       The key prefix.
     */
    public DefaultFavoriteStopsCardRepository(@NonNull PropertyService propertyService, @NonNull Gson gson,
                                              @NonNull String keyPrefix)
    {
        this.propertyService = propertyService;
        this.gson = gson;
        this.keyPrefix = keyPrefix;
    }

    /**
     * Every setting lives under a single key, so repositories built with different prefixes keep
     * separate settings in the same property store.
     */
    private String stopCodeKey()
    {
        return keyPrefix + "selectedStopCode";
    }

    @NonNull
    @Override
    public Settings getSettings()
    {
        String jsonSettings = propertyService.getStringProperty(stopCodeKey());
        // A missing or empty stored value means nothing was saved yet, so default settings are
        // returned instead of handing an empty string to Gson.
        if (jsonSettings == null || jsonSettings.isEmpty())
        {
            return new Settings();
        }
        // The JSON goes through a DTO, so the stored format is tied to the DTO's fields rather
        // than to Settings.
        FavoriteStopCardSettingsDTO dto = gson.fromJson(jsonSettings, FavoriteStopCardSettingsDTO.class);
        return dto.toSettings();
    }

    @Override
    public void saveSettings(@NonNull Settings settings)
    {
        FavoriteStopCardSettingsDTO settingsDTO = FavoriteStopCardSettingsDTO.toDTO(settings);
        String jsonSettings = gson.toJson(settingsDTO);
        // This overwrites the previous settings as a whole; there is no merge with what was stored
        // before.
        propertyService.createOrUpdateProperty(stopCodeKey(), jsonSettings);

    }
}
