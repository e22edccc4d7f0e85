/*
 * Lists payment methods with their name and an icon chosen by pay_code. Each row's views are found
 * once and kept as a PaymentViewHolder tag. Every bind sets both the name and the icon, so a
 * recycled row keeps nothing of its earlier method.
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
import com.braneza.umanto.protocol.PAYMENT;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

	private Context context;
	private List payments;

	public PaymentAdapter(Context context, List payments)
	{
		this.context = context;
		this.payments = payments;
		// The inflater is made once here from the context and reused for every new row.
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return payments.size();
	}

	public Object getItem(int i) {
		return payments.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	private LayoutInflater inflater;

	public View getView(int position, View view, ViewGroup viewGroup) {

		PaymentViewHolder holder;

	    if (view == null) {
	        holder = new PaymentViewHolder(this);
	        // Inflated with a null parent, so the layout's root layout parameters are not taken
	        // from the list.
	        view = inflater.inflate(R.layout.payment_item, null);
	        holder.nameText = (TextView)view.findViewById(R.id.name);
	        holder.iconView = (ImageView) view.findViewById(R.id.icon);
	        view.setTag(holder);
	    } else {
	        holder = (PaymentViewHolder)view.getTag();
	    }

		// Casts entries to PAYMENT, so the list must hold only PAYMENT objects.
		holder.nameText.setText(((PAYMENT) payments.get(position)).pay_name);
		// "alipay" and "wxpay" have their own icons, and any other non-empty code gets the bank
		// icon. An empty code clears the icon. A null pay_code throws NullPointerException.
		if(((PAYMENT) payments.get(position)).pay_code.equals("alipay"))
		{
			holder.iconView.setImageResource(R.drawable.payment_zhifubao_icon);
		}else if(((PAYMENT) payments.get(position)).pay_code.equals("wxpay"))
			holder.iconView.setImageResource(R.drawable.payment_weixin_icon);
		else if(!((PAYMENT) payments.get(position)).pay_code.equals(""))
			holder.iconView.setImageResource(R.drawable.payment_bank_icon);
		else
			holder.iconView.setImageDrawable(null);
		
		return view;
	}
}
