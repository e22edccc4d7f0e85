/*
 * Binds a list of GOODS items to rows showing name, price, a status label and an image. getView
 * inflates goods_item_push_view only for a new row and keeps its child views in a
 * GoodsStatusViewHolder set as the view's tag. Every bind, including a recycled row, then refills
 * those views from the item at that position. The list is raw and each read casts to GOODS, so it
 * must hold only GOODS.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODS;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List goods;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public GoodsAdapter(Context context, List goods){
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount(){
        return this.goods.size();
    }

    @Override
    public Object getItem(int position){
        return this.goods.get(position);
    }

    @Override
    public long getItemId(int position){
        // Row ids are plain positions, so the item at position 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        GoodsStatusViewHolder holder;
            // Only a new row is inflated and searched with findViewById; a recycled convertView
            // already carries its holder in the tag.
            if (convertView == null){
                holder = new GoodsStatusViewHolder(this);
                convertView = LayoutInflater.from(this.context).inflate(
                        R.layout.goods_item_push_view, null);
                holder.nameText = ((TextView)
                        convertView.findViewById(R.id.goods_name_text));
                holder.image = ((ImageView)
                        convertView.findViewById(R.id.goods_image));
                holder.priceText = ((TextView)
                        convertView.findViewById(R.id.goods_price));
                holder.statusText = ((TextView)
                        convertView.findViewById(R.id.goods_status));

                convertView.setTag(holder);
            }else{
                holder = (GoodsStatusViewHolder)convertView.getTag();
            }

            holder.nameText.setText(((GOODS) this.goods.get(position)).getName());

            holder.priceText.setText(((GOODS)this.goods.get(position)).getPrice());

            // Status "1" shows the finished label, and any other value shows the confirmed label;
            // getStatus() must not be null, or equals throws.
            if (((GOODS) this.goods.get(position)).getStatus().equals("1")){
                holder.statusText.setText(this.context.getString(R.string.order_status_order_finished));
            }else{
                holder.statusText.setText(this.context.getString(R.string.order_status_order_confirmed));
            }

            // The image loads asynchronously through the shared ImageLoader with the app's default
            // display options.
            imageLoader.displayImage(((GOODS) this.goods.get(position)).getImage().getUrl(), holder.image, EcmobileApp.defaultImageOptions);
            return convertView;
    }

}
