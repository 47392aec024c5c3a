/*
 * A plain holder; a null securityModuleNum makes the tested build return null.
 */
package com.chinaums.pppay.model;

/**
 * What the POS terminal reports for one payment.
 */
public class PosInfo {
    /** 订单金额, in fen. */
    public String payAmount;
    public String securityModuleNum;
    public String posVersionNum;
}
