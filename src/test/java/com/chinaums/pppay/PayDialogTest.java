/*
 * Robolectric tests that run the app through PayRun, from WelcomeActivity to the dialog it opens,
 * and compare each list row as a string of name, tail, notices, check mark and the name's colour.
 * They pin down how card types, the balance row (medium 9) and other media are labelled, which row
 * is selected, and how discounts and the pay scene change the balance row.
 */
package com.chinaums.pppay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    /**
     * Card type 1 shows as 信用卡 and type d as 储蓄卡, each followed by the last four digits. The
     * trailing ";" adds no empty item.
     */
    private static final String CARDS = "1,1,中国工商银行,6222001234;1,d,中国建设银行,6217000099998888;";

    @Test
    public void payDialogListsCardsMediumsAndBalance() throws Exception {
        ListView list = PayRun.open(PayRun.request("2", "800", "500", "1", "6222001234",
                CARDS + "9,,,;7,,某某支付,12345678;6,,中国邮政储蓄银行,1111;8,,全民花,", null));
        // In scene 2, a balance of 500 against a payAmount of 800 shows ¥5.00 with 余额不足 in grey.
        // Medium 1 with card 6222001234 puts the check mark and red on the first row. Medium 7
        // shows the name with the last four digits, and medium 8 shows the name only.
        assertEquals(Arrays.asList("中国工商信用卡(1234) ✓ #E53935", "中国建设储蓄卡(8888) #282626", "账户余额(¥5.00) 余额不足 #AAAAAA",
                "某某支付(5678) #282626", "中国邮政储蓄(1111) #282626", "全民花 #282626"), PayRun.rows(list));
        ImageView logo = list.getChildAt(0).findViewById(R.id.bindCard_banklogo);
        // The 工商 keyword in the bank name selects the bankimg_gongshang drawable.
        assertEquals(R.drawable.bankimg_gongshang, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quickPayDialogSetsBalanceAgainstPayAmountAndShowsDiscounts() throws Exception {
        // The medium-7 row comes first: it reuses the last row's view, the discounted card's.
        ListView list = PayRun.open(PayRun.request("1", "800", "500", "9", "",
                "7,,某某支付,12345678;9,,,;" + CARDS, "6217000099998888=100"));
        // In scene 1, selected medium 9 checks the balance row, which still shows 余额不足 because 500
        // is below 800. A discount of 100 fen shows as 优惠1.00元 on card 6217000099998888 only.
        assertEquals(Arrays.asList("某某支付(5678) #282626", "账户余额(¥5.00) 余额不足 ✓ #E53935",
                "中国工商信用卡(1234) #282626", "中国建设储蓄卡(8888) 优惠1.00元 #282626"), PayRun.rows(list));
        // An empty balance takes the balance row's last branch, here too on the discounted card's view.
        assertEquals(Arrays.asList("账户余额 #282626", "中国工商信用卡(1234) #282626", "中国建设储蓄卡(8888) 优惠1.00元 #282626"),
                PayRun.rows(PayRun.open(PayRun.request("2", "800", "", "", "", "9,,,;" + CARDS, "6217000099998888=100"))));
    }

    @Test
    public void balanceRowInPayDialogByScene() throws Exception {
        // In the plain dialog, scene 1 flags only this zero balance.
        assertEquals(Arrays.asList("账户余额(¥0.00) 余额不足 #AAAAAA"), PayRun.rows(PayRun.open(PayRun.request("1", "800", "0", "", "", "9,,,", null))));
        // A balance of 100 below a payAmount of 800 is not flagged here, unlike in the quick-pay
        // dialog.
        assertEquals(Arrays.asList("账户余额(¥1.00) #282626"), PayRun.rows(PayRun.open(PayRun.request("1", "800", "100", "", "", "9,,,", null))));
        // Scene 3 shows the balance row with no amount and no notice.
        assertEquals(Arrays.asList("账户余额 #282626"), PayRun.rows(PayRun.open(PayRun.request("3", "800", "100", "", "", "9,,,", null))));
    }
}
