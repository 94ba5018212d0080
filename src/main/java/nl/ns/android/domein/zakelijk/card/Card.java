/*
 * Models one business travel card whose fields are mostly loosely typed strings, and turns them
 * into typed answers on each call. Text flags become booleans and an EnumSet of AvailableProduct,
 * and the status code becomes an optional CardStatus. Day-month-year strings become Calendars, and
 * the name field "Lastname, Initials" is split into last name and initials. Identity rests only on
 * the card number: equals and hashCode both use number, so cards with equal numbers match whatever
 * their other fields hold. Nothing parsed is cached, so every getter reflects the latest setter
 * call.
 */
package nl.ns.android.domein.zakelijk.card;

import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Pattern;

import nl.ns.android.domein.zakelijk.contact.Product;
import nl.ns.component.common.legacy.ui.util.StringUtil;

/**
 * Een CPC kaart.
 */
public class Card implements Serializable {

    private static final long serialVersionUID = 5798015194454182838L;

    /**
     * The class codes compared against activeClass; getNewClass switches between these two.
     */
    private static final String KLASSE_1 = "1";
    private static final String KLASSE_2 = "2";
    /**
     * Matches a literal dot so that the dots can be removed from the initials.
     */
    private static final Pattern INITIALS_SEPARATOR_PATTERN = Pattern.compile("\\.");
    /**
     * The comma in name separates the last name from the initials.
     */
    private static final String SPLIT_POINT = ",";

    private String activeClass;
    /**
     * The availability and running flags are stored as text. Only "true" in any case counts as
     * set, and null or any other value reads as false.
     */
    private String classSwitchAvailable;
    private String classSwitchRunning;
    private String fyraAvailable;
    private String greenwheelsAvailable;
    private Product mainProduct;
    private Long id;
    private String name;
    private String email;
    private String mobilePhone;
    private String number;
    private String oldPortforlio;
    private List<Product> products = new ArrayList<>();
    private String qparkAvailable;
    private String taxiAvailable;
    private String token;
    private boolean selected;
    private String validFromDate;
    private String validToDate;
    private String status;

    /**
     * Compares on number alone, so two cards with null numbers are also equal. This matches
     * hashCode.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj instanceof Card) {
            Card other = (Card) obj;
            return Objects.equals(number, other.number);

        }
        return false;
    }

    public String getActiveClass() {
        // Null or empty becomes "", so callers can compare the result without a null check.
        return StringUtil.isNullOrEmpty(activeClass) ? "" : activeClass;
    }

    /**
     * Checks four of the flags in turn, so fyraAvailable never contributes. For example,
     * taxiAvailable "TRUE" and qparkAvailable "false" give {TAXI}.
     */
    public EnumSet<AvailableProduct> getAvailableProducts() {
        EnumSet<AvailableProduct> availableProducts = EnumSet.noneOf(AvailableProduct.class);
        if (isTaxiAvailable()) {
            availableProducts.add(AvailableProduct.TAXI);
        }
        if (isGreenwheelsAvailable()) {
            availableProducts.add(AvailableProduct.GREENWHEELS);
        }
        if (isClassSwitchAvailable()) {
            availableProducts.add(AvailableProduct.CLASS_SWITCH);
        }
        if (isQparkAvailable()) {
            availableProducts.add(AvailableProduct.Q_PARK);
        }
        return availableProducts;
    }

    public String getClassSwitchAvailable() {
        return classSwitchAvailable;
    }

