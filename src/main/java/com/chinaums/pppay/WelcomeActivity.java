package com.chinaums.pppay;

import android.app.Activity;

public class WelcomeActivity extends Activity {
    public static String payScene;
    /** 支付金额, in fen. */
    public static String payAmount;
}
