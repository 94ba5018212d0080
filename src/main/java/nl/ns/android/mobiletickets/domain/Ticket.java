/*
 * Holds one mobile ticket's traveller, product, station, order and file data, and derives display
 * texts and date-based states from it. Most fields arrive through the constructor; file URLs, ids,
 * share URL, icon and travel date can be replaced later through setters. A ticket also carries a
 * growing list of VervoersBewijs entries, which TicketVervoersBewijsFactory fills when it merges
 * tickets that share an order identifier, and which sharing and validity checks read. The date
 * checks treat a travel day as running from midnight until 04:00 on the following day.
 */
package nl.ns.android.mobiletickets.domain;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.localization.Language;
import nl.ns.lib.data_common.api.Link;

public class Ticket implements Serializable, ETicket {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6929191762373361000L;

    private final String documentNo;
    private final String fromStationVerkorting;
    private final String initials;
    private final String lastName;
    /**
     * The Intershop product name
     */
    @NonNull
    private final String productName;
    private final String toStationVerkorting;
    private final String travelClass;

    private final String barcodeBase64;//barcode as base64 string

    private final List<String> attachmentsNl;

    private final List<String> attachmentsEn;

    /**
     * Starts empty and only grows through addVervoersBewijs; callers get a read-only view from
     * getVervoersBewijzen.
     */
    private final List<VervoersBewijs> vervoersBewijzen = new ArrayList<>();

    /**
     * Public and read directly by VervoersBewijs.from; when it is non-null it takes precedence
     * over productName in getDisplayName.
     */
    public DisplayNames displayNames;
    private Link iconImage;
    private String secutixMobilePDFLink;

    private String secutixTicketId;

    private TravelDate travelDate;
    private String frontFileUrl;
    private String backFileUrl;
    /**
     * Not set by the constructor, so it stays null until setAttachmentUrls is called, unlike
     * attachmentsNl and attachmentsEn.
     */
    private List<String> attachmentUrls;// normal attachments URL

    /**
     * URL used for sharing this ticket with someone else.
     */
    private String shareUrl;

    /**
     * Null until setId is called.
     */
    private Long id;

    private String orderId;
    private String orderDetailsId;
    private String travelerId;
    
    private final TravellerRole travellerRole;

    /**
     * Package-private so VervoersBewijs.from can copy it without a getter that needs a language.
     */
    final TicketValidityMessage validityMessage;

    @SuppressWarnings("squid:S00107")
    public Ticket(final String fromStationVerkorting,
                  final String toStationVerkorting,
                  final String orderId,
                  final String orderDetailsId,
                  final String travelerId,
                  final String documentNo,
                  final String initials,
                  final String lastName,
                  @NonNull
                  final String productName,
                  final DisplayNames displayNames,
                  final Link iconImage,
                  final String secutixMobilePDFLink,
                  final String secutixTicketId,
                  final String travelClass,
                  final TravelDate travelDate,
                  final String shareUrl,
                  final String barcodeBase64,
                  final List<String> attachmentsNl,
                  final List<String> attachmentsEn,
                  final TravellerRole travellerRole,
                  TicketValidityMessage validityMessage) {
        this.fromStationVerkorting = fromStationVerkorting;
        this.toStationVerkorting = toStationVerkorting;
        this.orderId = orderId;
        this.orderDetailsId = orderDetailsId;
        this.travelerId = travelerId;
        this.documentNo = documentNo;
        this.initials = initials;
        this.lastName = lastName;
        this.productName = productName;
        this.displayNames = displayNames;
        this.iconImage = iconImage;
        this.secutixMobilePDFLink = secutixMobilePDFLink;
        this.secutixTicketId = secutixTicketId;
        this.travelClass = travelClass;
        this.travelDate = travelDate;
        this.shareUrl = shareUrl;
        this.barcodeBase64 = barcodeBase64;
        this.attachmentsNl = attachmentsNl;
        this.attachmentsEn = attachmentsEn;
        this.travellerRole = travellerRole;
        this.validityMessage = validityMessage;
    }

