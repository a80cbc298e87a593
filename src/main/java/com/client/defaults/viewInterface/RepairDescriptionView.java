/*
 * View contract for the repair form. Its getters supply the chosen contract, contact, preferred
 * date and time, area, notes and repair item code, and its callbacks report the contract list and
 * the create result.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;
import com.client.lib.event.ContractInfoBean;

import java.util.ArrayList;

/**
 * 故障描述：合同地址与报修单
 */
public interface RepairDescriptionView extends IBaseView {
    void onGetContractListSuccess(ArrayList<ContractInfoBean> list);

    void onGetContractListFail();

    void onCreateSuccess();

    void onCreateFail();

    ContractInfoBean getSelectContract();

    String getRepairName();

    String getRepairPhone();

    String getRepairDateValue();

    String getRepairTimeValue();

    /**
     * "PUBLIC" or "PRIVATE"
     */
    String getRepairArea();

    String getRepairMark();

    /**
     * Code of the repair item (RepairCatalog)
     */
    String getRepairCode();
}
