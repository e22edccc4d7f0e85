package com.braneza.BeeFramework.adapter;

/**
 * The views of one list cell, kept on the cell as its tag.
 */
public class CellHolder {
    public int position;

    public CellHolder(BaseListAdapter adapter) {
    }
}
