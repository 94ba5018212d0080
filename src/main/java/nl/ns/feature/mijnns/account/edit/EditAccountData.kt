/*
 * Maps a remote error reference to the editable field whose ref matches case-insensitively, else
 * null.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.framework.account.usecase.AccountInfoErrorRef

internal fun AccountInfoErrorRef.map(): EditableDataType<*>? =
    EditableDataTypes.items.firstOrNull { it.errorRef.ref.equals(ref, ignoreCase = true) }
