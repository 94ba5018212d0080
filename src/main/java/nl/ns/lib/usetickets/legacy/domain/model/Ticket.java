/*
 * Holds one ticket mapped from JSON by Gson through the @SerializedName keys, and is Serializable.
 * TicketVervoersBewijsFactory merges tickets that share an order identifier. One ticket of each
 * group becomes the representative, and every ticket in the group, itself included, is turned into
 * a VervoersBewijs and added to it through addVervoersBewijs. The sharing and validity checks read
 * that list. The date helpers rest on the optional travel date: isForToday defines a window, and
 * isInThePast and todayOrGreater build on it. Display names prefer the localized DisplayNames over
 * the name derived from the product.
 */
package nl.ns.lib.usetickets.legacy.domain.model;

import nl.ns.android.mobiletickets.domain.DisplayNames;
import nl.ns.android.mobiletickets.domain.ETicket;
import nl.ns.android.mobiletickets.domain.TicketProduct;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.localization.Language;
import nl.ns.lib.data_common.api.Link;

public class Ticket implements Serializable, ETicket {
    private Long ticketId;
    @SerializedName("frontFileUrl")
    private String frontFileUrl;
    @SerializedName("backFileUrl")
    private String backFileUrl;
    @SerializedName("attachmentUrls")
    private List<String> attachmentUrls;
    @SerializedName("vervoersBewijzen")
    private final List<VervoersBewijs> vervoersBewijzen = new ArrayList<>();
    @SerializedName("fromStationVerkorting")
    private final String fromStationShort;
    @SerializedName("toStationVerkorting")
    private final String toStationShort;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderDetailsId")
    private String orderDetailsId;
    @SerializedName("travelerId")
    private String travelerId;
    @SerializedName("documentNo")
    private final String documentNo;
    @SerializedName("initials")
    private final String initials;
    @SerializedName("lastName")
    private final String lastName;
    /**
     * Drives getTicketProduct, and is shown unchanged when the product resolves to OTHER and there
     * are no DisplayNames.
     */
    @SerializedName("productName")
    @NonNull
    private final String productName;
    /**
     * Public and read directly by VervoersBewijs.from; when it is non-null it overrides the
     * product-derived name in getDisplayName.
     */
    @SerializedName("displayNames")
    public DisplayNames displayNames;
    @SerializedName("iconImage")
    private Link iconUrl;
    @SerializedName("secutixMobilePDFLink")
    private String secutixMobilePDFLink;
    @SerializedName("secutixTicketId")
    private String secutixTicketId;
    @SerializedName("travelClass")
    private final String travelClass;
    @SerializedName("travelDate")
    private TravelDate travelDate;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("barcodeBase64")
    private final String barcodeBase64;
    @SerializedName("attachmentsNl")
    private final List<String> attachmentsNl;
    @SerializedName("attachmentsEn")
    private final List<String> attachmentsEn;
    private final TravellerRole travellerRole;
    /**
     * Package-private so that VervoersBewijs.from can copy it directly.
     */
    @SerializedName("validityMessage")
    final TicketValidityMessage validityMessage;

    /**
     * Assigns every field except ticketId, the front and back file URLs, attachmentUrls and the
     * proof list, which come from setters or from addVervoersBewijs.
     */
    public Ticket(String fromStationShort,
                  String toStationShort,
                  String orderId,
                  String orderDetailsId,
                  String travelerId,
                  String documentNo,
                  String initials,
                  String lastName,
                  @NonNull String productName,
                  DisplayNames displayNames,
                  Link iconImage,
                  String secutixMobilePDFLink,
                  String secutixTicketID,
                  String travelClass,
                  TravelDate travelDate,
                  String shareUrl,
                  String barcodeBase64,
                  List<String> attachmentsNl,
                  List<String> attachmentsEn,
                  TravellerRole travellerRole,
                  TicketValidityMessage validityMessage) {
        this.fromStationShort = fromStationShort;
        this.toStationShort = toStationShort;
        this.orderId = orderId;
        this.orderDetailsId = orderDetailsId;
        this.travelerId = travelerId;
        this.documentNo = documentNo;
        this.initials = initials;
        this.lastName = lastName;
        this.productName = productName;
        this.displayNames = displayNames;
        this.iconUrl = iconImage;
        this.secutixMobilePDFLink = secutixMobilePDFLink;
        this.secutixTicketId = secutixTicketID;
        this.travelClass = travelClass;
        this.travelDate = travelDate;
        this.shareUrl = shareUrl;
        this.barcodeBase64 = barcodeBase64;
        this.attachmentsNl = attachmentsNl;
        this.attachmentsEn = attachmentsEn;
        this.travellerRole = travellerRole;
        this.validityMessage = validityMessage;
    }

    public void addVervoersBewijs(VervoersBewijs vervoersBewijs) {
        this.vervoersBewijzen.add(vervoersBewijs);
    }

    /**
     * Requires both file URLs on each appended proof; an empty list yields true because no proof
     * fails.
     */
    public boolean allVervoersbewijzenValid() {
        for (final VervoersBewijs vervoersBewijs : vervoersBewijzen) {
            if (!isValidTicketBase(vervoersBewijs.getFrontFileUrl(), vervoersBewijs.getBackFileUrl())) {
                return false;
            }
        }
        return true;
    }

    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    public List<String> getAttachmentsEn() {
        return attachmentsEn;
    }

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
     * Localized DisplayNames win: NL picks the Dutch entry and any other language picks the
     * English one. Without them the product is resolved from productName. OTHER returns
     * productName unchanged, while a known product returns its long-name string resource through
     * the context.
     */
    public String getDisplayName(final Context context, final Language language) {
        if (displayNames != null) {
            return language == Language.NL ? displayNames.getNl().getProductName() : displayNames.getEn().getProductName();
        }
        TicketProduct ticketProduct = getTicketProduct();
        return ticketProduct == TicketProduct.OTHER ? productName : context.getString(ticketProduct.getLongProductNameResource());
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getFromStationShort() {
        return fromStationShort;
    }

    public String getFrontFileUrl() {
        return frontFileUrl;
    }

    public Link getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return ticketId;
    }

