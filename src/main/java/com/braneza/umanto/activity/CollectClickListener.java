/*
 * Handles taps on the product collect control. A user with no stored uid is sent to the sign-in
 * screen with a slide animation and a centred toast. A signed-in user has the collect state
 * switched through the activity's models, and the icon is swapped to match.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class CollectClickListener implements View.OnClickListener
{
	final B2_OtherProductDetailActivity activity;
	final Resources resources;
	CollectClickListener(B2_OtherProductDetailActivity activity,Resources resources){
		this.activity = activity;
		this.resources = resources;
	}
	@Override
	public void onClick(View view)
	{
		// A missing uid preference falls back to the empty-string default, so one equals check
		// covers both "never stored" and "stored empty" as signed out.
		if(activity.userPrefs
			.getString("uid", "").equals("")){
			Intent intent = new Intent(activity,
								  A0_SigninActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.enter_right_to_center,
											   R.anim.exit_center_to_right);
			String text = resources
				.getString(R.string.goods_collect_no_login);
			ToastView toast = new ToastView(activity, text);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			// A collectStatus of 1 leads to relatedModel.collect and the collected icon; any other
			// value leads to goodsModel.cancelCollect and the plain icon. The icon is set right
			// after the call, whatever its outcome.
			if(activity.goodsModel.goodsDetail.collectStatus == 1){
				activity.relatedModel
					.collect(
					activity.goodsModel.goodsId);
				activity.collectIcon
					.setImageResource(R.drawable.icon_collected);
			}else{
				// goodsId must parse as a whole number here; a non-numeric id makes
				// Integer.parseInt throw NumberFormatException.
				activity.goodsModel
					.cancelCollect(
					Integer.parseInt(activity.goodsModel.goodsId));
				activity.collectIcon
					.setImageResource(R.drawable.icon_collect);
			}
		}
	}
}
