/*
 * Builds the navigation menu as one shared static list: a title entry, then a binder entry whose
 * items are an "ALL" pseudo-binder followed by the active binders. buildMenus clears and refills
 * the same list object on every call, so indexOfMenu searches the most recent build and returns -1
 * if no build has run yet.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;

public class BinderMenuBuilder {
    private static String TAG = "[D] NavigationMenus ";
	private static List menus;

	/**
	 * @return list of MenuEntry
	 */
	public static List buildMenus(){
		// The list is created once and then reused, so a reference returned by an earlier call
		// changes contents on the next build.
		if(menus==null){
			menus = new ArrayList();
		}
        menus.clear();
        
        MenuEntry collectionsTitle = new MenuEntry()
							                .setTitle(AppUtil.getString(R.string.collections))
							                .setType(MenuType.TITLE);

        menus.add(collectionsTitle);

        // The "ALL" pseudo-binder is added before the active binders, so it is always item 0 of
        // this entry.
        MenuEntry binderList = new MenuEntry()
									.setTitle(AppUtil.getString(R.string.books))
									.setType(MenuType.EXP_BINDER)
									.setSubtitle(MenuEntry.addLabel)
									.clearItems()
									.addItem(new NotebookInfo().setGuid("selBinderId_All").setName("ALL"))
									.addItems(BinderManager.getActiveBinders());

        menus.add(binderList);
	        
		return menus;
	}
	public static int indexOfMenu(MenuEntry menu){
		if(menus == null) {
			AppLog.error(TAG, "mMenus is null");
		    return -1;
		}
	    // MenuEntry does not override equals, so only the same instance as one in the current
	    // build is found; an entry from an earlier build gives -1.
	    return menus.indexOf(menu);
	}
}
