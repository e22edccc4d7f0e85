/*
 * Shows the values of one specification as tappable labels and tracks which one is chosen. items
 * holds SPECIFICATION_VALUE objects, selected holds one Boolean per item, and selectedPosition
 * stays -1 until a SpecificationClickListener, attached in each getView, changes it. Before any
 * tap, a label is blue when CartHolder already contains its id. After a tap, the colour follows
 * selected.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;

import java.util.List;
import java.util.Vector;

public class SpecificationValueAdapter extends BaseAdapter {

    private Context context;
    List items;
    Vector selected = new Vector();
    int selectedPosition = -1;

    public SpecificationValueAdapter(Context context, List items){
        this.context = context;
        this.items = items;
        // selected gets one false for each item present at construction, so selected.get throws
        // for any position beyond that starting size.
        for (int i = 0; i < items.size(); i++){
            selected.add(false);
        }
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return position;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent){
        SpecificationViewHolder holder;
        if (view == null){
            holder = new SpecificationViewHolder(this);
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.specification_value_item_view, null);
            holder.text = ((TextView)
                    view.findViewById(R.id.text));
            view.setTag(holder);
        }else{
            holder = (SpecificationViewHolder)view.getTag();
        }

        String strValue = ((SPECIFICATION_VALUE)items.get(position)).label;

        // show each word of the value on its own line
        String [] stringArray = strValue.split(" ");
        // The loop adds a newline after every word, and the last one is then cut, so "Extra Large"
        // becomes "Extra\nLarge"; a double space yields an empty word and a blank line.
        StringBuffer strBuffer = new StringBuffer();

        for (int insertPosition = 0; insertPosition < stringArray.length; insertPosition++){
            strBuffer.append(stringArray[insertPosition]).append("\n");
        }

        String str = strBuffer.toString();
        // A label made only of spaces splits into an empty array, so nothing is appended and there
        // is nothing to remove; an empty label splits into one empty word and ends up as empty
        // text.
        if (str.endsWith("\n")){
            strBuffer = strBuffer.delete(strBuffer.length() - 1, strBuffer.length());
        }
        holder.text.setText(strBuffer.toString());

            if (selectedPosition == -1)
            {
                int specId = Integer.parseInt(((SPECIFICATION_VALUE)items.get(position)).id);
                boolean isExist = CartHolder.getInstance().containsSpecification(specId);

                if(isExist){
                    holder.text.setTextColor(this.context.getResources().getColor(R.color.holo_blue_dark));
                    holder.text.setBackgroundResource(R.drawable.char_blue_background);
                }else{
                    holder.text.setTextColor(this.context.getResources().getColor(R.color.holo_grey_dark));
                    holder.text.setBackgroundResource(R.drawable.char_grey_background);
                }
            }
            else if ((Boolean)selected.get(position)){
                holder.text.setBackgroundResource(R.drawable.char_blue_background);
                holder.text.setTextColor(this.context.getResources().getColor(R.color.holo_blue_dark));
            }else{
                holder.text.setTextColor(this.context.getResources().getColor(R.color.holo_grey_dark));
                holder.text.setBackgroundResource(R.drawable.char_grey_background);
            }

        // A new listener is set on every bind, so a recycled row reports the position it now
        // shows.
        holder.text.setOnClickListener(new SpecificationClickListener(this, position));
        return view;
    }


}
