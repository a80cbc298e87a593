/*
 * Lists the user's bank cards. When the intent's BankListShowType extra names TYPE_SELECT_RESULT,
 * the screen runs in select mode, where tapping a card returns its id and the automatic payment
 * entry is hidden. Deleting goes through a confirm dialog that stores the card in selectedCard,
 * and the presenter reads it back through getSelectedCard. After a delete succeeds, or the add
 * screen returns RESULT_OK, the list reloads with getListFromNetWithOutLoading.
 */
package com.client.defaults.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.BankCardListPresenter
import com.client.defaults.ui.adapter.BankCardAdapter
import com.client.defaults.ui.widget.TitledButtonDialog
import com.client.defaults.viewInterface.IBankListView
import com.client.lib.data.showToast
import com.client.lib.event.BankCardInfoBean
import com.client.lib.event.BankInfoListBean
import com.client.lib.event.BankListShowType
import kotlinx.android.synthetic.main.activity_bank_card.*

/**
 *Describer: 我的银行卡；选择模式（自助缴费选卡）下点击一张卡返回它的id
 */
open class BankCardActivity : DefaultBaseActivity<IBankListView, BankCardListPresenter>(), IBankListView {

    private val INTENT_TYPE_KEY = "BankListShowType"
    // Serves as both the input extra (the card id to preselect) and the output extra (the id that
    // was tapped).
    private val SELECTED_ID_KEY = "SELECTED_ID"
    // The request code that onActivityResult checks to tell when the add screen has returned.
    private val addBankCardRequestCode = 101

    private var isSelectMode = false
    // Holds an empty bean until a delete is confirmed; the presenter's deleteBankCard reads this
    // value.
    private var selectedCard = BankCardInfoBean()
    private lateinit var mAdapter: BankCardAdapter

    override fun createPresenter(): BankCardListPresenter {
        return BankCardListPresenter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_bank_card)
        // A missing extra gives null, which never equals the enum name, so the screen defaults to
        // list mode.
        isSelectMode = intent.getStringExtra(INTENT_TYPE_KEY) == BankListShowType.TYPE_SELECT_RESULT.name
        setToolbarBack(if (isSelectMode) "选择银行卡" else "我的银行卡")
        // When no preselected id is given, the adapter receives an empty string.
        mAdapter = BankCardAdapter(isSelectMode, intent.getStringExtra(SELECTED_ID_KEY) ?: "")
        rvBankCard.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(rvBankCard)
        // Outside select mode, tapping a card does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isSelectMode) {
                setResult(RESULT_OK, Intent().putExtra(SELECTED_ID_KEY, mAdapter.data[position].id))
                finish()
            }
        }
        // Any child click on a row opens the delete confirmation for that row's card.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            deleteDialog(mAdapter.data[position])
        }
        tvBankCardAutoPay.visibility = if (isSelectMode) View.GONE else View.VISIBLE
        tvBankCardAutoPay.setOnClickListener {
            startActivity(Intent(this, AutoCardPayActivity::class.java))
        }
        btnBankCardAdd.setOnClickListener {
            startActivityForResult(Intent(this, AddBankCardActivity::class.java), addBankCardRequestCode)
        }
    }

    override fun initDatas() {
        mPresenter.getListFromNet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the add screen reports a successful bind.
        if (addBankCardRequestCode == requestCode && RESULT_OK == resultCode) {
            mPresenter.getListFromNetWithOutLoading()
        }
    }

    //弹出确认框，确定后删除银行卡
    private fun deleteDialog(card: BankCardInfoBean) {
        TitledButtonDialog(getMContext()).apply {
            setTitle("是否删除该银行卡？")
            addButton("确定", TitledButtonDialog.defaults.getAccentStyle()) {
                // The card is stored before deleteBankCard is called, because the presenter reads
                // it through getSelectedCard.
                selectedCard = card
                mPresenter.deleteBankCard()
            }
            addButton("取消")
            show()
        }
    }

    override fun getSelectedCard(): BankCardInfoBean {
        return selectedCard
    }

    override fun showBankList(data: BankInfoListBean) {
        // A null list is shown as empty, and the empty view follows the adapter's size.
        mAdapter.setNewData(data.data ?: ArrayList())
        tvBankCardEmpty.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showBankListFailed() {
        showToast("获取银行卡失败")
    }

    override fun onDeleteSuccess() {
        showToast("删除成功")
        // The list reloads after a delete so the removed card disappears.
        mPresenter.getListFromNetWithOutLoading()
    }

    override fun onDeleteFailed() {
        showToast("删除失败")
    }
}
