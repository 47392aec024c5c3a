/*
 * Builds a plain ListView of the user's payment methods from the launching intent's extras and
 * makes it the whole content view. The adapter is kept in a protected field so that a subclass can
 * extend it after this onCreate returns.
 */
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.chinaums.pppay.adapter.BankCardAdapter;
import com.chinaums.pppay.model.UserPayItemInfo;

import java.util.ArrayList;

/**
 * The pay dialog: lists the user's payment methods.
 */
public class DialogPayActivity extends Activity {
    protected BankCardAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is also given the simple name of the runtime class, so the quick-pay
        // subclass passes its own name here, not this class's.
        Intent request = getIntent();
        // amount is the account balance, in fen.
        adapter = new BankCardAdapter(this, (ArrayList<UserPayItemInfo>) request.getSerializableExtra("items"), getClass().getSimpleName(),
                request.getStringExtra("selectedCardNum"), request.getStringExtra("amount"), request.getStringExtra("selectedMedium"));
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