    /**
     * Only checks for null, so an empty share URL still counts as shareable; used by
     * isSharingAllowed.
     */
    private boolean isShareable() {
        return this.shareUrl != null;
    }

    /**
     * Adds an VervoersBewijs to this Ticket.
     *
     * @param vervoersBewijs object to be added to this Ticket
     */
    public void addVervoersBewijs(VervoersBewijs vervoersBewijs) {
        // No duplicate check, so adding the same entry twice stores it twice.
        vervoersBewijzen.add(vervoersBewijs);
    }

    /**
     * Returns true if all added VervoersBewijs have at least urls to the front and back of the ticket.
     *
     * @return true if all added VervoersBewijs have at least urls to the front and back of the ticket.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean allVervoersbewijzenValid() {
        // An empty list passes this loop, so a ticket with no entries is reported as valid.
        for (VervoersBewijs vb : vervoersBewijzen) {
            if ((vb.getFrontFileUrl() == null) || (vb.getBackFileUrl() == null)) {
                return false;
            }
        }

        return true;
    }

    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    /**
     * @return the attachmentsEn
     */
    public List<String> getAttachmentsEn() {
        return attachmentsEn;
    }

    /**
     * @return the attachmentsNl
     */
    public List<String> getAttachmentsNl() {
        return attachmentsNl;
    }

    public String getBackFileUrl() {
        return backFileUrl;
    }

    public String getBarcodeBase64() {
        return barcodeBase64;
    }

