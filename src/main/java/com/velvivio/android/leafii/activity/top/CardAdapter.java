/*
 * Binds note records to card rows in a list. Each row shows the creation date, the binder name,
 * the plain text and, when the note has image resources, its first image. Images come from
 * ImageCacheFragment when cached; otherwise an ImageSetTask kept per position in loaders fetches
 * them, and it is not started while BaseCardFragment reports a fling. Taps on the overflow area
 * and on the photo reach the listener set through setListener, by way of CardOverflowClickListener
 * and CardPhotoClickListener. Both read the row position from the tag that getView puts on each
 * view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.android.leafii.common.AppFontUtil;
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

public class CardAdapter extends ArrayAdapter {

	private Context context;
	/**
	 * Package-visible so the click listeners can reach it. Until setListener is called it is null,
	 * and taps are then ignored.
	 */
	OnCardActionListener listener;

	/**
	 * Keyed by list position, this holds the image task last created for that row, so a pending or
	 * running task is reused rather than duplicated.
	 */
	private Map loaders;
	private Map bitmapMap;
	/**
	 * Records whether the row at a position has any image resource; getView rewrites the entry on
	 * every call for that position.
	 */
	private Map positionHasImage;

	public void setListener(OnCardActionListener listener) {
		// Any non-null listener passes this check; a null one fails instanceof and throws
		// ClassCastException.
		if (listener instanceof OnCardActionListener) {
			this.listener = listener;
		} else {
			throw new ClassCastException();
		}
	}

	@SuppressLint("UseSparseArrays")
	public CardAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);

		this.context = context;
		positionHasImage = new HashMap<Integer, Boolean>();

		loaders = new HashMap<Integer, ImageSetTask>();
		bitmapMap = new HashMap<Integer, Bitmap>();
	}

	@SuppressWarnings({"unchecked"})
	public View getView(final int position, View convertView, final ViewGroup parent) {
		CardViewHolder holder;

		// Items must be NoteRecord instances, or this cast throws.
		NoteRecord item = (NoteRecord) getItem(position);
		List<ResourceInfo> imageResources = item.getResourcesByType(MimeCategory.IMAGE);

		if (imageResources.size() > 0) {
			positionHasImage.put(position, true);
		} else {
			positionHasImage.put(position, false);
		}

		// A new row is inflated and its views are looked up once, then cached in a CardViewHolder
		// tag. Recycled rows reuse that holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.card_item, null);

			holder = new CardViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.label_date_text);
			AppFontUtil.applyTypeface(holder.dateText, "mplus-1c-light.ttf.zip");
			holder.dateContainer = (FrameLayout) convertView.findViewById(R.id.label_date);

			holder.labelContainer = (LinearLayout) convertView
						.findViewById(R.id.label_container);
			holder.labelText = (TextView) convertView.findViewById(R.id.label_text);
			AppFontUtil.applyFontSettings(holder.labelText, true);

			ImageView labelIcon = (ImageView) convertView.findViewById(R.id.label_icon);
			labelIcon.setVisibility(View.GONE);

			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			AppFontUtil.applyFontSettings(holder.text, false);
			holder.overflow = (LinearLayout) convertView
						.findViewById(R.id.label_overflow);

			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// The position is set again on every call because a recycled row may now stand for another
		// item. The overflow click listener reads it back from this tag.
		holder.overflow.setTag(position);
		holder.overflow.setOnClickListener(new CardOverflowClickListener(this, convertView, parent));

		holder.dateText.setText(AppUtil.formatDateTime(new Date(item.getCreated())));
		AppUtil.bindDateViews(holder.dateContainer, item.getCreated());
		holder.text.setText(item.getPlainText());

		holder.labelContainer.setBackgroundColor(AppUtil.getColor(R.color.clear));
		NotebookInfo binderItem = BinderManager.getBinder(item.getNotebookGuid());
		if (binderItem  != null) {
			holder.labelText.setText(binderItem.getName());
		}

		// Cleared first so a recycled row does not show the previous item's picture while its own
		// image loads.
		holder.photo.setImageBitmap(null);

		if ((Boolean) positionHasImage.get(position) == false) {
			holder.photo.setVisibility(View.GONE);
		} else {
			holder.photo.setVisibility(View.VISIBLE);
			holder.photo.setTag(position);
			holder.photo.setOnClickListener(new CardPhotoClickListener(this, holder));

			// Only the first image is shown: a note with three image resources displays
			// imageResources.get(0).
			ResourceInfo resource = imageResources.get(0);

			Bitmap bitmap = ImageCacheFragment.getInstance().get(resource.getGuid());
			// A recycled bitmap counts as a cache miss and is loaded again.
			if (bitmap != null && !bitmap.isRecycled()) {
				holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.photo.setImageBitmap(bitmap);

				AppLog.debug("[D] AdapterCardList ", "loading from cache!");
			} else {
				AppLog.debug("[D] AdapterCardList ", "loading from task");

				ImageSetTask imageTask = (ImageSetTask) loaders.get(position);

				// An AsyncTask can run only once, so a finished task is replaced with a fresh one;
				// a pending or running task for this position is kept.
				if (imageTask == null ||
							imageTask.getStatus() == AsyncTask.Status.FINISHED) {
					imageTask = new ImageSetTask(holder.photo, resource, false, true, null,
								-1, -1);
					loaders.put(position, imageTask);
				}

				// During a fling the task is only stored; a later getView for the same position
				// after the fling starts it.
				if (!BaseCardFragment.isFlinging) {
					ImageSetTask imageTask2 = (ImageSetTask) loaders.get(position);
					// This passes for every status except RUNNING. A finished task was already
					// replaced above, so only a pending task reaches execute.
					if (imageTask2.getStatus() != AsyncTask.Status.RUNNING ||
								imageTask2.getStatus() == AsyncTask.Status.PENDING) {
						imageTask2.execute(position);
						AppLog.info("[D] AdapterCardList ", "invoked TaskSetImag");
					}
				}
			}
		}

		return convertView;
	}

}
