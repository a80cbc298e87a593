/*
 * Screen for turning automatic bank-card payment on and off and choosing the card it uses.
 * initViews asks the presenter for the current setting, and onGetDataFromNetSuccess draws the
 * switch and bound card from the reply. Turning the switch on only changes the screen; the
 * presenter is called once a card comes back from BankCardActivity (openAutoPayCard) or the close
 * dialog is confirmed (closeAutoPay). onChangeSuccess then either clears the card or reloads the
 * data. newCardId is set before each of those two presenter calls and is exposed through
 * getNewCardId.
 */
package com.client.defaults.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.AutoCardSetPresenter
import com.client.defaults.ui.widget.TitledButtonDialog
import com.client.defaults.viewInterface.IAutoCardPay
import com.client.lib.event.BankAutoInfoBean
import com.client.lib.event.BankListShowType
import com.client.lib.util.BankUtils
import com.client.lib.util.CommonUtils
import com.client.lib.util.Logs
import java.util.regex.Pattern

/**
 *Describer: 自动缴费
 *
 */
open class AutoCardPayActivity :DefaultBaseActivity<IAutoCardPay, AutoCardSetPresenter>(), IAutoCardPay {

    /**
     * Drawn switch state. It changes locally as soon as the user acts, before any server result.
     */
    private var isIvSwitchOpen=false//switch状态
    /**
     * Its card id decides whether changeSwitch shows the card block. It is set to null after a
     * successful close so the card disappears.
     */
    private var autoInfoBean: BankAutoInfoBean?=null//从接口获取的数据
    private val  INTENT_TYPE_KEY="BankListShowType"
    /**
     * The same key sends the current card id to BankCardActivity and reads the chosen id back from
     * its result.
     */
    private val  SELECTED_ID_KEY="SELECTED_ID"
    /**
     * Matched in onActivityResult to recognise the card-selection result.
     */
    private val  changeBankCardRequestCode=100

    /**
     * Holds the chosen card id before openAutoPayCard and the current card id before closeAutoPay.
     */
    private var newCardId: String =""

    override fun createPresenter(): AutoCardSetPresenter {
        return createAutoCardSetPresenter()
    }

    /**
     * Subclasses override this hook to supply a different presenter.
     */
    protected open fun createAutoCardSetPresenter(): AutoCardSetPresenter {
        return AutoCardSetPresenter()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_auto_card_pay)
        setToolbarBack("自助缴费设置")
        // The request is asynchronous; its reply arrives in onGetDataFromNetSuccess.
        mPresenter.getDataFromNet()
        initHintText()

        findViewById<TextView>(R.id.tvAutoPayChangeCard).setOnClickListener {
            // Choosing a card only works while the switch is on.
            if(isIvSwitchOpen){
                jumpToSelect()
            }

        }

