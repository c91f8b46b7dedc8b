/*
 * Static helpers that sit between the app's screens and Android storage, drawing and fragment
 * APIs. Small values go through one private SharedPreferences file, and serialized objects go to
 * the app's internal files or to a per-user folder on external storage. Most storage keys end with
 * BinderManager.getUserId(), so each account's data stays apart. Every helper reads the shared
 * static context, so setContext must run before any other call. The rest decodes and rotates
 * images, converts note markup to plain text and back, formats dates, and shows dialog fragments
 * found by tag.
 */
package com.velvivio.android.leafii.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.evernote.edam.type.Notebook;
import com.evernote.edam.type.Resource;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtil {

	/**
	 * Application-wide context used by every preference, file, resource and screen helper; it
	 * stays null, and those helpers fail, until setContext has run.
	 */
	public static Context context;
	
	/**
	 * A single list object that getBinders clears and refills on each call, so every caller holds
	 * the same instance and sees it change after any later getBinders.
	 */
	public static List binders;

	public static void setContext(Context context) {
		// Replacing the list here gives getBinders a non-null list to clear; calling getBinders
		// before setContext would fail on the null list.
		AppUtil.context = context;
		binders = new ArrayList();
	}
	
	// ///////////////////////////////////////////////////////////////
	// SharedPreferences
	// ///////////////////////////////////////////////////////////////

	public static void setUserId(String string) {
		putPreference("user_id", string);
	}

	public static String getUserId() {
		String userId = getPreference("user_id");
		// When no id is stored yet but the API reports one, the API id is saved first, so later
		// calls read it from preferences and no longer need the API.
		if (userId == null && EvernoteApi.getUserId() != null) {
			putPreference("user_id", EvernoteApi.getUserId());
			userId = EvernoteApi.getUserId();
		}
		return userId;
	}

	/**
	 * The key ends with BinderManager.getUserId(), so each id gets its own value; with user id
	 * "42" the key becomes "last_update_count42".
	 */
	public static boolean setLastUpdateCount(String string) {
		return putPreference("last_update_count" + BinderManager.getUserId(), string);
	}

	public static String getLastUpdateCount() {
		// When nothing has been stored yet for this user, the string "0" comes back instead of
		// null, so callers can parse it as a number.
		String str = getPreference("last_update_count" + BinderManager.getUserId());
		if (str != null) {
			return str;
		} else {
			return String.valueOf(0);
		}
	}

	public static boolean setLastSyncTime(String string) {
		return putPreference("last_sync_time" + BinderManager.getUserId(), string);
	}

	public static String getLastSyncTime() {
		// Same fallback as the update count: an unset value reads as "0".
		String str = getPreference("last_sync_time" + BinderManager.getUserId());
		if (str != null) {
			return str;
		} else {
			return String.valueOf(0);
		}
	}

	public static boolean setSwitchAccountFlag(boolean switchFlag) {
		// Booleans are stored as the strings "true" or "false" because the preference helpers only
		// handle strings.
		return putPreference("switch_account_flag", String.valueOf(switchFlag));
	}

	public static boolean getSwitchAccountFlag() {
		// Boolean.valueOf(null) is false, so an unset flag reads as false.
		return Boolean.valueOf(getPreference("switch_account_flag"));
	}

	public static boolean setPassword(String password) {
		return putPreference("password", password);
	}

	public static String getPassword() {
		return getPreference("password");
	}

	public static boolean setLockFlag(boolean lockFlag) {
		return putPreference("lock_flag", String.valueOf(lockFlag));
	}

	public static boolean getLockFlag() {
		// An unset lock flag also reads as false.
		return Boolean.valueOf(getPreference("lock_flag"));
	}

	public static boolean setLockFlagEnable(boolean lockFlagEnable) {
		return putPreference("lock_flag_enable", String.valueOf(lockFlagEnable));
	}

	public static boolean getLockFlagEnable() {
		// Unlike the other flags, an unset value here counts as enabled.
		if (getPreference("lock_flag_enable") == null) {
			return true;
		}
		return Boolean.valueOf(getPreference("lock_flag_enable"));
	}

	// ///////////////////////////////////////////////////////////////
	// File
	// ///////////////////////////////////////////////////////////////

	public static boolean setBinders(List binders) {
		// The list is written exactly as given, including any ignored entries, to an internal file
		// named per user; its elements must be serializable, or saveObject returns false.
		return saveObject("binders" + BinderManager.getUserId(), binders);
	}

	public static List getBinders() {
		// Returns null when no file exists yet or it cannot be read; in that case the shared list
		// stays empty.
		List list = (List) loadObject("binders" + BinderManager.getUserId());
		binders.clear();
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Each stored element is assumed to be a NotebookInfo; any other type would throw
				// here.
				NotebookInfo info = (NotebookInfo) iter.next();
				// Entries whose name contains "IGNORED." are dropped from the returned list but
				// stay in the saved file.
				if (!info.getName().contains("IGNORED.")) {
					binders.add(info);
				}
			}
		}
		return binders;
	}

	public static boolean setSelBinderId(String selBinderId) {
		return putPreference("sel_binder_id" + BinderManager.getUserId(), selBinderId);
	}

	public static String getSelBinderId() {
		return getPreference("sel_binder_id" + BinderManager.getUserId());
	}

	public static boolean setTaginfos(List taginfos) {
		return saveObject("taginfos" + BinderManager.getUserId(), taginfos);
	}

	public static List getTaginfos() {
		return (List) loadObject("taginfos" + BinderManager.getUserId());
	}

	public static List getStockDelIds() {
		// Null when the list was never saved or could not be read; add and remove below handle
		// that case.
		return (List) loadObject("stock_del_ids" + BinderManager.getUserId());
	}

	public static boolean addStockDelId(String guid) {
		// Read-modify-write of the whole file: the list is loaded, changed and written back, so
		// two threads doing this at once can lose an update.
		List ids = getStockDelIds();
		if (ids == null) {
			ids = new ArrayList();
		}
		// Duplicates are not checked, so adding the same guid twice stores it twice.
		ids.add(guid);
		return setStockDelIds(ids);
	}

	public static boolean setStockDelIds(List ids) {
		return saveObject("stock_del_ids" + BinderManager.getUserId(), ids);
	}

	public static boolean removeStockDelId(String guid) {
		List ids = getStockDelIds();
		// Nothing stored means nothing to remove, which counts as success.
		if (ids == null) {
			return true;
		}
		// List.remove(Object) drops only the first matching guid.
		ids.remove(guid);
		return setStockDelIds(ids);
	}

	// ///////////////////////////////////////////////////////////////
	// Convenience
	// ///////////////////////////////////////////////////////////////

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static Bitmap getViewBitmap(View view) {
		// The drawing cache is only built while it is enabled, so it is switched on before asking
		// for it.
		view.setDrawingCacheEnabled(true);
		Bitmap cache = view.getDrawingCache();
		if (cache == null) {
			return null;
		}
		// A copy is taken because turning the cache off on the next line frees the cached bitmap;
		// returning the cache itself would hand back a bitmap that is no longer valid.
		Bitmap bitmap = Bitmap.createBitmap(cache);
		view.setDrawingCacheEnabled(false); // Clear cache
		return bitmap;
	}

	// ///////////////////////////////////////////////////////////////
	// Data Manager
	// ///////////////////////////////////////////////////////////////

	public static String getPreference(String key) {
		// All preference values live in one private file; a missing key yields null, and the
		// getters above turn that null into their defaults.
		return context.getSharedPreferences("app_info", Context.MODE_PRIVATE).getString(key, null);
	}

	public static boolean putPreference(String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and reports whether the write succeeded, which the boolean
		// setters pass back to their callers.
		return editor.commit();
	}

	public static boolean saveObject(String name, Object data) {
		// Writes into the app's private internal storage under the given name and replaces any
		// earlier file; both streams close automatically, the object stream first.
		try (FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(data);
		} catch (FileNotFoundException e) {
			// A non-serializable object ends up in the IOException branch, because
			// NotSerializableException is an IOException.
			AppLog.error("[D] " + "AppUtil storeAppData", "FAILED FILE_NOT_FOUND_EXCEPTION");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			AppLog.error("[D] " + "AppUtil storeAppData", "FAILED IOEXCEPTION");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static Object loadObject(String name) {
		// Stays null when any step fails: a missing file on first run, a corrupt stream, or a
		// class that no longer matches the stored data.
		Object data = null;
		try (FileInputStream fis = context.openFileInput(name);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			data = in.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return data;
	}

	// ///////////////////////////////////////////////////////////////
	// File Manager
	// ///////////////////////////////////////////////////////////////

	public static boolean saveObjectToFile(Object data, String path) {
		// Same as saveObject, but the path is any absolute path rather than a name in internal
		// storage; false on any failure.
		boolean result = false;
		File file = new File(path);
		try (FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(data);
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Object loadObjectFromFile(String path) {
		File file = new File(path);
		try (FileInputStream fis = new FileInputStream(file);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			// Returning inside the try still closes both streams before the value reaches the
			// caller.
			return in.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean saveBytesToFile(byte[] data, String path) {
		boolean result = false;
		File file = new File(path);
		// Only the file stream is closed by the try; the data stream wraps it and holds no extra
		// buffer, so flushing both before the close writes all bytes.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(data);
			dos.flush();
			fos.flush();
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param path
	 *            : file path
	 */
	public static String getMimeType(String path) {
		String mime = null;
		// Only the last path segment is used, so a dot in a folder name does not count;
		// "/x/IMG_1.JPG" gives suffix "JPG", looked up as "jpg", giving "image/jpeg", while
		// "/x/photo" has no dot and yields null.
		String fileName = new File(path).getName();
		int lastIndexOfDot = fileName.lastIndexOf('.');
		String suffix = null;
		if (lastIndexOfDot >= 0)
			suffix = fileName.substring(lastIndexOfDot + 1);
		if (suffix != null) {
			mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase(Locale.US));
		}
		if (mime == null) {
			AppLog.warn("[D] " + "AppUtil ", "Unable to get MIME type");
		}
		return mime;
	}

	public static boolean saveResourceData(Resource resource) {
		boolean result = false;
		// Resources go to external storage, so an unmounted card makes this fail at once with
		// false.
		if (!isExternalStorageMounted()) {
			return result;
		}
		// A resource without data or body is skipped with false, so no empty file is created.
		if (resource.getData() == null || resource.getData().getBody() == null) {
			AppLog.warn("[D] " + "AppUtil ", "(saveResData) No Resource Body");
			return result;
		}

		File dir = new File(getResourcesDir());
		// mkdirs returns false when the folder already exists, so isDirectory is checked too;
		// together they mean the folder is there.
		if (dir.mkdirs() || dir.isDirectory()) {
			// Each resource is stored in a file named after its guid, under the current user's
			// resources folder.
			File file = new File(dir, resource.getGuid());
			result = saveBytesToFile(resource.getData().getBody(), file.getPath());
		}
		return result;
	}

	public static boolean saveLeaf(NoteRecord record) {
		boolean result = false;
		if (!isExternalStorageMounted()) {
			return result;
		}

		// Each note is serialized to its own file named after its guid, in the current user's leaf
		// folder; an existing file with that guid is replaced.
		File dir = new File(getLeafsDir());
		if (dir.mkdirs() || dir.isDirectory()) {
			File file = new File(dir, record.getGuid());
			result = saveObjectToFile(record, file.getPath());
		}
		return result;
	}

	public static List loadLeafs(NotebookInfo info) {
		// Returns an empty list, not null, when storage is unmounted, and in that case leaves the
		// note ids untouched.
		List leafs = new ArrayList();
		if (!isExternalStorageMounted()) {
			return leafs;
		}

		// Missing ids are collected here and removed only after the loop, because removing them
		// from the list being iterated would break the iterator.
		List removals = new ArrayList();
		Iterator iterator = info.getLeafIds().iterator();
		while (iterator.hasNext()) {
			String leafId = (String) iterator.next();
			File dir = new File(getLeafsDir());
			if (dir.isDirectory()) {
				File file = new File(dir, leafId);
				if (file.exists()) {
					NoteRecord record = (NoteRecord) loadObjectFromFile(file.getPath());
					// A file that exists but cannot be read is left out of the result, yet its id
					// stays in the notebook.
					if (record != null) {
						leafs.add(record);
					}
				} else {
					// Only a file that is truly absent causes its id to be dropped; if the whole
					// folder is missing, nothing is dropped.
					removals.add(leafId);
					AppLog.warn("[D] " + "AppUtil ", "(loadLeafs) file not exists");
				}
			} else {
				AppLog.warn("[D] " + "AppUtil ", "(loadLeafs) directory not exists");
			}
		}

		iterator = removals.iterator();
		while (iterator.hasNext()) {
			String removal = (String) iterator.next();
			// This changes the passed NotebookInfo in memory only; persisting it is left to the
			// caller, for example through setBinders.
			info.removeLeafId(removal);
		}
		return leafs;
	}

	public static boolean deleteLeafFile(String guid) {
		if (!isExternalStorageMounted()) {
			return false;
		}

		// Goes through deleteRecursively, so its path guard applies; a file that is already gone
		// counts as deleted.
		File file = new File(getLeafsDir(), guid);
		return deleteRecursively(file);
	}

	public static boolean isExternalStorageMounted() {
		// Every external storage helper checks this first, since only the MEDIA_MOUNTED state
		// allows reading and writing.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	// Leafii
	public static String getAppStorageDir() {
		// Layout on external storage: Leafii/user-<id>/Leafs for notes and
		// Leafii/user-<id>/Resources for attachment bytes.
		File dir = new File(Environment.getExternalStorageDirectory(), "Leafii");
		return dir.getPath();
	}

	// applicable to multi-user mode
	public static String getUserDir() {
		String path = getAppStorageDir();
		// The folder name uses getUserId, so its preference or API fallback decides which user's
		// folder is used.
		File dir = new File(path, "user-" + getUserId());
		return dir.getPath();
	}

	// "Leafs"
	public static String getLeafsDir() {
		String path = getUserDir();
		File dir = new File(path, "Leafs");
		return dir.getPath();
	}

	// "Resources"
	public static String getResourcesDir() {
		String path = getUserDir();
		File dir = new File(path, "Resources");
		return dir.getPath();
	}

	public static List listResourceFiles() {
		List<File> result = new ArrayList<File>();
		File dir = new File(AppUtil.getResourcesDir());
		// Returns an empty list when the folder does not exist yet.
		if (dir.exists()) {
			File[] list = dir.listFiles();
			for (File file : list) {
				result.add(file);
			}
		}
		return result;
	}

	// Note: must check to avoid deleting other important user data
	public static boolean deleteRecursively(File node) {
		// The guard is a substring test on the path, so any path containing the app folder path
		// passes and any other path throws instead of being deleted.
		if (!node.getPath().contains(getAppStorageDir())) {
			throw new IllegalArgumentException("Do not handle user data: " + node.getPath());
		}
		if (node.exists()) {
			if (node.isFile()) {
				return node.delete();
			} else if (node.isDirectory()) {
				// recursive on each child file; a listing that fails is a failed delete
				File[] children = node.listFiles();
				// listFiles returns null on an I/O error; stopping here keeps the directory from
				// being treated as empty and deleted.
				if (children == null) return false;
				for (File child : children) {
					// Stops at the first child that cannot be deleted, so a failure can leave the
					// tree partly removed.
					if (!deleteRecursively(child)) {
						return false;
					}
				}
				// then parent directory
				return node.delete();
			}
		}
		// A node that does not exist, or is neither file nor folder, counts as already deleted.
		return true;
	}

	public static boolean copyFile(File src, File dst) {
		// Copies one file, or a whole folder tree, to dst; the result is true only if every part
		// was copied.
		if (!src.exists()) {
			AppLog.warn("[D] " + "AppUtil ", "(copyOnSd) src is not exist");
			return false;
		}

		if (src.isFile()) {
			// The parent of dst is created first, because opening an output stream fails when its
			// folder is missing.
			if (!dst.getParentFile().mkdirs() && !dst.getParentFile().isDirectory()) {
				AppLog.warn("[D] " + "AppUtil ", "(copyOnSd) dst DIR creation failed:" + dst.getParentFile().getPath());
				return false;
			}
			try (FileChannel input = new FileInputStream(src).getChannel();
					FileChannel output = new FileOutputStream(dst).getChannel()) {
				// One transferTo call copies the file channel to channel; the length check below
				// catches a short copy.
				input.transferTo(0, input.size(), output);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			// A copy counts only when both lengths are non-zero and equal; for example, a 0-byte
			// source returns false even though the copy itself worked.
			if (src.length() == 0 || dst.length() == 0 || src.length() != dst.length()) {
				return false;
			}

		} else if (src.isDirectory()) {
			if (!dst.mkdirs() && !dst.isDirectory()) {
				AppLog.warn("[D] " + "AppUtil ", "(copyOnSd) dst DIR creation failed");
				return false;
			}
			File[] list = src.listFiles();
			if (list == null) {
				return false;
			}
			for (File child : list) {
				// Each child is copied under the same name into dst, recursing into subfolders,
				// and the loop stops at the first failure.
				if (!copyFile(new File(src, child.getName()), new File(dst, child.getName()))) {
					return false;
				}
			}
		}
		return true;
	}

	public static Bitmap getScaledBitmap(final String path, final int maxWidth, final int maxHeight) {
		AppLog.debug("[D] " + "AppUtil ", "(getBitmapByFilePath) path: " + path);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size into options and allocates no pixels, so a large
		// image can be measured cheaply.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options); // load bounds only

		int scale = 1;
		// Sampling applies only when both sides exceed the limits; for 4000x3000 with limits
		// 1000x1000, scale is max(4000/1000, 3000/1000) = 4, while 4000x800 keeps scale 1.
		if (options.outWidth > maxWidth && options.outHeight > maxHeight) {
			scale = Math.max(options.outWidth / maxWidth, options.outHeight / maxHeight);
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			// The pixels are rotated by the EXIF angle, so a photo taken in portrait shows upright
			// even if it was stored sideways.
			float orientation = getExifRotation(path);
			if (orientation != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				Bitmap tmp = bitmap;
				// get bitmap with the given matrix: the original bitmap and the new bitmap can be the same if the source
				// bitmap is not mutable and the transformation is identity.
				bitmap = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
				// The unrotated bitmap is freed to save memory once the rotated copy exists.
				if (tmp != null) {
					// If no longer needed, call this to explicitly free up its pixel memory.
					tmp.recycle();
				}
			}
			return bitmap;
		}
		// A path that is missing or not an image decodes to null and ends here.
		return null;
	}
	
	public static Bitmap getSampledBitmap(final String path, final int maxSize) {
		AppLog.debug("[D] " + "AppUtil ", "(getBitmapByFilePath) path: " + path);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options); // load bounds only

		int scale = 1;
		// A file that cannot be read leaves the sizes at -1, so the scale stays 1 and the decode
		// below returns null.
		int max = Math.max(options.outWidth, options.outHeight);
		if (max > maxSize) {
			// Integer division: 4000x3000 with maxSize 1024 gives max 4000 and scale 3, so the
			// decoded image can still be larger than maxSize.
			scale = max / maxSize;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			float orientation = getExifRotation(path);
			if (orientation != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				Bitmap tmp = bitmap;
				// get bitmap with the given matrix: the original bitmap and the new bitmap can be the same if the source
				// bitmap is not mutable and the transformation is identity.
				bitmap = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
				if (tmp != null) {
					// If no longer needed, call this to explicitly free up its pixel memory.
					tmp.recycle();
				}
			}
			return bitmap;
		}
		return null;
	}

	public static Bitmap getResizedBitmap(String path, int maxSize) {
		// Sampling only shrinks by whole factors, so the exact limit is reached by scaling again
		// below.
		Bitmap bitmap = getSampledBitmap(path, maxSize);
		if (bitmap != null) {
			// adjust size again
			int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (max > maxSize) {
				// Example: if sampling left 2000x1500 and maxSize is 1024, factor = 1024 / 2000 =
				// 0.512, giving about 1024x768 with the ratio kept.
				float factor = (float) maxSize / (float) max;
				Matrix matrix = new Matrix();
				matrix.postScale(factor, factor);
				Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);  
				if (bitmap != null) {
					// The sampled bitmap is freed once the scaled copy exists; an image already
					// within maxSize is returned as it is.
					bitmap.recycle();
				}
				bitmap = newBitmap;
			}
		}
		return bitmap;
	}
	
	public static boolean copyResizedImage(String path, int maxSize, File file) {
		boolean result = false;
		// Writes a resized copy of the image at path into file; true only when decoding, the MIME
		// lookup and the write all succeed.
		Bitmap bitmap = getResizedBitmap(path, maxSize);
		if (bitmap == null) {
			AppLog.warn("[D] " + "AppUtil ", "not found target Bitmap");
		} else {
			String mime = getMimeType(path);
			if (mime == null) {
				AppLog.warn("[D] " + "AppUtil ", "failed to get MIME type");
			} else {
				AppLog.debug("[D] " + "AppUtil ", "(copyResizedImageToSd) mime:" + mime);
				// The output format follows the source extension: "image/jpeg" is saved as JPEG,
				// and every other known type, such as GIF, is saved as PNG.
				if (mime.equals("image/jpeg")) {
					// JPEG: {@code "image/jpeg"}
					Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
					AppLog.debug("[D] " + "AppUtil ", "(copyResizedImageToSd) CompressFormat:JPEG");
					try {
						FileOutputStream fos = new FileOutputStream(file.getPath());
						// JPEG quality 80; for the PNG branch the quality value is ignored,
						// because PNG is lossless.
						bitmap.compress(format, 80, fos);
						fos.flush();
						fos.close();
						result = true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// PNG: {@code "image/png"}
					Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
					AppLog.debug("[D] " + "AppUtil ", "(copyResizedImageToSd) CompressFormat:PNG");
					try {
						// If compress or flush throws, the stream is not closed here; the result
						// stays false.
						FileOutputStream fos = new FileOutputStream(file.getPath());
						bitmap.compress(format, 80, fos);
						fos.flush();
						fos.close();
						result = true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	
	public static float getExifRotation(String path) {
        ExifInterface exif = null;
        try {
            // A file that cannot be read for EXIF leaves exif null, and the rotation stays 0.
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        float rotation = 0f;
        if (exif != null) {
            // Only the three pure rotations are mapped; mirrored orientations and missing tags all
            // give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270f;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }
        }
        return rotation;
    }
	
	public static Bitmap extractThumbnail(Bitmap source, int width, int height) {
		// With OPTIONS_RECYCLE_INPUT the source bitmap is recycled when a new bitmap is made, so
		// callers must not use source after this.
		return ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	public static Bitmap toCircleBitmap(Bitmap src, int width, int height) {
		// The output is a square with side min(width, height); for 200x120 it is 120x120 with a
		// circle of radius 60.
		int size = Math.min(width, height);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = getColor(R.color.black);
		final Rect rect = new Rect(0, 0, size, size);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		// The canvas starts fully transparent, so everything outside the circle stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
		// With SRC_IN, the next draw keeps source pixels only where the circle was painted, which
		// crops the image to the circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect serves as source and target, so the top-left size x size region of src is
		// copied without scaling.
		canvas.drawBitmap(src, rect, rect, paint);
		return output;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// Checking isRecycled first lets this be called more than once on the same bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	// ///////////////////////////////////////////////////////////////
	// Screen
	// ///////////////////////////////////////////////////////////////
	
	public static int getScreenSize(ImageDimension dimension) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Pixel sizes come from the default display's current metrics, so width and height swap
		// when the device rotates.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		switch (dimension) {
		case WIDTH:
			return displayMetrics.widthPixels;
		case HEIGHT:
			return displayMetrics.heightPixels;
		default:
			// -1 is returned for any dimension other than WIDTH or HEIGHT.
			return -1;
		}
	}

	public static boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	// ///////////////////////////////////////////////////////////////
	// Content Processing
	// ///////////////////////////////////////////////////////////////

	public static String htmlToText(String htmlRaw) {
		// The input is cut at the platform line separator and each line is stripped on its own, so
		// a tag that spans lines is not matched by the single-line patterns.
		String ls = System.getProperty("line.separator");
		String[] content = htmlRaw.split(ls);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < content.length; i++) {
			String line = stripEnmlTags(content[i]);
			// Tag stripping may already end a line with a separator, for example at a closing div;
			// only lines without one get it added, which avoids a double break.
			if (!line.equals("") && !line.contains(ls)) {
				line = line + ls;
			}
			builder.append(line);
		}
		// trim drops the break after the last line and any leading blank output.
		return builder.toString().trim();
	}

	public static String stripEnmlTags(String text) {
		String ls = System.getProperty("line.separator");
		// Order matters: an empty div with a break becomes a line break before bare divs are
		// removed, checked to-dos are matched before plain to-dos, links are dropped with their
		// text before the catch-all tag removal, and &amp; is decoded last so "&amp;lt;" ends as
		// "&lt;" rather than "<".
		return text.replaceAll("<.xml.*?>", "").replaceAll("<!DOCTYPE.*?>", "").replaceAll("<en-note.*?>", "").replaceAll("</en-note.*?>", "")
				.replaceAll("<div><br.*?/></div>", ls).replaceAll("<div>", "").replaceAll("</div>", ls).replaceAll("<li>", " - ").replaceAll("</li>", ls)
				.replaceAll("<en-todo[^>]*checked=\"true\"[^>]*>", " [-] ").replaceAll("<en-todo.*?>", " [ ] ").replaceAll("<a.*?/a>", "").replaceAll("<.*?>", "")
				.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\"").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
	}

	public static String textToEnml(String textRaw) {
		StringBuilder builder = new StringBuilder();
		String ls = System.getProperty("line.separator");
		// String.split drops trailing empty strings, so blank lines at the end of the text produce
		// no divs.
		String[] lines = textRaw.split(ls);
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			// An empty line becomes a div holding only a break, the same form stripEnmlTags turns
			// back into a line break.
			if (line.equals("")) {
				builder.append("<div><br /></div>");
			} else {
				// & is escaped first so the entities added after it are not escaped again; "a<b"
				// becomes "<div>a&lt;b</div>".
				builder.append("<div>" + line.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;") + "</div>");
			}
		}
		return builder.toString();
	}
	
	public static boolean isLeafiiNotebook(Notebook notebook) {
		// Matches only notebooks whose stack is set and equals "Leafii" exactly.
		return notebook.isSetStack() && notebook.getStack().equals("Leafii");
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}
	
    // ///////////////////////////////////////////////////////////////
    // Resources
    // ///////////////////////////////////////////////////////////////
    
	public static void showToast(String content) {
        // Uses the application context, so the toast does not depend on any activity being alive.
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
	
	public static String getString(int resId) {
		return context.getResources().getString(resId);
	}
	
	public static int getColor(int resId) {
		// Resources.getColor(int) without a theme is the older single-argument form, still
		// accepted on newer releases.
		return context.getResources().getColor(resId);
	}

	public static Drawable getDrawable(int resId) {
		return context.getResources().getDrawable(resId);
	}

	public static int getDimensionPixelSize(int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}
	
	// ///////////////////////////////////////////////////////////////
	// Dialog
	// ///////////////////////////////////////////////////////////////

	public static void showBinderEditDialog(FragmentManager fm, String type, String title, String message, String text, int position, ItemActionListener listener) {
		// Each dialog kind uses a fragment tag of prefix plus type, with a null type treated as
		// "", so several dialogs of one kind can coexist under different type values.
		if (type == null) {
			type = "";
		}
		// Any dialog already shown under this tag is removed first, so at most one dialog per tag
		// is added.
		dismissBinderEditDialog(fm, type);

		BinderEditDialog dialog = BinderEditDialog.newInstance(title, message, text, position);
		dialog.setListener(listener);
		// The tag is the same one used by the clock picker, so the show, dismiss and lookup
		// helpers of both dialogs find each other's fragment.
		dialog.show(fm, "dialog_time_picker" + type);
	}

	public static void dismissBinderEditDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isBinderEditDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_time_picker" + type);
			FragmentTransaction ft = fm.beginTransaction();
			// commit schedules the removal, and a show that follows on the same manager is queued
			// after it, so removal and re-adding happen in order.
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isBinderEditDialogShowing(FragmentManager fm, String type) {
		// A null manager counts as no dialog shown, so the dismiss helpers do nothing then instead
		// of failing.
		if (fm != null && fm.findFragmentByTag("dialog_time_picker" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setBinderEditDialogListener(FragmentManager fm, String type, ItemActionListener listener) {
		if (type == null) {
			type = "";
		}
		if (isBinderEditDialogShowing(fm, type)) {
			// Used to re-attach a listener to a dialog found by tag, for example after the
			// fragment manager has recreated it; the cast throws if a clock picker holds the
			// shared tag.
			BinderEditDialog dialog = (BinderEditDialog) fm.findFragmentByTag("dialog_time_picker" + type);
			dialog.setListener(listener);
		}
	}

	public static void showActionDialog(FragmentManager fm, String type, String title, String message, Bitmap bitmap, int requestCode, ActionListener listener) {
		if (type == null) {
			type = "";
		}
		// Same pattern as the binder edit dialog, under the "dialog_action" tag prefix.
		dismissActionDialog(fm, type);

		ActionDialog dialog = ActionDialog.newInstance(title, message, bitmap, requestCode);
		dialog.setActionListener(listener);
		dialog.show(fm, "dialog_action" + type);
	}

	public static void dismissActionDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isActionDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_action" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isActionDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_action" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void showWaitDialog(FragmentManager fm, String tip, CancelListener cancelListener) {
		// The wait dialog has no type suffix, so there is only ever one, under the fixed tag
		// "dialog_wait".
		dismissWaitDialog(fm);

		ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(tip);
		dialog.setListener(cancelListener);
		dialog.show(fm, "dialog_wait");
		// Not cancellable, so it stays until dismissWaitDialog removes it.
		dialog.setCancelable(false);
	}

	public static void dismissWaitDialog(FragmentManager fm) {
		if (isWaitDialogShowing(fm)) {
			Fragment fragment = fm.findFragmentByTag("dialog_wait");
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isWaitDialogShowing(FragmentManager fm) {
		if (fm != null && fm.findFragmentByTag("dialog_wait") != null) {
			return true;
		}
		return false;
	}

	public static void showAlertDialog(FragmentManager fm, String type, String title, String message, String positiveText,
			String negativeText, AlertListener listener) {
		if (type == null) {
			type = "";
		}
		// Same dismiss-then-show pattern under the "dialog_alert" prefix.
		dismissAlertDialog(fm, type);

		AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, message, positiveText, negativeText);
		dialog.setConfirmListener(listener);
		dialog.show(fm, "dialog_alert" + type);
	}

	public static void dismissAlertDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isAlertDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_alert" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isAlertDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_alert" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setAlertDialogListener(FragmentManager fm, String type, AlertListener listener) {
		if (type == null) {
			type = "";
		}
		if (isAlertDialogShowing(fm, type)) {
			// Rebinds the confirm listener on the alert dialog currently held under this tag.
			AlertDialogFragment dialog = (AlertDialogFragment) fm.findFragmentByTag("dialog_alert" + type);
			dialog.setConfirmListener(listener);
		}
	}

	public static void showEditDialog(FragmentManager fm, String type, String title, String message, String inputText, String positiveText,
			String negativeText, EditListener listener) {
		if (type == null) {
			type = "";
		}
		// Same pattern under "dialog_edit"; note that newInstance takes the input text first.
		dismissEditDialog(fm, type);

		EditDialog dialog = EditDialog.newInstance(inputText, title, message, positiveText, negativeText);
		dialog.setListener(listener);
		dialog.show(fm, "dialog_edit" + type);
	}

	public static void dismissEditDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isEditDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_edit" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isEditDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_edit" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setEditDialogListener(FragmentManager fm, String type, EditListener listener) {
		if (type == null) {
			type = "";
		}
		if (isEditDialogShowing(fm, type)) {
			EditDialog dialog = (EditDialog) fm.findFragmentByTag("dialog_edit" + type);
			dialog.setListener(listener);
		}
	}

	public static void showSingleChoiceDialog(FragmentManager fm, String type, String title, String[] choices, ChoiceListener listener) {
		if (type == null) {
			type = "";
		}
		// Same pattern under "dialog_single_choice".
		dismissSingleChoiceDialog(fm, type);

		ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(title, choices);
		dialog.setListener(listener);
		dialog.show(fm, "dialog_single_choice" + type);
	}

	public static boolean isSingleChoiceDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_single_choice" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void dismissSingleChoiceDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isSingleChoiceDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_single_choice" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static void setSingleChoiceListener(FragmentManager fm, String type, ChoiceListener listener) {
		if (type == null) {
			type = "";
		}
		if (isSingleChoiceDialogShowing(fm, type)) {
			ChoiceDialogFragment dialog = (ChoiceDialogFragment) fm.findFragmentByTag("dialog_single_choice" + type);
			dialog.setListener(listener);
		}
	}

	public static void showMultiChoiceDialog(FragmentManager fm, String type, String title, String positiveText, String negativeText, Map names, MultiChoiceListener listener) {
		if (type == null) {
			type = "";
		}
		// Same pattern under "dialog_multi_choice"; names is passed to the dialog as is.
		dismissMultiChoiceDialog(fm, type);

		MultiChoiceDialog dialog = MultiChoiceDialog.newInstance(title, positiveText, negativeText, names);
		dialog.setListener(listener);
		dialog.show(fm, "dialog_multi_choice" + type);
	}

	public static void dismissMultiChoiceDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isMultiChoiceDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_multi_choice" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isMultiChoiceDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_multi_choice" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setMultiChoiceListener(FragmentManager fm, String type, MultiChoiceListener listener) {
		if (type == null) {
			type = "";
		}
		if (isMultiChoiceDialogShowing(fm, type)) {
			MultiChoiceDialog dialog = (MultiChoiceDialog) fm.findFragmentByTag("dialog_multi_choice" + type);
			dialog.setListener(listener);
		}
	}

	public static void showDatePickerDialog(FragmentManager fm, String type, long time, DatePickCallback listener) {
		if (type == null) {
			type = "";
		}
		// Same pattern under "dialog_date_picker"; time is in milliseconds.
		dismissDatePickerDialog(fm, type);

		DatePickerDialog dialog = DatePickerDialog.newInstance(time);
		dialog.setDateListener(listener);
		dialog.show(fm, "dialog_date_picker" + type);
	}

	public static void dismissDatePickerDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isDatePickerDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_date_picker" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isDatePickerDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_date_picker" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setDatePickerListener(FragmentManager fm, String type, DatePickCallback listener) {
		if (type == null) {
			type = "";
		}
		if (isDatePickerDialogShowing(fm, type)) {
			DatePickerDialog dialog = (DatePickerDialog) fm.findFragmentByTag("dialog_date_picker" + type);
			dialog.setDateListener(listener);
		}
	}

	// shares its fragment tag with the binder edit dialog above
	public static void showClockPickerDialog(FragmentManager fm, String type, long time, TimeChosenListener listener) {
		if (type == null) {
			type = "";
		}
		// Showing this removes any binder edit dialog with the same type as well, because both use
		// one tag.
		dismissClockPickerDialog(fm, type);

		TimePickerFragment dialog = TimePickerFragment.newInstance(time);
		dialog.setListener(listener);
		dialog.show(fm, "dialog_time_picker" + type);
	}

	public static void dismissClockPickerDialog(FragmentManager fm, String type) {
		if (type == null) {
			type = "";
		}
		if (isClockPickerDialogShowing(fm, type)) {
			Fragment fragment = fm.findFragmentByTag("dialog_time_picker" + type);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}
	}

	public static boolean isClockPickerDialogShowing(FragmentManager fm, String type) {
		if (fm != null && fm.findFragmentByTag("dialog_time_picker" + (type == null ? "" : type)) != null) {
			return true;
		}
		return false;
	}

	public static void setClockPickerListener(FragmentManager fm, String type, TimeChosenListener listener) {
		if (type == null) {
			type = "";
		}
		if (isClockPickerDialogShowing(fm, type)) {
			// The cast throws if a binder edit dialog currently holds the shared tag.
			TimePickerFragment dialog = (TimePickerFragment) fm.findFragmentByTag("dialog_time_picker" + type);
			dialog.setListener(listener);
		}
	}

	// ///////////////////////////////////////////////////////////////
	// Date Format
	// ///////////////////////////////////////////////////////////////

	public static boolean isTempId(String id) {
		// Matches "TEMP-" anywhere in the id, not only at its start.
		return id.contains("TEMP-");
	}

	public static String generateTempId() {
		// The id is the prefix plus the current time in milliseconds, for example
		// "TEMP-1400000000000"; two calls in the same millisecond return the same id.
		return "TEMP-" + new Date().getTime();
	}
	
	public static String formatDateTime(Date date) {
		// Date and time are joined by exactly two spaces, the separator parseDateTime splits on.
		return formatDate(date) + "  " + formatTime(date);
	}
	
	public static String formatDate(Date date) {
		// The format follows the device locale and settings through the context, so the text
		// varies between devices.
		DateFormat format = getDateFormat();
		return format.format(date);
	}
	
	public static String formatTime(Date date) {
		DateFormat format = getTimeFormat();
		return format.format(date);
	}
	
	public static Date parseDateTime(String time) {
		Date result = null;
		if (time != null) {
			// Any input that does not split into exactly two parts, or that fails to parse, yields
			// null.
			String[] segs = time.split("  ");
			if (segs.length == 2) {
				try {
					// Parsing uses the current user format; text formatted before the user changed
					// the date or 24-hour setting may no longer parse.
					Date date = AppUtil.getDateFormat().parse(segs[0]);
					Date clock = AppUtil.getTimeFormat().parse(segs[1]);

					Calendar resultCalendar = Calendar.getInstance();
					resultCalendar.setTimeInMillis(date.getTime());

					Calendar clockCalendar = Calendar.getInstance();
					clockCalendar.setTimeInMillis(clock.getTime());

					// The day comes from the date part and the hour and minute from the clock
					// part; seconds and milliseconds stay as the date parse left them.
					resultCalendar.set(Calendar.HOUR_OF_DAY,
							clockCalendar.get(Calendar.HOUR_OF_DAY));
					resultCalendar.set(Calendar.MINUTE,
							clockCalendar.get(Calendar.MINUTE));

					result = resultCalendar.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * display year, month, day, weekday and clock time of a time on given Views
	 * @param time: milliseconds
	 */
	public static void setDateViews(long time, TextView yearTxt, TextView monthTxt, TextView dayTxt, TextView weekTxt, TextView clockTxt) {
		Calendar calendar = Calendar.getInstance();
		// Uses the default time zone and locale, so the fields below show local time.
		calendar.setTimeInMillis(time);

		// Each view is optional; a null view is skipped, which lets callers fill only some fields.
		if (yearTxt != null) {
			yearTxt.setText(String.valueOf(calendar.get(Calendar.YEAR))); // e.g. 2013
		}
		if (monthTxt != null) {
			monthTxt.setText(getMonthName(calendar.get(Calendar.MONTH))); // e.g. March
		}
		if (dayTxt != null) {
			dayTxt.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))); // e.g. 5
		}
		if (weekTxt != null) {
			weekTxt.setText(getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK))); // e.g. Tuesday
		}
		if (clockTxt != null) {
			DateFormat format = getTimeFormat();
			clockTxt.setText(format.format(new Date(time))); // e.g. 18:00
		}
	}
	
	public static void bindDateViews(View view, long time) {
		// findViewById returns null for an id missing from the layout, and setDateViews skips such
		// views.
		TextView yearView = (TextView) view.findViewById(R.id.year);
		TextView monthView = (TextView) view.findViewById(R.id.month);
		TextView dayView = (TextView) view.findViewById(R.id.day);
		TextView weekView = (TextView) view.findViewById(R.id.week);
		TextView timeView = (TextView) view.findViewById(R.id.time);
		setDateViews(time, yearView, monthView, dayView, weekView, timeView);
	}

	public static String getMonthName(int month) {
		String monthString;
		Resources resources = context.getResources();
		// month is 0-based, as Calendar.MONTH returns it, since the cases are the Calendar month
		// constants.
		switch (month) {
		case Calendar.JANUARY:
			monthString = resources.getString(R.string.january);
			break;
		case Calendar.FEBRUARY:
			monthString = resources.getString(R.string.february);
			break;
		case Calendar.MARCH:
			monthString = resources.getString(R.string.march);
			break;
		case Calendar.APRIL:
			monthString = resources.getString(R.string.april);
			break;
		case Calendar.MAY:
			monthString = resources.getString(R.string.may);
			break;
		case Calendar.JUNE:
			monthString = resources.getString(R.string.june);
			break;
		case Calendar.JULY:
			monthString = resources.getString(R.string.july);
			break;
		case Calendar.AUGUST:
			monthString = resources.getString(R.string.august);
			break;
		case Calendar.SEPTEMBER:
			monthString = resources.getString(R.string.september);
			break;
		case Calendar.OCTOBER:
			monthString = resources.getString(R.string.october);
			break;
		case Calendar.NOVEMBER:
			monthString = resources.getString(R.string.november);
			break;
		case Calendar.DECEMBER:
			monthString = resources.getString(R.string.december);
			break;
		default:
			monthString = resources.getString(R.string.march);
		}
		return monthString;
	}
	
	public static String getWeekdayName(int weekday) {
		String weekdayString;
		Resources resources = context.getResources();
		// weekday uses Calendar.DAY_OF_WEEK values, with SUNDAY as 1; any other value falls back
		// to the Sunday name.
		switch (weekday) {
		case Calendar.SUNDAY:
			weekdayString = resources.getString(R.string.sunday);
			break;
		case Calendar.MONDAY:
			weekdayString = resources.getString(R.string.monday);
			break;
		case Calendar.TUESDAY:
			weekdayString = resources.getString(R.string.tuesday);
			break;
		case Calendar.WEDNESDAY:
			weekdayString = resources.getString(R.string.wednesday);
			break;
		case Calendar.THURSDAY:
			weekdayString = resources.getString(R.string.thursday);
			break;
		case Calendar.FRIDAY:
			weekdayString = resources.getString(R.string.friday);
			break;
		case Calendar.SATURDAY:
			weekdayString = resources.getString(R.string.saturday);
			break;
		default:
			weekdayString = resources.getString(R.string.sunday);
		}
		return weekdayString;
	}

	// ///////////////////////////////////////////////////////////////
	// Background
	// ///////////////////////////////////////////////////////////////
	
	@SuppressLint("NewApi")
	public static void setTiledBackground(View view, Drawable drawable) {
		if (!(drawable instanceof BitmapDrawable)) {
			// Only a BitmapDrawable can tile, so any other drawable is refused with a
			// ClassCastException before the cast.
			throw new ClassCastException("Need BitmapDrawable");
		}
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		bitmapDrawable.mutate(); // make sure that we aren't sharing state anymore
		// setBackground exists only from Jelly Bean on; older releases use setBackgroundDrawable,
		// and the lint suppression covers this version split.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackgroundDrawable(bitmapDrawable);
		} else {
			view.setBackground(bitmapDrawable);
		}
	}
	
	public static void setRandomBackground(View view) {
		int[] arr = AppConstants.bgDotsDrawables;
		// Math.random() is below 1, so the index always lies between 0 and length - 1.
		int index = (int) (Math.random() * arr.length);
		Drawable drawable = getDrawable(arr[index]);
		AppUtil.setTiledBackground(view, drawable);
	}
	
	@SuppressLint("NewApi")
	public static void setBackgroundCompat(View view, Drawable bitmapDrawable) {
		// Same type check and version split as setTiledBackground, but the tile mode is left
		// unchanged.
		if (!(bitmapDrawable instanceof BitmapDrawable)) {
			throw new ClassCastException("Need BitmapDrawable");
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackgroundDrawable(bitmapDrawable);
		} else {
			view.setBackground(bitmapDrawable);
		}
	}

	// ///////////////////////////////////////////////////////////////
	// Data Format
	// ///////////////////////////////////////////////////////////////

	public static DateFormat getDateFormat() {
		// Locale-aware short date format from the system settings; getTimeFormat below also
		// follows the user's 12- or 24-hour choice.
		return android.text.format.DateFormat.getDateFormat(context);
	}

	public static DateFormat getTimeFormat() {
		return android.text.format.DateFormat.getTimeFormat(context);
	}
	
	// ///////////////////////////////////////////////////////////////
	// Animation
	// ///////////////////////////////////////////////////////////////
	
	public static void fadeIn(View view) {
		if (view != null) {
			// Fades from fully transparent to opaque over 300 ms.
			AlphaAnimation animation = new AlphaAnimation(0, 1);
			animation.setAnimationListener(new AnimationEndClearListener(view));
			animation.setDuration(300L);
			// fillAfter keeps the end state shown once the animation stops.
			animation.setFillAfter(true);
			// The view is made visible before starting, because a gone or invisible view would not
			// show the fade.
			view.setVisibility(View.VISIBLE);
			view.startAnimation(animation);
		}
	}

	public static void fadeOut(View view) {
		if (view != null) {
			// The reverse fade, from opaque to transparent over 300 ms.
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			// The view is hidden when the fade ends, so the fade shows.
			animation.setAnimationListener(new AnimationHideListener(view));
			animation.setDuration(300L);
			animation.setFillAfter(true);
			view.startAnimation(animation);
		}
	}
	
	public static void slideIn(View view, int duration) {
		if (view != null) {
			// The slide is loaded from an animation resource; its duration is set by the caller,
			// in milliseconds.
			Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.from_bottom_in);
			inAnimation.setDuration(duration);
			inAnimation.setFillAfter(true);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(inAnimation);
			// The listener is set after startAnimation; the animation only runs on the next draw,
			// so its end callback is still delivered.
			inAnimation.setAnimationListener(new AnimationResetListener(view));
		}
	}

	public static void slideOut(View view, int duration) {
		if (view != null) {
			// Same setup as slideIn, using the slide-out resource; the view is not hidden until
			// the listener runs at the end.
			Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.to_bottom_out);
			outAnimation.setDuration(duration);
			outAnimation.setFillAfter(true);
			view.startAnimation(outAnimation);
			outAnimation.setAnimationListener(new AnimationHideListener(view));
		}
	}
	
}
