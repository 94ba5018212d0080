/*
 * Immutable, serializable model of one priority message, filled by DisruptionConverter and wrapped
 * in a VerstoringContainer whose type comes from the MeldingType name. The optional parts, both
 * dates and both body items, are stored as nullable fields and handed out only wrapped in
 * Optional, while the button list is never null after construction.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import hirondelle.date4j.DateTime;
import nl.ns.commonandroid.util.Optional;

/**
 * A legacy priority message (calamity): prio_1 is the national message, prio_2 and prio_3 are
 * shown in the disruption lists.
 */
public class Melding implements Serializable {

    /**
     * Names must match VerstoringContainerType constants one to one, because VerstoringContainer
     * maps them with valueOf on the name; a rename here makes that call throw
     * IllegalArgumentException.
     */
    public enum MeldingType {
        prio_1,
        prio_2,
        prio_3
    }

    private final String id;
    private final String titel;
    private final MeldingType type;
    private final String beschrijving;
    private final DateTime laatstGewijzigd;
    private final DateTime volgendeUpdate;
    private final BodyItem tekstenMedia;
    private final BodyItem downloads;
    private final List<Button> buttons;
    private final boolean topButtons;
    private final boolean bottomButtons;

    public Melding(String id, String titel, MeldingType type, String beschrijving, DateTime laatstGewijzigd,
                   DateTime volgendeUpdate, BodyItem tekstenMedia, BodyItem downloads, List<Button> buttons,
                   boolean topButtons, boolean bottomButtons) {
        this.id = id;
        this.titel = titel;
        this.type = type;
        this.beschrijving = beschrijving;
        this.laatstGewijzigd = laatstGewijzigd;
        this.volgendeUpdate = volgendeUpdate;
        this.tekstenMedia = tekstenMedia;
        this.downloads = downloads;
        // A null list becomes an empty one, so getButtons and both show methods never see null.
        this.buttons = buttons == null ? Collections.<Button>emptyList() : buttons;
        this.topButtons = topButtons;
        this.bottomButtons = bottomButtons;
    }

    public String getId() {
        return id;
    }

    public String getTitel() {
        return titel;
    }

    public MeldingType getType() {
        return type;
    }

    public String getBeschrijving() {
        return beschrijving;
    }

    public Optional<DateTime> getLaatstGewijzigd() {
        return Optional.fromNullable(laatstGewijzigd);
    }

    public Optional<DateTime> getVolgendeUpdate() {
        return Optional.fromNullable(volgendeUpdate);
    }

    public Optional<BodyItem> getTekstenMedia() {
        return Optional.fromNullable(tekstenMedia);
    }

    public Optional<BodyItem> getDownloads() {
        return Optional.fromNullable(downloads);
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * Both show methods also need at least one button, so a set position flag with an empty list
     * shows nothing; e.g. topButtons true and no buttons gives false.
     */
    public boolean showTopButtons() {
        return topButtons && !buttons.isEmpty();
    }

    public boolean showBottomButtons() {
        return bottomButtons && !buttons.isEmpty();
    }
}
