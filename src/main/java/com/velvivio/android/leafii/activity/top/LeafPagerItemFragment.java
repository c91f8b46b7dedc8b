/*
 * Shows one leaf as a pager page: its text, creation date, an optional binder label, and its image
 * resources in a ViewFlipper that advances on vertical flings. newInstance keeps the leaf, its usn
 * and its pager position in the arguments, and every later read of the leaf goes through them.
 * onCreateView builds the text, date and binder views, then onActivityCreated adds one ImageView
 * per resource and starts loading each. Image loads use a width and height shared by all pages and
 * set by captureSize, so refreshView must run after layout for images to be sized.
 */
package com.velvivio.android.leafii.activity.top;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ImageSetTask;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.android.leafii.common.ThemeMode;
import com.velvivio.android.leafii.custom.android.CustomScrollView;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.List;

/** leaf pager item
 * 
 */
public class LeafPagerItemFragment extends Fragment {
    /**
     * Static, so the size measured on any one page is used by every page's image loads; both stay
     * 0 until captureSize first runs.
     */
    private static int viewWidth;	
    private static int viewHeight;	

    private RelativeLayout containerLayout;
    private LinearLayout dateContainer;
    private CustomScrollView textScrollView;
    private TextView textView;
    private ViewFlipper flipper;
    /**
     * Number of image resources, set in onActivityCreated; 0 selects the text-only look.
     */
    private int pageCount;
    private Animation toTopOutAnim;
    private Animation toBottomOutAnim;
    private Animation fromTopInAnim;
    private Animation fromBottomInAnim;
    /**
     * Package-visible so PagerTouchListener can pass it touch events, which it turns into
     * PagerGestureListener callbacks.
     */
    GestureDetector gestureDetector;

	public LeafPagerItemFragment(){
	}

	
	/**
	 * Position is later compared with the activity's selected position in canFlip, so it must
	 * match the pager index.
	 */
	public static LeafPagerItemFragment newInstance(int position, NoteRecord leaf) {
		LeafPagerItemFragment f = new LeafPagerItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("leaf", leaf);
        args.putInt("usn", leaf.getUpdateSequenceNum());
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }
	

	/**
	 * Read from the arguments on each call, so after refreshContent it returns the replaced leaf.
	 */
	public NoteRecord getLeaf(){
		return (NoteRecord)getArguments().getSerializable("leaf");
	}
	
