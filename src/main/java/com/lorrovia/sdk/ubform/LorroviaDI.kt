/*
 * Builds the dependency modules the components are assembled from, plus helpers that gather app,
 * device and Play Store details and set up the Volley request queue. Each module function wraps a
 * set of type-keyed providers, and the modules depend on one another by key. The campaign, passive
 * form and featurebilla providers resolve the HTTP client, request builder and app info from the
 * common module. They take DAOs from the db module, and the coroutine scope and telemetry client
 * from the telemetry module. The featurebilla module also keeps a unique id persisted in shared
 * preferences.
 */
package com.lorrovia.sdk.ubform

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.squareup.moshi.Moshi
import com.lorrovia.sdk.ubform.db.DatabaseHelper
import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.db.form.FormDao
import com.lorrovia.sdk.ubform.db.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDao
import com.lorrovia.sdk.ubform.di.Module
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.TLSSocketFactory
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManagerImpl
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaService
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStore
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormStore
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveResubmissionManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import com.lorrovia.sdk.ubform.utils.ext.createFileInPictures
import com.lorrovia.sdk.ubform.utils.ext.getBatteryLevel
import com.lorrovia.sdk.ubform.utils.ext.getConnectivityType
import com.lorrovia.sdk.ubform.utils.ext.getDisplaySize
import com.lorrovia.sdk.ubform.utils.ext.getFreeMemory
import com.lorrovia.sdk.ubform.utils.ext.getOrientation
import com.lorrovia.sdk.ubform.utils.ext.getPackageInfo
import com.lorrovia.sdk.ubform.utils.ext.getPlayStoreIntent
import com.lorrovia.sdk.ubform.utils.ext.getTotalMemory
import com.lorrovia.sdk.ubform.utils.ext.isPlayStoreAvailable
import java.security.GeneralSecurityException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the app label through PackageManager and falls back to the package name when the lookup
 * throws NameNotFoundException. It then adds the version name, the app id and a snapshot of
 * battery, connectivity, orientation, display and memory taken at call time.
 */
internal fun createAppInfo(context: Context, appId: String?): AppInfo {
    val applicationContext = context.applicationContext
    val packageManager = applicationContext.packageManager
    val packageInfo = applicationContext.getPackageInfo()
    val appName = try {
        val applicationInfo = packageManager.getApplicationInfo(applicationContext.applicationInfo.packageName, 0)
        packageManager.getApplicationLabel(applicationInfo) as String
    } catch (e: PackageManager.NameNotFoundException) {
        packageInfo.packageName
    }
    return AppInfo(
        appName,
        packageInfo.versionName ?: "",
        appId ?: "",
        batteryLevel = context.getBatteryLevel(),
        connectivityType = context.getConnectivityType(),
        orientation = context.getOrientation(),
        displaySize = context.getDisplaySize(),
        freeMemory = context.getFreeMemory(ActivityManager.MemoryInfo()),
        totalMemory = context.getTotalMemory(ActivityManager.MemoryInfo())
    )
}

/**
 * Pairs the Play Store intent with whether the store is available; createCommonModule uses it as
 * the default when no PlayStoreInfo is given.
 */
private fun createPlayStoreInfo(context: Context): PlayStoreInfo {
    return PlayStoreInfo(context.getPlayStoreIntent(), context.isPlayStoreAvailable())
}

// Old platform versions need an explicit TLS v1.2 socket factory
internal fun createRequestQueue(context: Context): RequestQueue {
    // API 19 and below get a HurlStack with TLSSocketFactory. For example, SDK_INT 19 takes this
    // branch, while 21 uses Volley's default stack.
    return if (Build.VERSION.SDK_INT <= 19) {
        val stack = try {
            HurlStack(null, TLSSocketFactory())
        } catch (e: GeneralSecurityException) {
            LoggingUtils.logError("Could not create new stack for TLS v1.2 " + e.message)
            HurlStack()
        }
        Volley.newRequestQueue(context, stack)
    } else {
        Volley.newRequestQueue(context)
    }
}

/**
 * Wraps CampaignFormModuleInit, whose providers expect the common, db and telemetry modules for
 * the HTTP client, DAOs, coroutine scope and telemetry client.
 */
fun createCampaignFormModule(): Module {
    return module(CampaignFormModuleInit)
}

