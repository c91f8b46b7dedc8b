package com.velvivio.android.leafii.activity.edit;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.EditListener;
import com.velvivio.android.leafii.common.TagInfo;
import com.velvivio.leafii.R;

class TagInputListener implements EditListener {

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(String input) {
		// An empty or taken name is refused with a toast; a new tag is created on the server and
		// comes back selected through BinderManager.putTagInfo.
		if (input == null || input.isEmpty()) {
			AppUtil.showToast(AppUtil.getString(R.string.msg_empty_string));
		} else if (BinderManager.getTagGuidByName(input) != null) {
			AppUtil.showToast(AppUtil.getString(R.string.msg_tag_already_exist));
		} else {
			TagInfo tag = new TagInfo();
			tag.setName(input);
			tag.setPending(true);
			BinderActions.updateTag(tag, true);
		}
	}
}
