package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

/**
 * 维修详情
 */
public interface IRepairResultView extends IBaseView {
}
