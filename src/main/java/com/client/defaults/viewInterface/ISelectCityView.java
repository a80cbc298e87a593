package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

/**
 * 城市选择
 */
public interface ISelectCityView extends IBaseView {
}
