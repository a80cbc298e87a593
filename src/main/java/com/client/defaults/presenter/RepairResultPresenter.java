package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IRepairResultView;
import com.client.lib.base.BasePresenter;

/**
 * The detail screen shows the order it is given, so it sends no request.
 */
public final class RepairResultPresenter extends BasePresenter<IRepairResultView> {
}
