/*
 * Lists invoice options, each with a title and a check icon. While selectedPosition is -1, the
 * option whose id equals checkedId is marked. Once selectedPosition is set from outside, only the
 * row at that position is marked and checkedId is ignored. The mark moves only when the rows are
 * bound again.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.INV_LIST;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {

    /**
     * -1 means no choice has been made in this list yet; any other value is a row position.
     */
    public int selectedPosition = -1;// 选中的位置
	private Context context;
	private List invoices;
	private int checkedId;
	/**
	 * checkedId is the id of the option checked at the start, compared with INV_LIST.id, not a
	 * position.
	 */
	public InvoiceAdapter(Context context, List invoices, int checkedId)
	{
		this.context = context;
		this.invoices = invoices;
		this.inflater = LayoutInflater.from(context);
		this.selectedPosition=-1;
		this.checkedId=checkedId;
	}

	public int getCount() {
		return invoices.size();
	}

	public Object getItem(int i) {
		return invoices.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	private LayoutInflater inflater;

	public View getView(int position, View view, ViewGroup viewGroup) {

		InvoiceViewHolder holder;

	    if (view == null) {
	        holder = new InvoiceViewHolder(this);
	        view = inflater.inflate(R.layout.invoice_item, null);
	        holder.titleText = (TextView)view.findViewById(R.id.invoice_title);
	        holder.checkIcon = (ImageView)view.findViewById(R.id.check_box);
	        view.setTag(holder);
	    } else {
	        holder = (InvoiceViewHolder)view.getTag();
	    }

		holder.titleText.setText(((INV_LIST) invoices.get(position)).value);
		 // Example: with selectedPosition 2, only row 2 shows positive. With -1 and checkedId 5,
		 // the row whose id is 5 shows positive, and no row does if no id matches.
		 if(selectedPosition!=-1){
			if(selectedPosition==position){
				holder.checkIcon.setImageResource(R.drawable.positive);
			}else{
				holder.checkIcon.setImageResource(R.drawable.negative);
			}
		}  else {
			if(((INV_LIST) invoices.get(position)).id==this.checkedId)
				holder.checkIcon.setImageResource(R.drawable.positive);
			else
				holder.checkIcon.setImageResource(R.drawable.negative);
		}
		

		return view;
	}
}
