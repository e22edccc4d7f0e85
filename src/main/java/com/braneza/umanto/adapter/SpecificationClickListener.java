/*
 * Applies a tap on one specification value. The earlier choice is cleared in the adapter and
 * removed from CartHolder, and the tapped value is toggled, recorded as selectedPosition and added
 * to CartHolder. An empty SPECIFICATION_VALUE is then posted on the EventBus.
 */
package com.braneza.umanto.adapter;

import android.view.View;

import de.greenrobot.event.EventBus;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;

class SpecificationClickListener implements View.OnClickListener {
    final int position;

    SpecificationClickListener(SpecificationValueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        adapter.notifyDataSetChanged();
        if (adapter.selectedPosition != -1){
            adapter.selected.setElementAt(false, adapter.selectedPosition);
            int specId = Integer.parseInt(((SPECIFICATION_VALUE)adapter.items.get(adapter.selectedPosition)).id);
            CartHolder.getInstance().removeSpecification(specId);
        }
        // Tapping the already selected value does not deselect it: the block above first sets it
        // to false, so here it flips back to true and is added again.
        boolean wasSelected = ((Boolean)adapter.selected.get(position)).booleanValue();
        adapter.selected.set(position, Boolean.valueOf(!wasSelected));
        adapter.selectedPosition = position;
       CartHolder.getInstance().addSpecification((SPECIFICATION_VALUE)adapter.items.get(position));
        EventBus.getDefault().post(new SPECIFICATION_VALUE());


    }
    final SpecificationValueAdapter adapter;
}
