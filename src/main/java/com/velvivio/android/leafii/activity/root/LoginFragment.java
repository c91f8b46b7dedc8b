/*
 * Login screen that RootActivity shows while no Evernote session exists. It inflates the login
 * layout, applies the light font to the title and message, and hands the login button to
 * LoginClickListener, which starts authentication.
 */
package com.velvivio.android.leafii.activity.root;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.leafii.R;

public class LoginFragment extends Fragment{
	
	Button loginButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Lets the fragment take part in the host's options menu.
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		
		AppFontUtil.applyTypeface((TextView) view.findViewById(R.id.title_login), "mplus-1c-light.ttf.zip");
		AppFontUtil.applyTypeface((TextView) view.findViewById(R.id.message_login), "mplus-1c-light.ttf.zip");
		
		loginButton = (Button) view.findViewById(R.id.btn_login);

		loginButton.setOnClickListener(new LoginClickListener(this));

		
		return view;
	}
}
