/*
 * Registers the app's key-value stores and local database adapters with Koin, so other code can
 * inject them by type and string qualifier. Each KeyValueStore is a SharedPreferencesKeyValueStore
 * wrapping one SharedPreferences file. That file is either resolved from the Koin graph under its
 * own qualifier or opened by file name through androidContext() in private mode. The builder
 * functions are Scope extensions, so they run inside the definition that first requests them and
 * can resolve further dependencies with get(). androidContext() requires Koin to have been started
 * with an Android context.
 */
package nl.ns.framework.storage

import android.content.Context
import android.content.SharedPreferences
import nl.ns.framework.storage.cache.cacheModule
import nl.ns.framework.storage.database.PropertySqliteAdapter
import nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
import nl.ns.framework.storage.database.locations.SQLiteLocationAdapterImpl
import nl.ns.framework.storage.database.locations.mapper.AutoCompleteLocationRowMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Qualifier strings are matched exactly, so asking for a KeyValueStore under a misspelt name fails
 * with a Koin resolution error at injection time, not at startup. Store qualifiers differ from the
 * SharedPreferences qualifiers they wrap: TRAVELPLANNER_PREFS_STORAGE wraps
 * REISPLANNER_PREFERENCES_QUALIFIER, and renaming one does not rename the other.
 */
val storageFrameworkModule = module {
    // Pulls the cache definitions into this module, so loading storageFrameworkModule alone also
    // registers them.
    includes(cacheModule)
    // Each single is built once, on first request, and then reused, so every consumer of a
    // qualifier shares one store and sees the others' writes.
    single<KeyValueStore>(named("TRAVELPLANNER_PREFS_STORAGE")) { reisPlannerPreferencesStore() }
    single<KeyValueStore>(named("SHARED_MODALITY_PREFS_STORAGE")) { sharedModalityPreferencesStore() }
    single<KeyValueStore>(named("AUTH_STORAGE")) { authStore() }
    single<KeyValueStore>(named("SAVEDTRAVELS_PREFS_STORAGE")) { savedTravelsPreferencesStore() }
    single<KeyValueStore>(named("TRAVEL_PLANNER_OPTIONS_QUALIFIER")) { travelPlannerOptionsStore() }
    single<KeyValueStore>(named("COOKIE_CONSENT_PREFERENCES_KEYVALUESTORE")) { cookieConsentPreferencesStore() }
    single<KeyValueStore>(named("SETTINGS_PREFS_KEYVALUESTORE")) { settingsPreferencesStore() }
    single<KeyValueStore>(named("SHARE_TRAVEL_DATA_PREFS_STORAGE")) { sharedModalityPreferencesStoreForTravelData() }
    single<KeyValueStore>(named("TRAVEL_PLANNER_TOOLTIP_STORAGE")) { mivaTecTooltipStore() }
    single<KeyValueStore>(named("FeatureTipPreferences")) { featureTipsStore() }
    single<KeyValueStore>(named("MIJN_NS_PREFS_STORAGE")) { mijnNsPreferencesStore() }
    single<KeyValueStore>(named("ANALYTICS_PREFS_STORAGE")) { analyticsPreferencesStore() }
    single<KeyValueStore>(named("HOMEPAGE_TIPS_KEYVALUESTORE")) {homepageTipsStore()}
    single<KeyValueStore>(named("PRODUCTS_KEYVALUESTORE")) {productsStore()}
    single<KeyValueStore>(named("HOMEPAGE_PERSONAL_DISRUPTIONS_KEYVALUESTORE")) {homepagePersonalDisruptionsStore()}
    single<KeyValueStore>(named("DEVELOPMENT_PREFERENCES_KEYVALUESTORE")) {developmentPreferencesStore()}
    single<KeyValueStore>(named("BUY_TICKETS_KEYVALUESTORE")) {buyTicketsStore()}
    single<KeyValueStore>(named("FIREBASE_CLOUD_KEYVALUESTORE")) { firebaseCloudStore()}
    // factory yields a new NsPreferencesImpl on every injection, but each one wraps the same
    // singleton store, so all of them share the same underlying data.
    factory<NsPreferences> { createNsPreferences() }
    single<PropertyService> {  createPropertyService() }
    single { createPropertySqliteAdapter() }
    // The definition type is inferred from the builder's declared return type,
    // SQLiteLocationAdapter, so consumers must request that interface; asking for
    // SQLiteLocationAdapterImpl does not resolve.
    single { createSqliteLocationAdapter() }
}

