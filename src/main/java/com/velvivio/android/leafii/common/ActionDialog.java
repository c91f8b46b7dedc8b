/*
 * Builds a full-screen, title-less card action dialog from the arguments that newInstance stored.
 * It shows the title and message only when they are non-empty, and it shows the capture bitmap.
 * Each of the three buttons gets its own CardMenuClickListener with the same position and a
 * CardMenuAction tag. Clicks therefore reach actionListener through that listener, not through
 * this class.
 */
package com.velvivio.android.leafii.common;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvivio.leafii.R;

/**
 * Card action dialog with delete, move and close buttons. Title, message, capture and position are
 * stored in a Bundle under the keys that onCreateDialog reads back, so the key strings must match
 * in both places.
 */
public class ActionDialog extends android.support.v4.app.DialogFragment  {
	
	/**
	 * Read by CardMenuClickListener on delete and move clicks, so it must be set before either
	 * button is pressed. Unlike the other values, it is not put in the arguments Bundle.
	 */
	ActionListener actionListener;
	
	public void setActionListener(final ActionListener actionListener) {
		// A null argument fails this instanceof test, so null is rejected with ClassCastException.
		if (!(actionListener instanceof ActionListener)) {
			throw new ClassCastException();
		}
		this.actionListener = actionListener;
	}
	
	/**
	 * Values go into the arguments Bundle because the fragment system keeps a fragment's arguments
	 * when it recreates the fragment. The capture travels as a Parcelable next to the position it
	 * belongs to.
	 */
	public static ActionDialog newInstance(final String title, final String msg, final Bitmap capture, final int position) {
		final ActionDialog dialog = new ActionDialog();
		final Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		bundle.putParcelable("capture", capture);
		bundle.putInt("position", position);
		dialog.setArguments(bundle);
		return dialog;
	}
	

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// Reads the values back with the keys newInstance wrote. A missing key yields null for the
    	// strings and the capture, and 0 for the position.
    	final String title = getArguments().getString("title");
    	final String message = getArguments().getString("msg");
    	final Bitmap capture = getArguments().getParcelable("capture");
    	final int position = getArguments().getInt("position");
 
		final Dialog dialog = new Dialog(getActivity()); 
		// requestFeature must run before setContentView, so the window is configured first.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.fragment_dialog_action);
		// A transparent window, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		final TextView dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_title);
		// Null or empty hides the view with GONE, which also frees its space. The message view
		// below follows the same rule.
		if (title != null&&!title.equals("")) {
			dialogTitleView.setVisibility(View.VISIBLE);
			dialogTitleView.setText(title);
		} else {
			dialogTitleView.setVisibility(View.GONE);
		}
		
		final TextView dialogMsgView = (TextView) dialog.findViewById(R.id.dialog_message);
		if ((message!=null)&&!message.equals("")) {
			dialogMsgView.setVisibility(View.VISIBLE);
			dialogMsgView.setText(message);				
		} else {
			dialogMsgView.setVisibility(View.GONE);
		}
		
		final ImageView dialogCaptureView = (ImageView) dialog.findViewById(R.id.dialog_action_target_capture);
		// A null capture leaves the image view empty.
		dialogCaptureView.setImageBitmap(capture);
		
		
		final Button deleteCardBtn = (Button) dialog.findViewById(R.id.delete_button);
		// Each tag selects the branch in CardMenuClickListener, so the tags must stay
		// CardMenuAction values.
		deleteCardBtn.setTag(CardMenuAction.DELETE);
		// Each button gets a separate listener instance, but all three carry the same position, so
		// only the tag tells the actions apart.
		deleteCardBtn.setOnClickListener(new CardMenuClickListener(this, position));
		
		final Button moveCardBtn = (Button) dialog.findViewById(R.id.move_button);
		moveCardBtn.setTag(CardMenuAction.MOVE);
		moveCardBtn.setOnClickListener(new CardMenuClickListener(this, position));
		
		final Button closeBtn = (Button) dialog.findViewById(R.id.undo_row_undobutton);
		closeBtn.setTag(CardMenuAction.CLOSE);
		closeBtn.setOnClickListener(new CardMenuClickListener(this, position));
		
		return dialog;
    }
                          
}
