/*
 * Message list view for one MessageType: supplies the next page number and the id of a message to
 * delete, and receives the list results and the delete results.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.MessageListBean;
import com.client.lib.event.MessageType;

public interface ImessageListView extends IBaseView {
    String getDelMsgId();

    MessageType getMsgType();

    int getNextPageNo();

    void onDelMsgFail();

    void onDelMsgSuccess(boolean isDelAll, String msgId);

    void onGetMsgFail();

    void onGetMsgSuccess(MessageListBean bean);
}
