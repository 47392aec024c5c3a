package com.chinaums.pppay.model;

/**
 * One payment method of the user: a bank card, or the account balance (medium "9").
 */
public class UserPayItemInfo {
    public String paymentMedium;
    public String cardType;
    public String bankName;
    public String cardNum;
}
