/*
 * Treats each item as a drawable resource name and shows it as an icon. getView reuses or inflates
 * widget_icon, then sets its image to the drawable found by that name in the app's own package.
 * The textViewResourceId passed to the constructor goes to ArrayAdapter, but this getView does not
 * use it.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.braneza.umanto.R;

import java.util.List;

public class ImageNameAdapter extends ArrayAdapter {
    public ImageNameAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.widget_icon, null);
        }
        icon = (ImageView) convertView.findViewById(R.id.icon);
        String imageName = (String) getItem(position);
        // getIdentifier returns 0 when no drawable has that name in the package.
        icon.setImageResource(getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName()));
        return convertView;
    }
}
