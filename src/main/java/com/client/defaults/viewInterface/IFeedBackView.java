/*
 * View contract for the feedback page: it supplies the text, photo keys and contract to submit,
 * and receives the submit result and contract list.
 */
package com.client.defaults.viewInterface;

import com.client.lib.event.ContractInfoBean;
import com.client.lib.view.IUpLoadImageView;

import java.util.ArrayList;

public interface IFeedBackView extends IUpLoadImageView {
    String getFeedBackText();

    /**
     * The upload keys of the chosen photos.
     */
    ArrayList<String> getFeedBackImg();

    ContractInfoBean getFeedBackContract();

    void onSubmitSuccess();

    void onSubmitFail();

    void onGetContractSuccess(ArrayList<ContractInfoBean> data);

    void onGetContractFail();
}
