/*
 * A bottom-anchored popup that lists ContractInfoBean addresses and reports the one the user taps.
 * The constructor inflates the layout, wires a vertical RecyclerView to the private
 * ContractAdapter, and attaches the click and dismiss handlers. Callers chain setAddressList,
 * setOnCompleteListener and optionally setCenterText, then call showBottom. Showing the popup dims
 * the activity window, and the dismiss listener restores full brightness, so the two always pair
 * up.
 */
package com.client.defaults.ui.widget.contractaddress;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.defaults.R;
import com.client.lib.base.MyBaseRecyclerAdapterHelper;
import com.client.lib.base.MyBaseViewHolder;
import com.client.lib.data.AndroidExtKt;
import com.client.lib.event.ContractInfoBean;

import java.util.ArrayList;

public final class AddressSelectPop extends PopupWindow {

	private final Activity activity;
	public final Activity getActivity() {
		return this.activity;
	}

	/**
	 * Static accessor that lets the anonymous handlers in the constructor reach the private
	 * adapter.
	 */
	public static final ContractAdapter getAdapter(AddressSelectPop pop) {
		return pop.adapter;
	}

	/**
	 * Returns null until setOnCompleteListener has been called.
	 */
	public static final OnCompleteListener getListener(AddressSelectPop pop) {
		return pop.listener;
	}

	private TextView popLeft;
	private TextView popRight;
	private TextView popCenter;
	private RecyclerView addressList;
	private ContractAdapter adapter;
	private OnCompleteListener listener;

	public static interface OnCompleteListener {
		void onComplete(ContractInfoBean address);
	}

	public AddressSelectPop(Activity mContext) {
		super(mContext);
		this.activity = mContext;

		this.setContentView(LayoutInflater.from(this.activity).inflate(R.layout.layout_pop_address_select, null));
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// The popup is focusable but ignores outside touches, so it closes only through the right
		// button or an explicit dismiss call.
		this.setOutsideTouchable(false);
		this.popLeft = (TextView)this.getContentView().findViewById(R.id.pop_left);
		this.popRight = (TextView)this.getContentView().findViewById(R.id.pop_right);
		this.popCenter = (TextView)this.getContentView().findViewById(R.id.pop_center);
		this.addressList = (RecyclerView)this.getContentView().findViewById(R.id.rvAddressPop);
		LinearLayoutManager manager;
		manager = new LinearLayoutManager(this.activity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		this.addressList.setLayoutManager(manager);
		this.adapter = new ContractAdapter();
		this.addressList.setAdapter(this.adapter);
		// Only the right button and the title are shown.
		this.popLeft.setVisibility(View.GONE);
		this.popRight.setText("取消");
		this.popRight.setTextColor(AndroidExtKt.getColorCompat(this.activity, R.color.main_blue));
		this.popCenter.setText("选择服务地址");
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.popRight.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View clicked) {
				AddressSelectPop.this.dismiss();
			}
		});
		// Selecting an item does not dismiss the popup; the listener must call dismiss if the
		// popup should close after a choice.
		this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View clicked, int position) {
				ContractInfoBean it = (ContractInfoBean) AddressSelectPop.getAdapter(AddressSelectPop.this).getItem(position);
				// A null item or an unset listener makes the tap do nothing.
				if (it != null) {
					OnCompleteListener completeListener = AddressSelectPop.getListener(AddressSelectPop.this);
					if (completeListener != null) {
						completeListener.onComplete(it);
					}
				}

			}
		});
		this.setOnDismissListener(new OnDismissListener() {
			public final void onDismiss() {
				// restore the window brightness dimmed in showBottom
				AndroidExtKt.backgroundAlpha(AddressSelectPop.this.getActivity(), 1.0F);
			}
		});
	}

	public final AddressSelectPop setAddressList(ArrayList<ContractInfoBean> mList) {
		// This replaces the whole list rather than appending, so calling it again shows only the
		// new addresses.
		this.adapter.setNewData((ArrayList)mList);
		return this;
	}

	public final AddressSelectPop setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * This overrides the default title set in the constructor.
	 */
	public final AddressSelectPop setCenterText(String text) {
		this.popCenter.setText(text);
		return this;
	}

	public final void showBottom(View parent) {
		// The window is shown first and then dimmed to 0.6 alpha; the dismiss listener resets it
		// to 1.0.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		AndroidExtKt.backgroundAlpha(this.activity, 0.6F);
	}

	private static final class ContractAdapter extends MyBaseRecyclerAdapterHelper {
		public ContractAdapter() {
			// The adapter starts with an empty list, so the popup shows no rows until
			// setAddressList supplies data.
			super(R.layout.item_pop_select_address, new ArrayList());
		}

		@Override
		public void convert(BaseViewHolder holder, Object item) {
			// The casts assume every row holds a ContractInfoBean and the holder is a
			// MyBaseViewHolder; any other type throws ClassCastException.
			convertAddress((MyBaseViewHolder) holder, (ContractInfoBean) item);
		}

		protected void convertAddress(MyBaseViewHolder helper, ContractInfoBean item) {
			// Each row shows only the address text from its bean.
			helper.setText(R.id.tvItemAddress, item.getAddress());
		}
	}
}
