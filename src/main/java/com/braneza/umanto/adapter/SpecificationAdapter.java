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

/**
 * Rows are SpecificationCell views bound straight from dataList, whose elements must be
 * SPECIFICATION.
 */
public class SpecificationAdapter extends BaseListAdapter {
    private Context context;
    public SpecificationAdapter(Context paramContext, ArrayList paramArrayList) {
        super(paramContext, paramArrayList);
        this.context = paramContext;
    }


    /**
     * No holder is used. bindData works on the row view itself.
     */
    @Override
    protected CellHolder createCellHolder(View paramView)
    {
        return null;
    }

    @Override
    protected View bindData(int paramInt, View paramView, ViewGroup paramViewGroup, CellHolder paramHolder)
    {
        // The cast holds only while the root of specification_cell is a SpecificationCell.
        SPECIFICATION localSPECIFICATION = (SPECIFICATION)this.dataList.get(paramInt);
        ((SpecificationCell)paramView).bindData(localSPECIFICATION);
        return paramView;
    }

    @Override
    public View createCellView()
    {
        return LayoutInflater.from(this.context).inflate(R.layout.specification_cell, null);
    }
}
