/*
 * Renders the user's payment methods (a balance account, cards and other media) as list rows, one
 * row per UserPayItemInfo. The constructor fixes the caller name, amount, selected card number and
 * selected medium. setDiscountMap can add per-card discounts keyed by card number, and getView
 * reads them each time it binds a row. getView first styles a row by its paymentMedium code, then
 * sets the check mark and text colors by whether the row matches the selected medium and card.
 */
package com.chinaums.pppay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.R;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.model.SalesInfoForQuickPayItem;
import com.chinaums.pppay.model.UserPayItemInfo;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.Common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public final class BankCardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserPayItemInfo> items;
    /**
     * Read from WelcomeActivity.payScene once, when the adapter is built, so later changes there
     * do not reach it. Binding a medium "9" row calls scene.equals, so it must not be null then.
     */
    private String scene = WelcomeActivity.payScene;
    private String selectedCardNum = "";
    /**
     * Medium "9" rows show this as the balance and parse it with BigDecimal, so there it must be
     * numeric text or getView throws NumberFormatException.
     */
    private String amount;
    private String selectedMedium;
    private String callerName = "";
    private HashMap<String, SalesInfoForQuickPayItem> discountMap;

    public BankCardAdapter(Context context, ArrayList<UserPayItemInfo> item, String callerName, String selectedCardNum, String amount, String selectedMedium) {
        this.context = context;
        this.items = item;
        this.callerName = callerName;
        this.selectedCardNum = selectedCardNum;
        this.amount = amount;
        this.selectedMedium = selectedMedium;
    }

    /**
     * Only the reference is kept. Rows already on screen keep their old coupon text until getView
     * binds them again.
     */
    public void setDiscountMap(HashMap<String, SalesInfoForQuickPayItem> discountMap) {
        this.discountMap = discountMap;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the list never asks getItem for a position.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; this relies on positions staying below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled views keep the previous row's state. Each branch below therefore sets every
        // visibility and color it relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bindcard_item, null);
            holder = new ViewHolder();
            holder.bankLogo = convertView.findViewById(R.id.bindCard_banklogo);
            // 卡类型
            holder.nameText = convertView.findViewById(R.id.bindCard_name_and_cardtype_tv);
            holder.tailText = convertView.findViewById(R.id.bindCard_tail_text);
            holder.balanceLayout = convertView.findViewById(R.id.bindCard_balance_able_lay);
            holder.balanceText = convertView.findViewById(R.id.bindCard_balance_able);
            holder.arrowImage = convertView.findViewById(R.id.bindCard_item_arrow_img);
            holder.couponText = convertView.findViewById(R.id.bindCard_coupon_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String paymentMedium = items.get(position).paymentMedium;
        String cardType = items.get(position).cardType;
        // Most media show this name. Medium "6" rows call getPreBankName with 6 instead of 4.
        String accountName = Common.getPreBankName(items.get(position).bankName, 4);
        // Reset first because a recycled view may still show another row's coupon. Only two paths
        // turn it back on: a balance row in scenes "2"/"5" or quick pay, and the default bank-card
        // branch.
        holder.couponText.setVisibility(View.GONE);

        // Medium "9" is the balance-account row, with its own icon and prompt text instead of a
        // bank name.
        if (!TextUtils.isEmpty(paymentMedium) && paymentMedium.equals("9")) {
            holder.bankLogo.setVisibility(View.VISIBLE);
            holder.bankLogo.setImageResource(R.drawable.qmf_icon);
            holder.nameText.setText(context.getResources().getString(R.string.ppplugin_accountpay_prompt));
            // In scenes "2" and "5", or when the caller is DialogQuickPayActivity, the balance is
            // shown and checked against the order total.
            if ((scene.equals("2") || scene.equals("5") || callerName.equals(DialogQuickPayActivity.class.getSimpleName())) && !Common.isNullOrEmpty(amount)) {
                String accountAble = "(" + "\u00A5" + Common.moneyTran(amount, 1) + ")";
                holder.tailText.setText(accountAble);

                // compareTo returns -1 when the balance is below WelcomeActivity.payAmount. For
                // example, "5.00" against "10.00" grays the row and shows the balance layout,
                // while an equal balance counts as enough.
                if (new BigDecimal(amount).compareTo(new BigDecimal(WelcomeActivity.payAmount)) == -1) {
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
                    holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
                    holder.balanceLayout.setVisibility(View.GONE);
                }

                // The discount is looked up by this row's card number, the same key used for
                // bank-card rows.
                if (discountMap != null && discountMap.containsKey(items.get(position).cardNum)) {
                    String discount = Common.moneyTran(discountMap.get(items.get(position).cardNum).discountAmt, 1);
                    holder.couponText.setText("优惠" + discount + "元");
                    holder.couponText.setVisibility(View.VISIBLE);
                } else {
                    holder.couponText.setVisibility(View.GONE);
                }
            } else if (!Common.isNullOrEmpty(amount) && scene.equals("1")) {
                String accountAble = "(" + "\u00A5" + Common.moneyTran(amount, 1) + ")";
                holder.tailText.setText(accountAble);
                if (new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 1) {
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
                    holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
                    holder.balanceLayout.setVisibility(View.GONE);
                } else {
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                }
            } else if (callerName.equals(DialogPayActivity.class.getSimpleName())) {
                holder.tailText.setText("");
            } else {
                // For any other caller the amount is shown whenever it is set.
                if (!TextUtils.isEmpty(amount)) {
                    holder.tailText.setText("(" + "\u00A5" + Common.moneyTran(amount, 1) + ")");
                } else {
                    holder.tailText.setText("");
                }
            }
        } else {

            holder.nameText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
            holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
            // Medium "7": no logo, just the name and, when Common.getCardTail4Nums gives a value,
            // that value in parentheses.
            if (!TextUtils.isEmpty(paymentMedium) && "7".equals(paymentMedium)) {
                holder.bankLogo.setVisibility(View.GONE);
                holder.balanceLayout.setVisibility(View.GONE);
                String cardNl;
                if (!Common.isNullOrEmpty(Common.getCardTail4Nums(items.get(position).cardNum))) {
                    cardNl = "(" + Common.getCardTail4Nums(items.get(position).cardNum) + ")";
                } else {
                    cardNl = "";
                }
                holder.nameText.setText(accountName + cardNl);
            } else if (!TextUtils.isEmpty(paymentMedium) && "8".equals(paymentMedium)) {
                // Medium "8" shows the dedicated logo only when the name contains "全民花"; otherwise
                // it shows no logo.
                if (accountName.indexOf("全民花") != -1) {
                    holder.bankLogo.setVisibility(View.VISIBLE);
                    holder.bankLogo.setImageResource(R.drawable.bankimg_quanminhua);
                } else {
                    holder.bankLogo.setVisibility(View.GONE);
                }

                holder.balanceLayout.setVisibility(View.GONE);
                holder.nameText.setText(accountName);
            } else if (!TextUtils.isEmpty(paymentMedium) && "6".equals(paymentMedium)) {
                holder.bankLogo.setVisibility(View.GONE);
                holder.balanceLayout.setVisibility(View.GONE);
                // Medium "6" takes the name with argument 6 rather than the 4 used elsewhere.
                String accountNamePlay = Common.getPreBankName(items.get(position).bankName, 6);
                String cardNl;
                if (!Common.isNullOrEmpty(Common.getCardTail4Nums(items.get(position).cardNum))) {
                    cardNl = "(" + Common.getCardTail4Nums(items.get(position).cardNum) + ")";
                } else {
                    cardNl = "";
                }
                holder.nameText.setText(accountNamePlay + cardNl);
            } else {

                // Every other medium is treated as a bank card. The logo comes from
                // Common.getBankImg(accountName), or the default logo when the name is empty.
                holder.bankLogo.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(accountName)) {
                    holder.bankLogo.setImageResource(R.drawable.bank_logo_default);
                } else {
                    holder.bankLogo.setImageResource(Common.getBankImg(accountName));
                }
                holder.balanceLayout.setVisibility(View.GONE);
                String cardNl;
                if (!Common.isNullOrEmpty(Common.getCardTail4Nums(items.get(position).cardNum))) {
                    cardNl = "(" + Common.getCardTail4Nums(items.get(position).cardNum) + ")";
                } else {
                    cardNl = "";
                }
                // cardType must be non-null here. "1"/"c" append the credit label, "0"/"d" the
                // debit label and "8" the text "全民花"; any other value adds nothing. For example,
                // type "D" with a tail value of 1234 gives name + debit label + "(1234)".
                if (cardType.equals("1") || cardType.equalsIgnoreCase("c")) { // 信用卡
                    holder.nameText.setText(accountName + context.getResources().getString(R.string.ppplugin_add_card_supportcard_credit) + cardNl);
                } else if (cardType.equals("0") || cardType.equalsIgnoreCase("d")) { // 储蓄卡
                    holder.nameText.setText(accountName + context.getResources().getString(R.string.ppplugin_add_card_supportcard_debit) + cardNl);
                } else if (cardType.equals("8")) { // 全民花
                    holder.nameText.setText(accountName + "全民花" + cardNl);
                } else {
                    holder.nameText.setText(accountName + cardNl);
                }

                // Bank-card rows get the same coupon check as the balance row.
                if (discountMap != null && discountMap.containsKey(items.get(position).cardNum)) {
                    String discount = Common.moneyTran(discountMap.get(items.get(position).cardNum).discountAmt, 1);
                    holder.couponText.setText("优惠" + discount + "元");
                    holder.couponText.setVisibility(View.VISIBLE);
                } else {
                    holder.couponText.setVisibility(View.GONE);
                }
            }
            holder.tailText.setText("");
        }

        // 根据paymentMedium 比较选中的卡
        if (!TextUtils.isEmpty(paymentMedium) && paymentMedium.equals(selectedMedium)) {

            // A balance row is marked by its medium alone. Other media need the card number too,
            // since several cards can share one medium, so cardNum must be non-null here.
            if (paymentMedium.equals("9")) {
                holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.btn_text_red));
                holder.tailText.setTextColor(context.getResources().getColor(R.color.btn_text_red));
            } else if (items.get(position).cardNum.equals(selectedCardNum)) {
                holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.btn_text_red));
            } else {
                // Same medium but a different card: no check mark, and the name goes back to
                // black.
                holder.arrowImage.setVisibility(View.GONE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black_282626));
            }
        } else {
            // Runs after the medium-specific coloring and replaces it for rows that are not
            // selected, except the gray of a balance row that shows the balance layout.
            holder.arrowImage.setVisibility(View.GONE);
            if (holder.balanceLayout.getVisibility() != View.VISIBLE) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black_282626));
                holder.tailText.setTextColor(context.getResources().getColor(R.color.black_282626));
            }
        }
        return convertView;
    }

    // 内部类
    final class ViewHolder {
        /**
         * Holds the views looked up once when a row is inflated, so recycled rows skip
         * findViewById.
         */
        ImageView bankLogo;
        TextView nameText, tailText, couponText, balanceText;
        LinearLayout balanceLayout;
        ImageView arrowImage;
    }
}