    public String getClassSwitchRunning() {
        return classSwitchRunning;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Kaartnummer in door spatie gesplitste groepjes. Bijv: 6305 1234 5678 9876
     *
     * @return geformatteerd kaartnummer
     */
    public String getFormattedNumber() {
        String formatted;
        // Only exactly 16 characters are grouped. A null number or one of any other length is
        // returned unchanged.
        if (number != null && number.length() == 16) {
            formatted = String.format("%s %s %s %s", number.substring(0, 4), number.substring(4, 8),
                    number.substring(8, 12), number.substring(12, 16));
        } else {
            formatted = number;
        }
        return formatted;
    }

    public String getFyraAvailable() {
        return fyraAvailable;
    }

    public String getGreenwheelsAvailable() {
        return greenwheelsAvailable;
    }

    public Optional<Long> getId() {
        // A card without an id yields an empty Optional instead of null.
        return Optional.ofNullable(id);
    }

    /**
     * Deze getter levert de initialen op die in het veld achternaam staan en zijn dus zonder
     * eventuele voorvoegsels of titels.
     */
    public String getInitials() {
        if (StringUtil.isNullOrEmpty(name)) {
            return "";
        }

        // Example: "Jansen, J.P." has its comma at index 6. The text after it trims to "J.P.", and
        // removing the dots leaves "JP". A name without a comma gives "".
        int splitPoint = name.indexOf(SPLIT_POINT);
        return splitPoint == -1 ?
                "" :
                // vermoedelijk 1 letter, maar voor alle zekerheid strippen we alle punten.
                INITIALS_SEPARATOR_PATTERN
                        .matcher(name.substring(splitPoint + 1, name.length()).trim())
                        .replaceAll("");
    }

    public String getLastName() {

        if (StringUtil.isNullOrEmpty(name)) {
            return "";
        }

        // alles voor de , is de achternaam. Werkt ook voor namen die beginnen met de als het goed is
        int splitPoint = name.indexOf(SPLIT_POINT);
        // Example: "Jansen, J.P." gives "Jansen". The space after the comma belongs to the
        // initials part.
        return splitPoint == -1 ? // er is geen , geweest maar niet opgesplitst
                name :
                name.substring(0, splitPoint);
    }

    public Product getMainProduct() {
        return mainProduct;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        // Null becomes "".
        return StringUtil.nullToEmpty(name);
    }

    public String getNewClass() {
        // Toggles the class: "1" in any case gives "2". Anything else gives "1", including an
        // empty or null activeClass, which getActiveClass turns into "".
        return KLASSE_1.equalsIgnoreCase(getActiveClass()) ? KLASSE_2 : KLASSE_1;
    }

    public String getNumber() {
        return number;
    }

    public String getOldPortforlio() {
        return oldPortforlio;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getQparkAvailable() {
        return qparkAvailable;
    }

    public Optional<CardStatus> getStatus() {
        // A null or unknown status code gives an empty Optional.
        return CardStatus.fromCode(status);
    }

    public String getTaxiAvailable() {
        return taxiAvailable;
    }

    public Optional<String> getToken() {
        // Null, empty or the text "false" in any case all mean that there is no token.
        return StringUtil.isNullOrEmpty(token) || "false".equalsIgnoreCase(token) ?
            Optional.<String>empty() :
            Optional.of(token);
    }

    public Calendar getValidFrom() {
        // Expects day, month and four-digit year separated by dashes. SimpleDateFormat is lenient
        // by default, so an out-of-range day rolls over into the next month instead of failing.
        // The Calendar uses the default time zone.
        final DateFormat df = new SimpleDateFormat("dd'-'MM'-'yyyy");
        final Calendar validFrom = Calendar.getInstance();
        // A missing date and an unparsable date both give null, so callers must handle null.
        if (validFromDate == null) {
            return null;
        }
        try {
            validFrom.setTime(df.parse(validFromDate));
        } catch (final ParseException pe) {
            return null;
        }
        return validFrom;
    }

    public String getValidFromDate() {
        return validFromDate;
    }

    /**
     * Same parsing and null rules as getValidFrom, applied to validToDate.
     */
    public Calendar getValidTo() {
        final DateFormat df = new SimpleDateFormat("dd'-'MM'-'yyyy");
        final Calendar validTo = Calendar.getInstance();
        if (validToDate == null) {
            return null;
        }
        try {
            validTo.setTime(df.parse(validToDate));
        } catch (final ParseException pe) {
            return null;
        }
        return validTo;
    }

    public String getValidToDate() {
        return validToDate;
    }

    @Override
    public int hashCode() {
        // Hashes the number only, which gives 0 when it is null, so equal cards always share a
        // hash.
        return Objects.hashCode(number);
    }

    public boolean isClassSwitchAvailable() {
        return "true".equalsIgnoreCase(classSwitchAvailable);
    }

    public boolean isClassSwitchRunning() {
        return "true".equalsIgnoreCase(classSwitchRunning);
    }

    /**
     * Controleert of de actieve klasse 'KLASSE_1' betreft.
     *
     * @return true als de actieve klasse 'KLASSE_1' is, anders false
     */
    public boolean isEersteKlasReisrecht() {
        // Unlike getNewClass, this comparison is case-sensitive and reads the raw field, so null
        // gives false.
        return KLASSE_1.equals(activeClass);
    }

    public boolean isGreenwheelsAvailable() {
        return "true".equalsIgnoreCase(greenwheelsAvailable);
    }

    /**
     * Een klassewissel is uitgevoerd als in het mainProduct een klazze en activeClass blijken te
     * zitten die ongelijk zijn.
     *
     * @return true als de klassewissel is uitgevoerd.
     */
    public boolean isKlasseWisselUitgevoerd() {

        // Both classes must be non-empty, otherwise no switch is reported. The comparison ignores
        // case. For example, a main product in class "2" with activeClass "1" gives true.
        if (mainProduct != null && !StringUtil.isNullOrEmpty(mainProduct.getClazz()) &&
            !StringUtil.isNullOrEmpty(activeClass)) {
            return !activeClass.equalsIgnoreCase(mainProduct.getClazz());
        } else {
            return false;
        }
    }

    public boolean isQparkAvailable() {
        return "true".equalsIgnoreCase(qparkAvailable);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTaxiAvailable() {
        return "true".equalsIgnoreCase(taxiAvailable);
    }

    public void setActiveClass(String activeClass) {
        this.activeClass = activeClass;
    }

    public void setClassSwitchAvailable(String classSwitchAvailable) {
        this.classSwitchAvailable = classSwitchAvailable;
    }

    public void setClassSwitchRunning(String classSwitchRunning) {
        this.classSwitchRunning = classSwitchRunning;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFyraAvailable(String fyraAvailable) {
        this.fyraAvailable = fyraAvailable;
    }

    public void setGreenwheelsAvailable(String greenwheelsAvailable) {
        this.greenwheelsAvailable = greenwheelsAvailable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainProduct(Product mainProduct) {
        this.mainProduct = mainProduct;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOldPortforlio(String oldPortforlio) {
        this.oldPortforlio = oldPortforlio;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setQparkAvailable(String qparkAvailable) {
        this.qparkAvailable = qparkAvailable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxiAvailable(String taxiAvailable) {
        this.taxiAvailable = taxiAvailable;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidFromDate(String validFromDate) {
        this.validFromDate = validFromDate;
    }

    public void setValidToDate(String validToDate) {
        this.validToDate = validToDate;
    }
}