    /**
     * Picks a name in a fixed order: with display names present, NL selects the Dutch text and
     * every other language the English one; without them productName is mapped to a TicketProduct,
     * where OTHER returns the raw product name and any known product returns its long name string
     * resource. The context is only used in that last case.
     */
    public String getDisplayName(Context context, Language language) {
        if (displayNames != null) {
            if (language == Language.NL) {
                return displayNames.getNl().getProductName();
            } else {
                return displayNames.getEn().getProductName();
            }
        } else {
            TicketProduct ticketProduct = getTicketProduct();
            if (ticketProduct == TicketProduct.OTHER) {
                return productName;
            } else {
                return context.getString(ticketProduct.getLongProductNameResource());
            }
        }
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getFromStationShort() {
        return fromStationVerkorting;
    }

    public String getFrontFileUrl() {
        return frontFileUrl;
    }

    public Link getIconUrl() {
        return iconImage;
    }

    public Long getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Plain concatenation, so a null part appears as the text "null".
     */
    public String getName() {
        return initials + " " + lastName;
    }

    @Nullable
    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getProductName() {
        return productName;
    }

    public String getSecutixMobilePDFLink() {
        return secutixMobilePDFLink;
    }

    public String getSecutixTicketId() {
        return this.secutixTicketId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Builds the grouping key used by TicketVervoersBewijsFactory: orderId alone, or orderId, an
     * underscore and orderDetailsId, so order "A1" with details "7" gives "A1_7". A null orderId
     * yields null whatever orderDetailsId holds, which puts all such tickets into one shared null
     * key.
     */
    public String getTicketOrderIdentifier() {
        if (orderId == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(orderId);

        if (orderDetailsId != null) {
            builder.append("_").append(orderDetailsId);
        }

        return builder.toString();
    }

    /**
     * Resolved from productName on every call, not cached; the factory also sorts by this
     * product's order.
     */
    public TicketProduct getTicketProduct() {
        return TicketProduct.Companion.fromIntershopProductName(productName);
    }

    public String getToStationShort() {
        return toStationVerkorting;
    }

    public String getTravelClass() {
        return travelClass;
    }

    public Optional<TravelDate> getTravelDate() {
        return Optional.ofNullable(travelDate);
    }

    /**
     * Returns the ID of the traveler that is associated with this ticket.
     * If the traveler ID is null or empty the order ID is returned instead.
     *
     * @return the traveler ID that is associated with this ticket
     */
    public String getTravelerId() {
        // A null or empty traveler id falls back to orderId, which can itself be null.
        if (StringUtil.isNullOrEmpty(travelerId)) {
            return this.orderId;
        }

        return this.travelerId;
    }
    @Nullable
    public TravellerRole getTravellerRole() {
        return travellerRole;
    }

    @Nullable
    public String getValidityMessage(Language language) {
        // Same language rule as getDisplayName: NL gives Dutch, any other language English; no
        // message gives null.
        if (validityMessage != null) {
            if (language == Language.NL) {
                return validityMessage.getNl();
            } else {
                return validityMessage.getEn();
            }
        }
        return null;
    }

    public List<VervoersBewijs> getVervoersBewijzen() {
        return Collections.unmodifiableList(vervoersBewijzen);
    }

    /**
     * Looks only at the PDF link being non-empty, not at the vervoersBewijzen list.
     */
    public boolean hasVervoersBewijs() {
        return !StringUtil.isNullOrEmpty(secutixMobilePDFLink);
    }

    /**
     * Checks if ticket is for today.
     *
     * @param now the current time
     * @return true if ticket is for today
     */
    public boolean isForToday(DateTime now) {
        // Returns false when no travel date is set.
        if (getTravelDate().isPresent()) {
            // Only the date part of the travel date is used below; its time of day is dropped when
            // building the start of the window.
            DateTime travelDate = getTravelDate().get().getDateTime();
            // Set to the start of the travel day.
            DateTime startDate = new DateTime(travelDate.getYear(), travelDate.getMonth(), travelDate.getDay(),
                    0, 0, 0, 0);
            // End at 04:00 on the following day.
            DateTime endDate = startDate.plus(0, 0, 1, 4, 0, 0, 0, DateTime.DayOverflow.Spillover);

            // Both bounds are inclusive: for travel day D, now from 00:00 on D up to exactly 04:00
            // on D+1 counts as today. Spillover lets the added day roll past a month or year end
            // instead of failing.
            if ((now.gteq(startDate) && now.lteq(endDate))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if ticket is in the past
     *
     * @param now the current time
     * @return true if ticket is in the past
     */
    public boolean isInThePast(DateTime now) {
        // Truncates now to the start of its own day so the travel date is compared against the
        // whole current day.
        DateTime nowAtZeroHour = DateTime.forDateOnly(now.getYear(), now.getMonth(), now.getDay());

        // Past means dated before today and outside the today window: a ticket for day D is still
        // not past at 02:00 on D+1, because isForToday holds until 04:00, but is past at 05:00.
        return getTravelDate().isPresent() && getTravelDate().get().getDateTime().lt(nowAtZeroHour) && !isForToday(now);
    }

    /**
     * Tells if this ticket is allowed to be shared.
     *
     * @return true if sharing is allowed
     */
    public boolean isSharingAllowed() {
        // Needs both a share URL and more than one entry; since merging adds each ticket's own
        // entry too, a ticket that was alone in its order has one entry and is never shareable.
        return isShareable() && vervoersBewijzen.size() > 1;
    }

    /**
     * Returns true if both the front and back file urls of the ticket are set, false otherwise.
     *
     * @return true if the ticket is successfully imported
     */
    public boolean isSuccessfullyImported() {
        // Checks this ticket's own front and back URLs set through the setters, whereas
        // allVervoersbewijzenValid checks the merged entries.
        return getBackFileUrl() != null && getFrontFileUrl() != null;
    }

    public void setAttachmentUrls(List<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

    public void setBackFileUrl(String backFileUrl) {
        this.backFileUrl = backFileUrl;
    }

    public void setFrontFileUrl(String frontFileUrl) {
        this.frontFileUrl = frontFileUrl;
    }

    public void setIconUrl(Link iconUrl) {
        this.iconImage = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSecutixMobilePDFLink(String secutixMobilePDFLink) {
        this.secutixMobilePDFLink = secutixMobilePDFLink;
    }

    public void setSecutixTicketId(String secutixTicketId) {
        this.secutixTicketId = secutixTicketId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTravelDate(TravelDate travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    /**
     * True inside the today window or when the full travel date-time lies after now; without a
     * travel date it is false.
     */
    public boolean todayOrGreater(DateTime now) {
        return isForToday(now) || (getTravelDate().isPresent() &&
                getTravelDate().get().getDateTime().gt(now));
    }
}
