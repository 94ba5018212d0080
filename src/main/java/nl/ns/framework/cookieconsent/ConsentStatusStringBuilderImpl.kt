/*
 * Lists the consent groups 0 to 3 whose SDK status is 1 as a comma-wrapped string.
 */
package nl.ns.framework.cookieconsent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

internal class ConsentStatusStringBuilderImpl(private val oneTrustSdk: OTPublishersHeadlessSDK) :
    ConsentStatusStringBuilder {

    override fun build() =
        StringBuilder(",").apply {
            if (oneTrustSdk.getConsentStatusForGroupId("0") == 1) {
                append("0,")
            }
            if (oneTrustSdk.getConsentStatusForGroupId("1") == 1) {
                append("1,")
            }
            if (oneTrustSdk.getConsentStatusForGroupId("2") == 1) {
                append("2,")
            }
            if (oneTrustSdk.getConsentStatusForGroupId("3") == 1) {
                append("3,")
            }
        }.toString()
}
