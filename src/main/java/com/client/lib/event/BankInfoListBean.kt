package com.client.lib.event

enum class BankListShowType { TYPE_SELECT_RESULT }

data class BankInfoListBean(var status: Boolean = false, var data: ArrayList<BankCardInfoBean>? = null)

/**
 * A bank card; bankCode is the short code BankUtils knows (e.g. ICBC).
 */
data class BankCardInfoBean(
    var id: String? = null,
    var bankCardNo: String? = null,
    var bankCode: String? = null,
    var bankName: String? = null,
    var cardType: String? = null,
    var mobile: String? = null,
    var name: String? = null
)

/**
 * Step 1 of binding: the card is stored unbound and a code goes to the reserve phone.
 */
data class AddBankCardResBean(var status: Boolean = false, var data: BankCardInfoBean? = null)

/**
 * Step 2 of binding: the card is bound.
 */
data class BankCardBindingResBean(var status: Boolean = false, var data: BankCardInfoBean? = null)

/**
 * Card read from a photo: only bankCardNo, bankCode, bankName and cardType are set.
 */
data class BankCardOcrResBean(var status: Boolean = false, var data: BankCardInfoBean? = null)

/**
 * Auto-pay state; card has no id when none is set.
 */
data class BankAutoInfoBean(var status: Boolean = false, var data: Data = Data()) {
    data class Data(var enable: Boolean = false, var card: BankCardInfoBean = BankCardInfoBean())
}

data class BankCodeData(var name: String, var shortName: String, var imgRes: Int)