/**
 * Resolves an existing SharedPreferences binding instead of opening a file, so this store fails to
 * build if no SharedPreferences is bound under MIJN_NS_PREFS_QUALIFIER.
 */
private fun Scope.mijnNsPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("MIJN_NS_PREFS_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.analyticsPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("ANALYTICS_PREFS_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

/**
 * Opens the file by name directly, and Android returns the same SharedPreferences instance for the
 * same name within a process, so any other code opening HOMEPAGE_TIPS_QUALIFIER sees the same
 * data.
 */
private fun Scope.homepageTipsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreferences = context.getSharedPreferences("HOMEPAGE_TIPS_QUALIFIER", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.productsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreferences = context.getSharedPreferences("PRODUCTS_QUALIFIER", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.homepagePersonalDisruptionsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreferences = context.getSharedPreferences("HOMEPAGE_PERSONAL_DISRUPTIONS_QUALIFIER", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.developmentPreferencesStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreference = context.getSharedPreferences("DEVELOPMENT_PREFERENCES", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreference)
}

private fun Scope.buyTicketsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreference =
        context.getSharedPreferences("BUY_TICKETS_QUALIFIER", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreference)
}

private fun Scope.firebaseCloudStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreference = context.getSharedPreferences("FIREBASE_CLOUD_PREFS_QUALIFIER", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreference)
}

/**
 * Looks up the store qualifier rather than the SharedPreferences qualifier, so it reuses the
 * singleton registered at TRAVELPLANNER_PREFS_STORAGE.
 */
private fun Scope.createNsPreferences(): NsPreferences {
    val store = get<KeyValueStore>(named("TRAVELPLANNER_PREFS_STORAGE"))
    return NsPreferencesImpl(store)
}

private fun Scope.createPropertyService(): PropertyService {
    return PropertyServiceImpl()
}


private fun Scope.reisPlannerPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("REISPLANNER_PREFERENCES_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.sharedModalityPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("SHARED_MODALITY_PREFERENCES_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.authStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("AUTH_PREFERENCES_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.createPropertySqliteAdapter(): PropertySqliteAdapter {
    return PropertySqliteAdapter(androidContext())
}

/**
 * The row mapper's two arguments and the adapter's last argument are resolved by their constructor
 * parameter types, so each type needs a definition when this single is first built.
 */
private fun Scope.createSqliteLocationAdapter(): SQLiteLocationAdapter {
    return SQLiteLocationAdapterImpl(
        androidContext(),
        AutoCompleteLocationRowMapper(get(),get()),
        get()
    )
}

private fun Scope.savedTravelsPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("SAVEDTRAVEL_PREFERENCES_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

/**
 * Opened by file name rather than resolved from Koin; the file PREFS_TRAVEL_PLANNER_OPTIONS is
 * unrelated in name to the TRAVEL_PLANNER_OPTIONS_QUALIFIER it is registered under.
 */
private fun Scope.travelPlannerOptionsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreference = context.getSharedPreferences("PREFS_TRAVEL_PLANNER_OPTIONS", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreference)
}

private fun Scope.cookieConsentPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("COOKIE_CONSENT_PREFERENCES_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.settingsPreferencesStore(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("SETTINGS_PREFS_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

private fun Scope.sharedModalityPreferencesStoreForTravelData(): KeyValueStore {
    val sharedPreferences = get<SharedPreferences>(named("SHARE_TRAVEL_DATA_PREFS_QUALIFIER"))
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

/**
 * Registered under TRAVEL_PLANNER_TOOLTIP_STORAGE but backed by the file
 * PREFS_TRAVEL_ADVICE_TOOLTIP; changing the file name would leave previously saved values in the
 * old file.
 */
private fun Scope.mivaTecTooltipStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreferences = context.getSharedPreferences("PREFS_TRAVEL_ADVICE_TOOLTIP", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreferences)
}

/**
 * The file name FEATURE_TIPS and the qualifier FeatureTipPreferences are independent, so renaming
 * the qualifier keeps the stored data, while renaming the file does not.
 */
private fun Scope.featureTipsStore(): KeyValueStore {
    val context = androidContext()
    val sharedPreferences = context.getSharedPreferences("FEATURE_TIPS", Context.MODE_PRIVATE)
    return SharedPreferencesKeyValueStore(sharedPreferences)
}
