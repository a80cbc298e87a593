package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IRepairAddView;
import com.client.lib.base.BasePresenter;

/**
 * The type select screen works from the local RepairCatalog, so it sends no request.
 */
public final class RepairAddPresenter extends BasePresenter<IRepairAddView> {
}
