/*
 * Plain JUnit tests of StringUtil, TPOSCommand and Common that pin down worked examples: padding
 * and cutting by mode, TLV bytes and the lengths of long values, and how the Common helpers handle
 * null, short input and unknown banks.
 */
package com.chinaums.pppay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chinaums.pppay.R;

import org.junit.Test;

public class UtilTest {

    @Test
    public void stringUtilFillsAndCutsByMode() {
        assertEquals("00042", StringUtil.stringToCustomLengthWithZero("42", 5, 0));
        assertEquals("345", StringUtil.stringToCustomLengthWithZero("12345", 3, 0));
        // Mode 1 pads on the right with the given character.
        assertEquals("ab  ", StringUtil.stringToCustomLengthWithChar("ab", 4, 1, ' '));
        assertEquals("123", StringUtil.stringToCustomLengthWithChar("12345", 3, 1, ' '));
        // Null counts as "", so the result is the fill character alone.
        assertEquals("**", StringUtil.stringToCustomLengthWithChar(null, 2, 1, '*'));
    }

    @Test
    public void tlvWritesTaggedFieldsAndLeavesEmptyOnesOut() {
        assertEquals("01000131" + "0300053030313233", TPOSCommand.createTLVPayData("1", "00123", true, "", ""));
        String tlv = TPOSCommand.createTLVPayData("1", "A".repeat(300), false, "U", null);
        // 300 characters give the length bytes 01 2C, followed by 41 for 'A'.
        assertTrue(tlv.startsWith("01000131" + "02012C41"));
        // "U" adds 04 0001 55 after the last 'A'.
        assertTrue(tlv.endsWith("41" + "04000155"));
    }

    @Test
    public void commonHelpers() {
        assertTrue(Common.isNullOrEmpty(null));
        assertTrue(Common.isNullOrEmpty(""));
        // A single space is not empty.
        assertFalse(Common.isNullOrEmpty(" "));
        assertEquals("中国工商", Common.getPreBankName("中国工商银行", 4));
        // A name shorter than n comes back whole.
        assertEquals("招行", Common.getPreBankName("招行", 4));
        assertEquals("", Common.getPreBankName(null, 4));
        assertEquals("1234", Common.getCardTail4Nums("6222001234"));
        assertEquals("12", Common.getCardTail4Nums("12"));
        assertEquals("", Common.getCardTail4Nums(null));
        assertEquals("5.00", Common.moneyTran("500", 1));
        // One fen gives a leading 0.0.
        assertEquals("0.05", Common.moneyTran("5", 1));
        assertEquals(R.drawable.bankimg_gongshang, Common.getBankImg("中国工商"));
        // "中国银行" passes the three earlier keys before matching its own.
        assertEquals(R.drawable.bankimg_zhongguo, Common.getBankImg("中国银行"));
        assertEquals(R.drawable.bankimg_zhaoshang, Common.getBankImg("招商银行"));
        // No keyword matches, so the default logo is returned.
        assertEquals(R.drawable.bank_logo_default, Common.getBankImg("中国邮政"));
    }
}
