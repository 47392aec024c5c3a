/*
 * A plain mutable holder; the pay-data tests set all four fields.
 */
package com.chinaums.pppay.model;

/**
 * The user's pay data that goes into the payload for the POS.
 */
public class DefaultPayInfo {
    public String seed;
    public String usrsysid;
    public String accountNo;
    public String obfuscatedId;
}
