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

/**
 * Shows GOODS rows with name, price, a status string and an image. Each list element must be a
 * GOODS.
 */
public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List goods;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public GoodsAdapter(Context paramContext, List paramList){
        this.context = paramContext;
        this.goods = paramList;
    }

    /**
     * One row per list element. The list is read live, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    @Override
    public int getCount(){
        return this.goods.size();
    }

    @Override
    public Object getItem(int paramInt){
        return this.goods.get(paramInt);
    }

    /**
     * The position doubles as the id, so ids are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int paramInt){
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
        GoodsViewHolder2 localViewHolder2;
            // A new row is inflated only when there is no recycled view. Its children are looked
            // up once and kept in the tag.
            if (paramView == null){
                localViewHolder2 = new GoodsViewHolder2(this);
                paramView = LayoutInflater.from(this.context).inflate(
                        R.layout.goods_item_push_view, null);
                localViewHolder2.nameText = ((TextView)
                        paramView.findViewById(R.id.goods_name_text));
                localViewHolder2.image = ((ImageView)
                        paramView.findViewById(R.id.goods_image));
                localViewHolder2.priceText = ((TextView)
                        paramView.findViewById(R.id.goods_price));
                localViewHolder2.statusText = ((TextView)
                        paramView.findViewById(R.id.goods_status));

                paramView.setTag(localViewHolder2);
            }else{
                localViewHolder2 = (GoodsViewHolder2)paramView.getTag();
            }

            localViewHolder2.nameText.setText(((GOODS) this.goods.get(paramInt)).getName());

            localViewHolder2.priceText.setText(((GOODS)this.goods.get(paramInt)).getPrice());

            // Only status "1" shows the finished text, and every other value shows confirmed.
            // getStatus must not return null.
            if (((GOODS) this.goods.get(paramInt)).getStatus().equals("1")){
                localViewHolder2.statusText.setText(this.context.getString(R.string.order_status_order_finished));
            }else{
                localViewHolder2.statusText.setText(this.context.getString(R.string.order_status_order_confirmed));
            }

            imageLoader.displayImage(((GOODS)(this.goods.get(paramInt))).getImage().getUrl(), localViewHolder2.image, EcmobileApp.defaultImageOptions);
            return paramView;
    }

}
