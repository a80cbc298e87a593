/*
 * Repair-adding view with no members of its own beyond IBaseView.
 */
package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

public interface IRepairAddView extends IBaseView {
}
