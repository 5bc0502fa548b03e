/*
 * Shows a grid of bundled asset photos and lets the user open one, set it as wallpaper or share
 * it. onCreate sizes the thumbnails to the screen and attaches PhotoGridAdapter. Its view holders
 * report taps to onItemClick and add wallpaper and share entries to a long-press menu, carrying
 * the adapter position as the menu item id. onContextItemSelected reads that id back: sharing
 * builds a content URI served by FileAssetProvider, while wallpaper first secures storage write
 * permission, keeping the position in pendingPosition. setAsWallpaper copies the asset out,
 * registers it with the media store and offers a set-as chooser.
 */
package com.prisanex.free.firewalp;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery178560 extends AndromoActivity implements ItemClickListener {
	/**
	 * Request code for the storage permission. It is set to 2 before asking, which is the value
	 * onRequestPermissionsResult matches.
	 */
	int permissionRequestCode;
	/**
	 * -1 means the index has not been looked up yet; onCreate fills it from NavigationHelper.
	 */
	int sectionIndex = -1;

	/**
	 * Binds one thumbnail per entry of the index string array. Images load through the shared
	 * ImageLoader, and each cell is sized to the square width that the activity computes.
	 */
	public static final class 
		PhotoGridAdapter extends 
			android.support.v7.widget.RecyclerView.Adapter<
				PhotoGridAdapter.ThumbnailViewHolder> {
		private ImageLoader
			imageLoader = null;
		private final LayoutInflater inflater;
		private ItemClickListener
			itemListener;
		/**
		 * Read once in the constructor. Its length is the item count, and each entry is a file
		 * name appended to the gallery asset folder.
		 */
		String[] photoFiles;
		/**
		 * The grid uses this index array, while photoPath reads a separate array by the same
		 * position, so both arrays must list the photos in the same order.
		 */
		int
			photoArrayId = R.array.Gallery178560_photo_index_files;
		Resources resources;
		private int thumbnailSize;

		public PhotoGridAdapter(Context ctx, int gridThumbnailSize,
				ItemClickListener listener) {
			super();
			inflater = LayoutInflater.from(ctx);
			imageLoader = ImageLoader.getInstance(ctx);
			resources = ctx.getResources();
			photoFiles = resources.getStringArray(photoArrayId);
			thumbnailSize = gridThumbnailSize;
			itemListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(ThumbnailViewHolder holder,
				int position) {
			if (holder != null
					&& holder.thumbnail != null) {
				// Builds the asset path relative to the assets root, the same form that photoPath
				// produces.
				String photo = "Gallery178560/gallery_870294_733677_178560/"
						+ photoFiles[position];
				ImageLoadTask task = new ImageLoadTask(
						holder.thumbnail, photo);
				// The view is tagged with the path before loading. If the loader returns a bitmap
				// at once, the bitmap is shown and the tag is cleared; otherwise the tag stays set
				// while the task runs.
				holder.thumbnail
						.setTag(photo);
				BitmapDrawable bitmap = imageLoader
						.load(photo, task);
				if (bitmap != null) {
					holder.thumbnail
							.setImageDrawable(bitmap);
					holder.thumbnail
							.setTag(null);
				}
			}
		}

		@Override
		public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// Inflates with the parent so that layout params resolve, but does not attach;
			// RecyclerView attaches the view itself.
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(v,
					thumbnailSize, itemListener);
		}

		/**
		 * Forwards taps to the shared listener and builds the per-item long-press menu.
		 */
		public static final class ThumbnailViewHolder extends
				android.support.v7.widget.RecyclerView.ViewHolder implements
				View.OnClickListener,
				View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public ThumbnailViewHolder(View v, int thumbSize,
					ItemClickListener listener) {
				super(v);
				clickListener = listener;
				v.setOnClickListener(this);
				// The long-press menu is registered only when at least one of its actions is
				// enabled, so an empty menu is never built.
				if (wallpaperEnabled
						|| shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}
				thumbnail = v
						.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square thumbSize by thumbSize cell, so that every column fills its
					// share of the screen width.
					thumbnail
							.setLayoutParams(new LinearLayout.LayoutParams(
									thumbSize, thumbSize));
				}
			}

			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					int adapterPosition = getAdapterPosition();
					clickListener
							.onItemClick(adapterPosition);
				}
			}

			@Override
			public final void onCreateContextMenu(
					ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo info) {
				// The position becomes the menu item id. If the item has no position, the id is
				// -1, which onContextItemSelected passes to the superclass.
				int adapterPosition = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// The group id selects the action, while the item id carries the photo
					// position.
					menu.add(POSITION_CONTEXT_MENU_WALLPAPER_GROUP,
							adapterPosition, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(POSITION_CONTEXT_MENU_SHARE_GROUP,
							adapterPosition, 0,
							R.string.photo_context_menu_share);
				}
			}
		}
	}

	/**
	 * Turns the system's wallpaper-changed broadcast into a success toast only while a direct
	 * wallpaper set is pending, then clears the flag so that later changes show nothing.
	 */
	private final class
		WallpaperChangedReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG)
						.show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Group ids keep the menu actions apart. No entry is ever added under group 2, and
	 * onContextItemSelected does nothing for it.
	 */
	private static final int POSITION_CONTEXT_MENU_WALLPAPER_GROUP = 1;
	private static final int POSITION_CONTEXT_MENU_GUN_GROUP = 2;
	private static final int POSITION_CONTEXT_MENU_SHARE_GROUP = 3;
	PhotoGridAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Holds the chosen photo across the permission request, so the result callback can finish the
	 * wallpaper action.
	 */
	private int pendingPosition;
	private int savedIndex = -1;

	// Properties
	private static boolean wallpaperEnabled = !PlatformCheck.isWallpaperRestricted();
	private static boolean shareEnabled = true;
	/**
	 * Set just before a wallpaper is applied through WallpaperManager, and cleared on failure or
	 * once the receiver has shown its toast.
	 */
	private boolean wallpaperPending = false;

	private final BroadcastReceiver
		wallpaperChangedReceiver = new WallpaperChangedReceiver();

	/**
	 * Computed in onCreate from the display size and passed to the adapter.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; 0 or any other value gives a single-column list.
	 */
	private int layoutType = 1;
	private static AndromoActivity.FeatureCheck
		featureCheck = new AndromoActivity.FeatureCheck();

	private Uri copyAssetToPictures(int position, boolean wallpaper) {
		String photo = photoPath(position);
		if (photo != "") {
			Uri uri = Uri.parse(photo);
			if (uri != null) {
				File to = null;
				String
					filePath = uri.getLastPathSegment(),
					extension,
					filename;
				// The extension keeps its dot, e.g. ".png" from "pic.png".
				int extensionStart = filePath.lastIndexOf(".");
				extension = filePath.substring(extensionStart);
				if (wallpaper) {
					if (filePath == null
							|| ""
									.equals(filePath)) {
						filename = "wallpaper";
						extension = ".jpg"; // default for wallpaper
					} else {
						filename = "wallpaper";
						extensionStart = filePath
								.lastIndexOf(".");
						extension = filePath.substring(extensionStart);
					}
				} else {
					if (filePath == null
							|| ""
									.equals(filePath)) {
						filename = "image";
						extension = ".jpg"; // default for images
					} else {
						filename = filePath;
					}
				}
				File pictures;
				// From API 8 the public pictures directory comes from Environment; older releases
				// build it from the external storage root plus "Pictures".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictures = new File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Saint Saiya Wallpaper FanArt");
				} else {
					pictures = new File(
							Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator
									+ "Saint Saiya Wallpaper FanArt");
				}
				if (!pictures.exists()) {
					pictures.mkdirs();
				}
				String dest = pictures.getAbsolutePath();
				if (dest != null) {
					dest = uniqueFileUri(dest, filename, extension);
				}
				uri = null;
				if (dest != null) {
					uri = Uri.parse(dest);
					if (uri != null) {
						to = new File(uri.getPath());
					}
				}
				if (to != null) {
					try {
						copyStream(getResources().getAssets()
								.openFd(photo), to);
						// The scan request lets the media store index the new file, which the
						// lookup in setAsWallpaper relies on.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed, so setAsWallpaper neither registers nor offers it.
						to.delete();
					}
				}
				return uri;
			}
		}
		return null;
	}

	private static String uniqueFileUri(String path, String filename,
			String extension) {
		File file;
		String
			newName = filename + extension;
		for (int n = 1; (file = new File(path, newName)).exists(); ++n) {
			newName = filename + n + extension;
		}
		return "file://" + path + File.separator + newName;
	}

	/**
	 * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in finally,
	 * and errors are logged and rethrown so that copyAssetToPictures can delete a partial file.
	 */
	private static void copyStream(AssetFileDescriptor inDescriptor, File out)
			throws IOException {
		InputStream in = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(inDescriptor.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(out));
			while ((read = in.read(buffer)) != -1)
				os.write(buffer, 0, read);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Returns the asset path of the photo at this position, or "" when the array entry is empty.
	 */
	private String photoPath(int position) {
		Resources res = getResources();
		String[] photos = res
				.getStringArray(R.array.Gallery178560_photo_files);
		String photo = "";
		if (photos[position] != "") {
			photo = "Gallery178560/gallery_870294_733677_178560/"
					+ photos[position];
		}
		return photo;
	}

	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			// Before API 9, unless WallpaperHelper reports set-as support, the asset is streamed
			// straight into WallpaperManager and the method returns without trying the chooser
			// path.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperHelper.supportsSetAs()) {
				String photo = photoPath(position);
				if (photo != "") {
					try {
						// The flag is set before setStream so that the change broadcast finds it
						// and shows the toast.
						wallpaperPending = true;
						InputStream in = getResources().getAssets().open(photo);
						WallpaperManager wman = WallpaperManager.getInstance(this);
						try {
							wman.setStream(in);
						} finally {
							in.close();
						}
						getString(R.string.Gallery178560_activity_title);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return;
			}
			if (wallpaperEnabled) {
				String photo = photoPath(position);
				if (photo != "") {
					// wallpaperEnabled is true at this point, so the copy is named "wallpaper".
					Uri uri = copyAssetToPictures(position,
							wallpaperEnabled);
					File to = new File(uri.getPath());
					String path = to.getAbsolutePath();
					// Looks for an existing media store row whose DATA equals the copied file's
					// absolute path.
					Cursor cursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media._ID },
							MediaStore.Images.Media.DATA + "=? ",
							new String[] { path }, null);
					Uri imageUri = null;
					if (cursor != null && cursor.moveToFirst()) {
						int id = cursor.getInt(cursor
								.getColumnIndex(MediaStore.MediaColumns._ID));
						imageUri = Uri.withAppendedPath(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(id));
					} else if (to.exists()) {
						// When no row exists yet, e.g. because the scan has not finished, a row is
						// inserted for the copied file, but only if it exists.
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, path);
						imageUri = getContentResolver().insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
					}
					if (cursor != null) {
						cursor.close();
					}

					if (imageUri != null) {
						// The ATTACH_DATA chooser lets the user pick an app that sets the image.
						// The URI grants let that app read the media store entry.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(imageUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
								| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooserIntent = Intent
								.createChooser(intent,
										getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getString(R.string.Gallery178560_activity_title);
						try {
							startActivity(chooserIntent);
						} catch (ActivityNotFoundException e) {
							// When no app can take the intent, WallpaperHelper's fallback is used
							// if it has one; otherwise the asset is streamed into WallpaperManager
							// as in the early branch.
							if (WallpaperHelper
									.hasFallback()) {
								WallpaperHelper.showFallback(this);
							} else {
								// Fall back to setting the wallpaper directly
								try {
									if (photo != "") {
										try {
											wallpaperPending = true;
											InputStream in = getResources().getAssets().open(photo);
											WallpaperManager wman = WallpaperManager.getInstance(this);
											try {
												wman.setStream(in);
											} finally {
												in.close();
											}
											getString(R.string.Gallery178560_activity_title);
										} catch (IOException ioe) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
													.show();
										}
									}
								} catch (NullPointerException npe) {
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Callback from the layout adapter when a grid item is selected.
	 */
	@Override
	public final void onItemClick(int position) {
		// The content activity is loaded by name, so if the class is missing the tap is ignored.
		// CLEAR_TOP returns to an existing instance, and the position travels as "index_position".
		Class<?> contentCls;
		try {
			contentCls = Class.forName("com.prisanex.free.firewalp.Gallery178560_Content");
			Intent intent = new Intent(this, contentCls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityStarter.start(this, intent);
		} catch (ClassNotFoundException e) {
			return;
		}
	}

	@Override
	protected final boolean isDashboard() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources()
				.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery178560_activity_title);
	}

	@Override
	protected final boolean isFeatureEnabled() {
		return featureCheck
				.isEnabled(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void refreshAds() {
		super
				.refreshAds();
		AdManager.showBanner(this,
				findViewById(R.id.contentAdLayout), AdSettings.AdSize.DEFAULT);
	}

	@Override
	public void onBackPressed() {
		super
				.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean success = true;
		// The item id is the adapter position set in onCreateContextMenu, and -1 means the item
		// has none.
		int position = item.getItemId();
		if (position != -1) {
			switch (item.getGroupId()) {
			case POSITION_CONTEXT_MENU_WALLPAPER_GROUP: {
				if (wallpaperEnabled) {
					permissionRequestCode = 2;
					pendingPosition = position;
					// Without permission, the code either shows a rationale dialog whose OK button
					// requests it, or requests it directly. Both use code 2, so
					// onRequestPermissionsResult resumes with pendingPosition.
					if (android.support.v4.content.ContextCompat
							.checkSelfPermission(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(
								this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							final String message = getString(R.string.file_save_permission_request);
							final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public final void
								onClick(DialogInterface dialog, int which) {
									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat
												.requestPermissions(
														Gallery178560.this,
														new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
														permissionRequestCode);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
									default:
										break;
									}
								}
							};
							android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
							builder.setMessage(message)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener).create()
									.show();
						} else {
							ActivityCompat.requestPermissions(
									this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
						}
					} else {
						// We already have permission
						setAsWallpaper(pendingPosition);
					}
				}
			}
				break;
			case POSITION_CONTEXT_MENU_GUN_GROUP:
				break;
			case POSITION_CONTEXT_MENU_SHARE_GROUP: {
				if (shareEnabled) {
					Intent chooserIntent = null;
					if (shareEnabled) {
						Intent imageIntent = new Intent(Intent.ACTION_SEND);
						imageIntent.setType("image/jpeg");
						String photo = photoPath(position);
						if (photo != "") {
							// The URI path is the asset path, which FileAssetProvider opens after
							// stripping the leading slash.
							imageIntent.putExtra(Intent.EXTRA_STREAM, Uri
									.parse("content://com.prisanex.free.firewalp.provider.FileAssetProvider/"
											+ photo));
							chooserIntent = Intent.createChooser(imageIntent,
									getString(R.string.share_using));
						}
					}
					if (chooserIntent != null) {
						startActivity(chooserIntent);
					}
				}
			}
				break;
			default:
				success = super.onContextItemSelected(item);
				break;
			}
		} else {
			success = super.onContextItemSelected(item);
		}
		return success;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super
				.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		// Receive a callback when the wallpaper changes.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the two calls must stay paired across the
		// activity's life.
		registerReceiver(wallpaperChangedReceiver, filter);
		// Set the title
		if (sectionIndex == -1) {
			sectionIndex = NavigationHelper.getActivityIndex(this);
		}
		setActivityTitle(R.string.Gallery178560_activity_title);

		// Set up the recycler view
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Example with a 1000 by 1600 display: the minimum side divided by 3 gives 333, and
			// 1000/333 is about 3.003, so floor gives 3.
			thumbnailSize = Math.min(display.getWidth(), display.getHeight()) / 3;
			spanCount = (int) Math.floor((double) display.getWidth() / thumbnailSize);
			// Rounds the span count up when the width is not an exact multiple, so 3 becomes 4 in
			// the example.
			if (spanCount < (double) display.getWidth() / thumbnailSize) {
				spanCount++;
			}
			// Spreads the full width over the spans: 1000/4 gives 250-pixel thumbnails.
			thumbnailSize = display.getWidth() / spanCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, spanCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoGridAdapter(this,
					thumbnailSize, this);
			if (layoutType == 1) {
				// Spacing is added only for the grid layout.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this,
						4.0F));
			}
			recyclerView.setAdapter(adapter);
		}
		AdManager.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.AdSize.DEFAULT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super
				.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super
				.onDestroy();
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super
				.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super
				.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions,
			int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// A cancelled request delivers an empty grantResults array, in which case the
			// wallpaper action is dropped.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted, set the wallpaper
				setAsWallpaper(pendingPosition);
			}
		}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onResume() {
		super
				.onResume();
	}

	@Override
	protected void onStart() {
		super
				.onStart();
	}

	@Override
	protected void onStop() {
		super
				.onStop();
	}
}
