/*
 * Prepares CartHolder before opening the specification picker. For each required specification the
 * holder lacks, it adds the first value as a default. If the goods has no stock count, it shows a
 * centred toast instead. Otherwise it hands the goods to CartHolder, opens the picker with the
 * count and flag "0", and clears the fragment's resumeFlag.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.SpecificationActivity;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.protocol.SPECIFICATION;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;

class SpecificationClickListener implements OnClickListener {
	GoodsDetaileHeadFragment fragment;
	Resources resources;
	SpecificationClickListener(GoodsDetaileHeadFragment fragment,Resources resources) {
		this.fragment = fragment;
		this.resources = resources;
	}
	public void onClick(View v) {
		//判断规格是否为必选，是否默认数据
		for (int i = 0; i < fragment.detailModel.goodsDetail.specification.size(); i++) {
			// Specifications whose attrType is null or not REQUIRED are skipped and get no
			// default.
			SPECIFICATION spe = fragment.detailModel.goodsDetail.specification.get(i);
			//是否必选
			if (spe.attrType != null && spe.attrType.compareTo(SPECIFICATION.REQUIRED)==0) {
				//判断CartHolder中是否有该数据
				if (!CartHolder.getInstance().hasSpecification(spe.name)) {
					//获取默认值
					SPECIFICATION_VALUE spevalue = spe.values.get(0);
					// The default is the first value, so a required specification with an empty
					// values list throws just above.
					CartHolder.getInstance().addSpecification(spevalue);
				}
			}
		}
		
		// The defaults above are added even when this branch then shows the toast. Only a null
		// goodsNumber blocks the picker; a count of "0" still opens it.
		if (fragment.detailModel.goodsDetail.goodsNumber == null)
		{
			String hint = resources.getString(R.string.no_specification_hint);
			ToastView toast = new ToastView(fragment.getActivity(), hint);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else {
			//将数据临时交给CartHolder处理
			CartHolder.getInstance().goods = fragment.detailModel.goodsDetail;
			
			Intent intent = new Intent(fragment.getActivity(), SpecificationActivity.class);
			
			// goodsNumber is a String: "12" becomes 12, and non-numeric text throws
			// NumberFormatException.
			intent.putExtra("num",Integer.valueOf(fragment.detailModel.goodsDetail.goodsNumber));
			intent.putExtra("flag", "0");
			fragment.startActivity(intent);
			// resumeFlag is cleared only on this path, not when the toast is shown.
			fragment.resumeFlag = false;
			// Slides the picker up in and uses no exit animation for this screen.
			fragment.getActivity().overridePendingTransition(R.anim.push_up_in, 0);
		}
	}
	
}
