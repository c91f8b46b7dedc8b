/*
 * Shows each tag's name with a checkbox mirroring the tag's pending state. Rows are reused through
 * a TagViewHolder kept as the row view's tag.
 */
package com.velvivio.android.leafii.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagListAdapter extends ArrayAdapter {
	private Context context;
	private Map checkedStates;

	public TagListAdapter(Context ctx, int resource, List tags) {
		super(ctx, resource, tags);
		this.context = ctx;
		this.checkedStates = new HashMap();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder viewHolder = null;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fragment_tag_list_item, null);
			viewHolder = new TagViewHolder();
			viewHolder.tagName = (TextView) convertView.findViewById(R.id.tag_name);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TagViewHolder) convertView.getTag();
		}
		
		TagInfo tag = (TagInfo) getItem(position);
		if (tag != null) {
			AppLog.info("[D] AdapterTagList ", "isSelected position:" + position + ", selected:" + tag.isPending());
			viewHolder.tagName.setText(tag.getName());
			
			// The state is rewritten from the tag on every bind, so the checkbox always follows
			// isPending; the map is keyed by list position.
			checkedStates.put(position, tag.isPending());
			viewHolder.checkBox.setChecked((Boolean) checkedStates.get(position));
		}
		
		return convertView;
	}
	
}
