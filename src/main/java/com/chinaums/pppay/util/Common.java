/*
 * Static helpers for the card list: null-tolerant cuts of bank names and card numbers, fen-to-yuan
 * text, a bank-name-to-logo lookup and the Android ID. The only state is two constant tables that
 * must keep the same length and order.
 */
package com.chinaums.pppay.util;

import android.content.Context;
import android.provider.Settings;

import com.chinaums.pppay.R;

import java.math.BigDecimal;

public final class Common {
    // Keywords of a four-character bank name prefix, and their logos at the same index.
    private static final String[] BANK_KEYWORDS = {"工商", "建设", "农业", "中国银行", "招商"};
    /**
     * Must stay index-aligned with BANK_KEYWORDS; a keyword with no logo at its index would make
     * getBankImg throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] BANK_IMGS = {R.drawable.bankimg_gongshang, R.drawable.bankimg_jianshe,
            R.drawable.bankimg_nongye, R.drawable.bankimg_zhongguo, R.drawable.bankimg_zhaoshang};

    public static boolean isNullOrEmpty(String s) {
        // A string of only spaces counts as non-empty.
        return s == null || s.length() == 0;
    }

    /** The first n characters of name, the whole name when shorter, "" for null. */
    public static String getPreBankName(String name, int n) {
        return name == null ? "" : name.substring(0, Math.min(n, name.length()));
    }

    /** The last four characters of cardNum, the whole when shorter, "" for null. */
    public static String getCardTail4Nums(String cardNum) {
        return cardNum == null ? "" : cardNum.substring(Math.max(0, cardNum.length() - 4));
    }

    /** Type 1: fen to yuan with two decimals, "500" gives "5.00". */
    public static String moneyTran(String amount, int type) {
        // The type argument is not read; every call divides by 100. BigDecimal keeps exact digits,
        // so "5" gives "0.05", a whole number gets two decimals, but "5.5" gives "0.055". A null
        // or non-numeric amount throws.
        return new BigDecimal(amount).movePointLeft(2).toPlainString();
    }

    /**
     * The first keyword found anywhere in the name wins, in table order, so "中国银行" is tried
     * against 工商, 建设 and 农业 before its own key. A null name throws; a name with no key gets the
     * default logo.
     */
    public static int getBankImg(String name) {
        for (int i = 0; i < BANK_KEYWORDS.length; i++) {
            if (name.contains(BANK_KEYWORDS[i])) {
                return BANK_IMGS[i];
            }
        }
        return R.drawable.bank_logo_default;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the context's ContentResolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
