/*
 * Builds list rows for NoteRecord items, each showing the creation time, the plain text, an
 * optional binder name, a selection circle and a thumbnail of the note's first image. Rows are
 * recycled through a LeafItemHolder kept in the row's view tag. The thumbnail comes from
 * ImageCacheFragment when a live bitmap is cached. Otherwise an ImageSetTask is kept for that
 * position and executed only while FragmentLeafList reports no scrolling, so a later getView for
 * the position starts it.
 */
package com.velvivio.android.leafii.activity.top;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ImageCacheFragment;
import com.velvivio.android.leafii.common.ImageSetTask;
import com.velvivio.android.leafii.common.MimeCategory;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeafListAdapter extends ArrayAdapter {
    
    private Context context;
    /**
     * Position of the row drawn with the active circle. It starts at 0, so the first row is marked
     * until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * Maps a position to whether that note has at least one image resource; it is rewritten on
     * every getView just before it is read.
     */
    private Map hasImageMap;
    /**
     * Maps a position to the ImageSetTask loading that row's thumbnail, so a task created during
     * scrolling can be started on a later pass.
     */
    private Map imageTasks;
    
    @SuppressLint("UseSparseArrays")
	public LeafListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        this.hasImageMap = new HashMap<Integer, Boolean>();
        this.imageTasks = new HashMap<Integer, ImageSetTask>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        LeafItemHolder holder;

        NoteRecord leaf = (NoteRecord) getItem(position);
        // Any image resource counts, but only the first one in the list is used for the thumbnail.
        List<ResourceInfo> list = leaf.getResourcesByType(MimeCategory.IMAGE);
        if(list.size() > 0) {
            hasImageMap.put(position, true);
        } else {
            hasImageMap.put(position, false);
        }

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent. The holder is built once for each new row and reused
            // whenever the row is recycled.
            row = inflater.inflate(R.layout.fragment_leaf_list_item, null);

            holder = new LeafItemHolder();
            holder.imageView = (ImageView) row.findViewById(R.id.item_image);
            holder.dateText = (TextView) row.findViewById(R.id.item_date);
            holder.bodyText = (TextView) row.findViewById(R.id.item_text);
            holder.labelImage = (ImageView) row.findViewById(R.id.item_label);
            holder.binderText = (TextView) row.findViewById(R.id.label_binder_text);
            holder.binderIcon = (ImageView) row.findViewById(R.id.label_binder_icon);
            holder.binderContainer = (LinearLayout) row.findViewById(R.id.label_binder_container);
            
            row.setTag(holder);
        } else {
            holder = (LeafItemHolder) row.getTag();
        }

        holder.imageView.setTag(position);
        holder.dateText.setText(AppUtil.formatDateTime(new Date(leaf.getCreated())));
        holder.bodyText.setText(leaf.getPlainText());
        
        if(BinderManager.isEnabled()) {
        	holder.binderContainer.setVisibility(View.VISIBLE);
        	holder.binderContainer.setBackgroundColor(AppUtil.getColor(R.color.clear));
        	AppUtil.setBackgroundCompat(holder.binderIcon,AppUtil.getDrawable(R.drawable.ic_collections_collection_dark));
        	NotebookInfo binder = BinderManager.getBinder(leaf.getNotebookGuid());
        	if(binder != null) {
        		holder.binderText.setText(binder.getName());
        	} else {
        		holder.binderText.setText(null);
        	}
        } else {
        	holder.binderContainer.setVisibility(View.GONE);
        }
        
        if (position == selectedPosition) {
            holder.labelImage.setImageDrawable(AppUtil
                    .getDrawable(R.drawable.circle_active));
        } else {
            holder.labelImage.setImageDrawable(AppUtil
                    .getDrawable(R.drawable.circle_normal));
        }

        // Cleared first because a recycled row still shows the previous note's bitmap, both while
        // the new one loads and when this note has no image.
        holder.imageView.setImageBitmap(null);
        boolean hasImage = (Boolean) hasImageMap.get(position);

        if (hasImage) {
            ResourceInfo res = (ResourceInfo) list.get(0);
            ImageCacheFragment fragment = ImageCacheFragment.getInstance();
            Bitmap cache = fragment.get(res.getGuid());
            
            // A recycled bitmap can no longer be drawn, so it is treated like a cache miss.
            if (cache != null && !cache.isRecycled()) {
			  holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			  holder.imageView.setImageBitmap(cache);
            } else {
              	ImageSetTask task = (ImageSetTask)imageTasks.get(position);
              	// An AsyncTask can execute only once, so a finished task is replaced with a fresh
              	// one; a pending or running task is kept.
              	if (task == null
						|| task.getStatus() == AsyncTask.Status.FINISHED) {
					  task = new ImageSetTask(holder.imageView, res, true, true,
							  "leafList", -1, -1);
					  imageTasks.put(position, task);
				 }
              	// While scrolling, the task is only stored. A getView after scrolling stops finds
              	// it pending and executes it with the row position.
              	if(FragmentLeafList.isScrolling == false) {
                	task = (ImageSetTask)imageTasks.get(position);	
					// Only a task that is not yet running is executed, because executing a running
					// AsyncTask again throws.
					if(task.getStatus() != AsyncTask.Status.RUNNING
	                		|| task.getStatus() == AsyncTask.Status.PENDING) {
						task.execute(position);
						AppLog.warn("[D] AdapterLeafList ","invoked TaskSetImag");
					}
				}
            }
        } 
        return row;
    }
    
    /**
     * Only stores the index; the circles change only when the list redraws its rows.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
