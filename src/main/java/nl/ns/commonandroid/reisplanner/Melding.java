/*
 * Serializable message with id, period, text and a severity flag. getMeldingType derives the type
 * from the id, and the value given to setMeldingType is not read by it. The getters for period and
 * text turn null into an empty string, so callers can use them directly.
 */
package nl.ns.commonandroid.reisplanner;

import com.google.api.client.repackaged.com.google.common.base.Strings;

import java.io.Serializable;

import nl.ns.commonandroid.R;

public class Melding implements Serializable {

    private static final long serialVersionUID = 3178649881919433171L;
    /**
     * Substring that vervalt searches for in the text, case-sensitively.
     */
    private static final String VERVALT_IDENTIFIER = "vervalt";

    public static enum MeldingType {
        /**
         * Each type carries its icon resource; OVERIG uses 0, the Android convention for no
         * resource.
         */
        STORING(R.drawable.icon_reisadvies_storing),
        WERKZAAMHEID(R.drawable.icon_reisadvies_werk),
        OVERIG(0);

        private final int drawable;

        private MeldingType(final int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

    }

    private boolean ernstig;
    private String id;
    private String periode;
    private MeldingType meldingType;
    private String text;

    public String getId() {
        return this.id;
    }

    public MeldingType getMeldingType() {
        // Example: id "123" gives STORING, "123_4" gives WERKZAAMHEID and null gives OVERIG; an
        // empty id also gives STORING because it contains no underscore.
        if (isStoringsMelding()) {
            return MeldingType.STORING;
        } else if (isWerkAanHetSpoorMelding()) {
            return MeldingType.WERKZAAMHEID;
        } else {
            return MeldingType.OVERIG;
        }
    }

    public String getPeriode() {
        return periode == null ? "" : periode;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public boolean isErnstig() {
        return ernstig;
    }

    public boolean isStoringOfWerkAanHetSpoorMelding() {
        // Null and empty ids both count as absent here, so an empty id returns false even though
        // getMeldingType reports STORING.
        return !Strings.isNullOrEmpty(id);
    }

    public boolean isStoringsMelding() {
        return id != null && !id.contains("_");
    }

    public boolean isWerkAanHetSpoorMelding() {
        return id != null && id.contains("_");
    }

    public void setErnstig(final boolean ernstig) {
        this.ernstig = ernstig;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setMeldingType(final MeldingType meldingType) {
        this.meldingType = meldingType;
    }

    public void setPeriode(final String periode) {
        this.periode = periode;
    }

    public void setText(final String text) {
        this.text = text;
    }

    @Deprecated
    public boolean vervalt() {
        // Null or empty text returns false without searching.
        if (Strings.isNullOrEmpty(this.text)) {
            return false;
        } else {
            return this.text.contains(VERVALT_IDENTIFIER);
        }
    }

}
