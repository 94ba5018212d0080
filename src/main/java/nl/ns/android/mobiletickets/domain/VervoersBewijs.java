/*
 * Immutable copy of one ticket's fields, created only through from(Ticket) because the constructor
 * is private. The TicketProduct is resolved once at copy time instead of being recomputed from the
 * product name. Its getters follow Ticket's rules: display name and validity message pick Dutch
 * for NL and English otherwise, while the attachment list is never returned as null and the raw
 * travel class text is mapped to a TravelClass.
 */
package nl.ns.android.mobiletickets.domain;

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

    private static final long serialVersionUID = -7932085514792877900L;
    private final String backFileUrl;
    private final List<String> attachmentUrls;
    private final String secutixMobilePDFLink;
    private final String intershopProductName;
    private final String frontFileUrl;
    private final String travelClass;
    private final DisplayNames displayNames;

    private final String initials;
    private final String lastName;

    private final TicketProduct ticketProduct;

    private final String from;
    private final String to;

    private final TravelDate travelDate;

    private final TravellerRole travellerRole;

    private final TicketValidityMessage ticketValidityMessage;

    private VervoersBewijs(String secutixMobilePDFLink, String travelClass, String intershopProductName,
                           DisplayNames displayNames, String initials,
                           String lastName, String frontFileUrl,
                           String backFileUrl, TicketProduct ticketProduct,
                           List<String> attachmentUrls, String from, String to,
                           TravelDate travelDate, TravellerRole travellerRole,
                           TicketValidityMessage ticketValidityMessage) {
        this.secutixMobilePDFLink = secutixMobilePDFLink;
        this.travelClass = travelClass;
        this.intershopProductName = intershopProductName;
        this.displayNames = displayNames;
        this.initials = initials;
        this.lastName = lastName;
        this.frontFileUrl = frontFileUrl;
        this.backFileUrl = backFileUrl;
        this.ticketProduct = ticketProduct;
        this.attachmentUrls = attachmentUrls;
        this.from = from;
        this.to = to;
        this.travelDate = travelDate;
        this.travellerRole = travellerRole;
        this.ticketValidityMessage = ticketValidityMessage;
    }

    /**
     * Copies the ticket's current values; an absent travel date becomes null, and displayNames and
     * validityMessage are read from the ticket's fields directly. The attachment URLs come from
     * the setter-filled list, not from attachmentsNl or attachmentsEn, and the same list object is
     * stored.
     */
    public static VervoersBewijs from(Ticket ticket) {
        Optional<TravelDate> travelDate = ticket.getTravelDate();
        return new VervoersBewijs(ticket.getSecutixMobilePDFLink(), ticket.getTravelClass(),
                ticket.getProductName(), ticket.displayNames,
                ticket.getInitials(), ticket.getLastName(),
                ticket.getFrontFileUrl(), ticket.getBackFileUrl(),
                ticket.getTicketProduct(), ticket.getAttachmentUrls(),
                ticket.getFromStationShort(), ticket.getToStationShort(),
                travelDate.orElse(null),
                ticket.getTravellerRole(), ticket.validityMessage);
    }

    public List<String> getAttachmentUrls() {
        // A null list is replaced by an empty list, so callers can iterate without a null check.
        return Objects.requireNonNullElse(attachmentUrls, Collections.emptyList());
    }

    public String getBackFileUrl() {
        return this.backFileUrl;
    }

    /**
     * With display names present, NL gives the Dutch name and any other language the English one;
     * otherwise OTHER returns the stored Intershop name and a known product its long name string
     * resource, the only branch that needs the context.
     */
    public String getDisplayName(Context context, Language language) {
        if (this.displayNames != null) {
            if (language == Language.NL) {
                return this.displayNames.getNl().getProductName();
            } else {
                return this.displayNames.getEn().getProductName();
            }
        } else {
            TicketProduct ticketProduct = getTicketProduct();
            if (ticketProduct == TicketProduct.OTHER) {
                return this.intershopProductName;
            } else {
                return context.getString(ticketProduct.getLongProductNameResource());
            }
        }
    }

    public String getFrom() {
        return this.from;
    }

    public String getFrontFileUrl() {
        return this.frontFileUrl;
    }

    public String getInitials() {
        return this.initials;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getName() {
        return this.initials + " " + this.lastName;
    }

    public String getSecutixMobilePDFLink() {
        return this.secutixMobilePDFLink;
    }

    public TicketProduct getTicketProduct() {
        return this.ticketProduct;
    }

    /**
     * No message gives null; otherwise the language picks Dutch for NL and English for anything
     * else.
     */
    @Nullable
    public String getTicketValidityMessage(Language language) {
        if (ticketValidityMessage != null) {
            if (language == Language.NL) {
                return ticketValidityMessage.getNl();
            } else {
                return ticketValidityMessage.getEn();
            }
        }
        return null;
    }

    public String getTo() {
        return this.to;
    }

    public Optional<TravelClass> getTravelClass() {
        // Null, empty and the wildcard "*" all produce an empty result.
        if (!StringUtil.isNullOrEmpty(travelClass) && !("*".equals(travelClass))) {
            TravelClass tc = TravelClass.SECOND_CLASS;

            String stringResult = String.valueOf(tc.getAsNumber());

            // Matching is by text: only a value equal to SECOND_CLASS's number written as a string
            // gives second class, and any other non-empty value, even one that is no class number,
            // falls through to first class.
            if (stringResult.equals(travelClass)) {
                return Optional.of(TravelClass.SECOND_CLASS);
            }

            return Optional.of(TravelClass.FIRST_CLASS);
        }

        return Optional.empty();
    }

    @Nullable
    public TravelDate getTravelDate() {
        return travelDate;
    }

    @Nullable
    public TravellerRole getTravellerRole() {
        return travellerRole;
    }

}
