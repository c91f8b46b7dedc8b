/*
 * Wraps a placeholder layout holding an image and a message, inflated once in the constructor;
 * callers add getView() to their own hierarchy and fill it through the setters, which do nothing
 * if the layout lacks the matching child id.
 */
package com.velvivio.android.leafii.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvivio.leafii.R;

public class EmptyView {
    private View view;
    private ImageView imageView;
    private TextView messageView;

    public EmptyView(Context context) {
        // Inflating with a null root means the layout root's layout params are not applied until a
        // parent adds the view.
        view = ((LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.empty_view, null);
        imageView = (ImageView) view.findViewById(R.id.image);
        messageView = (TextView) view.findViewById(R.id.message);
    }
    
    public View getView() {
    	return view;
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setImage(Drawable image) {
        if (imageView != null) {
            imageView.setImageDrawable(image);
        }
    }

}
