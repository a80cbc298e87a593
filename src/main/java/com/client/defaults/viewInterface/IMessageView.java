package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.MessageTypeBean;

import java.util.ArrayList;

public interface IMessageView extends IBaseView {
    /**
     * total is the unread count of all types; list holds the four type rows.
     */
    void onGetMsgInfosSuccess(int total, ArrayList<MessageTypeBean> list);

    void onGetMsgInfosFail();

    void onReadAllMsgSuccess();

    void onReadAllMsgFail();
}
