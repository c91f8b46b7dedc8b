/*
 * Feeds an expandable navigation list from a list of MenuEntry groups. TITLE groups use a
 * separator layout, and every other type uses an item layout with an icon, a counter and an expand
 * indicator. Child rows are filled in only for EXP_BINDER groups, with one notebook each. Each
 * row's views are found once and kept in a holder on the view's tag, and button clicks go to small
 * listener objects that call the NavigationListener. The shared allExpanded flag is set by
 * NavigationGroupExpandListener and cleared when a collapsed binder group is drawn; it decides
 * whether child rows show and enable their dialog button.
 */
package com.velvivio.android.leafii.activity.top;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import java.util.List;
import java.util.Locale;

public class NavigationAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Raw list of MenuEntry objects. Every access casts, so an element of any other type throws
     * ClassCastException.
     */
    private List groups;
    /**
     * Only its length is used: getGroupTypeCount reports 2, matching the values 0 and 1 from
     * getGroupType.
     */
    private int[] groupTypes;
    private LayoutInflater inflater;

    /**
     * Package-visible so the click listeners can reach it. It stays null until setListener is
     * called, and until then clicks do nothing.
     */
    NavigationListener listener;

    /**
     * Starts false. When true, binder child rows show their dialog icon and enable their dialog
     * button.
     */
    boolean allExpanded;

    public NavigationAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupTypes = new int[] { 0, 1 };
    }

    public void setListener(NavigationListener listener) {
        // A null listener fails this instanceof check and throws ClassCastException, so a listener
        // can be set but never cleared.
        if (!(listener instanceof NavigationListener)) {
            throw new ClassCastException();
        }
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if either position is out of range. For EXP_BINDER groups the child is a
        // NotebookInfo.
        return ((MenuEntry) groups.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0. Because hasStableIds returns false, the list does not rely on these ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Object dataObject = getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // A null view means no recycled row was offered, so a new row is inflated without a parent
        // and its holder is stored in the tag. Fonts are applied only here, since a recycled row
        // keeps them.
        if (view == null) {
            view = inflater.inflate(R.layout.navigation_item_sub, null);

            holder = new ChildViewHolder();
            holder.indicator = view.findViewById(R.id.navi_indicator_sub);
            holder.title = (TextView) view.findViewById(R.id.navi_title_sub);
            AppFontUtil.applyFontSettings(holder.title, true);
            holder.counter = (TextView) view.findViewById(R.id.navi_counter_sub);
            AppFontUtil.applyTypeface(holder.counter, "mplus-1c-light.ttf.zip");
            holder.dialogButton = (LinearLayout) view.findViewById(R.id.navi_dialog_button_sub);
            holder.dialogIcon = view.findViewById(R.id.navi_dialog_icon_sub);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        final MenuEntry group = (MenuEntry) getGroup(groupPosition);
        MenuType type = group.getType();

        // Only EXP_BINDER children are filled. For any other group type the row is returned
        // exactly as it was inflated or recycled.
        switch (type) {
            case EXP_BINDER:
                NotebookInfo binderInfo = (NotebookInfo) dataObject;

                holder.title.setText(binderInfo.getName());

                int number;
                // The id selBinderId_All counts every leaf through BinderManager rather than its
                // own id list. Any other binder shows the size of its leaf ids, so a binder
                // holding ids [a, b, c] shows 3.
                if ("selBinderId_All".equals(binderInfo.getGuid())) {
                    number = BinderManager.countLeafs();
                } else {
                    number = binderInfo.getLeafIds().size();
                }
                holder.counter.setText(String.valueOf(number));

                // The selected binder gets the indicator color. Other rows get the list
                // background, which also clears the mark on a recycled row.
                if (binderInfo.getGuid().equals(BinderManager.getSelectedBinderId())) {
                    holder.indicator.setBackgroundResource(R.color.indicator_color);
                } else {
                    holder.indicator.setBackgroundResource(R.color.card_list_background);
                }

                if (allExpanded) {
                    holder.dialogIcon.setVisibility(View.VISIBLE);

                    // Only the first child gets the new-item icon and resized params; the others get
                    // the layout's edit icon back, since a recycled view may carry the new-item icon.
                    if (childPosition == 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                AppUtil.getDimensionPixelSize(R.dimen.navi_expand_indicator_size),
                                AppUtil.getDimensionPixelSize(R.dimen.navi_expand_indicator_size));
                        params.gravity = Gravity.CENTER;
                        int margin = AppUtil.getDimensionPixelSize(R.dimen.navi_dialog_icon_margin);
                        params.setMargins(margin, margin, margin, margin);
                        holder.dialogIcon.setBackground(AppUtil.getDrawable(R.drawable.ic_action_new_light));
                        holder.dialogIcon.setLayoutParams(params);
                    } else {
                        holder.dialogIcon.setBackground(AppUtil.getDrawable(R.drawable.ic_action_edit_light));
                    }
                } else {
                    holder.dialogIcon.setVisibility(View.GONE);
                }

                // The button is enabled only while allExpanded is true. A new listener is made on
                // every bind, so a recycled row always reports its current group and position.
                holder.dialogButton.setEnabled(allExpanded);
                holder.dialogButton.setOnClickListener(new NavigationChildClickListener(this, group, childPosition));

                break;
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children makes getGroupView hide the expand indicator.
        return ((MenuEntry) groups.get(groupPosition)).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // TITLE maps to 0 and every other type maps to 1. getGroupView switches on these same
        // numbers, and the list offers a view for reuse only to rows of the same type.
        int returnedGroupType = 0;

        MenuEntry group = (MenuEntry) getGroup(groupPosition);
        MenuType type = group.getType();

        switch (type) {
            case TITLE:
                returnedGroupType = 0;
                break;
            default:
                returnedGroupType = 1;
                break;
        }

        return returnedGroupType;
    }

    @Override
    public int getGroupTypeCount() {
        // Must equal the number of distinct values getGroupType returns, which here is 2.
        return groupTypes.length;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final MenuEntry group = (MenuEntry) getGroup(groupPosition);
        int groupType = getGroupType(groupPosition);
        TitleViewHolder titleHolder;
        GroupViewHolder viewHolder;

        switch (groupType) {
            case 0: //type == MenuType.TITLE
                if (view == null) {
                    view = inflater.inflate(R.layout.navigation_title, null);

                    titleHolder = new TitleViewHolder();
                    titleHolder.separator = (TextView) view.findViewById(R.id.navi_title_separator);
                    AppFontUtil.applyTypeface(titleHolder.separator, "mplus-1c-light.ttf.zip");
                    titleHolder.button = (LinearLayout) view.findViewById(R.id.navi_title_button);
                    titleHolder.buttonName = (TextView) view.findViewById(R.id.navi_title_button_name);
                    AppFontUtil.applyTypeface(titleHolder.buttonName, "mplus-1c-light.ttf.zip");

                    view.setTag(titleHolder);
                } else {
                    titleHolder = (TitleViewHolder) view.getTag();
                }

                // Upper-casing with Locale.US gives the same result on every device locale; under
                // a Turkish locale, for example, 'i' would become a dotted capital.
                titleHolder.separator.setText(group.getTitle().toUpperCase(Locale.US));

                // A subtitle shows the title's button, which reports the group through
                // NavigationGroupClickListener. Without a subtitle the button is hidden.
                if (group.getSubtitle() != null) {
                    titleHolder.button.setVisibility(View.VISIBLE);
                    titleHolder.button.setOnClickListener(new NavigationGroupClickListener(this, group));
                    titleHolder.buttonName.setText(group.getSubtitle().toUpperCase(Locale.US));
                } else {
                    titleHolder.button.setVisibility(View.GONE);
                }
                break;
            case 1: //any type other than MenuType.TITLE
                if (view == null) {
                    view = inflater.inflate(R.layout.navigation_item, null);

                    viewHolder = new GroupViewHolder();
                    viewHolder.icon = (ImageView) view.findViewById(R.id.navi_icon_main);
                    viewHolder.title = (TextView) view.findViewById(R.id.navi_title_main);
                    AppFontUtil.applyTypeface(viewHolder.title, "mplus-1c-light.ttf.zip");
                    viewHolder.counter = (TextView) view.findViewById(R.id.navi_counter_main);
                    AppFontUtil.applyTypeface(viewHolder.counter, "mplus-1c-light.ttf.zip");
                    viewHolder.expandIndicator = (ImageView) view.findViewById(R.id.navi_expandable_indicator_main);
                    viewHolder.button = (LinearLayout) view.findViewById(R.id.navi_button_main);
                    viewHolder.buttonName = (TextView) view.findViewById(R.id.navi_button_name_main);
                    AppFontUtil.applyTypeface(viewHolder.buttonName, "mplus-1c-light.ttf.zip");

                    view.setTag(viewHolder);
                } else {
                    viewHolder = (GroupViewHolder) view.getTag();
                }

                // The indicator shows the collapse icon when expanded and the expand icon
                // otherwise, and is hidden for a group with no children.
                if (getChildrenCount(groupPosition) > 0) {
                    viewHolder.expandIndicator.setVisibility(View.VISIBLE);
                    viewHolder.expandIndicator.setBackgroundResource(
                            isExpanded ? R.drawable.ic_action_collapse_light : R.drawable.ic_action_expand_light);
                } else {
                    viewHolder.expandIndicator.setVisibility(View.GONE);
                }

                if (group.getSubtitle() != null) {
                    viewHolder.button.setVisibility(View.VISIBLE);
                    // The listener captures isExpanded at bind time, so on click it sees the state
                    // this row was last drawn with.
                    viewHolder.button.setOnClickListener(
                            new NavigationGroupExpandListener(this, group, isExpanded));
                    viewHolder.buttonName.setText(group.getSubtitle().toUpperCase(Locale.US));
                } else {
                    viewHolder.button.setVisibility(View.GONE);
                }

                // Only EXP_BINDER sets an icon and title here. Other non-title types keep whatever
                // the inflated or recycled row already shows.
                MenuType type = group.getType();

                switch (type) {
                    case EXP_BINDER:
                        viewHolder.icon.setImageResource(R.drawable.ic_collections_collection_light);
                        viewHolder.title.setText(AppUtil.getString(R.string.books).toUpperCase(Locale.US));

                        // Drawing the binder group collapsed resets the flag, so child dialog
                        // icons stay hidden until the expand button sets it again.
                        if (!isExpanded) {
                            allExpanded = false;
                        }

                        break;
                }
                break;
            default:
                // Never reached, since getGroupType returns only 0 or 1.
                view = null;
                break;
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
