/*
 * Holds one navigation menu row: title, subtitle, type and a list of child items, with setters
 * that return the entry so calls chain. New entries start with a clear background, black text and
 * an empty item list.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;

public class MenuEntry {
    private String title;
    private String subtitle;
    private MenuType type;
	private List items;
    private int backgroundColor;
    private int textColor;
    
    /**
     * Shared mutable static used as the binder entry's subtitle in BinderMenuBuilder; changing it
     * affects later builds.
     */
    static public String addLabel = "Add";
 
    public MenuEntry(){
    	backgroundColor = AppUtil.getColor(R.color.clear);
    	textColor = AppUtil.getColor(R.color.black);
    	items = new ArrayList();
    }
    public MenuEntry setTitle(String title){
        this.title = title;
        return this;
    }
    public String getTitle(){
        return title;
    }
    public MenuEntry setType(MenuType type){
        this.type = type;
        return this;
    }
    public MenuType getType(){
        return type;
    }
    public MenuEntry addItems(List items){
        // Copies the elements of the given list, so later changes to that list are not seen here;
        // a null list throws.
        this.items.addAll(items);
        return this;
    }
    public MenuEntry addItem(Object item){
        this.items.add(item);
        return this;
    }
    public MenuEntry clearItems(){
        this.items.clear();
        return this;
    }
    /**
     * Returns the live list, so changes by callers alter this entry.
     */
    public List getItems(){
        return this.items;
    }
    public MenuEntry setSubtitle(String subtitle){
        this.subtitle = subtitle;
        return this;
    }
    public String getSubtitle(){
        return subtitle;
    }
}
