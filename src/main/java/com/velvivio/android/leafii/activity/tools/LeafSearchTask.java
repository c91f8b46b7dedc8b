package com.velvivio.android.leafii.activity.tools;

import android.os.AsyncTask;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Task class searching for leaves in background.
 */
public class LeafSearchTask extends AsyncTask<Void, Void, List> {
	
	private List binders, tags;
	private String[] keywords;
    private LeafSearchListener listener;

    /**
     * Runs on the worker thread; reads only fields set before execute and the leaves loaded in
     * onPreExecute.
     */
    protected List searchLeaves(Void... params) {
        List leaves = new ArrayList();
        ArrayList resultLeaves = new ArrayList();
        // If tags were specified, pick up notes having those tags.
        if (tags == null || tags.size() == 0) {
            leaves.addAll(BinderManager.getLeafs());
        } else {
            List leafTags;
            // A leaf is kept if it carries at least one of the given tags; break stops it being
            // added twice.
            for (Object object : BinderManager.getLeafs()) {
                NoteRecord leaf = (NoteRecord) object;
                leafTags = leaf.getTagGuids();
                if (leafTags != null && leafTags.size() != 0)
                    for (Object tag : tags) {
                        if (leafTags.contains(tag)) {
                            leaves.add(leaf);
                            break;
                        }
                    }
            }
        }
        // Next, filter leaves by the specified keywords.
        if (keywords != null) {
            for (Object object : leaves) {
                NoteRecord leaf = (NoteRecord) object;
                if (leaf.getPlainText() != null) {
                    boolean found = true;
                    for (String keyword : keywords) {
                        found &= leaf.getPlainText().contains(keyword);
                    }

                    if (found) {
                        resultLeaves.add(leaf);
                    }
                }
            }
        }
        return resultLeaves;
    }

    /**
     * Called on the UI thread from onPostExecute; a null listener simply drops the result.
     */
    protected void deliverResult(List leaves) {
        super.onPostExecute(leaves);
        if (listener != null)
            listener.onLeavesFound(leaves);
    }

    /**
	 * @param keyword keywords separated by whitespace.
	 * @param tags tags a leaf has to have.
	 * @param binders binders whose leaves are loaded.
	 */
	public LeafSearchTask(String keyword, List tags, List binders) {
		// Splits on single whitespace characters, so "a  b" yields an empty keyword between the
		// spaces, and an empty keyword is contained in every text. Throws if keyword is null.
		this.keywords = keyword.split("\\s");
		this.tags = tags;
		this.binders = binders;
	}

    public void setListener(LeafSearchListener listener) {
        // The parameter type already guarantees the check, so a null listener is the only value
        // that throws here.
        if (listener instanceof LeafSearchListener) {
            this.listener = listener;
        } else {
            throw new ClassCastException();
        }
    }

    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Load the leaves of the given binders, or of all binders if none are given.
		if (binders == null || binders.size() == 0) {
			BinderManager.loadAllLeafs();
		} else {
			BinderManager.loadLeafsOf(binders);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return searchLeaves(params);
	}

	@Override
	protected void onPostExecute(List leaves) {
		deliverResult(leaves);
	}
	
}
