/*
 * Represents one traveler, adult or child, with initials and a last name that may be filled in
 * later. The type is final and set only through the adult and child factories. equals and hashCode
 * compare type, initials and last name null-safely, so two unnamed adults are equal. It is
 * Serializable, which lets TicketBasket serialize its passenger lists.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.util.view.validation.RequiredValidator;
import nl.ns.android.util.view.validation.TextInputLayoutValidator;

public class Passenger implements Serializable {

  private static final long serialVersionUID = -2409828849610611259L;
  private final Type type;
  private String initials;
  private String lastName;

  private Passenger(Type type) {
    this.type = type;
  }

  private Passenger(Type type, String initials, String lastName) {
    this.type = type;
    this.initials = initials;
    this.lastName = lastName;
  }

  /**
   * Creates an adult without names, as TicketBasket.setAdults does before details are entered.
   */
  public static Passenger adult() {
    return new Passenger(Type.ADULT);
  }

  public static Passenger adult(String initials, String lastName) {
    return new Passenger(Type.ADULT, initials, lastName);
  }

  public static Passenger child() {
    return new Passenger(Type.CHILD);
  }

  public static Passenger child(String initials, String lastName) {
    return new Passenger(Type.CHILD, initials, lastName);
  }

  /**
   * Uses getClass, so only objects of exactly this class can be equal. Each name is compared with
   * a null check, so two null initials count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Passenger passenger = (Passenger) o;

    if (type != passenger.type) return false;
    if (initials != null ? !initials.equals(passenger.initials) : passenger.initials != null) {
      return false;
    }
    return lastName != null ? lastName.equals(passenger.lastName) : passenger.lastName == null;

  }

  public String getInitials() {
    return initials;
  }

  public String getLastName() {
    return lastName;
  }

  public Type getType() {
    return type;
  }

  /**
   * Combines the same three fields as equals, with the 31 multiplier and 0 for null. Equal
   * passengers therefore always get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = (type != null ? type.hashCode() : 0);
    result = 31 * result + (initials != null ? initials.hashCode() : 0);
    result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
    return result;
  }

  /**
   * Builds one RequiredValidator per name, each given no view and reading its value through
   * readInitials or readLastName. It returns false at the first validator that reports invalid,
   * and true only when both pass.
   */
  public boolean isValid() {
    List<TextInputLayoutValidator> validators = new ArrayList<>();
    validators.add(new RequiredValidator(null, "").valueExtractor(this::readInitials));
    validators.add(new RequiredValidator(null, "").valueExtractor(this::readLastName));
    for (TextInputLayoutValidator validator : validators) {
      if (!validator.isValid()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Serves as a value extractor in isValid, so the validators read the fields instead of a text
   * input.
   */
  private String readInitials() {
    return initials;
  }

  private String readLastName() {
    return lastName;
  }

  public void setInitials(String initials) {
    this.initials = initials;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public enum Type {
    ADULT,
    CHILD
  }
}
