/*
 * View that supplies a contract code and receives the contract as an InputStream, or a failure.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import java.io.InputStream;

public interface IContractView extends IBaseView {
    String getContractCode();

    void onRequestFail();

    void onRequstSuccess(InputStream inputStream);
}