/**
 * The Play Store default is evaluated on each call that omits it, and a null httpClient makes the
 * module fall back to its internal Volley client.
 */
fun createCommonModule(
    context: Context,
    appId: String?,
    httpClient: LorroviaHttpClient? = null,
    playStoreInfo: PlayStoreInfo = createPlayStoreInfo(context)
): Module {
    return module(CommonModuleBuilder(context, appId, playStoreInfo, httpClient))
}

/**
 * Every DAO here is built over the writable database from DatabaseHelper.getInstance, resolved
 * through the SQLiteDatabase key.
 */
fun createDbModule(context: Context): Module {
    return module {
        providers[SQLiteDatabase::class.java] = Provider<SQLiteDatabase> {
            DatabaseHelper.getInstance(context).writableDatabase
        }
        providers[TelemetryDao::class.java] = Provider(TelemetryDaoProvider)
        providers[FormDao::class.java] = Provider(FormDaoProvider)
        providers[CampaignDao::class.java] = Provider(CampaignDaoProvider)
        providers[UnsentFeedbackDao::class.java] = Provider(UnsentFeedbackDaoProvider)
    }
}

/**
 * Needs the common module for the HTTP client and request builder, while Moshi is provided here.
 */
fun createFeaturebillaModule(context: Context): Module {
    return module {
        providers[Moshi::class.java] = Provider(MoshiProvider)
        providers[FeaturebillaService::class.java] = Provider(FeaturebillaServiceProvider)
        providers[FeaturebillaStore::class.java] = Provider(FeaturebillaStoreProvider)
        providers[FeaturebillaManager::class.java] = Provider<FeaturebillaManager> {
            // The unique id is read or created when this provider runs, not when the module is
            // built.
            FeaturebillaManagerImpl(get(FeaturebillaStore::class.java), getUniqueId(context))
        }
    }
}

/**
 * Its providers need the common module for app info and networking, the db module for the form and
 * unsent-feedback DAOs, and the telemetry module for the scope and telemetry client.
 */
fun createPassiveFormModule(context: Context): Module {
    return module {
        providers[PayloadGenerator::class.java] = Provider(PassiveFormPayloadGeneratorProvider)
        providers[PassiveFormService::class.java] = Provider(PassiveFormServiceProvider)
        providers[PassiveFormStore::class.java] = Provider(PassiveFormStoreProvider)
        providers[PassiveFormManager::class.java] = Provider<PassiveFormManager> {
            // The screenshot target file is obtained from createFileInPictures each time this
            // provider runs.
            PassiveFormManager(
                context.createFileInPictures("lorrovia_screenshot.jpg"),
                get(PassiveFormStore::class.java)
            )
        }
        providers[PassiveResubmissionManager::class.java] = Provider(PassiveResubmissionManagerProvider)
        providers[PassiveSubmissionManager::class.java] = Provider<PassiveSubmissionManager> {
            // Passes the application context rather than the one given to this function, and
            // resolves the same UnsentFeedbackDao key that PassiveResubmissionManager uses.
            PassiveSubmissionManager(
                context.applicationContext,
                get(AppInfo::class.java),
                get(PassiveFormService::class.java),
                get(UnsentFeedbackDao::class.java),
                get(PayloadGenerator::class.java),
                get(CoroutineScope::class.java)
            )
        }
    }
}

/**
 * Wraps TelemetryModuleInit, the only shown source of the CoroutineScope and TelemetryClient keys
 * that the other modules resolve.
 */
fun createTelemetryModule(): Module {
    return module(TelemetryModuleInit)
}

// Returns the stored unique id, generating and persisting one on first use
private fun getUniqueId(context: Context): String {
    // Mode 0 is Context.MODE_PRIVATE, and the preferences file name comes from the
    // ub_shared_preferences string resource.
    val sharedPreferences = context.getSharedPreferences(context.getString(R.string.ub_shared_preferences), 0)
    if (sharedPreferences.contains("uniqueId")) {
        // The contains check guards the non-null assertion, and an id stored earlier is returned
        // unchanged.
        return sharedPreferences.getString("uniqueId", "")!!
    }
    val uniqueId = UUID.randomUUID().toString()
    // apply writes in the background, so the new id is returned before the write finishes. For
    // example, the first call stores a fresh random UUID, and later calls return that same string.
    sharedPreferences.edit().putString("uniqueId", uniqueId).apply()
    return uniqueId
}
