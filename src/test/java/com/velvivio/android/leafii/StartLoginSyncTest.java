package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartLoginSyncTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void startLoggedOutShowsTheLoginScreen() {
		ActivityTop top = TestSupport.startTop().get();
		assertNotNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
		assertNotNull(top.findViewById(R.id.btn_login));
	}

	@Test
	public void logInRemovesTheLoginScreenAndSetsUpTheFirstBinder() {
		ActivityTop top = TestSupport.startTop().get();
		TestSupport.logIn(top);

		assertTrue(EvernoteApi.isLoggedIn());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
		assertEquals(EvernoteApi.getUserId2(), AppUtil.getUserId());
		List<Notebook> notebooks = TestSupport.call(cb -> TestSupport.store().listNotebooks(cb));
		assertEquals(1, notebooks.size());
		assertEquals(1, BinderManager.getActiveBinders().size());
	}
}
