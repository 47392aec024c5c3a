/*
 * Reuses the parent's list and adapter, then gives the adapter the salesInfo map from the same
 * intent. The map can only be set after the parent has built the adapter.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;

import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.model.SalesInfoForQuickPayItem;

import java.util.HashMap;

/**
 * The quick-pay dialog: the same list, with the discounts of the sales info.
 */
public class DialogQuickPayActivity extends DialogPayActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because adapter stays null until the parent's onCreate assigns it.
        super.onCreate(savedInstanceState);
        // Keyed by card number.
        adapter.setDiscountMap((HashMap<String, SalesInfoForQuickPayItem>) getIntent().getSerializableExtra("salesInfo"));
    }
}
