/*
 * Lets the user pick an invoice type and content and type a payee, then returns all three to the
 * screen that opened it. onCreate parses both lists from the checkOrder reply before the adapters
 * are built, and each adapter wraps that same list object. Save sends back whatever the two
 * selection fields and the payee box hold at that moment.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.InvoiceAdapter;
import com.braneza.umanto.protocol.INV_LIST;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invoice choice: the types and contents come from inv_type_list and inv_content_list of the
 * "payment" extra (the checkOrder reply). Save returns inv_type, inv_content and inv_payee.
 */
public class C4_InvoiceActivity extends BaseActivity implements OnClickListener
{
    private TextView titleView;
    private ImageView backButton;
    private ListView typeListView;
    private ListView contentListView;
    private EditText titleEdit;
    private Button saveButton;

    /**
     * Filled by readList in onCreate; both stay empty when the extra is missing or is not valid
     * JSON.
     */
    ArrayList typeList = new ArrayList();
    ArrayList contentList = new ArrayList();
    InvoiceAdapter typeAdapter;
    InvoiceAdapter contentAdapter;
    /**
     * Null until an item is picked; onClick returns them unchanged, so an unpicked type or content
     * comes back as a null extra.
     */
    String selectedType;
    String selectedContent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c4_invoice);

        String paymentJSON = getIntent().getStringExtra("payment");
        if (paymentJSON != null) {
            try {
                // A malformed string throws JSONException here and leaves both lists empty; an
                // absent list key only skips that one list.
                JSONObject data = new JSONObject(paymentJSON).optJSONObject("data");
                readList(data.optJSONArray("inv_type_list"), typeList);
                readList(data.optJSONArray("inv_content_list"), contentList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(R.string.invoice);
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new InvoiceCloseListener(this));

        typeListView = (ListView)findViewById(R.id.invoice_list_type);
        typeAdapter = new InvoiceAdapter(this, typeList, -1);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new InvoiceTypeItemClickListener(this));

        contentListView = (ListView)findViewById(R.id.invoice_list_content);
        contentAdapter = new InvoiceAdapter(this, contentList, -1);
        contentListView.setAdapter(contentAdapter);
        contentListView.setOnItemClickListener(new InvoiceContentItemClickListener(this));

        titleEdit = (EditText)findViewById(R.id.invoice_taitou);
        saveButton = (Button)findViewById(R.id.invoice_save);
        saveButton.setOnClickListener(this);
    }

    private void readList(JSONArray array, ArrayList list)
    {
        // optJSONArray gives null when the key is missing or not an array, and the list is then
        // left as it was.
        if (array == null)
            return;
        for (int i = 0; i < array.length(); i++) {
            INV_LIST item = new INV_LIST();
            // Each element becomes an INV_LIST in array order, so list positions match the
            // server's order.
            item.fromJson(array.optJSONObject(i));
            list.add(item);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Save always reports RESULT_OK, even when no type or content was picked; the payee is the
        // box text as typed, possibly empty.
        Intent intent = new Intent();
        intent.putExtra("inv_type", selectedType);
        intent.putExtra("inv_content", selectedContent);
        intent.putExtra("inv_payee", titleEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
