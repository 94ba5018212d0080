// Stand-in for the Qualtrics Digital SDK (com.qualtrics:digital), not that library's code.
package com.qualtrics.digital

import android.content.Context

/**
 * Survey intercepts. No Qualtrics service is reachable from here: projects initialize without
 * intercepts, so every evaluation reports a result that did not pass and nothing is displayed.
 */
class Qualtrics private constructor() {

    val properties = Properties()

    @Volatile
    private var logLevel = QualtricsLogLevel.NONE

    fun setLogLevel(level: QualtricsLogLevel) {
        logLevel = level
    }

    fun initializeProject(
        brandId: String,
        projectId: String,
        context: Context,
        callback: IQualtricsProjectInitializationCallback,
    ) {
        // The callback runs at once on the calling thread, while the SDK answers asynchronously
        // after contacting the Qualtrics service.
        callback.run(mapOf(projectId to InitializationResult(false, "No intercepts are available")))
    }

    fun evaluateProject(callback: IQualtricsProjectEvaluationCallback) {
        callback.run(emptyMap())
    }

    fun evaluateIntercept(interceptId: String, callback: IQualtricsCallback) {
        callback.run(TargetingResult(interceptId, passed = false, surveyUrl = null))
    }

    /** True when the intercept was shown; an intercept that was never loaded is not. */
    fun displayIntercept(context: Context, interceptId: String): Boolean = false

    /** True when the survey at [targetUrl] was opened; there is none to open here. */
    fun displayTarget(context: Context, targetUrl: String?): Boolean = false

    /** Embedded data sent along with a survey. */
    class Properties internal constructor() {
        /**
         * Values are only kept in memory and never sent anywhere, unlike the SDK.
         */
        private val values = mutableMapOf<String, Any>()

        fun setString(key: String, value: String) {
            values[key] = value
        }

        fun setNumber(key: String, value: Double) {
            values[key] = value
        }
    }

    companion object {
        private val instance = Qualtrics()

        @JvmStatic
        fun instance() = instance
    }
}

enum class QualtricsLogLevel { NONE, INFO }

class InitializationResult(private val passed: Boolean, val message: String) {
    fun passed() = passed
}

class TargetingResult(val interceptId: String, private val passed: Boolean, val surveyUrl: String?) {

    private var impressions = 0
    private var clicks = 0

    fun passed() = passed

    fun recordImpression() {
        impressions++
    }

    fun recordClick() {
        clicks++
    }
}

fun interface IQualtricsCallback {
    fun run(targetingResult: TargetingResult?)
}

fun interface IQualtricsProjectEvaluationCallback {
    fun run(targetingResults: Map<String, TargetingResult>)
}

fun interface IQualtricsProjectInitializationCallback {
    fun run(initializationResults: Map<String, InitializationResult>)
}
