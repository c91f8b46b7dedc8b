/*
 * On a successful tag listing, converts each returned Tag into a TagInfo and hands the whole list
 * to BinderManager.setTagInfos, which replaces the tag map, re-sorts it and persists it. A null
 * list counts as empty and clears all tags, while a failed request leaves the tags unchanged.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Tag;
import com.velvivio.android.leafii.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

class TagListCallback implements ApiCallback {

    private final boolean showMessage;

    TagListCallback(boolean showMessage) {
        this.showMessage = showMessage;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        if (succeed) {
            if (showMessage) {
                BinderActions.showLoadedToast();
            }

            List socketList = (List) response;
            List taginfoList = new ArrayList();
            if (socketList != null) {
                for (Tag tag : (List<Tag>) socketList) {
                    TagInfo newTagInfo = new TagInfo();
                    newTagInfo.setFromTag(tag);
                    taginfoList.add(newTagInfo);
                }
            }

            BinderManager.setTagInfos(taginfoList);
        }
    }

}
