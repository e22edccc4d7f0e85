/*
 * Sets a new password for the account named by the "username" intent extra. The submit button
 * checks that both fields are filled, match and are 6 to 18 characters long before calling
 * forgotPassword on a UserAccountManager. The reply comes back to OnMessageResponse, which closes
 * the screen when the server reports update_status "1". The back button just finishes.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.api.UserAccountManager;

import org.json.JSONObject;

public class ChangeNewPassActivity extends Activity implements View.OnClickListener, ResponseListener {

	private TextView titleView;
	private ImageView backButton;
	
	private EditText newPassInput;
	private EditText confirmPassInput;
	private Button submitButton;
	
	private String username;
	// 重置密码
	private com.braneza.umanto.api.UserAccountManager passwordUpdater;
	
	private void initViews() {
		newPassInput = (EditText)findViewById(R.id.new_pass_input);
		confirmPassInput = (EditText)findViewById(R.id.confirm_pass_input);
		
		submitButton = (Button)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		backButton = (ImageView)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("重置密码");
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject json,
			com.external.a.b.AjaxStatus responseData) {
		// Handles every reply from the manager regardless of URL; a status succeed other than "1"
		// does nothing.
		if (json.optJSONObject("status").optString("succeed").equals("1")) {
			String success = json.optJSONObject("data").optString("update_status");
			if (success.equals("1")) {  //如果返回update_status=1则密码修改成功
				// finish only schedules the close, so the toast below is still shown with this
				// activity as its context.
				finish();
				Toast.makeText(this, json.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
			}
			else if(success.equals("0")){
				Toast.makeText(this, json.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} 	
	}

	@Override
	public void onClick(View view) {		
		switch (view.getId()) {
		case R.id.submit_button:
			if (!TextUtils.isEmpty(newPassInput.getText().toString()) 
					&& !TextUtils.isEmpty(confirmPassInput.getText().toString())) {
				// Equality is checked first, so the length check can use either field; all checks
				// run on the untrimmed text.
				if (!newPassInput.getText().toString().equals(confirmPassInput.getText().toString())) {
					Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				} else if (confirmPassInput.getText().toString().length() < 6 || confirmPassInput.getText().toString().length() > 18) {
					Toast.makeText(this, "密码长度为6—18位，请重新输入", Toast.LENGTH_SHORT).show();
				} else {
					// The trimmed value is what gets sent, so "abcdef " (7 chars) passes the
					// length check and "abcdef" is submitted.
					passwordUpdater.forgotPassword(username, confirmPassInput.getText().toString().trim());				
				}
			} else {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			} 
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_changenewpass);

		// Passed unchanged to forgotPassword; it is not checked for null here.
		username = getIntent().getStringExtra("username");
		
        initViews();		
        
        passwordUpdater = new UserAccountManager(this);
        passwordUpdater.addResponseListener(this);
	}
}
