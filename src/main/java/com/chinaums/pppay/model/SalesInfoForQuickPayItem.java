package com.chinaums.pppay.model;

/**
 * The discount that quick pay offers on one card.
 */
public class SalesInfoForQuickPayItem {
    /** 优惠金额, in fen. */
    public String discountAmt;
}
