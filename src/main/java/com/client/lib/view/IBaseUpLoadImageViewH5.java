/*
 * Declares no members beyond those inherited from IUpLoadImageView.
 */
package com.client.lib.view;

public abstract interface IBaseUpLoadImageViewH5 extends com.client.lib.view.IUpLoadImageView {
}
