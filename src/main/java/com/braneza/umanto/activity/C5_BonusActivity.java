/*
 * Lets the user spend points on the order. The limit comes from the checkOrder reply, the amount
 * from the input box, and the screen closes with that amount only after the server accepts it.
 * onCreate registers this activity on BonusManager, so the /validate/integral reply reaches
 * OnMessageResponse, which sets the result and finishes.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.api.BonusManager;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays part of the order with points (示例币, 100 points = ¥1). The most points the order takes is
 * order_max_integral of the "payment" extra; the server checks the amount, then the screen returns
 * it as "score".
 */
public class C5_BonusActivity extends BaseActivity implements ResponseListener
{
    private TextView titleView;
    private ImageView backButton;
    private TextView maxText;
    private Button useButton;

    EditText bonusInput;
    TextView discountText;
    /**
     * Stays 0 when the extra is missing or malformed, and optInt also gives 0 when
     * order_max_integral is absent, so the limit then reads as 0.
     */
    int maxBonus;
    BonusManager bonusModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c5_bonus);

        String paymentJSON = getIntent().getStringExtra("payment");
        if (paymentJSON != null) {
            try {
                maxBonus = new JSONObject(paymentJSON).optJSONObject("data").optInt("order_max_integral");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(R.string.use_score);
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new BonusCloseListener(this));
        maxText = (TextView)findViewById(R.id.score_max);
        // The limit is shown through the score_max_format string resource; for example, 500 means
        // the order takes at most ¥5 of points.
        maxText.setText(getString(R.string.score_max_format, maxBonus));
        bonusInput = (EditText)findViewById(R.id.score_input);
        bonusInput.addTextChangedListener(new BonusAmountWatcher(this));
        discountText = (TextView)findViewById(R.id.score_discount);
        useButton = (Button)findViewById(R.id.score_use);
        useButton.setOnClickListener(new BonusExchangeClickListener(this));

        bonusModel = new BonusManager(this);
        bonusModel.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        // Only a succeed of 1 closes the screen; otherwise it stays open for another try. The
        // amount goes back as the raw input text, which C1_CheckOutActivity later reads with
        // Integer.parseInt.
        if (url.endsWith("/validate/integral")) {
            STATUS replyStatus = new STATUS();
            replyStatus.fromJson(jo.optJSONObject("status"));
            if (replyStatus.succeed == 1) {
                Intent intent = new Intent();
                intent.putExtra("score", bonusInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
