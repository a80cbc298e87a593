/*
 * Shows a contract image whose code comes from the launching intent. The presenter reads the code
 * through getContractCode and reports back through onRequstSuccess or onRequestFail. A failure
 * reveals a retry container, and its button repeats the request.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.ContractViewPresenter
import com.client.defaults.ui.widget.largeimage.LargeImageView
import com.client.defaults.ui.widget.largeimage.source.InputStreamImageSource
import com.client.defaults.viewInterface.IContractView
import com.client.lib.data.showToast
import java.io.InputStream

/**
 *Describer: 合同图片显示界面
 *
 */
open class ContractViewActivity : DefaultBaseActivity<IContractView, ContractViewPresenter>(), IContractView {
    /**
     * Empty until initViews reads the CONTRACT_CODE extra.
     */
    private var code = ""

    override fun createPresenter(): ContractViewPresenter {
        return newContractPresenter()

    }

    /**
     * Subclasses override this hook to supply a different presenter.
     */
    protected open fun newContractPresenter(): ContractViewPresenter {
        return ContractViewPresenter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_contract_view)
        setToolbarBack("我的合同")
        val bundle: Bundle? = intent.extras
        code = bundle?.getString("CONTRACT_CODE") ?: ""
        // With no code, only a toast is shown; the retry button still calls requestImage.
        if (code.isNotEmpty()) {
            mPresenter.requestImage()
        } else {
            showToast("读取合同错误！")
        }
        findViewById<Button>(R.id.btnTryAgain).setOnClickListener {
            mPresenter.requestImage()
        }
    }

    override fun getContractCode(): String {
        return code
    }

    override fun onRequstSuccess(inputStream: InputStream) {
        // Runs the view updates on the main thread, since this callback may arrive on another
        // thread.
        runOnUiThread {
            findViewById<LinearLayout>(R.id.llTryAgainContainer).visibility = View.GONE
            // The stream is handed to InputStreamImageSource, which LargeImageView reads from.
            findViewById<LargeImageView>(R.id.ivContract).setImage(InputStreamImageSource(inputStream))

        }
    }

    override fun onRequestFail() {
        findViewById<LinearLayout>(R.id.llTryAgainContainer).visibility = View.VISIBLE
    }

    override fun initDatas() {

    }

}
