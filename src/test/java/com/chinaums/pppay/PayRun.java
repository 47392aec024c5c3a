/*
 * A test helper and manual runner. request builds the launching intent from compact strings, open
 * runs WelcomeActivity and then whichever dialog it started, and rows reads the list back as text;
 * they are used in that order by PayDialogTest and by run. run takes its inputs from system
 * properties and prints each row.
 */
package com.chinaums.pppay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaums.pppay.model.SalesInfoForQuickPayItem;
import com.chinaums.pppay.model.UserPayItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the app in Robolectric with a pay request from -D properties, and prints the rows of the
 * dialog it opens. Left out of the plain test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRun {

    /** items: "medium,cardType,bankName,cardNum" separated by ";"; discounts: "cardNum=fen" separated by ";", or null. */
    static Intent request(String scene, String payAmount, String balance, String medium, String card, String items, String discounts) {
        // Items keep their order, so row order in the dialog follows the order of the items
        // string.
        ArrayList<UserPayItemInfo> list = new ArrayList<>();
        // split drops trailing empty strings, so a final ";" adds no item. An empty items string
        // still gives one empty spec, and that spec throws on f[1].
        for (String spec : items.split(";")) {
            // The limit -1 keeps trailing empty fields, so "9,,," gives four fields; without it,
            // f[1] would throw. A spec with fewer than three commas throws
            // ArrayIndexOutOfBoundsException.
            String[] f = spec.split(",", -1);
            UserPayItemInfo item = new UserPayItemInfo();
            item.paymentMedium = f[0];
            item.cardType = f[1];
            item.bankName = f[2];
            item.cardNum = f[3];
            list.add(item);
        }
        // A missing balance, medium or card is put as a null String extra.
        Intent intent = new Intent().putExtra("payScene", scene).putExtra("payAmount", payAmount).putExtra("amount", balance)
                .putExtra("selectedMedium", medium).putExtra("selectedCardNum", card).putExtra("items", list);
        // Only a null discounts value leaves salesInfo out, and that is what makes WelcomeActivity
        // open the plain dialog.
        if (discounts != null) {
            HashMap<String, SalesInfoForQuickPayItem> sales = new HashMap<>();
            for (String spec : discounts.split(";")) {
                // Each spec must be "cardNum=fen"; a spec without '=' throws on f[1], and an empty
                // discounts string does too.
                String[] f = spec.split("=");
                SalesInfoForQuickPayItem info = new SalesInfoForQuickPayItem();
                info.discountAmt = f[1];
                sales.put(f[0], info);
            }
            intent.putExtra("salesInfo", sales);
        }
        return intent;
    }

    /** Starts WelcomeActivity with the request and gives the list of the dialog it opens. */
    @SuppressWarnings("unchecked")
    static ListView open(Intent request) throws Exception {
        // setup() runs the activity through create, start and resume; WelcomeActivity starts the
        // dialog and finishes within onCreate.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, request).setup().get();
        // The shadow records the intent WelcomeActivity started; it carries every extra of the
        // request.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The dialog class is taken from the intent's component, because salesInfo decides which
        // dialog was started.
        Activity dialog = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // android.R.id.content is the frame that setContentView fills, and the ListView is its
        // only child.
        return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Each row as shown: name and tail, the coupon and the low-balance notice when shown, the check mark when shown, the name's colour. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only rows that the ListView has laid out are children, so a list longer than the visible
        // area gives fewer rows than items.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.bindCard_name_and_cardtype_tv);
            // The "" makes + a String concatenation, since two CharSequence operands would not
            // compile.
            String text = name.getText() + "" + ((TextView) row.findViewById(R.id.bindCard_tail_text)).getText();
            if (row.findViewById(R.id.bindCard_coupon_tv).getVisibility() == View.VISIBLE) {
                text += " " + ((TextView) row.findViewById(R.id.bindCard_coupon_tv)).getText();
            }
            if (row.findViewById(R.id.bindCard_balance_able_lay).getVisibility() == View.VISIBLE) {
                text += " " + ((TextView) row.findViewById(R.id.bindCard_balance_able)).getText();
            }
            if (row.findViewById(R.id.bindCard_item_arrow_img).getVisibility() == View.VISIBLE) {
                text += " ✓";
            }
            // The mask drops the alpha byte, so an opaque 0xFF282626 prints as #282626.
            rows.add(text + String.format(" #%06X", name.getCurrentTextColor() & 0xFFFFFF));
        }
        return rows;
    }

    @Test
    public void run() throws Exception {
        // A missing property gives null. Only discounts may be left out; null items throws in
        // split.
        Intent request = request(System.getProperty("scene"), System.getProperty("payAmount"), System.getProperty("balance"),
                System.getProperty("medium"), System.getProperty("card"), System.getProperty("items"), System.getProperty("discounts"));
        for (String row : rows(open(request))) {
            System.out.println(row);
        }
    }
}
