/*
 * Hosts the page-by-page leaf viewer. It inflates a CustomViewPager and an empty-state view, then
 * connects the pager to LeafPagerAdapter and to tap, fling, scroll and page-change listeners.
 * Adapter, pager and empty container are static, so the adapter and listeners reach them without a
 * fragment reference, and a newer instance replaces the older one's views. getLeafFragment returns
 * null and refreshPager does nothing until onActivityCreated has set the adapter.
 */
package com.velvivio.android.leafii.activity.top;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.EmptyView;
import com.velvivio.android.leafii.custom.android.CustomViewPager;
import com.velvivio.leafii.R;

public class LeafPagerFragment extends Fragment
{
	private static LeafPagerAdapter adapter;
	/**
	 * Set in onCreateView; the tap and scroll listeners read it directly to find the current page.
	 */
	static CustomViewPager pager;
	
	private static EmptyView emptyView;
	
	/**
	 * Set in onCreateView, and shown or hidden by LeafPagerAdapter.getCount.
	 */
	static FrameLayout emptyViewContainer;

	public LeafPagerFragment() { }

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		super.onCreateView(layoutInflater, viewGroup, bundle);
		View view = layoutInflater.inflate(R.layout.fragment_leaf_pager, viewGroup, false);
		pager = (CustomViewPager)view.findViewById(R.id.leaf_pager);
		
		// main ui init
        emptyView = new EmptyView(getActivity());
        emptyView.setImage(null);
        emptyView.setMessage(AppUtil.getString(R.string.msg_empty_cards));
        emptyViewContainer = (FrameLayout) view.findViewById(R.id.empty_view_container);
        emptyViewContainer.addView(emptyView.getView());

		return view;
	}

	@Override
	public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);
		adapter = new LeafPagerAdapter(this, getFragmentManager());
		pager.setAdapter(adapter);
		pager.setPageTransformer(false, new NoOpPageTransformer(this));
        pager.setOnTapListener(new LeafPagerTapListener(this));
        pager.setOnFlingListener(new LeafPagerFlingListener(this));
        pager.setOnScrollListener(new LeafPagerScrollListener(this));
        pager.setOnPageChangeListener(new LeafPagerPageListener(this));
	}

	/**
	 * Returns the fragment for a page through instantiateItem, which hands back the adapter's
	 * existing fragment for that position or creates one.
	 */
	public static Fragment getLeafFragment(int position)
	{
		if (adapter != null && pager != null)
			return (Fragment)adapter.instantiateItem(pager, position);
		else
			return null;
	}

	public static void refreshPager()
	{
		if (adapter != null)
        {
            try
            {
                adapter.notifyDataSetChanged();
            }
            catch (IllegalStateException e)
            {
                // An IllegalStateException thrown during the refresh is printed and swallowed, so
                // callers never see it.
                e.printStackTrace();
            }
        }
	}
}
