/*
 * Array adapter for submenu rows of ItemStyle objects, each row showing a title, a text colour and
 * an icon. An item whose getColor is 0 is a header: it gets the clear background and is reported
 * as disabled, so the list does not treat it as clickable. Other rows use their default colour.
 */
package com.velvivio.android.leafii.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.leafii.R;

import java.util.List;

public class SubmenuAdapter extends ArrayAdapter {
    
    private Context context;
    /**
     * The same list reference that was passed to the superclass; getView and isHeaderItem read it
     * by position.
     */
    private List items;
    
    public SubmenuAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.submenu_item, null);
            holder = new ItemViewHolder();
            holder.layout = (LinearLayout)row.findViewById(R.id.frame);
            holder.title = (TextView) row.findViewById(R.id.submenu_item_title);
            holder.icon = (ImageView) row.findViewById(R.id.submenu_item_icon); 
            row.setTag(holder);
        } else {
            holder = (ItemViewHolder) row.getTag(); 
        }
        
        // Background, title, colour and icon are set on every call, because a recycled row still
        // carries another item's values.
        if(isHeaderItem(position)) {
        	row.setBackgroundColor(AppUtil.getColor(R.color.clear));
	    } else {
	    	row.setBackgroundColor(((ItemStyle)items.get(position)).getDefaultColor());
	    }
        holder.title.setText(((ItemStyle)items.get(position)).getTitle());
        holder.title.setTextColor(((ItemStyle)items.get(position)).getTextColor());
        holder.icon.setImageDrawable(((ItemStyle)items.get(position)).getIcon());
        return row;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	// Non-header rows keep the superclass answer.
    	return isHeaderItem(position) ? false : super.isEnabled(position);
    }

    private boolean isHeaderItem(int position) {
    	return (((ItemStyle)items.get(position)).getColor() == 0);
    }
}
