/*
 * Message kinds, each holding an Android drawable resource id that getDrawable returns.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import nl.ns.android.activity.R;

public enum MessageType {
    MAINTENANCE(R.drawable.icon_reisadvies_werk),
    DISRUPTION(R.drawable.icon_reisadvies_storing);

    private final int drawable;

    MessageType(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
