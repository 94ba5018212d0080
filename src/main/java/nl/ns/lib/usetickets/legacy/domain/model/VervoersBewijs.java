/*
 * An immutable proof of travel built from a Ticket by from, which copies the ticket's values into
 * final fields at call time. The merge step gives a grouped ticket one of these per original
 * ticket. Its getters expose the names, travel class, route, traveller role and localized texts.
 * The display-name logic matches Ticket's, except that the product is resolved once in from and
 * not on each call.
 */
package nl.ns.lib.usetickets.legacy.domain.model;

import nl.ns.android.mobiletickets.domain.DisplayNames;
import nl.ns.android.mobiletickets.domain.TicketProduct;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.localization.Language;
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass;

public final class VervoersBewijs implements Serializable {
    private final String secutixMobilePDFLink;
    private final String travelClassCode;
    private final String productName;
    private final DisplayNames displayNames;
    private final String initials;
    private final String lastName;
    private final String frontFileUrl;
    private final String backFileUrl;
    private final TicketProduct ticketProduct;
    /**
     * A raw List that holds the attachment list reference exactly as passed in; it may be null,
     * which getAttachmentUrls hides.
     */
    private final List attachmentUrls;
    private final String fromStation;
    private final String toStation;
    private final TravelDate travelDate;
    private final TravellerRole travellerRole;
    private final TicketValidityMessage validityMessage;

    private VervoersBewijs(String secutixMobilePDFLink,
                           String travelClassCode,
                           String productName,
                           DisplayNames displayNames,
                           String initials,
                           String lastName,
                           String frontFileUrl,
                           String backFileUrl,
                           TicketProduct ticketProduct,
                           List attachmentUrls,
                           String fromStation,
                           String toStation,
                           TravelDate travelDate,
                           TravellerRole travellerRole,
                           TicketValidityMessage validityMessage) {
        this.secutixMobilePDFLink = secutixMobilePDFLink;
        this.travelClassCode = travelClassCode;
        this.productName = productName;
        this.displayNames = displayNames;
        this.initials = initials;
        this.lastName = lastName;
        this.frontFileUrl = frontFileUrl;
        this.backFileUrl = backFileUrl;
        this.ticketProduct = ticketProduct;
        this.attachmentUrls = attachmentUrls;
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.travelDate = travelDate;
        this.travellerRole = travellerRole;
        this.validityMessage = validityMessage;
    }

    /**
     * Returns an empty list in place of null, so callers can iterate without a null check.
     */
    public List<String> getAttachmentUrls() {
        return Objects.requireNonNullElse(attachmentUrls, Collections.emptyList());
    }

    /**
     * Takes each value from the ticket at call time, so later setter calls on that ticket do not
     * change this proof, though the attachment list stays the same reference. A missing travel
     * date becomes null here.
     */
    public static VervoersBewijs from(final Ticket aTicket) {
        final Optional<TravelDate> travelDate = aTicket.getTravelDate();
        return new VervoersBewijs(
                aTicket.getSecutixMobilePDFLink(),
                aTicket.getTravelClass(),
                aTicket.getProductName(),
                aTicket.displayNames,
                aTicket.getInitials(),
                aTicket.getLastName(),
                aTicket.getFrontFileUrl(),
                aTicket.getBackFileUrl(),
                aTicket.getTicketProduct(),
                aTicket.getAttachmentUrls(),
                aTicket.getFromStationShort(),
                aTicket.getToStationShort(),
                travelDate.orElse(null),
                aTicket.getTravellerRole(),
                aTicket.validityMessage
        );
    }

    public String getBackFileUrl() {
        return backFileUrl;
    }

    /**
     * Same order as in Ticket: DisplayNames come first, with NL choosing Dutch and any other
     * language English. Otherwise the stored product is used, and OTHER falls back to the raw
     * productName.
     */
    public String getDisplayName(final Context context, final Language language) {
        if (displayNames != null) {
            return language == Language.NL ? displayNames.getNl().getProductName() : displayNames.getEn().getProductName();
        }
        TicketProduct ticketProduct = getTicketProduct();
        return ticketProduct == TicketProduct.OTHER ? productName : context.getString(ticketProduct.getLongProductNameResource());
    }

    public String getFrontFileUrl() {
        return frontFileUrl;
    }

    public String getInitials() {
        return initials;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return getInitials() + " " + getLastName();
    }

    public String getSecutixMobilePDFLink() {
        return secutixMobilePDFLink;
    }

    public TicketProduct getTicketProduct() {
        return ticketProduct;
    }

    @Nullable
    public String getTicketValidityMessage(final Language language) {
        // Objects.equals lets a null language through, which then selects the English text; with
        // no message the result is null.
        return this.validityMessage != null ? (Objects.equals(language, Language.NL) ? this.validityMessage.getNl() : this.validityMessage.getEn()) : null;
    }

    /**
     * A null, empty or "*" code means no class. A code equal to the decimal text of
     * SECOND_CLASS.getAsNumber() maps to SECOND_CLASS, and every other non-empty code maps to
     * FIRST_CLASS, so an unrecognised code is reported as first class.
     */
    public Optional<TravelClass> getTravelClass() {
        if (StringUtil.isNullOrEmpty(travelClassCode) || "*".equals(travelClassCode)) {
            return Optional.empty();
        }
        return Optional.of(String.valueOf(TravelClass.SECOND_CLASS.getAsNumber()).equals(travelClassCode)
                ? TravelClass.SECOND_CLASS
                : TravelClass.FIRST_CLASS);
    }

    @Nullable
    public TravellerRole getTravellerRole() {
        return travellerRole;
    }

    @Nullable
    public TravelDate getTravelDate() {
        return travelDate;
    }

    public String getFrom() {
        return fromStation;
    }

    public String getTo() {
        return toStation;
    }

    /**
     * When a role exists, appends the role description in parentheses: Dutch for NL, English for
     * EN, and an empty "()" for any other language. Without a role only the name is returned.
     */
    public String getTravellersTitle(Language language) {
        String name =  getName();
        final TravellerRole travellerRole = getTravellerRole();

        if (getTravellerRole() != null) {
            return name + " (" + ((language == Language.NL) ? travellerRole.getDescriptionInDutch() : ((language == Language.EN) ? travellerRole.getDescriptionInEnglish() : "")) + ")";
        }

        return name;
    }
}
