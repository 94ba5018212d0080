/*
 * Holds an optional leading icon resource id for a toast message and hands it back unchanged; a
 * null id is stored and returned as is.
 */
package nl.ns.nessie.components.message.toast;

import org.jetbrains.annotations.Nullable;

final class ResourceToastIcons implements NesMessageToastIcons {
    private final Integer leadingIconRes;

    public ResourceToastIcons(@Nullable Integer leadingIconRes) {
        this.leadingIconRes = leadingIconRes;
    }

    @Override
    @Nullable
    public Integer leadingIcon() {
        return this.leadingIconRes;
    }
}
