/*
 * Shows one resource image inside the pager. The ResourceInfo rides in the fragment's arguments.
 * Once the activity exists, loadImage starts an ImageSetTask sized by the shared width and height,
 * but only while the image view is still empty.
 */
package com.velvivio.android.leafii.activity.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvivio.android.leafii.common.ImageSetTask;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

//Instances of this class are fragments representing a single object in the list.
public class ResPagerItemFragment extends Fragment {
	private ImageView imageView;
	/**
	 * Static, so a size set through setImageSize on any instance applies to every page's later
	 * loads; both values stay 0 until set.
	 */
	private static int imageWidth, imageHeight;

	public static ResPagerItemFragment newInstance(ResourceInfo resInfo) {
		ResPagerItemFragment pf = new ResPagerItemFragment();
		Bundle args = new Bundle();
		// Stored in the arguments Bundle so that it is restored with the fragment; getResInfo
		// reads it back under the same key.
		args.putSerializable("resInfo", resInfo);
		pf.setArguments(args);
		return pf;
	}

	private ResourceInfo getResInfo(){
		return (ResourceInfo) getArguments().getSerializable("resInfo");
	}

	public ResPagerItemFragment(){

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		AppLog.info("[D] FragmentResPagerItem ", "[onCreateView]");
		View view = inflater.inflate(R.layout.fragment_res_pager_item, container, false);

		imageView = (ImageView) view.findViewById(R.id.res_pager_item);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadImage();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public  void loadImage(){
		if(imageView != null){
			// A view that already has a drawable starts no new task; loading runs only while the
			// view is empty and after onCreateView has set it.
			if(imageView.getDrawable() != null){}
			else{
				AppLog.info("[D] FragmentResPagerItem ", "image not set yet, so set.");
				ImageSetTask task = new ImageSetTask(imageView, getResInfo(), false, true, "resPager", imageWidth, imageHeight);
				task.execute();
				AppLog.warn("[D] FragmentResPagerItem ", "invoked TaskSetImage");
			}
		}
	}

	public void setImageSize(int width, int height){
		imageWidth = width;
		imageHeight = height;
	}
}
