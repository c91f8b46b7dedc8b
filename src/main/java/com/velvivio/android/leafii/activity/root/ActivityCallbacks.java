/*
 * Keeps static, process-wide lists of listeners and passes each kind of event to the listeners
 * registered for it, in the order they were added. init must run before any notify or add call,
 * because until then every list is null and those calls throw NullPointerException. Each notify
 * method walks its own list, casts each entry to the matching listener interface and skips null
 * entries. Position listeners join and leave through addPositionListener and
 * removePositionListener.
 */
package com.velvivio.android.leafii.activity.root;

import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCallbacks{

	/**
	 * These are raw lists, so entries are stored as Object and cast back only when notified; an
	 * entry of the wrong type would fail with ClassCastException at notify time.
	 */
	private static List indexSelectListeners;
	private static List indexChangeListeners;
	private static List resInfoSetListeners;
	private static List resInfoLoadListeners;
	private static List resInfoUpdateListeners;
	private static List selectionListeners;
	private static List loadListeners;
	private static List resInfoChangeListeners;
	private static List resInfoRemoveListeners;
	private static List resInfoAddListeners;
	private static List lockListeners;
	private static List reloadListeners;
	private static List positionListeners;
	private static List windowFocusListeners;

	public static void init(){
		AppLog.info("[D] ActivityIFCallBack ", "(init)");
		// Set up once: an activity created later keeps the listeners that others registered.
		if (windowFocusListeners != null) return;
		indexSelectListeners = new ArrayList();
		indexChangeListeners = new ArrayList();
		resInfoSetListeners = new ArrayList();
		resInfoLoadListeners = new ArrayList();
		resInfoUpdateListeners = new ArrayList();
		selectionListeners = new ArrayList();
		loadListeners = new ArrayList();
		resInfoChangeListeners = new ArrayList();
		resInfoRemoveListeners = new ArrayList();
		resInfoAddListeners = new ArrayList();
		lockListeners = new ArrayList();
		reloadListeners = new ArrayList();
		positionListeners = new ArrayList();

		// This list is assigned last because the guard above tests it alone, so a non-null value
		// means every other list already exists.
		windowFocusListeners = new ArrayList();
	}

	public static void notifyIndexSelected(int selectedIndex){
		for(Iterator itr = indexSelectListeners.iterator(); itr.hasNext();){
			OnIndexSelectListener l = (OnIndexSelectListener) itr.next();
			if(l != null){
				l.onIndexSelected(selectedIndex);
			}
		}
	}

	public static void notifyIndexChanged(int newIndex){
		for(Iterator itr = indexChangeListeners.iterator(); itr.hasNext();){
			OnIndexChangeListener l = (OnIndexChangeListener) itr.next();
			if(l != null){
				l.onIndexChanged(newIndex);
			}
		}
	}

	public static void notifyResInfoLoaded(NoteRecord resInfo){
		for(Iterator itr = resInfoLoadListeners.iterator(); itr.hasNext();){
			OnResInfoLoadListener l = (OnResInfoLoadListener) itr.next();
			if(l != null){
				l.onResInfoLoaded(resInfo);
			}
		}
	}

	public static void notifyResInfoChanged(NoteRecord resInfo){
		for(Iterator itr = resInfoChangeListeners.iterator(); itr.hasNext();){
			OnResInfoChangeListener l = (OnResInfoChangeListener) itr.next();
			if(l != null){
				l.onResInfoChanged(resInfo);
			}
		}
	}

	public static void notifyResInfoRemoved(NoteRecord resInfo){
		for(Iterator itr = resInfoRemoveListeners.iterator(); itr.hasNext();){
			OnResInfoRemoveListener l = (OnResInfoRemoveListener) itr.next();
			if(l != null){
				l.onResInfoRemoved(resInfo);
			}
		}
	}

	public static void notifyResInfoAdded(NoteRecord resInfo){
		for(Iterator itr = resInfoAddListeners.iterator(); itr.hasNext();){
			OnResInfoAddListener l = (OnResInfoAddListener) itr.next();
			if(l != null){
				l.onResInfoAdded(resInfo);
			}
		}
	}

	public static void notifyPositionChanged(int position){
		// If a listener adds or removes position listeners from inside its callback, the ArrayList
		// iterator throws ConcurrentModificationException on its next step.
		for(Iterator itr = positionListeners.iterator(); itr.hasNext();){
			OnPositionChangeListener l = (OnPositionChangeListener) itr.next();
			if(l != null){
				l.onPositionChanged(position);
			}
		}
	}

	public static void addPositionListener(OnPositionChangeListener l){
		
		// The parameter type already guarantees the interface, so this test fails only for null:
		// passing null throws ClassCastException instead of storing a null entry.
		if(l instanceof OnPositionChangeListener){
		}
		else{
			throw new ClassCastException();
		}
		positionListeners.add(l);
	}

	public static void removePositionListener(OnPositionChangeListener l){
		// Removes only the first equal entry, so a listener added twice is still registered once
		// afterwards.
		positionListeners.remove(l);
	}

	public static void notifyWindowFocusChanged(boolean hasFocus, String message){
		// Logs every focus change and its message before any listener runs, even when no listener
		// is registered.
		AppLog.info("[D] ActivityIFCallBack ", "[onWindowFocusChanged] " + message);
		for(Iterator itr = windowFocusListeners.iterator(); itr.hasNext();){
			OnWindowFocusListener l = (OnWindowFocusListener) itr.next();
			if(l != null){
				l.onWindowFocusChanged(hasFocus, message);
			}
		}
	}	
}
