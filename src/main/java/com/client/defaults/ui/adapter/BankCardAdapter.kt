/*
 * Binds bank card rows: an icon looked up by bank code, the bank name, the card type and a masked
 * card number. In select mode a check mark appears only on the card whose id equals selectedId and
 * the delete button is hidden; in the other mode the delete button shows and no check mark does.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.event.BankCardInfoBean
import com.client.lib.util.BankUtils
import com.client.lib.util.CommonUtils

/**
 * 银行卡列表：选择模式下标出已选的卡，不显示删除
 */
class BankCardAdapter(private val isSelectMode: Boolean, private val selectedId: String)
    : MyBaseRecyclerAdapterHelper<BankCardInfoBean, BaseViewHolder>(R.layout.item_rv_bank_card, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: BankCardInfoBean) {
        // BRVAH's setGone(id, true) makes the view visible. Delete taps are registered as child
        // clicks, so they reach the owner's item-child click listener.
        helper.setImageResource(R.id.ivItemBankIcon, BankUtils.getInstance().getIconResId(item.bankCode ?: ""))
                .setText(R.id.tvItemBankName, item.bankName)
                .setText(R.id.tvItemCardType, item.cardType)
                .setText(R.id.tvItemCardNumber, CommonUtils.maskMiddle(item.bankCardNo ?: ""))
                .setGone(R.id.ivItemBankSelected, isSelectMode && item.id == selectedId)
                .setGone(R.id.tvItemBankDelete, !isSelectMode)
                .addOnClickListener(R.id.tvItemBankDelete)
    }
}
