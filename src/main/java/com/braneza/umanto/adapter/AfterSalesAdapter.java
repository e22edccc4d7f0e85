/*
 * Fills a list of after-sales progress rows, one per ReturnProgressData item, and turns each
 * item's refundStatus code into the row's status label, action button text and button tag. Rows
 * are recycled through an AfterSalesViewHolder kept in the view tag, so every bind must set every
 * state-dependent property again. The button tag carries the status code, and
 * AfterSalesClickListener, created fresh on each bind with the row position, reads it to pick
 * which AfterSalesActivity screen to open. The listener reaches back into this adapter's items and
 * context.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ReturnProgressData;

import java.util.List;

public class AfterSalesAdapter extends BaseAdapter{
	/**
	 * Untyped list whose elements are cast to ReturnProgressData on every access, so an element of
	 * any other type fails with ClassCastException when bound.
	 */
	List items;
	/**
	 * Used here to inflate rows and read by AfterSalesClickListener to start activities.
	 */
	Context context;
	/**
	 * Shared ImageLoader singleton; displayImage loads the thumbnail into the row's ImageView
	 * without blocking the bind.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	public AfterSalesAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
    public int getCount()
    {
    	return items.size();
    }
    
    public Object getItem(int position) 
    {
        return items.get(position);
    }
    
 // 得到Item的id
    public long getItemId(int position) 
    {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }
    
    // 得到Item的View视图
    public View getView(int position, View convertView, ViewGroup parent) 
	{
    	AfterSalesViewHolder holder;
    	// A layout is inflated only when the list has no recycled view to hand back; the holder
    	// goes into the view tag so later binds skip findViewById.
    	if (convertView == null) {
    		holder = new AfterSalesViewHolder(this);
            // With a null parent, the root's layout_* attributes are not applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.a6_aftersales_progress_item0, null);
            holder.requestTimeText = (TextView) convertView.findViewById(R.id.a6_request_time_text);
            holder.approvalTimeText = (TextView) convertView.findViewById(R.id.a6_approval_time_text);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);
            holder.reasonText = (TextView) convertView.findViewById(R.id.a6_reason_content);
            holder.actionButton = (Button) convertView.findViewById(R.id.action);
            convertView.setTag(holder);
        }
        else {
        	holder = (AfterSalesViewHolder) convertView.getTag();
        }
    	
    	
		// An empty confirm time hides the approval line; both branches set visibility because a
		// recycled row may have been hidden by an earlier item.
		if(((ReturnProgressData)items.get(position)).refundConfirmTime.equals(""))
		{
			holder.approvalTimeText.setVisibility(View.GONE);
		} 
		else
		{
			holder.approvalTimeText.setVisibility(View.VISIBLE);
		}
		holder.requestTimeText.setText("申请售后时间：" + ((ReturnProgressData)items.get(position)).refundAddTime);
		holder.approvalTimeText.setText("审核通过时间：" + ((ReturnProgressData)items.get(position)).refundConfirmTime);
	        imageLoader.displayImage(((ReturnProgressData)items.get(position)).img.url, holder.thumbnail, EcmobileApp.pictureOptions);
        holder.nameText.setText(((ReturnProgressData)items.get(position)).goodsName);
        
        // Reset on every bind so each row starts from the same button background.
        holder.actionButton.setBackgroundResource(R.drawable.btn_orange_corner);
		// Each branch sets the button and status label for one code; codes "0" to "6" put
		// returnMoney into the reason text and "7" to "13" clear it. Example: code "2" gives tag
		// "2", which the click listener maps to AfterSalesActivity with index 2.
		if(((ReturnProgressData)items.get(position)).refundStatus.equals("0"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(R.string.a6_modify_back);
			// The tag is the only link to AfterSalesClickListener, which compares it as a String.
			holder.actionButton.setTag("0");
			holder.statusText.setVisibility(View.GONE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		} 
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("1"))
		{
			holder.actionButton.setVisibility(View.GONE);
			holder.statusText.setText(R.string.a6_application_deny);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("2"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(R.string.a6_send_back);
			holder.actionButton.setTag("2");
			holder.statusText.setText(R.string.a6_send_to_verify);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("3"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("客服");
			holder.actionButton.setTag("3");
			holder.statusText.setText(R.string.a6_verifying);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("4"))
		{
			// Code "4" is tagged "4", which the listener opens with index 3.
			holder.actionButton.setText(R.string.a6_receiving_info);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setTag("4");
			holder.statusText.setText(R.string.a6_verified);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("5"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("客服");
			holder.actionButton.setTag("5");
			holder.statusText.setText(R.string.a6_verifying);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("6"))
		{
			// Code "6" is tagged "6", which the listener opens with index 4.
			holder.actionButton.setText(R.string.a6_receiving_info);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setTag("6");
			holder.statusText.setText("退货成功");
			holder.reasonText.setText(((ReturnProgressData)items.get(position)).returnMoney);
			holder.statusText.setVisibility(View.VISIBLE);
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("7"))
		{
			// Code "7" hides the button and shows only the status label.
			holder.actionButton.setVisibility(View.GONE);
			holder.statusText.setText(R.string.a6_brand_refund);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		} 
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("8"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(R.string.a6_send_back);
			// Code "8" is tagged "8", which opens the same index 2 screen as code "2".
			holder.actionButton.setTag("8");
			holder.statusText.setText(R.string.a6_send_to_verify);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("9"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("客服");
			holder.actionButton.setTag("9");
			holder.statusText.setText(R.string.a6_verifying);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("10"))
		{
			// Code "10" is tagged "10", which the listener opens with index 3.
			holder.actionButton.setText(R.string.a6_no_refund_info);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setTag("10");
			holder.statusText.setText(R.string.a6_no_refund);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		} 
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("11"))
		{
			// Status "11" shows no action button and no status text.
			holder.actionButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			holder.reasonText.setText("");
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("12"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("客服");
			holder.actionButton.setTag("12");
			holder.statusText.setText(R.string.a6_verifying);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		}
		else if(((ReturnProgressData)items.get(position)).refundStatus.equals("13"))
		{
			// Code "13" uses one string for both the button and the label, and its tag "13" opens
			// index 4.
			holder.actionButton.setText(R.string.a6_no_refund_check);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setTag("13");
			holder.statusText.setText(R.string.a6_no_refund_check);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.reasonText.setText("");
		}
        // A new listener is made on each bind so a recycled button acts for the position it now
        // shows, not the one it showed before.
        holder.actionButton.setOnClickListener(new AfterSalesClickListener(this, position));
		return convertView;
	}
}
