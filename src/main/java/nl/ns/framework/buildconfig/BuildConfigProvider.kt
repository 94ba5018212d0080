/*
 * Holds the build facts. The String getters unwrap the value classes, and JvmName on the
 * properties keeps their generated getters from clashing with the explicit ones.
 */
package nl.ns.framework.buildconfig

/**
 * The build facts of the running app.
 */
class BuildConfigProvider(
    @get:JvmName("buildTypeValue") val buildType: BuildType,
    @get:JvmName("versionNameValue") val versionName: VersionName,
    val versionCode: VersionCode,
    @get:JvmName("applicationIdValue") val applicationId: ApplicationId,
) {
    fun getBuildType(): BuildType = buildType

    fun getVersionName(): String = versionName.value

    fun getApplicationId(): String = applicationId.value
}
