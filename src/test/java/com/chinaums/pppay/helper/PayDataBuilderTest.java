/*
 * Robolectric tests of PayDataBuilder.buildPayData against fixed POS and user data. They cover the
 * TLV form (payPhaseType 0) and the flat form (any other value), the pay code on network type 19,
 * null on an empty required field, and the debug forms. Every switch is static, so reset restores
 * them after each test to keep settings from leaking into the next one.
 */
package com.chinaums.pppay.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.PosInfo;
import com.chinaums.pppay.service.CardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayDataBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PosInfo pos = new PosInfo();
    private final DefaultPayInfo pay = new DefaultPayInfo();

    /**
     * Fixed inputs the assertions depend on: U1 and OB appear as they are at the end of both
     * forms.
     */
    public PayDataBuilderTest() {
        pos.payAmount = "800";
        pos.securityModuleNum = "SM01";
        pos.posVersionNum = "V1";
        pay.seed = "SEED";
        pay.usrsysid = "U1";
        pay.accountNo = "6222";
        pay.obfuscatedId = "OB";
    }

    @After
    public void reset() {
        CardService.payPhaseType = 0;
        DisplayViewPayActivity.payCode = null;
        PayDataBuilder.debugMode = false;
        PayDataBuilder.debugIndex = 0;
    }

    /**
     * Hex of each char code, which matches TPOSCommand's bytes for ASCII input.
     */
    private static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            sb.append(String.format("%02X", (int) ch));
        }
        return sb.toString();
    }

    @Test
    public void buildsTlvInPhaseZeroAndFlatStringOtherwise() {
        String tlv = PayDataBuilder.buildPayData(pos, pay, context);
        // "01000131" is tag 01, length 0001 and the value "1"; tag 02 follows.
        assertTrue(tlv, tlv.startsWith("01000131" + "02"));
        // Characters 10 to 13 hold the tag-02 length, so 14 to 18 are the value's first two
        // characters, "11" in hex.
        assertEquals(hex("11"), tlv.substring(14, 18));
        // Tags 04 and 05, each of length 2, end the payload.
        assertTrue(tlv, tlv.endsWith("040002" + hex("U1") + "050002" + hex("OB")));

        CardService.payPhaseType = 1;
        String flat = PayDataBuilder.buildPayData(pos, pay, context);
        // One type character, a 15-character data field, then U1 and OB, with no tags or lengths.
        assertEquals(1 + 15 + 4, flat.length());
        assertTrue(flat, flat.matches("111[0-9A-F]{13}U1OB"));
    }

    @Test
    public void payCodeIsUsedOnNetworkType19Only() {
        DisplayViewPayActivity.payCode = "123";
        // A pay code alone changes nothing while the network type is left at its default.
        assertTrue(PayDataBuilder.buildPayData(pos, pay, context).startsWith("01000131" + "02"));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(19);
        // On type 19 the code is zero-padded on the left to five characters and sent under tag 03,
        // with no 04 or 05 field after it.
        assertEquals("01000131" + "030005" + hex("00123"), PayDataBuilder.buildPayData(pos, pay, context));
        CardService.payPhaseType = 1;
        // In the flat form, the code is "00123" padded with spaces to 15 characters, and nothing
        // follows it.
        assertEquals("1" + "00123          ", PayDataBuilder.buildPayData(pos, pay, context));
    }

    @Test
    public void anyEmptyRequiredFieldGivesNull() {
        pay.obfuscatedId = "";
        assertNull(PayDataBuilder.buildPayData(pos, pay, context));
        CardService.payPhaseType = 1;
        pay.obfuscatedId = "OB";
        pos.securityModuleNum = null;
        // A null securityModuleNum makes the flat form return null too.
        assertNull(PayDataBuilder.buildPayData(pos, pay, context));
    }

    @Test
    public void debugModeGivesTheDebugForms() {
        PayDataBuilder.debugMode = true;
        PayDataBuilder.debugIndex = 1;
        CardService.payPhaseType = 1;
        // With debugIndex 1, the flat form ends in a fixed tail in place of U1 and OB.
        assertTrue(PayDataBuilder.buildPayData(pos, pay, context).matches("111[0-9A-F]{13}000070001422QSs\\+"));
        PayDataBuilder.debugIndex = 3;
        // debugIndex 3 gives an empty string, not null.
        assertEquals("", PayDataBuilder.buildPayData(pos, pay, context));
    }
}
