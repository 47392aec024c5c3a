package com.chinaums.pppay.model;

import java.io.Serializable;

/**
 * The discount that quick pay offers on one card.
 */
public class SalesInfoForQuickPayItem implements Serializable {
    /** 优惠金额, in fen. */
    public String discountAmt;
}
