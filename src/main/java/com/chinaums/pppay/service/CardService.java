/*
 * Holds one static switch for the whole process; the tests reset it to 0 after each run.
 */
package com.chinaums.pppay.service;

public final class CardService {
    /** 0: the POS takes TLV pay data; any other value: the flat string. */
    public static int payPhaseType;
}
