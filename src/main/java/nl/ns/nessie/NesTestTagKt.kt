@file:JvmName("NesTestTagKt")

package nl.ns.nessie

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import nl.ns.nessie.theme.LocalNesOptions

/**
 * Sets a test tag that is used for identification in automated tests.
 *
 * Tag should be generated with [NesTestTag.create]
 *
 * @param [tag] The tag that identifies this node in the semantics tree
 * @see hasTestTag found in `compose.ui.test`
 */
fun Modifier.nesTestTag(tag: String? = null): Modifier =
    composed {
        // Tagging happens only when a tag is given and the theme options enable test tags;
        // otherwise the modifier is returned unchanged.
        if (tag != null && LocalNesOptions.current.addTestTags) testTag(tag) else this
    }