	public int getPosition(){
		return getArguments().getInt("position");
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		AppLog.debug("[D] FragmentLeafPagerItem ", "[onCreateView]");
		View view = inflater.inflate(R.layout.fragment_leaf_pager_item, container, false);
		
		containerLayout = (RelativeLayout)view.findViewById(R.id.leaf_pager_item_container);

		// text
		textScrollView = (CustomScrollView)view.findViewById(R.id.leaf_pager_text_container);
		textScrollView.setScrollEnable(false);
		gestureDetector = new GestureDetector(getActivity(),	new PagerGestureListener(this));
		// Touches on the container go to gestureDetector, which is created on the line above so it
		// exists before any touch arrives.
		containerLayout.setOnTouchListener(new PagerTouchListener(this));
		
    	// flipNext uses toTopOutAnim with fromBottomInAnim for every flip.
    	toTopOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top_out);
    	toBottomOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.to_bottom_out);
    	fromTopInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.from_top_in);
    	fromBottomInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.from_bottom_in);
		
		textView = (TextView)view.findViewById(R.id.leaf_text);
		AppFontUtil.applyFontSettings(textView, false);

		// binder
		textView.setId(0);
		LinearLayout binderContainer = (LinearLayout)view.findViewById(R.id.label_binder_container);
		// With binders on but no binder matching the leaf's notebook guid, the row is shown with
		// its layout's default text and icon.
		if(BinderManager.isEnabled()){
			binderContainer.setVisibility(View.VISIBLE);
			binderContainer.setBackgroundColor(AppUtil.getColor(R.color.clearblackmid));
			NotebookInfo nb = BinderManager.getBinder(getLeaf().getNotebookGuid());
			if(nb!=null){
				((TextView)view.findViewById(R.id.label_binder_text)).setText(nb.getName());
				AppUtil.setBackgroundCompat((ImageView)view.findViewById(R.id.label_binder_icon), AppUtil.getDrawable(R.drawable.ic_collections_collection_dark));
			}
		} else {
			binderContainer.setVisibility(View.GONE);
		}

		dateContainer = (LinearLayout)view.findViewById(R.id.leaf_pager_date);
		TextView year = (TextView)dateContainer.findViewById(R.id.year);
		TextView month = (TextView)dateContainer.findViewById(R.id.month);
		TextView day = (TextView)dateContainer.findViewById(R.id.day);
		TextView week = (TextView)dateContainer.findViewById(R.id.week);
		TextView time = (TextView)dateContainer.findViewById(R.id.time);
		AppUtil.setDateViews(getLeaf().getCreated(), year, month, day, week, time);

		// caption
		if(getLeaf().getPlainText().length()==0){
			// Empty plain text hides the caption instead of showing an empty view; refreshContent
			// applies the same rule.
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(getLeaf().getPlainText());
		}
		
		// images
	    flipper = ((ViewFlipper) view.findViewById(R.id.leaf_pager_item_flipper));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so flipper, textView and dateContainer already exist here.
		List<ResourceInfo> rs = getLeaf().getResources();
	    pageCount = rs.size();

		if(pageCount != 0 ){
			// add children
		    int index = 0;
		    // Each ImageView carries its ResourceInfo as its tag; loadImageAt and loadCurrentImage
		    // read it back to know what to load.
		    for(ResourceInfo r : rs){
				ImageView view = new ImageView(getActivity());
				view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setTag(r);
			    flipper.addView(view);
			    // These loads can start before any page has been measured, when viewWidth and
			    // viewHeight are still 0; refreshView reloads the shown image once the size is
			    // known.
			    loadImageAt(index);
			    index++;
		    }
			AppFontUtil.applyThemeShadow(textView, ThemeMode.LIGHT);
		} else {
			// Without images the date and text backgrounds are cleared, the dark shadow is used
			// and the text is moved to the top; the gravity cast requires textScrollView's parent
			// to be a LinearLayout.
			dateContainer.setBackgroundColor(AppUtil.getColor(R.color.clear));
			textView.setBackgroundColor(AppUtil.getColor(R.color.clear));
			AppFontUtil.applyThemeShadow(textView, ThemeMode.DARK);
			((LinearLayout.LayoutParams) textScrollView.getLayoutParams()).gravity = Gravity.TOP;
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	

	public ScrollView getScrollView(){
		return textScrollView;
	}

	/**
	 * Only the page at the activity's selected position flips; showNext wraps from the last image
	 * back to the first, and the new current image is loaded again.
	 */
	public void flipNext(){
		if(canFlip()){
			AppLog.debug("[D] FragmentLeafPagerItem ", "(flipperUp)");
			flipper.setOutAnimation(toTopOutAnim);
			flipper.setInAnimation(fromBottomInAnim);
			flipper.showNext();
			loadCurrentImage();
		}
	}

	/**
	 * Returns false before onCreateView has set flipper, or when getActivity() returns null. The
	 * host must be an ActivityTop.
	 */
	private boolean canFlip(){
		if(flipper==null) return false;
		if(getActivity()==null) return false;
		int selected = ((ActivityTop) getActivity()).getSelectedPosition();
		return getPosition() == selected;
	}
	
	public void loadCurrentImage(){
		if(flipper==null) return;
		// The old drawable is cleared first so no stale image shows while the ImageSetTask runs.
		ImageView view = (ImageView)flipper.getCurrentView();
		if(view==null) return;
		view.setImageDrawable(null);
		ResourceInfo r = (ResourceInfo) view.getTag();
		new ImageSetTask(view, r, false, true, "leafPager", viewWidth, viewHeight).execute();
	}
	
	/**
	 * Same steps as loadCurrentImage for a given child; an index out of range gives null and
	 * nothing happens.
	 */
	public void loadImageAt(int index){
		if(flipper==null) return;
		ImageView view = (ImageView)flipper.getChildAt(index);
		if(view==null) return;
		view.setImageDrawable(null);
		ResourceInfo r = (ResourceInfo) view.getTag();
		new ImageSetTask(view, r, false, true, "leafPager", viewWidth, viewHeight).execute();
	}
	
	/**
	 * Does nothing before onCreateView; called before layout, it stores 0 for both sizes.
	 */
	public void captureSize(){
		if(flipper==null) return;
		viewWidth = flipper.getWidth();
		viewHeight = flipper.getHeight();
	}
	
	/**
	 * Re-reads the leaf from BinderManager by its guid (an edit may have replaced it there), keeps
	 * it and its usn in the arguments, and shows its text and date again.
	 */
	public void refreshContent(){
		// If BinderManager no longer has the leaf nothing changes; the arguments are updated even
		// before the view exists, so a later onCreateView shows the new leaf.
		NoteRecord leaf = BinderManager.getLeaf(getLeaf().getGuid());
		if(leaf == null) return;
		getArguments().putSerializable("leaf", leaf);
		getArguments().putInt("usn", leaf.getUpdateSequenceNum());
		if(textView == null) return;
		if(leaf.getPlainText().length()==0){
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(leaf.getPlainText());
		}
		AppUtil.bindDateViews(dateContainer, leaf.getCreated());
	}

	/**
	 * Call this only after layout: measures the page so the images get their size, then loads the
	 * shown image again at that size.
	 */
	public void refreshView(){
		captureSize();
		loadCurrentImage();
	}
	
}
