/*
 * H5 upload view that also supplies a liveness result and learns whether uploading the liveness
 * image succeeded.
 */
package com.client.defaults.viewInterface;

import com.client.defaults.event.LivenessSuccess;
import com.client.lib.view.IBaseUpLoadImageViewH5;

public interface IDefaultH5View extends IBaseUpLoadImageViewH5 {
    LivenessSuccess getLivenessResult();

    void onUpLoadLivenessImgfail();

    void onUpLoadLivenessImgSuccess();
}
