/*
 * Binds cart items to rows that show either a normal panel or an edit panel with quantity buttons,
 * depending on editMode. Each item's check state lives in the static checkedStates map keyed by
 * rec_id. The constructor seeds it, CartCheckChangeListener updates it, and dispatchSelectionState
 * and isAllChecked read it. Results reach the activity only through handler.handleMessage, which
 * is called directly on the current thread, so handler must be assigned before the first getView.
 * Quantity changes go through QuantityMinusListener and QuantityPlusListener, which edit the item
 * and send MSG_COUNT_CHANGED.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODS_ATTR;
import com.braneza.umanto.protocol.GOODS_LIST;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartGoodsAdapter extends BaseAdapter {

    public List goodsList;
    Context context;
    public Handler handler;
    /**
     * Values for Message.what. MSG_COUNT_CHANGED carries rec_id in arg1 and the new quantity in
     * arg2; MSG_SELECTION_SUMMARY carries a Boolean from isAllChecked in obj.
     */
    public static int MSG_ITEM_UPDATED=1,MSG_COUNT_CHANGED=2,MSG_NONE_CHECKED=3,MSG_ALL_CHECKED=4,MSG_SELECTION_SUMMARY=5,MSG_ITEM_REMOVED=6;
    /**
     * Scratch quantity shared by both quantity listeners, which load it from the row's EditText
     * before changing it; getView resets it to 0.
     */
    int currentQuantity;
    /**
     * Static, so every CartGoodsAdapter instance reads and writes the same map. It maps rec_id to
     * Boolean. Each item in goodsList needs an entry before getView, dispatchSelectionState or
     * isAllChecked runs, because a missing entry unboxes null and throws NullPointerException.
     */
    public static Map checkedStates = new HashMap();

    /**
     * 0 shows the normal panel with all items checked; any other value shows the edit panel with
     * all items unchecked.
     */
    private int editMode;

    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance() ;
    private LayoutInflater inflater;

    public CartGoodsAdapter(Context context, List list, int editMode) {
        this.context = context;
        this.goodsList = list;
        this.inflater = LayoutInflater.from(context);
        this.editMode = editMode; 
        // Must run after goodsList is assigned. It overwrites the entries for the listed rec_ids
        // and leaves entries for any other rec_ids in the map.
        initCheckStates();
    }

    // 初始化全选状态：如果不是编辑模式，设置checkbox为选中状态
    private void initCheckStates() {
        if (editMode == 0) { // 0表示非编辑模式
            for (int i = 0; i < goodsList.size(); i++) {
                GOODS_LIST item = (GOODS_LIST) goodsList.get(i);
                checkedStates.put(item.rec_id, true);
            }
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                GOODS_LIST item = (GOODS_LIST) goodsList.get(i);
                checkedStates.put(item.rec_id, false);
            }
        }
    }
    
    // 检查所有checkbox状态并发送相应消息
    final void dispatchSelectionState(boolean state) {
       // The loop ends with state true if any item is checked and false if none is; on an empty
       // list the passed-in state is kept. Example: states false, true, false give true and
       // therefore MSG_ALL_CHECKED.
       for (int i = 0; i < goodsList.size(); i++) {
           GOODS_LIST item = (GOODS_LIST) goodsList.get(i);
           if (((Boolean) checkedStates.get(item.rec_id)).booleanValue()) {
              state = true;
              break;
           }
           state = false;
       }

       if (state == false) {
           Message msg = new Message();
           msg.what = MSG_NONE_CHECKED;
           handler.handleMessage(msg);
       } else {
           Message msg = new Message();
           msg.what = MSG_ALL_CHECKED;
           handler.handleMessage(msg);
       }
    }
    
    final boolean isAllChecked() {
        boolean allChecked = true;
        // Stops at the first unchecked item; an empty list returns true.
        for (int i = 0; i < goodsList.size(); i++) {
            GOODS_LIST item = (GOODS_LIST) goodsList.get(i);
            if (!((Boolean) checkedStates.get(item.rec_id)).booleanValue()) {
                // 一旦发现有任何一个不是已检查，则返回false
                allChecked = false;
                break;
            } else {
                allChecked = true;
            }
        }
        return allChecked;
    }

    public int getCount() {
        return goodsList.size();
    }

    public Object getItem(int i) {
        return goodsList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {

        currentQuantity = 0;

        CartViewHolder holder;

        if (view == null) {
            holder = new CartViewHolder(this);
            // Inflated with a null parent, so the layout's root layout parameters are not taken
            // from the list.
            view = inflater.inflate(R.layout.order_goods_item, null);
            holder.goodsName = (TextView) view.findViewById(R.id.title);
            holder.checkBoxContainer = (FrameLayout) view.findViewById(R.id.checkbox_view);
            holder.normalContainer = (LinearLayout) view.findViewById(R.id.normal_panel);
            holder.editContainer = (LinearLayout) view.findViewById(R.id.edit_panel);
            holder.thumbnail = (ImageView) view.findViewById(R.id.image);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.attrsSummary = (TextView) view.findViewById(R.id.goods_attrs);
            holder.minusButton = (ImageView) view.findViewById(R.id.edit_number_minus);
            holder.quantityEdit = (EditText) view.findViewById(R.id.edit_number);
            holder.plusButton = (ImageView) view.findViewById(R.id.edit_number_plus);
            holder.attrsFull = (TextView) view.findViewById(R.id.edit_goods_attrs);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.priceLabel = (TextView) view.findViewById(R.id.price_label);
            holder.quantityText = (TextView) view.findViewById(R.id.quality_text);
            holder.detailContainer = (LinearLayout) view.findViewById(R.id.detail_container);
            holder.flashSaleLabel = (TextView) view.findViewById(R.id.flash_sale_label);
            view.setTag(holder);
        } else {
            holder = (CartViewHolder) view.getTag();
        }

        GOODS_LIST item = (GOODS_LIST) goodsList.get(position);
        // 设置商品图片
        imageLoader.displayImage(item.img.thumb, holder.thumbnail, EcmobileApp.defaultImageOptions);
        // 显示不同的面板（编辑模式或正常模式）
        if (editMode == 0) {
            holder.normalContainer.setVisibility(View.VISIBLE);
            holder.editContainer.setVisibility(View.GONE);
        } else {
            holder.normalContainer.setVisibility(View.GONE);
            holder.editContainer.setVisibility(View.VISIBLE);
        }

        // 填充商品信息
        holder.goodsName.setText(item.goods_name);
        holder.price.setText(item.goods_price);
        holder.priceLabel.setText(item.goods_price);
        StringBuffer sb = new StringBuffer();
        // Each attribute adds name, a full-width colon, value and " | ", so the text ends with a
        // separator; colour and red give "colour：red | ".
        for(int i=0;i<item.goods_attr.size();i++)
        {
        	sb.append(((GOODS_ATTR) item.goods_attr.get(i)).name+"：");
        	sb.append(((GOODS_ATTR) item.goods_attr.get(i)).value+" | ");
        }
        // attrsSummary is forced to a single line, while attrsFull gets the same text with its
        // layout's own settings.
        holder.attrsSummary.setSingleLine();
        holder.attrsSummary.setText(sb.toString());
        holder.attrsFull.setText(sb.toString());
        holder.quantityText.setText("X" + item.goods_number);
        holder.quantityEdit.setText(item.goods_number+"");
        // 先移除复用视图上的旧监听，避免 setChecked 改写其他商品的勾选状态
        holder.checkBox.setOnCheckedChangeListener(null);
        // Reads the stored state by rec_id, so a recycled row shows the state of the item it now
        // holds, not the one it held before.
        holder.checkBox.setChecked(((Boolean) checkedStates.get(item.rec_id)).booleanValue());   
        holder.minusButton.setOnClickListener(new QuantityMinusListener(this, holder, item));
        holder.plusButton.setOnClickListener(new QuantityPlusListener(this, holder, item));
        // Flash-sale items cannot be raised, and can be lowered only from a quantity above 1.
        // goods_number must parse as an int, or parseInt throws NumberFormatException.
        if (item.is_flash_sale == 1) {
            if (Integer.parseInt(item.goods_number) > 1) {
                holder.minusButton.setClickable(true);
            } else {
                holder.minusButton.setClickable(false);
            }

            holder.plusButton.setClickable(false);
            holder.flashSaleLabel.setVisibility(View.VISIBLE);
            holder.flashSaleLabel.setText("秒杀价");
        } else {
            holder.flashSaleLabel.setVisibility(View.GONE);
            holder.plusButton.setClickable(true);
            holder.minusButton.setClickable(true);
        }
        
        // Attached only after setChecked, so binding the row never triggers
        // CartCheckChangeListener.
        holder.checkBox.setOnCheckedChangeListener(new CartCheckChangeListener(this, position));        

        // Runs on every row bind, so the handler gets MSG_NONE_CHECKED or MSG_ALL_CHECKED each
        // time a row is drawn, not only when a checkbox changes.
        dispatchSelectionState(false);
        // 处理详情点击事件（如果在正常模式）
        holder.detailContainer.setOnClickListener(new GoodsDetailClickListener(this, item));
        // 更新可点击状态（根据编辑模式的显示状态）
        if (holder.editContainer.getVisibility() == View.VISIBLE) {
            holder.detailContainer.setClickable(false);
        } else {
            holder.detailContainer.setClickable(true);
        }


        return view;
    }

}
