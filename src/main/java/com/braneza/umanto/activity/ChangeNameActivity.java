/*
 * Edits the user's nickname. onCreate reads the current name from the intent, fills the input
 * through initViews and then creates a UserInfoManager that calls back OnMessageResponse. Confirm
 * sends the new name only if it is 1 to 10 characters long. A reply with updateStatus "1" returns
 * the nickname to the caller with RESULT_OK and closes the screen.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class ChangeNameActivity extends Activity implements View.OnClickListener, ResponseListener {

	EditText nameInput;
	ImageView clearButton;
	private Button confirmButton;
	private ImageView backButton;
	private TextView titleView;
	
	/**
	 * Created in onCreate after initViews; clicks cannot reach onClick before onCreate returns, so
	 * this field is set by the time confirm is handled.
	 */
	private com.braneza.umanto.api.UserInfoManager nameUpdater;
	
	private String name;
	
	private void initViews() {
		nameInput = (EditText)findViewById(R.id.change_nickname_nickname_input);
		nameInput.setText(name);
		clearButton = (ImageView)findViewById(R.id.change_nickname_clear_button);
		clearButton.setOnClickListener(this);		
		confirmButton = (Button)findViewById(R.id.change_nickname_confirm_button);
		confirmButton.setOnClickListener(this);
		backButton = (ImageView)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title_text);
		
        nameInput.addTextChangedListener(new NicknameWatcher(this));
		
		// Sets only the starting visibility; later changes while typing are left to the
		// NicknameWatcher attached above.
		if (TextUtils.isEmpty(name)) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
			// 将光标移到文字的末尾
			nameInput.setSelection(name.length());
		}		
	}

	@Override
	public void OnMessageResponse(String url, JSONObject json,
			com.external.a.b.AjaxStatus status) {
		// 修改用户信息
		if (url.endsWith("/user/updateInfo") && nameUpdater.updateStatus.equals("1")) {
			Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			// The caller reads the result under the key "nickname", and the value comes from the
			// manager rather than from the input field.
			intent.putExtra("nickname", nameUpdater.nickname);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.change_nickname_clear_button:
			nameInput.setText("");
			break;
		case R.id.change_nickname_confirm_button:
			// Length is counted in Java chars, so "abcdefghij" (10) is sent, while an 11-char name
			// only shows the hint.
			if (nameInput.getText().toString().length() <= 0 
			|| nameInput.getText().toString().length() > 10) {
				Toast.makeText(this, "请输入1-10个字作为昵称", Toast.LENGTH_SHORT).show();
			} else {
				nameUpdater.updateInfo("nickname", nameInput.getText().toString());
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
		setContentView(R.layout.p_changenickname);
		
		// May be null; TextUtils.isEmpty then hides the clear button and no cursor move is
		// attempted.
		name = getIntent().getStringExtra("name");
		
        initViews();	
        
        nameUpdater = new com.braneza.umanto.api.UserInfoManager(ChangeNameActivity.this);
        nameUpdater.addResponseListener(this);
        
        //推送消息
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
