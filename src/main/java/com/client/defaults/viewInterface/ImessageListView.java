package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.MessageListBean;
import com.client.lib.event.MessageType;

public interface ImessageListView extends IBaseView {
    /**
     * Despite the on prefix, these three return values rather than report events.
     */
    String onGetDelMsgId();

    MessageType onGetMsgType();

    int onGetNextPageNo();

    void onDelMsgFail();

    void onDelMsgSuccess(boolean isDelAll, String msgId);

    void onGetMsgFail();

    void onGetMsgSuccess(MessageListBean bean);
}