    public String getInitials() {
        return initials;
    }

    public String getLastName() {
        return lastName;
    }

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

    public String getSecutixMobilePDFLink() {
        return secutixMobilePDFLink;
    }

    public String getSecutixTicketId() {
        return secutixTicketId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Builds the grouping key the factory uses: orderId alone, or orderId, an underscore and
     * orderDetailsId when that is set. For example orderId "A1" with orderDetailsId "7" gives
     * "A1_7". A null orderId gives null whatever the details id is.
     */
    public String getTicketOrderIdentifier() {
        if (this.orderId == null) {
            return null;
        } else {
            final StringBuilder builder = new StringBuilder(this.orderId);
            if (this.orderDetailsId != null) {
                builder.append("_").append(this.orderDetailsId);
            }
            return builder.toString();
        }
    }

    public TicketProduct getTicketProduct() {
        return TicketProduct.Companion.fromIntershopProductName(productName);
    }

    public String getToStationShort() {
        return toStationShort;
    }

    public String getTravelClass() {
        return travelClass;
    }

    /**
     * Wraps the nullable field so that the date checks can fall back to false when there is no
     * travel date.
     */
    public Optional<TravelDate> getTravelDate() {
        return Optional.ofNullable(travelDate);
    }

    /**
     * Falls back to orderId when travelerId is null or empty, so the result is null only when
     * orderId is null as well.
     */
    public String getTravelerId() {
        return StringUtil.isNullOrEmpty(travelerId) ? orderId : travelerId;
    }

    @Nullable
    public TravellerRole getTravellerRole() {
        return travellerRole;
    }

    @NonNull
    public String getProductName() {
        return productName;
    }

    /**
     * Returns null when there is no validity message; NL selects the Dutch text and any other
     * language selects the English text.
     */
    @Nullable
    public String getValidityMessage(final Language language) {
        return this.validityMessage != null ? (language == Language.NL ? this.validityMessage.getNl() : this.validityMessage.getEn()) : null;
    }


    /**
     * A read-only view over the live list, so later addVervoersBewijs calls show up in it.
     */
    public List<VervoersBewijs> getVervoersBewijzen() {
        return Collections.unmodifiableList(vervoersBewijzen);
    }

    /**
     * Looks only at the PDF link string, not at the vervoersBewijzen list; a null or empty link
     * means false.
     */
    public boolean hasVervoersBewijs() {
        return !StringUtil.isNullOrEmpty(secutixMobilePDFLink);
    }

    /**
     * The window runs from 00:00 on the travel date to 04:00 the next day, with both ends
     * inclusive. A ticket for day D still counts at 03:59 on D+1 but no longer at 04:01. Spillover
     * lets the added day roll over into the next month or year. Without a travel date the result
     * is false.
     */
    public boolean isForToday(final DateTime now) {
        return getTravelDate()
                .map(travelDate -> {
                    final DateTime ticketDate = travelDate.getDateTime();
                    // Drops the time of the travel date so the window starts at midnight, whatever
                    // time the ticket carries.
                    final DateTime from = new DateTime(ticketDate.getYear(), ticketDate.getMonth(), ticketDate.getDay(), 0, 0, 0, 0);
                    final DateTime to = from.plus(0, 0, 1, 4, 0, 0, 0, DateTime.DayOverflow.Spillover);
                    return now.gteq(from) && now.lteq(to);
                })
                .orElse(false);
    }

    /**
     * True only when the travel date is before today's date-only value and now falls outside the
     * isForToday window. So a ticket for yesterday does not count as past at 03:00 today. With no
     * travel date the result is false.
     */
    public boolean isInThePast(final DateTime now) {
        final DateTime today = DateTime.forDateOnly(now.getYear(), now.getMonth(), now.getDay());
        return getTravelDate()
                .map(td -> td.getDateTime().lt(today) && !isForToday(now))
                .orElse(false);
    }

    /**
     * Needs a share URL and more than one proof; a ticket with a single proof cannot be shared
     * even when it has a URL.
     */
    public boolean isSharingAllowed() {
        return hasShareUrl() && vervoersBewijzen.size() > 1;
    }

    /**
     * Counts as imported once both the front and back file URLs are set.
     */
    public boolean isSuccessfullyImported() {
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
        this.iconUrl = iconUrl;
    }

    public void setId(Long ticketId) {
        this.ticketId = ticketId;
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

    public void setSecutixTicketId(String id) {
        this.secutixTicketId = id;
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
     * True inside the isForToday window, or when the travel date is strictly later than the given
     * instant. An earlier date outside the window, or no date at all, gives false.
     */
    public boolean todayOrGreater(final DateTime today) {
        return isForToday(today) || getTravelDate()
                .map(dateTime -> dateTime.getDateTime().gt(today))
                .orElse(false);
    }

    private boolean hasShareUrl() {
        return this.shareUrl != null;
    }

    private boolean isValidTicketBase(final String frontFileUrl, final String backFileUrl) {
        return frontFileUrl != null && backFileUrl != null;
    }
}
