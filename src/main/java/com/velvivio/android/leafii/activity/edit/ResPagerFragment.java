/*
 * Hosts a pager that shows each resource of a leaf, together with a menu fragment placed in its
 * own container. setLeaf must be called before onCreateView, because both the menu fragment and
 * the adapter read the leaf. onActivityCreated wires up the adapter and the tap, page and position
 * listeners. A tap toggles the menu with a fade, and scrolling or a broadcast position change
 * fades it out. pager and adapter are static, so the static helpers and the listeners act on the
 * most recently created view.
 */
package com.velvivio.android.leafii.activity.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvivio.android.leafii.activity.root.ActivityCallbacks;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.custom.android.CustomViewPager;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class ResPagerFragment extends Fragment{
	/**
	 * Static so that ResPagerTapListener and the static helpers can reach it; each onCreateView
	 * overwrites it with the newest view's pager.
	 */
	static CustomViewPager pager;
	NoteRecord leaf;
	FrameLayout menuContainer;
	private ResPagerMenuListener positionListener;
	/**
	 * Assigned in onActivityCreated; until then getPageCount returns 0, refreshPager does nothing
	 * and getPageFragment returns null.
	 */
	private static ResPagerAdapter adapter;

	public void setLeaf(NoteRecord leaf){
		this.leaf = leaf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.info("[D] FragmentResPager ", "[onCreateView]");
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_res_pager, container, false);

		menuContainer = (FrameLayout) view.findViewById(R.id.fc_res_menu);
		pager = (CustomViewPager) view.findViewById(R.id.res_pager);

		// On a restore, the menu fragment is looked up in its container and only given the leaf
		// again; on a fresh start it is placed there by a replace transaction.
		if(savedInstanceState != null){
			getMenuFragment().setLeaf(leaf);
		}else{
			ResMenuFragment fragmentMenu = getMenuFragment();
			fragmentMenu.setLeaf(leaf);
			getFragmentManager()
			.beginTransaction()
			.replace(R.id.fc_res_menu, fragmentMenu)
			.commit();
		}


		return view;
	}

	private ResMenuFragment getMenuFragment(){
		ResMenuFragment fm = (ResMenuFragment)getFragmentManager().findFragmentById(R.id.fc_res_menu);
		return (fm == null) ? new ResMenuFragment() : fm;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new ResPagerAdapter(this, getFragmentManager());

		pager.setAdapter(adapter);
		pager.setOnTapListener(new ResPagerTapListener(this));
		pager.setOnPageChangeListener(new ResPagerPageListener(this));

		positionListener = new ResPagerMenuListener(this);
		// Registered here and removed in onDestroyView, so the menu reacts to position broadcasts
		// only while the view exists.
		ActivityCallbacks.addPositionListener(positionListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ActivityCallbacks.removePositionListener(positionListener);
	}

	public static int getPageCount(){
		return (adapter != null) ? adapter.getCount() : 0;
	}

	public static void refreshPager(){
		if(adapter != null){
			try{
				// Because getItemPosition returns POSITION_NONE, this rebuilds every page; an
				// IllegalStateException here is caught and the refresh is dropped.
				adapter.notifyDataSetChanged();
			}catch(IllegalStateException e){

			}
		}
	}

	public void onPageTapped(int position){
		boolean isMenuDisplayed = isMenuContainerVisible();

		// A hidden menu fades in and is told which page was tapped; a visible menu fades out.
		if(!isMenuDisplayed){
			AppUtil.fadeIn(menuContainer);
			ResMenuFragment.setSelectedPosition(position);
		}else{
			AppUtil.fadeOut(menuContainer);
		}
	}

	public boolean isMenuContainerVisible(){
		return (menuContainer != null && menuContainer.getVisibility() == View.VISIBLE);
	}

	public static Fragment getPageFragment(int position){
		// Returns null until both statics are set; otherwise it asks the adapter for the fragment
		// at position.
		return (adapter != null && pager != null) ? (Fragment) adapter.instantiateItem(pager, position) : null;
	}

	public int getCurrentPage(){
		return (pager != null) ? pager.getCurrentItem() : 0;
	}
}
