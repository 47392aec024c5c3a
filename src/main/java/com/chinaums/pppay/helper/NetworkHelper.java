/*
 * Looks up the current network type through the context's TelephonyManager, with no state kept
 * between calls.
 */
package com.chinaums.pppay.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class NetworkHelper {

    /** The network type that the device's TelephonyManager reports. */
    public static int getNetworkType(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
    }
}
