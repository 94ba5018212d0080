/*
 * Holds one payment choice (a bank or card issuer) with its id, name, type, country and optional
 * icon link. It is Serializable, which lets it be serialized as the selected bank of a
 * TicketBasket. The CREDIT_CARD instance carries the credit-card payment code as its id, and
 * isCreditCardPayment checks an id against that same code.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain;

import java.io.Serializable;
import java.util.HashMap;

import nl.ns.android.util.Density;
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod;
import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.util.Optional;

public class Bank implements Serializable {

  private static final long serialVersionUID = -392780407393817927L;

  /**
   * Only the id is set here, so name, type, country and icon stay null.
   */
  public static Bank CREDIT_CARD = new Bank(PaymentMethod.CREDITCARD.getCode());

  private String country;

  /**
   * No setter or constructor shown assigns icon, so getIcon and getFullIconUrl may report it
   * absent.
   */
  private Link icon;
  private String id;

  private String name;
  private String type;

  public Bank() {
  }

  public Bank(String id) {
    this.id = id;
  }

  public String getCountry() {
    return country;
  }

  /**
   * Passes two query parameters to Link.getLink: a classifier from the current screen density, and
   * the height as text. For example, height 48 sends "48". The result is absent when icon is null.
   */
  public Optional<String> getFullIconUrl(String baseUrl, int height) {
    if (icon != null) {
      HashMap<String, String> parameters = new HashMap<>(2);
      parameters.put("classifier", Density.getDensity().getCode());
      parameters.put("height", String.valueOf(height));
      return Optional.of(icon.getLink(baseUrl, parameters));
    }
    return Optional.absent();
  }

  public Optional<Link> getIcon() {
    return Optional.fromNullable(icon);
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  /**
   * Calls equals on the constant code rather than on id, so a null id gives false instead of
   * throwing.
   */
  public boolean isCreditCardPayment() {
    return PaymentMethod.CREDITCARD.getCode().equals(id);
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }
}
