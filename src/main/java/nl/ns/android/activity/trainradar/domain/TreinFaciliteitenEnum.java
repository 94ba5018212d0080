/*
 * Lists the train facilities that can be shown, each with an icon drawable, a label string
 * resource and a help path. TreinDeel matches incoming facility codes against the constant names,
 * so renaming a constant changes which codes it recognises.
 */
package nl.ns.android.activity.trainradar.domain;

import nl.ns.spaghetti.R;

public enum TreinFaciliteitenEnum {

    /**
     * Constructor arguments are in the order drawable, string resource, path. The labels come from
     * the shared legacy UI module's R, while the drawables come from this module's R.
     */
    WIFI(R.drawable.ic_traininfo_wifi, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_wifi, "/klantenservice/treinen/wifi"),
    TOILET(R.drawable.ic_traininfo_wc, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_toilet, "/klantenservice/treinen/toilet"),
    STILTE(R.drawable.ic_traininfo_silence, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_stilte, "/klantenservice/treinen/stiltecoupe"),
    STROOM(R.drawable.ic_traininfo_power, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_stroom, "/klantenservice/treinen/stopcontact"),
    TOEGANKELIJK(R.drawable.ic_traininfo_access, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_toegankelijk, "/klantenservice/treinen/toegankelijkheid"),
    FIETS(R.drawable.ic_traininfo_bicycle, nl.ns.component.common.legacy.ui.R.string.treinfaciliteit_fiets, "/klantenservice/treinen/fiets");

    private final int imageResource;
    private final int textResource;
    /**
     * Holds only a path starting with a slash, with no scheme or host.
     */
    private final String url;

    TreinFaciliteitenEnum(final int imageResource, final int textResource, final String url) {
        this.imageResource = imageResource;
        this.textResource = textResource;
        this.url = url;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getTextResource() {
        return textResource;
    }

    public String getUrl() {
        return url;
    }
}
