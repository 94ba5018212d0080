/*
 * Registers the Koin definitions for the home screen widgets: their view models, the use cases
 * those call, and the storage and location services behind them. Each get() is resolved by its
 * parameter type from the loaded modules. A factory definition builds a new instance on every
 * request, while a single is created once and then shared. Two view models need the hosting
 * TravelPlannerActivity passed in as an injection parameter.
 */
package nl.ns.android.ui.home.widget

import com.google.gson.Gson
import nl.ns.android.configuration.Configuration
import nl.ns.android.data.home.widgets.highlightfeatures.MemoryResourcesHighlightedFeaturesRepository
import nl.ns.android.data.home.widgets.highlightfeatures.SharedPrefsShownHighlightedFeaturesRepository
import nl.ns.android.database.PropertySqliteAdapter
import nl.ns.android.database.SQLiteLocationRepository
import nl.ns.android.domein.home.widgets.OnFavoriteLocationSelectedHandler
import nl.ns.android.domein.home.widgets.favoritelocations.GetFavoriteLocations
import nl.ns.android.domein.home.widgets.favoritelocations.HasLocationPermission
import nl.ns.android.domein.home.widgets.favoritelocations.RemoveFavoriteLocation
import nl.ns.android.domein.home.widgets.highlightfeatures.GetHighlightFeatures
import nl.ns.android.domein.home.widgets.highlightfeatures.IsHighlightFeaturesEnabled
import nl.ns.android.domein.home.widgets.highlightfeatures.IsHighlightedFeatureAlreadyShown
import nl.ns.android.domein.home.widgets.highlightfeatures.MarkHighlightedFeatureAsShown
import nl.ns.android.domein.home.widgets.highlightfeatures.SetFeaturesHighlighted
import nl.ns.android.domein.home.widgets.highlightfeatures.ShouldHighlightFeatures
import nl.ns.android.domein.home.widgets.highlightfeatures.ShownHighlightedFeaturesRepository
import nl.ns.android.service.PropertyServiceImpl
import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsViewModel
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsWidgetRouter
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsWidgetViewModel
import nl.ns.android.ui.home.widget.highlightedfeatures.HighlightedFeaturesWidgetViewModel
import nl.ns.android.ui.home.widget.history.HistoryWidgetViewModel
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.feature.planner.preferences.TransferDurationService
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.places.LocationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val homeWidgetsModule = module {
    // Must be requested with the TravelPlannerActivity as a parameter. The activity fills the
    // router's first two arguments, and the router is built here rather than injected.
    factory { (activity: TravelPlannerActivity) ->
        FavoriteLocationsWidgetViewModel(
            get(),
            FavoriteLocationsWidgetRouter(activity, activity, get()),
            get(),
            get()
        )
    }
    factory { TravelPlannerCardsViewModel(get(), get(), get()) }
    factory { OnFavoriteLocationSelectedHandler(get(), get(), get()) }
    factory { GetFavoriteLocations(get()) }
    factory { RemoveFavoriteLocation(get()) }
    // Because this is a factory, Configuration.getReisInfoApiService() is called again each time
    // this type is resolved.
    factory { Configuration.getReisInfoApiService() }
    single { HasLocationPermission(androidContext()) }
    // Registered under the PropertyService interface, so consumers must ask for that type; asking
    // for PropertyServiceImpl directly finds no definition here.
    single<PropertyService> { PropertyServiceImpl() }
    // A fresh Gson is created on each request.
    factory { Gson() }
    single { PropertySqliteAdapter(androidContext()) }
    single { TransferDurationService(get()) }
    // Bound to the LocationRepository interface; its get() is filled with whatever definition
    // matches the constructor's second parameter type.
    single<LocationRepository> {
        SQLiteLocationRepository(androidContext(), get())
    }
    single { WidgetConfigurationRepository(get(), get()) }
    factory { HistoryWidgetViewModel(get(), get(), get(), get()) }
    // The features repository here is built from the passed activity, not from androidContext(),
    // which is why this view model also needs the activity parameter.
    factory { (activity: TravelPlannerActivity) ->
        HighlightedFeaturesWidgetViewModel(
            GetHighlightFeatures(MemoryResourcesHighlightedFeaturesRepository(activity), get()),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory { MarkHighlightedFeatureAsShown(get()) }
    factory { IsHighlightedFeatureAlreadyShown(get()) }
    // Builds its own GetHighlightFeatures over androidContext(), separate from the one inside the
    // view model above.
    factory {
        ShouldHighlightFeatures(
            GetHighlightFeatures(
                MemoryResourcesHighlightedFeaturesRepository(
                    androidContext()
                ), get()
            ), get(), get()
        )
    }
    factory { IsHighlightFeaturesEnabled() }
    factory { SetFeaturesHighlighted(get()) }
    // The cast makes Koin register this under ShownHighlightedFeaturesRepository instead of the
    // concrete class.
    factory { SharedPrefsShownHighlightedFeaturesRepository(androidContext()) as ShownHighlightedFeaturesRepository }
}
