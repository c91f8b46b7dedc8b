package com.velvivio.android.leafii.activity.viewer;

import android.content.Context;

import java.util.List;

import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;

/**
 * The viewer's pager adapter: one page per image file path of the leaf's resources.
 */
public class ViewerAdapter extends FilePagerAdapter {

	public ViewerAdapter(Context context, List<String> paths) {
		super(context, paths);
	}
}
