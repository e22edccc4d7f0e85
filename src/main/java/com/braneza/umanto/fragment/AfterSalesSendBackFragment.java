/*
 * Binds the item from the goods_data argument, which onCreateView reads before onViewCreated uses
 * it, and fills the express spinner from the express_companies array. A choice on the spinner is
 * handed to AfterSalesItemSelectedListener, built with this fragment, and ReasonTextWatcher writes
 * typed text into selectedText through that listener.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.StringSpinnerAdapter;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sending the goods back: shows the item and lets the user pick the express company, the last
 * option being typed in. The chosen text is kept in selectedText.
 */
public class AfterSalesSendBackFragment extends Fragment {
	/**
	 * Public so the spinner's listener side can set it; it stays null until something is chosen or
	 * typed.
	 */
	public String selectedText;
	private ORDER_GOODS_LIST goodsData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs an arguments bundle; without a "goods_data" entry goodsData is null, which
		// onViewCreated checks.
		goodsData = (ORDER_GOODS_LIST) getArguments().get("goods_data");
		return inflater.inflate(R.layout.after_sales_fragment2, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
		ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_image);
		// Without goods data, or without an image, the name and picture stay as the layout left
		// them.
		if (goodsData != null) {
			goodsName.setText(goodsData.name);
			if (goodsData.img != null) {
				ImageLoader.getInstance().displayImage(goodsData.img.url, goodsImage, EcmobileApp.defaultImageOptions);
			}
		}
		Spinner expressSpinner = (Spinner) view.findViewById(R.id.express_spinner);
		expressSpinner.setAdapter(new StringSpinnerAdapter(getActivity(),
				getResources().getStringArray(R.array.express_companies)));
		expressSpinner.setOnItemSelectedListener(new AfterSalesItemSelectedListener(this));
	}
}
