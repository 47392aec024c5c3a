/*
 * Serializable, so that a list of them can travel as an intent extra.
 */
package com.chinaums.pppay.model;

import java.io.Serializable;

/**
 * One payment method of the user: a bank card, or the account balance (medium "9").
 */
public class UserPayItemInfo implements Serializable {
    public String paymentMedium;
    public String cardType;
    public String bankName;
    public String cardNum;
}
