/*
 * Supplies specification rows on top of BaseListAdapter. createCellView inflates a
 * specification_cell layout, and bindData gives the SPECIFICATION at the position to that cell's
 * own bindData.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.R;
import com.braneza.umanto.component.SpecificationCell;
import com.braneza.umanto.protocol.SPECIFICATION;

import java.util.ArrayList;

public class SpecificationAdapter extends BaseListAdapter {
    private Context context;
    public SpecificationAdapter(Context context, ArrayList specifications) {
        super(context, specifications);
        this.context = context;
    }


    /**
     * No holder is used. bindData works on the row view itself.
     */
    @Override
    protected CellHolder createCellHolder(View view)
    {
        return null;
    }

    @Override
    protected View bindData(int position, View view, ViewGroup parent, CellHolder holder)
    {
        // dataList comes from the base class and must hold only SPECIFICATION objects, and the
        // view passed in must be a SpecificationCell, or the casts throw ClassCastException.
        SPECIFICATION specification = (SPECIFICATION)this.dataList.get(position);
        ((SpecificationCell)view).bindData(specification);
        return view;
    }

    @Override
    public View createCellView()
    {
        return LayoutInflater.from(this.context).inflate(R.layout.specification_cell, null);
    }
}
