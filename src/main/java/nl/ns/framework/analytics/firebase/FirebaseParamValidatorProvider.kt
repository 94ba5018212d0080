/*
 * Chooses the validator by build type. DEBUG builds get the strict checks, while QA and RELEASE
 * builds get checks that do nothing.
 */
package nl.ns.framework.analytics.firebase

import nl.ns.framework.buildconfig.BuildType

internal class FirebaseParamValidatorProvider(private val buildType: BuildType) {
    operator fun invoke(): FirebaseParamValidator = when (buildType) {
        BuildType.QA, BuildType.RELEASE -> FirebaseParamValidatorReleaseImpl()
        BuildType.DEBUG -> FirebaseParamValidatorDebugImpl()
    }
}
