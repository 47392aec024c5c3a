package com.chinaums.pppay.quickpay;

import android.app.Activity;

public class DialogQuickPayActivity extends Activity {
}