        findViewById<ImageView>(R.id.ivAutoPaySwitch).setOnClickListener{
          if(isIvSwitchOpen){
              //自助缴费开计时，点击弹出提示，关闭自动缴费
              closeDialog()
          }else{
              // Turning on calls no presenter; it only reveals the card chooser.
              isIvSwitchOpen=true
              changeSwitch(isIvSwitchOpen)
          }
        }

    }

    private fun initHintText() {
        val content = resources.getString(R.string.auto_pay_hint)
        // Drops the first character, which should be a leading bullet, so the split gives no empty
        // first item. For example, "•A•B" becomes "A•B", then "• A\n• B\n". The string must have
        // at least one character, or substring throws.
        val string = content.substring(1)
        val sb = StringBuilder()
        for (item in string.split(Pattern.compile("•"))) {
            sb.append( "• $item" + "\n")
        }
        val tvAutoPayHint=findViewById<TextView>(R.id.tvAUtoPayHint)
        tvAutoPayHint.text=sb.toString()
    }

    override fun getNewCardId(): String {
        return newCardId
    }

    override fun onGetDataFromNetSuccess(data: BankAutoInfoBean) {
        autoInfoBean=data
        // The switch follows the server's enable flag.
        isIvSwitchOpen=data.data.enable
        changeSwitch(isIvSwitchOpen)
        val card = data.data.card
        // Card views are filled only when the server returns a card id; otherwise they keep their
        // layout defaults.
        if (card.id != null) {
            findViewById<TextView>(R.id.tvAutoPayCardNumber).text=CommonUtils.maskMiddle(card.bankCardNo)
            // The card type is always shown as the same fixed label.
            findViewById<TextView>(R.id.tvAutoPayCardType).text="储蓄卡"
            findViewById<TextView>(R.id.tvAutoPayBankName).text=card.bankName
            findViewById<ImageView>(R.id.ivAutoPayImg).setImageResource(BankUtils.getInstance().getIconResId(card.bankCode))
        }


    }

    private fun changeSwitch(isSelect:Boolean) {
        if (isSelect) {
            findViewById<ImageView>(R.id.ivAutoPaySwitch).setImageResource(R.drawable.icon_switch_open_blue)
            // Empty when the bean, data, card or id is null. That case shows the choose-card text
            // instead of the card block.
            val cardId=autoInfoBean?.data?.card?.id?:""
            if (cardId.isNotEmpty()) {//绑卡成功后展示卡号和开通的银行卡卡号一致
                findViewById<RelativeLayout>(R.id.rlAutoPayCardInfo).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvAutoPayChangeCard).setText(resources.getString(R.string.change_bank_card))
            } else {
                //还没绑卡，显示选择银行卡
                findViewById<RelativeLayout>(R.id.rlAutoPayCardInfo).visibility=View.GONE
                findViewById<TextView>(R.id.tvAutoPayChangeCard).setText(resources.getString(R.string.choise_bank_card))
            }
            findViewById<TextView>(R.id.tvAutoPayChangeCard).setBackgroundColor(ContextCompat.getColor(this, R.color.main_blue))
        } else {
            findViewById<ImageView>(R.id.ivAutoPaySwitch).setImageResource(R.drawable.icon_switch_close_white)
            findViewById<RelativeLayout>(R.id.rlAutoPayCardInfo).visibility=View.GONE
            findViewById<TextView>(R.id.tvAutoPayChangeCard).setText(resources.getString(R.string.choise_bank_card))
            findViewById<TextView>(R.id.tvAutoPayChangeCard).setBackgroundColor(ContextCompat.getColor(this, R.color.color_df))
        }
    }

    override fun onChangeSuccess(currentSet: Boolean) {
        // false means closing succeeded, so the stored card is dropped and the switch is drawn
        // off. true reloads the data so the new card is shown.
        if (!currentSet) {
            autoInfoBean=null
            changeSwitch(currentSet)
            //页面显示修改为不展示卡ID
        } else {
            //开启自动代缴费时，重新获取页面数据
            mPresenter.getDataFromNet()
        }
    }

    override fun onChangeFail() {

    }

    override fun onGetDataFromNetFail() {

    }

    override fun initDatas() {


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (changeBankCardRequestCode == requestCode) {
            // A cancelled selection changes nothing. A missing extra still calls openAutoPayCard,
            // with an empty id.
            if (RESULT_OK == resultCode) {
                newCardId = data?.getStringExtra(SELECTED_ID_KEY) ?: ""
                Logs.info("selectCard  onActivityResult:${newCardId}")
                mPresenter.openAutoPayCard()
            }
        }
    }

    //弹出确认框，确定后关闭自助缴费
    private fun closeDialog() {
        TitledButtonDialog(getMContext()).apply {
            setTitle("是否关闭自助缴费？")
            addButton("确定", TitledButtonDialog.defaults.getAccentStyle()) {
                // The screen switches off at once; the presenter result arrives later in
                // onChangeSuccess.
                isIvSwitchOpen=false
                newCardId = autoInfoBean?.data?.card?.id?:""
                mPresenter.closeAutoPay()
                changeSwitch(isIvSwitchOpen)
            }
            addButton("取消")
            show()
        }
    }
    private fun jumpToSelect() {
        val selectIntent = Intent(this, BankCardActivity::class.java)
        // The show type is passed as the enum's name string.
        selectIntent.putExtra(INTENT_TYPE_KEY, BankListShowType.TYPE_SELECT_RESULT.name)
        val cardId=autoInfoBean?.data?.card?.id?:""
        selectIntent.putExtra(SELECTED_ID_KEY, cardId)
        startActivityForResult(selectIntent, changeBankCardRequestCode)
    }


}
