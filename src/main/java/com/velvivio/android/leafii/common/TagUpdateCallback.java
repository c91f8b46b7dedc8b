/*
 * On a successful tag create, copies the returned tag, guid included, into the pending TagInfo and
 * stores it with BinderManager.putTagInfo, which re-sorts and persists the tag list; a failure
 * changes nothing.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Tag;
import com.velvivio.android.leafii.api.ApiCallback;

class TagUpdateCallback implements ApiCallback {

    private final boolean showMessage;
    private final TagInfo tagInfo;

    TagUpdateCallback(boolean showMessage, TagInfo tagInfo) {
        this.showMessage = showMessage;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        if (succeed) {
            if (showMessage) {
                BinderActions.showUploadedToast();
            }

            Tag newTag = (Tag) response;
            tagInfo.setFromTag(newTag);

            BinderManager.putTagInfo(tagInfo);
        }
    }

}
