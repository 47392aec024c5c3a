package com.chinaums.pppay;

import android.app.Activity;

public class DialogPayActivity extends Activity {
}
