/*
 * Supplies a fixed array of strings to a Spinner, using two different layouts. The closed spinner
 * shows the selected option in an EditText, through EditTextViewHolder. The open drop-down shows
 * each option in a plain TextView, through a TextHolder. Count, item and id all come straight from
 * the array, with the position used as the id.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;

public class StringSpinnerAdapter extends BaseAdapter implements
		SpinnerAdapter {

	private String[] options;
	private Context context;
	
	public StringSpinnerAdapter(Context context, String[] options) {
		this.context = context;
		this.options = options;
	}
	
	@Override
	public int getCount() {
		// The array length bounds every position, so an empty array yields an empty spinner.
		return options.length;
	}

	/**
	 * Drop-down rows use their own layout and holder type, so a recycled drop-down view is never
	 * cast to EditTextViewHolder.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		if (convertView == null) {
			holder = new TextHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.a6_aftersales_progress_apply02, null);
			holder.textView = (TextView) convertView.findViewById(R.id.text_title);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}

		holder.textView.setText(options[position]);
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EditTextViewHolder holder;
		if (convertView == null) {
			holder = new EditTextViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.a6_aftersales_progress_apply01, null);
			holder.editText = (EditText) convertView.findViewById(R.id.edit_text);
			convertView.setTag(holder);
		} else {
			holder = (EditTextViewHolder) convertView.getTag();
		}

		// For three options, the closed spinner enables its field only when position 2 is
		// selected; choosing 0 or 1 shows the text disabled.
		holder.editText.setText(options[position]);
		// only the last option is editable
		if (position == options.length - 1) {
			holder.editText.setEnabled(true);
		} else {
			holder.editText.setEnabled(false);
		}
		return convertView;
	}
	
}
