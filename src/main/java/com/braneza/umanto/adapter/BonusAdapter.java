/*
 * List adapter that renders bonus coupons from a list of BonusItem objects. It reuses rows through
 * a BonusViewHolder kept in each row's tag. The status string, fixed at construction, picks one
 * look for the whole list. "not_use_bonus" gets the normal background; any other value gets the
 * used background, with count and amount texts in the fishs1 colour.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.BonusItem;

import java.util.List;

public class BonusAdapter extends BaseAdapter{

	private Context context;
	private List bonuses;
    /**
     * Compared with equals on every getView call, so it must not be null.
     */
    private String status;

	public BonusAdapter(Context context, List bonuses,String status){
		this.context = context;
		this.bonuses = bonuses;
        this.status = status;
	}

	@Override
	public int getCount(){
		return this.bonuses.size();
	}

	@Override
	public Object getItem(int position){
		return this.bonuses.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BonusViewHolder holder;
		// A row is inflated only when no recycled view is offered. Otherwise the holder stored in
		// its tag supplies the child views without repeating the findViewById lookups.
		if(convertView == null){
			holder = new BonusViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.bonus_list_item, null);
			holder.name = (TextView)convertView.findViewById(R.id.bonus_list_item_name);
            holder.count = (TextView)convertView.findViewById(R.id.bonus_list_item_count);
            holder.amountLimit = (TextView)convertView.findViewById(R.id.bonus_list_item_amount_limit);
			holder.startTime = (TextView)convertView.findViewById(R.id.bonus_list_item_start_time);
			holder.endTime = (TextView)convertView.findViewById(R.id.bonus_list_item_end_time);
            holder.background = (LinearLayout)convertView.findViewById(R.id.bonus_background);
			convertView.setTag(holder);
		}
		else{
			holder = (BonusViewHolder)convertView.getTag();
		}
		holder.name.setText(((BonusItem) this.bonuses.get(position)).getName());
		holder.count.setText(((BonusItem) this.bonuses.get(position)).getCount());
		// The minimum amount is placed inside the label text; for example, a min amount of 100
		// gives 满100元可用.
		holder.amountLimit.setText("满" + ((BonusItem) this.bonuses.get(position)).getMinAmount() + "元可用");
		holder.startTime.setText(((BonusItem) this.bonuses.get(position)).getStartTime());
		holder.endTime.setText(((BonusItem) this.bonuses.get(position)).getEndTime());
        // status is the same for every row, so a recycled row always gets the same background and
        // colours it had before.
        if(this.status.equals("not_use_bonus")){
            holder.background.setBackgroundResource(R.drawable.bonus_item_background);
        }else{
            holder.background.setBackgroundResource(R.drawable.bonus_item_used_background);
            holder.amountLimit.setTextColor(this.context.getResources().getColor(R.color.fishs1));
            holder.count.setTextColor(this.context.getResources().getColor(R.color.fishs1));
        }
		return convertView;
	}
}
