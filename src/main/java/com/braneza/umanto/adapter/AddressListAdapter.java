/*
 * Shows a list of delivery addresses with at most one row marked as checked, and routes taps
 * through AddressClickListener. The checked state lives in a static map from row position to
 * Boolean, which is filled with false for every position on construction. When getView binds an
 * address whose isDefault is 1, it marks that row as the only checked one, then draws each row's
 * icons and background from the map. The mode and handler fields are read by the click listener to
 * choose between selecting and editing.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ADDRESS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares and overwrites the same position keys; it must hold
     * an entry for each position drawn, or unboxing the value in getView throws
     * NullPointerException.
     */
    public static Map checkedMap = new HashMap();
    Context context;
    /**
     * Must be assigned before any row is tapped in mode 1, because the listener calls
     * handleMessage on it directly.
     */
    public Handler handler;
    private List items;
    private LayoutInflater inflater;
    /**
     * Read by AddressClickListener: 1 sends the tapped address to handler, and any other value
     * opens the editor.
     */
    int mode;
    public int selectedPosition = 0;

    public AddressListAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        initChecks();
    }

    /**
     * Runs only at construction, so items added to the list later have no map entry until
     * setChecked runs over the larger size.
     */
    private void initChecks() {
        for (int i = 0; i < this.items.size(); i++) {
            checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
        }
    }

    /**
     * Rewrites every position from 0 to size-1, so afterwards exactly one position is true when
     * pos is in range, and none when it is not. Example: with size 3 and pos 1 the map becomes
     * {0:false, 1:true, 2:false}.
     */
    private void setChecked(int pos) {
        for (int i = 0; i < this.items.size(); i++) {
            if (i == pos) {
                checkedMap.put(Integer.valueOf(i), Boolean.valueOf(true));
            } else {
                checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
            }
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    public long getItemId(int arg0) {
        return (long) arg0;
    }

    /**
     * One view type per item, with a minimum of 1 for an empty list, paired with getItemViewType
     * returning the position, so the list only offers a row for reuse at the same position it was
     * built for.
     */
    public int getViewTypeCount() {
        return this.items != null && this.items.size() > 0 ? this.items.size() : 1;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder addressViewHolder;
        if (convertView == null) {
            addressViewHolder = new AddressViewHolder(this);
            convertView = this.inflater.inflate(R.layout.address_list_item, null);
            addressViewHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
            addressViewHolder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            addressViewHolder.addressView = (TextView) convertView.findViewById(R.id.addressView);
            addressViewHolder.checkedIcon = (TextView) convertView.findViewById(R.id.icon_checked);
            addressViewHolder.consigneeView = (TextView) convertView.findViewById(R.id.consignee);
            addressViewHolder.uncheckedIcon = (ImageView) convertView.findViewById(R.id.icon_unchecked);
            convertView.setTag(addressViewHolder);
        } else {
            addressViewHolder = (AddressViewHolder) convertView.getTag();
        }
        ADDRESS item = (ADDRESS) this.items.get(position);
        // Because setChecked runs while rows are being drawn, a default address marks itself only
        // when its own row is bound; rows already drawn keep their old look until they are drawn
        // again.
        if (item.isDefault == 1) {
            setChecked(position);
        }
        addressViewHolder.nameView.setText(item.consignee);
        StringBuffer buffer = new StringBuffer();
        // The address line stays empty when province, city or district holds the literal text
        // "null".
        if (!(item.province.equals("null") || item.city.equals("null") || item.district.equals("null"))) {
            buffer.append(item.province).append(" ").append(item.city).append(" ").append(item.district).append(" ").append(item.address);
        }
        addressViewHolder.addressView.setText(buffer.toString());
        // The hidden icon is INVISIBLE, not GONE, so it still keeps its space and the row does not
        // shift.
        if (((Boolean) checkedMap.get(Integer.valueOf(position))).booleanValue()) {
            addressViewHolder.checkedIcon.setVisibility(View.VISIBLE);
            addressViewHolder.uncheckedIcon.setVisibility(View.INVISIBLE);
            addressViewHolder.container.setBackgroundResource(R.drawable.status_filter_button_normal);
        } else {
            addressViewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            addressViewHolder.uncheckedIcon.setVisibility(View.VISIBLE);
            addressViewHolder.container.setBackgroundResource(R.drawable.status_filter_button_selected);
        }
        // An empty tel falls back to mobile; any other tel value is shown as it is.
        if (item.tel.equals("")) {
            addressViewHolder.consigneeView.setText(item.mobile);
        } else {
            addressViewHolder.consigneeView.setText(item.tel);
        }
        // A new listener is attached on every bind, replacing the one left on a recycled row from
        // its previous item.
        addressViewHolder.container.setOnClickListener(new AddressClickListener(this, item));
        return convertView;
    }
}
