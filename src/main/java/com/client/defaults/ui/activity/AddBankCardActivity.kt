/*
 * Adds a bank card in two steps. A card photo taken in bank-card mode is uploaded by the inherited
 * image selection, and its first key goes to OCR, which fills in the number and bank name. Sending
 * a code stores the server's card id in cardId. Binding is blocked until that id exists, and a
 * successful bind returns RESULT_OK and closes the screen.
 */
package com.client.defaults.ui.activity

import android.app.Activity
import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.AddBankCardPresenter
import com.client.defaults.viewInterface.IAddBankCardView
import com.client.lib.data.isEmptyValue
import com.client.lib.data.showToast
import com.client.lib.data.value
import com.client.lib.event.BankCardInfoBean
import com.zenrofen.several.model.SelectMode
import kotlinx.android.synthetic.main.activity_add_bank_card.*

/**
 *Describer: 添加银行卡：拍卡识别卡号，预留手机验证码绑卡
 */
open class AddBankCardActivity : DefaultBaseActivity<IAddBankCardView, AddBankCardPresenter>(), IAddBankCardView {

    // Starts empty, and stays empty if the returned id is null, which keeps the bind button
    // showing the "get a code first" toast.
    private var cardId = ""//获取验证码时服务器保存的卡

    override fun createPresenter(): AddBankCardPresenter {
        return AddBankCardPresenter()
    }

    override fun getCameraActivity(): Activity {
        return this
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_bank_card)
        setToolbarBack("添加银行卡")
        ivAddCardCamera.setOnClickListener {
            // Asks for one image in bank-card mode; the upload result comes back through the
            // onUpLoadImage callbacks below.
            mPresenter.startSelectImage(1, SelectMode.MODE_BANK_CARD)
        }
        tvAddCardSendCode.setOnClickListener {
            // The fields are checked in order, and only the first empty one is reported; values
            // are trimmed before they are sent.
            when {
                etAddCardNumber.isEmptyValue -> showToast("请输入银行卡号")
                etAddCardName.isEmptyValue -> showToast("请输入持卡人姓名")
                etAddCardPhone.isEmptyValue -> showToast("请输入银行预留手机号")
                else -> mPresenter.sendCode(etAddCardNumber.value.trim(), etAddCardName.value.trim(), etAddCardPhone.value.trim())
            }
        }
        btnAddCardBind.setOnClickListener {
            when {
                // A code can only be used after onSendCodeSuccess has stored a card id.
                cardId.isEmpty() -> showToast("请先获取验证码")
                etAddCardCode.isEmptyValue -> showToast("请输入验证码")
                else -> mPresenter.bindCard(cardId, etAddCardCode.value.trim())
            }
        }
    }

    override fun initDatas() {

    }

    override fun onUploadImageSuccess(index: Int, key: String) {

    }

    //卡片照片上传完成后识别卡号
    override fun onUpLoadImageComplete(keys: ArrayList<String>) {
        // Only the first uploaded key is sent to OCR; an empty list does nothing.
        if (keys.isNotEmpty()) {
            mPresenter.bankOcr(keys[0])
        }
    }

    override fun onUpLoadImageError() {
        showToast("图片上传失败")
    }

    override fun onOcrSuccess(card: BankCardInfoBean) {
        etAddCardNumber.setText(card.bankCardNo)
        tvAddCardBank.text = card.bankName
    }

    override fun onSendCodeSuccess(card: BankCardInfoBean) {
        // The card id from this reply is what bindCard sends later.
        cardId = card.id ?: ""
        tvAddCardBank.text = card.bankName
        showToast("验证码已发送")
    }

    override fun onBindSuccess() {
        showToast("绑定成功")
        // RESULT_OK lets the caller, such as the card list, reload after a bind.
        setResult(RESULT_OK)
        finish()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }
}
