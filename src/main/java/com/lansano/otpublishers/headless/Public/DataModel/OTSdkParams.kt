/*
 * Holds optional start values for startSDK, made with a builder whose setters return the builder
 * for chaining; values left unset stay null.
 */
package com.lansano.otpublishers.headless.Public.DataModel

/**
 * Optional start parameters of the SDK: a country and region to use instead of the ones of the
 * device, and the user profile the consent is stored under.
 */
class OTSdkParams private constructor(
    val countryCode: String?,
    val regionCode: String?,
    val profileId: String?,
) {
    /**
     * build may be called more than once, and each call makes a new immutable object from the
     * current values.
     */
    class SdkParamsBuilder {
        private var countryCode: String? = null
        private var regionCode: String? = null
        private var profileId: String? = null

        fun setOTCountryCode(countryCode: String?) = apply { this.countryCode = countryCode }

        fun setOTRegionCode(regionCode: String?) = apply { this.regionCode = regionCode }

        /**
         * startSDK writes a non-null profile id over the saved one, so it becomes the
         * currentActiveProfile.
         */
        fun setProfileSyncParams(profileId: String?) = apply { this.profileId = profileId }

        fun build() = OTSdkParams(countryCode, regionCode, profileId)
    }
}
