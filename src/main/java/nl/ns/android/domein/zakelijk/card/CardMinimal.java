/*
 * Carries a card's number, main product description and class-switch flag in a form that can
 * travel through a Parcel or through Java serialization. Equality and hashing use only the number,
 * so two instances with the same number but different descriptions are equal.
 */
package nl.ns.android.domein.zakelijk.card;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A minimal implementation of the @{link Card}, to be used as a parcelable to pass part of the information to an
 * activity or fragment.
 */
public final class CardMinimal implements Serializable, Parcelable {

    private static final long serialVersionUID = 367660578694533864L;

    private String description;
    private String number;
    private boolean classSwitchAvailable;

    /**
     * Requires a card with a non-null main product, because the description is read from that
     * product and not from the card itself.
     */
    public static CardMinimal fromCard(Card card) {
        CardMinimal cardMinimal = new CardMinimal();
        cardMinimal.setNumber(card.getNumber());
        cardMinimal.setDescription(card.getMainProduct().getDescription());
        cardMinimal.classSwitchAvailable = card.isClassSwitchAvailable();

        return cardMinimal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof CardMinimal) {
            CardMinimal that = (CardMinimal) o;
            // A null number throws here, so an instance built with the no-arg constructor needs
            // setNumber before equals or hashCode is used.
            return this.number.equals(that.number);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }

    public static final Parcelable.Creator<CardMinimal> CREATOR = new Parcelable.Creator<CardMinimal>() {
        public CardMinimal createFromParcel(Parcel in) {
            return new CardMinimal(in);
        }

        public CardMinimal[] newArray(int size) {
            return new CardMinimal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as number, then description, then the flag as one byte; the Parcel
        // constructor reads them in exactly this order, so both must change together.
        dest.writeString(number);
        dest.writeString(description);
        dest.writeByte((byte) (classSwitchAvailable ? 1 : 0));
    }

    public CardMinimal() {
    }

    public CardMinimal(Parcel in) {
        number = in.readString();
        description = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        classSwitchAvailable = in.readByte() != 0;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public boolean isClassSwitchAvailable() {
        return classSwitchAvailable;
    }

    public void setClassSwitchAvailable(boolean classSwitchAvailable) {
        this.classSwitchAvailable = classSwitchAvailable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
