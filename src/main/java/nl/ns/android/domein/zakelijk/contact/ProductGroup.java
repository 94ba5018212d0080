/*
 * Holds no data of its own; only its serial version is fixed.
 */
package nl.ns.android.domein.zakelijk.contact;

import java.io.Serializable;

/**
 * The group a business card product belongs to, as the card service sends it with the product.
 */
public class ProductGroup implements Serializable {

    private static final long serialVersionUID = 1L;
}
