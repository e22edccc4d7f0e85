/*
 * Holds the child views of one bonus row so BonusAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.braneza.umanto.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class BonusViewHolder{
	TextView name;
	TextView count;
	TextView amountLimit;
	TextView startTime;
	TextView endTime;
    LinearLayout background;
	final BonusAdapter adapter;

	BonusViewHolder(BonusAdapter adapter){
		this.adapter = adapter;
	}

}
