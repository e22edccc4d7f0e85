/*
 * Copies the text of the selected row's edit_text field into the fragment's selectedText, then
 * attaches a ReasonTextWatcher to that field. A new watcher is added on every selection, including
 * a row that was selected before.
 */
package com.braneza.umanto.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;

import com.braneza.umanto.R;

class AfterSalesItemSelectedListener implements OnItemSelectedListener{
	AfterSalesSendBackFragment fragment;
	AfterSalesItemSelectedListener(AfterSalesSendBackFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The selected row view must hold an edit_text EditText. Its current text becomes
		// selectedText.
		EditText editText = (EditText) view.findViewById(R.id.edit_text);
		fragment.selectedText = editText.getText().toString();
		// The watcher gets this listener and the field, so it can reach the fragment through this
		// object.
		editText.addTextChangedListener(new ReasonTextWatcher(this,editText));
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
