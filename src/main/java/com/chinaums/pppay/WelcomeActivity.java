/*
 * Copies the pay scene and pay amount from the launching intent into static fields, forwards every
 * extra unchanged to one of two dialogs, and then finishes itself. Any salesInfo extra, even an
 * empty map, selects the quick-pay dialog.
 */
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.quickpay.DialogQuickPayActivity;

/**
 * The app's start: takes the pay request and opens the dialog that lists the payment methods.
 */
public class WelcomeActivity extends Activity {
    /**
     * Static and overwritten on each launch; it is null when the extra is missing.
     */
    public static String payScene;
    /** 支付金额, in fen. */
    public static String payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        payScene = request.getStringExtra("payScene");
        payAmount = request.getStringExtra("payAmount");
        // Quick-pay sales info (the discounts) opens the quick-pay dialog.
        Intent dialog = new Intent(this, request.hasExtra("salesInfo") ? DialogQuickPayActivity.class : DialogPayActivity.class);
        dialog.putExtras(request);
        startActivity(dialog);
        finish();
    }
}
