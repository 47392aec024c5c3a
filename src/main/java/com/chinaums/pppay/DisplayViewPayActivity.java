/*
 * An activity with no behaviour of its own; its static payCode is shared by the whole process.
 */
package com.chinaums.pppay;

import android.app.Activity;

public class DisplayViewPayActivity extends Activity {
    /** The pay code shown to the user, handed to the POS in place of the payload. */
    public static String payCode;
}
