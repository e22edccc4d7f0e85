/*
 * Form for applying to return or exchange one ordered item. onCreateView reads the goods from the
 * arguments and registers with the ReturnController and EventBus, and onViewCreated binds the
 * views and fills in the goods details. A Message posted by the reason step sets the labels and
 * supplies the type and reason. Up to three picked photos are stored as Base64 JPEG in the
 * ReturnRequest, and submit sends the request when the description length passes. Only the
 * applyReturn response is acted on, and both listeners are removed in onDestroyView.
 */
package com.braneza.umanto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.ReturnController;
import com.braneza.umanto.crypto.Base64;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.braneza.umanto.protocol.ReturnRequest;
import com.braneza.umanto.protocol.STATUS;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

public class AfterSalesApplyFragment extends Fragment implements ResponseListener, View.OnClickListener {
	/**
	 * Target file for the pending photo pick; each pick replaces it, and onActivityResult reads it
	 * back whichever slot asked for it.
	 */
	private String photoPath;
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	private ImageView plusButton, minusButton;
	private TextView photoHint1, photoHint2, photoHint3;
	private ImageView goodsImage;
	private TextView goodsName;
	private TextView goodsAttr, messageText;
	private TextView goodsCount;
	private EditText reasonInput;
	private EditText quantityInput;
	private TextView reasonLabel, countLabel;
	private ORDER_GOODS_LIST goodsData;
	private ReturnRequest returnRequest;
	private Button submitButton;
	/**
	 * Last reason event from EventBus; submit reads its what and obj, so the reason step must post
	 * one before submit is pressed.
	 */
	private Message lastMessage;
	private ReturnController returnController;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private EventBus eventBus;
	/**
	 * maxQuantity stays 0 when goodsNumber is empty, so plus cannot raise the count; quantity is
	 * re-read from the field on each tap.
	 */
	private int maxQuantity, quantity;
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus ajaxStatus) {
		// Only the applyReturn response is handled. If data.status is "1" the message is shown and
		// the activity closes. Any other value shows the message and keeps the form. If
		// status.succeed is not 1, only the model's error_desc toast shows.
		if (url.endsWith("/order/applyReturn")) {
			STATUS status = new STATUS();
			status.fromJson(jo.optJSONObject("status"));
			if (status.succeed == 1) {
				if (jo.optJSONObject("data").optString("status").equals("1")) {
					Toast.makeText(getActivity(), jo.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
					getActivity().finish();
				} else {
					Toast.makeText(getActivity(), jo.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params from the container are not applied.
		View view = inflater.inflate(R.layout.aftersales_layout1, null);

		goodsData = (ORDER_GOODS_LIST) getArguments().get("goods_data");
		if (!TextUtils.isEmpty(goodsData.goodsNumber)) {
			// A non-numeric goodsNumber makes parseInt throw, and the view is not created.
			maxQuantity = Integer.parseInt(goodsData.goodsNumber);
		}
		returnRequest = new ReturnRequest();
		returnController = new ReturnController(getActivity());
        // Both registrations are undone in onDestroyView, so callbacks stop once the views they
        // touch are gone.
        returnController.addResponseListener(this);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        
        
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		goodsImage = (ImageView) getView().findViewById(R.id.image_url);
		goodsName = (TextView) getView().findViewById(R.id.goods_name);
		goodsAttr = (TextView) getView().findViewById(R.id.goods_attr);
		goodsCount = (TextView) getView().findViewById(R.id.goods_nop);
		
		submitButton = (Button) getView().findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		
		reasonInput = (EditText) getView().findViewById(R.id.reason_input);
		messageText = (TextView) getView().findViewById(R.id.message_text);
		quantityInput = (EditText) getView().findViewById(R.id.quantity_input);
		minusButton = (ImageView) getView().findViewById(R.id.quantity_minus);
		minusButton.setOnClickListener(this);
		plusButton = (ImageView) getView().findViewById(R.id.quantity_plus);
		plusButton.setOnClickListener(this);
		photoView1 = (ImageView) getView().findViewById(R.id.image_upload1);
		photoView1.setOnClickListener(this);
		photoView2 = (ImageView) getView().findViewById(R.id.image_upload2);
		photoView2.setOnClickListener(this);
		photoView3 = (ImageView) getView().findViewById(R.id.image_upload3);
		photoView3.setOnClickListener(this);
		photoHint1 = (TextView) getView().findViewById(R.id.place_holder1);
		photoHint2 = (TextView) getView().findViewById(R.id.place_holder2);
		photoHint3 = (TextView) getView().findViewById(R.id.place_holder3);
		
		countLabel = (TextView) getView().findViewById(R.id.count_label);
		reasonLabel = (TextView) getView().findViewById(R.id.reason_label);
		// Runs after every view is bound, since it writes into them; it starts the quantity at 1.
		fillGoodsInfo();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		eventBus.unregister(this);
		returnController.removeListener(this);
	}
	
	private void fillGoodsInfo() {
		imageLoader.displayImage(goodsData.img.url, goodsImage, EcmobileApp.defaultImageOptions);
		goodsName.setText(goodsData.goodsName);
		goodsAttr.setText(goodsData.goodsAttr);
		goodsCount.setText(goodsData.goodsCount);
		quantityInput.setText("1");
	}

	private void pickPhoto(int request) {
		// A timestamped name under the app's external pictures directory keeps successive picks
		// from overwriting one file.
		photoPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Asks the picker to crop to a square and write the result to photoPath, which is the file
		// attachPhoto later decodes.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
	    intent.putExtra("aspectY", 3);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(intent, request);
	}
	
	private void attachPhoto(String filePath, int requestCode) {
		// If the picker wrote nothing, decodeFile returns null and the slot is left unchanged.
		Bitmap photo = BitmapFactory.decodeFile(filePath);
		if (photo != null) {
			ByteArrayOutputStream byos = new ByteArrayOutputStream();
			// The preview shows the full bitmap while the request gets a quality-40 JPEG,
			// Base64-encoded; request codes 101, 102 and 103 pick slot 1, 2 or 3, and any other
			// code attaches nothing.
			photo.compress(Bitmap.CompressFormat.JPEG, 40, byos);
			String b64Photo = Base64.encode(byos.toByteArray());
			if (requestCode == 101) {
				photoHint1.setVisibility(View.GONE);
				photoView1.setImageBitmap(photo);
				returnRequest.setImage1(b64Photo);
			} else if (requestCode == 102) {
				photoHint2.setVisibility(View.GONE);
				photoView2.setImageBitmap(photo);
				returnRequest.setImage2(b64Photo);
			} else if (requestCode == 103) {
				photoHint3.setVisibility(View.GONE);
				photoView3.setImageBitmap(photo);
				returnRequest.setImage3(b64Photo);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, and the request code alone routes the stored
		// photoPath to a slot.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 101) {
				attachPhoto(photoPath, 101);
			} 
			if (requestCode == 102) {
				attachPhoto(photoPath, 102);
			} 
			if (requestCode == 103) {
				attachPhoto(photoPath, 103);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Request codes 101 to 103 tie each photo view to its slot when the result returns.
		case R.id.image_upload1:
			pickPhoto(101);
			break;
		case R.id.image_upload2:
			pickPhoto(102);
			break;
		case R.id.image_upload3:
			pickPhoto(103);
			break;
		case R.id.quantity_minus:
			// The field text must parse as an integer; a cleared field counts as 0. Minus stops
			// at 1 and plus stops at maxQuantity.
			quantity = Integer.valueOf("0" + quantityInput.getText().toString());
			if (quantity > 1) {
				quantity --;
				quantityInput.setText("" + quantity);
			}
			break;
		case R.id.quantity_plus:
			quantity = Integer.valueOf("0" + quantityInput.getText().toString());
			if (quantity < maxQuantity) {
				quantity ++;
				quantityInput.setText("" + quantity);
			}
			break;
		case R.id.submit_button:
			// The request fields are filled before the length check, so a rejected submit still
			// updates returnRequest. The leading "0" turns an empty quantity into 0, and "3" into
			// "03", which parses to 3.
			returnRequest.setItemId(goodsData.recId);
			returnRequest.setDescription(reasonInput.getText().toString());
			returnRequest.setReason(lastMessage.obj.toString());
			returnRequest.setType("" + lastMessage.what);
			returnRequest.setQuantity(Integer.parseInt("0" + quantityInput.getText().toString()));
			// Descriptions of 10 to 199 characters are sent; 9 characters get the too-short toast
			// and 200 the too-long one.
			if (reasonInput.getText().toString().length() < 10) {
				Toast.makeText(getActivity(), "输入字数过短", Toast.LENGTH_SHORT).show();
			} else if (reasonInput.getText().toString().length() >= 200) {
				Toast.makeText(getActivity(), "输入字数过长", Toast.LENGTH_SHORT).show();
			} else {
				returnController.applyReturn(returnRequest);
			}
			break;
		}
	}
	
	/**
	 * EventBus calls this on the main thread for each posted Message. A what of 1 selects the
	 * exchange labels, any other value selects the return labels, and obj becomes the shown
	 * reason.
	 */
	public void onEventMainThread(Message event) {
		lastMessage = event;
		if (event != null) {
			if (event.what == 1) {
				reasonLabel.setText("换货说明");
				countLabel.setText("换货数量");
			} else {
				countLabel.setText("退货数量");
				reasonLabel.setText("退货说明");
			}
			messageText.setText(event.obj.toString());
		}
	}
	
}
