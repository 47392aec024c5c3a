/*
 * Builds the payment-code string for a POS pay request from PosInfo and the user's DefaultPayInfo.
 * buildPayData picks the format from CardService.payPhaseType: 0 gives TLV data through
 * TPOSCommand, and any other value gives a plain string starting with "1". In both formats, a
 * DisplayViewPayActivity.payCode on network type 19 is used directly. Otherwise encryptPayload
 * builds a seed string and passes it, with the current time, to MposLib.a. The result is null when
 * a required field is empty or that call throws.
 */
package com.chinaums.pppay.helper;

import android.content.Context;

import com.chinaums.mpos.net.MposLib;
import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.PosInfo;
import com.chinaums.pppay.service.CardService;
import com.chinaums.pppay.util.Common;
import com.chinaums.pppay.util.StringUtil;
import com.chinaums.pppay.util.TPOSCommand;

public final class PayDataBuilder {

    /**
     * Mutable static shared by all callers. When set, fixed test strings chosen by debugIndex
     * replace the seed and user fields. An index outside 0–2 leaves the seed empty and the tail
     * empty.
     */
    public static boolean debugMode = false;
    public static int debugIndex = 0;

    /**
     * Pads the amount, security module number and POS version with
     * StringUtil.stringToCustomLengthWithZero to 10, 16 and 8. It appends them to the seed, passes
     * that to MposLib.a and prefixes "11". For the non-TLV format the result is then padded with
     * spaces, using arguments 15 and 1.
     */
    private static String encryptPayload(Context c, PosInfo l, DefaultPayInfo d, boolean withTlv) {
        String orderAmount = StringUtil.stringToCustomLengthWithZero(l.payAmount, 10, 0);
        String securityModuleNum = StringUtil.stringToCustomLengthWithZero(l.securityModuleNum, 16, 0);
        String posVersionNum = StringUtil.stringToCustomLengthWithZero(l.posVersionNum, 8, 0);
        String seed = "";
        if (debugMode) {
            if (debugIndex == 0) {
                seed = "YOUR_TEST_SEED_0" + orderAmount + securityModuleNum + posVersionNum
                        + "000020009601101000000004435000359786053742145460011710308507FF";
            } else if (debugIndex == 1) {
                seed = "YOUR_TEST_SEED_1" + orderAmount + securityModuleNum + posVersionNum
                        + "000070001422101000000002705800359786053742145460011710308507FF";
            } else if (debugIndex == 2) {
                seed = "YOUR_TEST_SEED_2" + orderAmount + securityModuleNum + posVersionNum
                        + "000070001422101000000002705800359786053742145460011710308507FF";
            }
        } else {
            seed = d.seed + orderAmount + securityModuleNum + posVersionNum + d.usrsysid + d.accountNo + Common.getDeviceId(c) + "FF";
        }

        String tpdu = "11";
        // The time is passed to MposLib.a in whole seconds.
        long systemTime = System.currentTimeMillis() / 1000L;
        String encryptData;
        try {
            encryptData = MposLib.a(seed, systemTime);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from MposLib.a becomes null, which both callers check.
            return null;
        }

        String hexData = tpdu + encryptData;
        if (!withTlv) {
            return StringUtil.stringToCustomLengthWithChar(hexData, 15, 1, ' ');
        } else {
            return hexData;
        }
    }

    /**
     * 构建支付信息字符串。
     *
     * @param l POS 信息。
     * @param d 支付信息。
     * @param c 上下文。
     * @return 支付信息字符串。
     */
    public static String buildPayData(PosInfo l, DefaultPayInfo d, Context c) {
        String clearResult = null;
        // Phase type 0 produces TLV data through TPOSCommand.createTLVPayData; every other value
        // uses the plain concatenated format below.
        if (CardService.payPhaseType == 0) {

            // 网络类型为 19 且有 payCode 时直接使用 payCode
            int networkType = NetworkHelper.getNetworkType(c);
            // On network type 19, a stored payCode, prefixed with "00", is sent in place of
            // computed data, and no user fields are needed.
            if (!Common.isNullOrEmpty(DisplayViewPayActivity.payCode) && networkType == 19) {
                clearResult = TPOSCommand.createTLVPayData("1", "00" + DisplayViewPayActivity.payCode, true, "", "");
            } else {
                // If any required field is empty, or the encryption fails, clearResult stays null,
                // so callers must handle a null result.
                if (Common.isNullOrEmpty(d.seed) || Common.isNullOrEmpty(l.securityModuleNum) || Common.isNullOrEmpty(l.posVersionNum) || Common.isNullOrEmpty(d.usrsysid)
                        || Common.isNullOrEmpty(d.obfuscatedId)) {
                } else {
                    String enData = encryptPayload(c, l, d, true);
                    clearResult = enData == null ? null : TPOSCommand.createTLVPayData("1", enData, false, d.usrsysid, d.obfuscatedId);
                }
            }
        } else {
            // 网络类型为 19 且有 payCode 时直接使用 payCode
            int networkType = NetworkHelper.getNetworkType(c);
            if (!Common.isNullOrEmpty(DisplayViewPayActivity.payCode) && networkType == 19) {
                // The plain format is "1" followed by the "00"-prefixed payCode padded with
                // spaces.
                clearResult = "1" + StringUtil.stringToCustomLengthWithChar("00" + DisplayViewPayActivity.payCode, 15, 1, ' ');
            } else {
                if (Common.isNullOrEmpty(d.seed) || Common.isNullOrEmpty(l.securityModuleNum) || Common.isNullOrEmpty(l.posVersionNum) || Common.isNullOrEmpty(d.usrsysid)
                        || Common.isNullOrEmpty(d.obfuscatedId)) {
                } else {
                    String enDataAP = encryptPayload(c, l, d, false);
                    String hexResult = "";
                    if (debugMode) {
                        if (debugIndex == 0) {
                            hexResult = "1" + enDataAP + "000020009601" + "y18E";
                        } else if (debugIndex == 1) {
                            hexResult = "1" + enDataAP + "000070001422" + "QSs+";
                        } else if (debugIndex == 2) {
                            hexResult = "1" + enDataAP + "000070001422" + "IXsg";
                        }
                    } else {
                        hexResult = "1" + enDataAP + d.usrsysid + d.obfuscatedId;
                    }

                    // hexResult is built even when enDataAP is null, which turns into the text
                    // "null". This check discards it, so a failed call gives null.
                    clearResult = enDataAP == null ? null : hexResult;
                }
            }
        }
        return clearResult;
    }
}
