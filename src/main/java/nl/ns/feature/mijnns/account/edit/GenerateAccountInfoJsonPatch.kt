/*
 * Builds a JSON Patch that turns one account info into another: both are mapped to the response
 * type, encoded with the default Json and diffed as trees.
 */
package nl.ns.feature.mijnns.account.edit

import com.reidsync.kxjsonpatch.generatePatch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.mapper.map
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse

class GenerateAccountInfoJsonPatch {

    operator fun invoke(current: AccountInfo, new: AccountInfo): JsonElement? {
        // Equal inputs give null, so callers never get an empty patch.
        if (current == new) return null

        return Json.encodeToJsonElement<AccountInfoResponse>(
            current.map()
        ).generatePatch(
            Json.encodeToJsonElement<AccountInfoResponse>(
                new.map()
            )
        )
    }
}
