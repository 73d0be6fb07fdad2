package com.mivorio.dev337735.app660536;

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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery100992 extends MivorioActivity {
	
	
	private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();
	
	int activityIndex = -1;

	
	private int lastPosition = -1;
	
	private boolean wallpaperEnabled = !DeviceUtils.isWallpaperDisabled();
	
	private boolean shareEnabled = true;
	
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();
	
	
	private int thumbnailSize = 0;
	
	private int columnCount = 0;
	
	private int layoutType = 1;
	
	/**
	 * A layout manager for our RecyclerView, constructed in onCreate
	 */
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * The Adapter for our RecyclerView
	 */
	PhotoAdapter photoAdapter;
	
	protected RecyclerView recyclerView;

	/**
	 * The request code used when asking for storage permission
	 */
	int wallpaperRequestCode;

	private int pendingItemId;

	/**
	 * An adapter for the RecyclerView used to display the list of photos for
	 * the Photos activity
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

		/**
		 * The View holder for items in the photo list
		 */
		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnCreateContextMenuListener {
			/**
			 * The thumbnail image view
			 */
			ImageView thumbnail = null;
			
			/**
			 * Create a new ThumbnailHolder for the given view representing a
			 * single photo item in the grid
			 * 
			 * @param view
			 *            the inflated item view
			 */
			public ThumbnailHolder(View view) {
				super(view);
				view.setOnClickListener(this);
				// The listener is attached only when at least one menu action exists. The flags
				// are read when the holder is created, so later changes do not affect existing
				// holders.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}
				// Lookup the thumbnail image
				thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
				
				if (thumbnail != null) {
					// Resize to a square
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(lp);
				}
			}

			@Override
			public final void onClick(View view) {
				int position = getAdapterPosition();
				try {
					// The content activity is looked up by name. If the class is absent, the click
					// does nothing.
					Class<?> content = Class.forName("com.mivorio.dev337735.app660536.Gallery100992_Content");
					Intent intent = new Intent(Gallery100992.this, content);
					// CLEAR_TOP returns to an existing content activity instead of stacking
					// another one on top of it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ActivityStarter.start(Gallery100992.this, intent);
				} catch (ClassNotFoundException e) {
					// ignore
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
				int position = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				if (wallpaperEnabled) {
				    // The item id carries the adapter position and the group id selects the
				    // action. onContextItemSelected dispatches on Menu.FIRST for wallpaper and 3
				    // for share, so keep these groups in step with it.
				    menu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
		
		int photoIndexArrayId = R.array.Gallery100992_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoIndexArrayId);

		/**
		 * The context for this adapter
		 */
		private Context context;

		/**
		 * The image loader used to populate the thumbnail views
		 */
		private ImageCache imageLoader = null;

		/**
		 * The inflater used to inflate the view used to display each item in
		 * the photo list
		 */
		private final LayoutInflater inflater;

		/**
		 * Create a PhotoAdapter for the given context
		 * 
		 * @param context
		 *            the context used for resources and image loading
		 */
		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageCache.getInstance(context);
		}

		/**
		 * Get the number of items in the photo list
		 */
		@Override
		public final int getItemCount() {
			return this.photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			ThumbnailHolder thumbHolder = (ThumbnailHolder) viewHolder;
			if (thumbHolder != null && thumbHolder.thumbnail != null) {
				// Thumbnails come from the index file array, while getPhotoAssetPath uses the full
				// file array. Both are indexed by the same position, so the two arrays must list
				// photos in the same order.
				final String fileName = "Gallery100992/gallery_660536_337735_100992/" + this.photoFiles[position];
				TagCheckedBitmapCallback callback = new TagCheckedBitmapCallback(thumbHolder.thumbnail, fileName);

				// Tag the view with the file name being loaded
				thumbHolder.thumbnail.setTag(fileName);
				
				BitmapDrawable drawable = this.imageLoader.load(fileName, callback);

				// A drawable returned at once is shown now, and the tag is cleared because nothing
				// is pending for this view any more.
				if (drawable != null) {
					thumbHolder.thumbnail.setImageDrawable(drawable);
					thumbHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// Inflate a new view from our layout and create a holder to wrap it
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new ThumbnailHolder(view);
		}
	}

	/**
	 * A receiver which gets called whenever the user's wallpaper changes, so
	 * that we can display a suitable notification if we successfully set the
	 * wallpaper
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		/**
		 * Receive a broadcast intent indicating that the wallpaper has changed
		 * 
		 * @see BroadcastReceiver#onReceive(Context, Intent)
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only a change started from this activity shows the toast. Clearing the flag keeps
			// later wallpaper changes from elsewhere silent.
			if (wallpaperPending) {
				// Confirm to the user that the wallpaper was successfully set
				Toast
						.makeText(context, R.string.wallpaper_set_successfully,
								Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	private Uri saveWallpaperFile(int position, boolean legacyAndroid) {
		File wallpaperFile = null;
		Uri saveUri = null;
		
		// Get the original asset file to copy from
		String assetFile = getPhotoAssetPath(position);

		if (assetFile != "") {
			Uri originalFile = Uri.parse(assetFile);

			if (originalFile != null) {
				String filename = originalFile.getLastPathSegment();
				String extension = filename.substring(filename.lastIndexOf("."));

				// By default keep the original file name
				String saveFilename = filename;
				String saveExtension = extension;

				// Legacy saves use the name "wallpaper" with the original extension.
				// uniqueFilePath then numbers it if that name is already taken.
				if (legacyAndroid) {
					// Save the wallpaper under a name of the form
					// wallpaper<extension>
					if (filename != null && !"".equals(filename)) {
						extension = filename.substring(filename.lastIndexOf("."));
						saveFilename = "wallpaper";
						saveExtension = extension;
					} else {
						saveFilename = "wallpaper";
						saveExtension = ".jpg";
					}
				} else if (filename == null || "".equals(filename)) {
					saveFilename = "image";
					saveExtension = ".jpg";
				}

				// Copy the asset to the pictures directory so it can be
				// stored in the media provider
				File wallpaperDir = null;
				// getExternalStoragePublicDirectory exists only from API 8. Older builds construct
				// the same Pictures path by hand.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					wallpaperDir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Wood Wallpaper");
				} else {
					wallpaperDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
							+ File.separator + "Wood Wallpaper");
				}

				if (!wallpaperDir.exists()) {
					wallpaperDir.mkdirs();
				}

				String filePath = wallpaperDir.getAbsolutePath();
				
				if (filePath != null) {
					// Ensure that we're not overwriting an existing file
					filePath = uniqueFilePath(filePath, saveFilename, saveExtension);
				}
				
				if (filePath != null) {
					saveUri = Uri.parse(filePath);
					
					if (saveUri != null) {
						wallpaperFile = new File(saveUri.getPath());
					}
				}
				

				if (wallpaperFile != null) {
					try {
						// Copy the file to external storage
						AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(assetFile);
						copyAssetToFile(assetFileDescriptor, wallpaperFile);
						
						// Ask the media scanner to index the new file so it shows up in the media
						// store and gallery apps.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		
		return saveUri;
	}
	
	/**
	 * Get the asset file path for the photo with the given index
	 * 
	 * @param index
	 *            The index of the photo
	 * @return The path which can be used to access the asset
	 */
	private String getPhotoAssetPath(int index) {
		String photoPath = "";
		int photoFilesArrayId = R.array.Gallery100992_photo_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoFilesArrayId);

		// An empty entry yields an empty path, which callers treat as "no photo". The index must
		// be within the photo_files array.
		if (photoFiles[index] != "") {
			photoPath = "Gallery100992/gallery_660536_337735_100992/" + photoFiles[index];
		}

		return photoPath;
	}

	
	/**
	 * Find an unused file name based on the given directory, prefix and suffix
	 * 
	 * @param directoryPath
	 *            the directory to place the file in
	 * @param filePrefix
	 *            the file name without extension
	 * @param fileSuffix
	 *            the file extension
	 * @return a file:// path to a file that does not exist yet
	 */
	private static String uniqueFilePath(final String directoryPath, final String filePrefix, final String fileSuffix) {
		String filePath = directoryPath;
		String fileName = filePrefix + fileSuffix;
		File testFile = new File(directoryPath, fileName);

		int fileNumber = 0;
		while (testFile.exists()) {
			fileNumber++;
			fileName = filePrefix + fileNumber + fileSuffix;
			testFile = new File(directoryPath, fileName);
		}

		filePath = "file://" + directoryPath + File.separator + fileName;

		return filePath;
	}

	/**
	 * The asset is copied in 8 KB chunks. Both streams are closed in finally, and any IOException
	 * is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fileIn, File fileOut) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(fileIn.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(fileOut));

			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	private void setAsWallpaper(int position) {
		Uri saveUri = null;
		// Get a wallpaper manager to change the system wallpaper
		if (wallpaperEnabled)
		{
			// Older platforms without the stream fallback get the asset stream directly. All other
			// cases save a copy to storage and offer a Set As chooser.
			if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.prefersChooser())
			{
				String assetFileName = getPhotoAssetPath(position);
	
				if (assetFileName != "") {
					try {
						wallpaperPending = true;
						InputStream in = this.getResources().getAssets().open(assetFileName);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(in);
						in.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			else
			{
				if (wallpaperEnabled) {
					String assetFileName = getPhotoAssetPath(position);
	
					if (assetFileName != "") {
						// Save a copy of the wallpaper image on external storage so we can pass it to a Set As action
						saveUri = saveWallpaperFile(position, wallpaperEnabled);
						
						File tempFile = new File(saveUri.getPath());
						String path = tempFile.getAbsolutePath();
						// Look up the ID of the file in the media store
						Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
								new String[] { Media._ID }, "_data=? ", new String[] { path }, null);
	
						Uri nativeFile = null;
	
						// If the file is not in the mediastore, add it to the mediastore.
						if (cursor != null && cursor.moveToFirst()) {
							int imageId = cursor.getInt(cursor.getColumnIndex(Media._ID));
							nativeFile = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
						} else {
							if (tempFile.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaColumns.DATA, path);
								nativeFile = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}
	
						if (nativeFile != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(nativeFile, "image/*");
							intent.putExtra("mimeType", "image/*");
	
							Intent chooserIntent = Intent.createChooser(intent, getString(
									R.string.set_as_chooser_title));
							// NEW_TASK lets the chosen Set As activity run in its own task.
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException activityNotFound) {
								// No activity handles the Set As action.
								// Check for the presence of the wallpaper activity then try to use it
								if (WallpaperHelper.hasWallpaperChooser()) {
									WallpaperHelper.openWallpaperChooser(this);
								} else {
									try {
										if (assetFileName != "") {
											try {
												wallpaperPending = true;
												InputStream in = this.getResources().getAssets().open(assetFileName);
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												wallpaperManager.setStream(in);
												in.close();
											} catch (IOException e) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException nullAssetFileName) {
										// ignore
									}
								}
							}
						}
					}
				}
			}
		}
	}
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);

        final IntentFilter filter =
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            // This registration is paired with unregisterReceiver in onDestroy. Both must stay in
            // the same lifecycle pair.
            registerReceiver(wallpaperChangedReceiver, filter);
    
    	// The navigation index is looked up only while activityIndex still holds its initial -1.
    	if (activityIndex == -1) {
    		activityIndex = NavigationHelper.indexOfActivity(this);
    	}
    	
        initViews();
        
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
	        // Get the device screen dimensions
	        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        final Display display = wm.getDefaultDisplay();
	        // Start from a third of the shorter screen side. This must be set before the adapter
	        // creates holders, because each holder reads thumbnailSize once in its constructor.
	        thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
	        columnCount = display.getWidth() / thumbnailSize;
        
        	// Round the column count up when the width is not an exact multiple of the first size.
        	// With a 1000x1800 display, 1000/333 is 3 but 1000/333.0 is about 3.003, so four
        	// columns are used.
        	if (columnCount < (double) display.getWidth() / thumbnailSize) {
        		columnCount += 1;
        	}
        
        	// Revise the thumbnail size
        	thumbnailSize = display.getWidth() / columnCount;
	
	        recyclerView.setHasFixedSize(true);
	        
	        // Layout type 0 is a list, 1 is a grid with the computed column count, and any other
	        // value falls back to a list.
	        switch (layoutType) {
	        	case 0:
	        		layoutManager = new LinearLayoutManager(this);
	        		break;
	        	case 1:
       			    layoutManager = new GridLayoutManager(this, columnCount);
	        		break;
	        	default:
	        		layoutManager = new LinearLayoutManager(this);
	        		break;
	        }
	        
	        // Add the layout manager to the list
	        recyclerView.setLayoutManager(layoutManager);
	
	        // Create an adapter for the main list
	        photoAdapter = new PhotoAdapter(this);

	        // Add spacing (if we have a grid)
        	if (layoutType == 1) {
        		recyclerView.addItemDecoration(new UniformSpacingDecoration(this));
        	}

        	recyclerView.setAdapter(photoAdapter);
        }
        
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdManager.setupAds(this, adContainer, AdSettings.Placement.CONTENT);
    }

    @Override
    protected final void setContentLayout() {
    	// Default implementation for photos
    	setContentView(R.layout.photo_index_main);
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
    @Override
	public boolean onContextItemSelected(MenuItem item) {
    	boolean eventHandled = false;
    	
		int itemId = item.getItemId();
		// Remember to return true to indicate that this event has been handled
		
		if (itemId != -1) {
			eventHandled = true;
			
			switch (item.getGroupId()) {
			case Menu.FIRST:
				if (wallpaperEnabled)
				{
					// This request code must match the case in onRequestPermissionsResult, or a
					// granted permission never leads to setAsWallpaper.
					this.wallpaperRequestCode = 2;
					// The position is kept in a field because the permission answer arrives later,
					// in onRequestPermissionsResult.
					this.pendingItemId = itemId;
					
					// Check for write access to external storage then request permissions if needed
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					        != PackageManager.PERMISSION_GRANTED) {
					 
						// Should we show an explanation?
					    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					        // Show an explanation to the user *asynchronously* -- don't block
					        // this thread waiting for the user's response! After the user
					        // sees the explanation, try again to request the permission.
				        	        	
				        	String message = getString(R.string.file_save_permission_request);
				        	DialogInterface.OnClickListener dialogClickListener =
				        	    new DialogInterface.OnClickListener() {
				        	        @Override
				        	        public final void onClick(DialogInterface dialog, int which) {
				        	            switch (which){
				        	            case DialogInterface.BUTTON_POSITIVE:
				        	            		ActivityCompat.requestPermissions(Gallery100992.this,
				    					                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				    					                wallpaperRequestCode);
				        	                break;
				        	            default:
				        	                break;
				        	            }
				        	        }
				        	    };

				        	new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener)
				        	    .setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
				        	
					    } else {
					        // No explanation needed, we can request the permission.
					        ActivityCompat.requestPermissions(this,
				                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				                wallpaperRequestCode);
					     
					        // wallpaperRequestCode is an app-defined request code.
					        // The callback method gets the result of the request.
					    }
					} else {
						// We already have permission
						setAsWallpaper(pendingItemId);
					}
				}
				break;
			// Group 2 is accepted as handled but triggers no action.
			case 2:
				// Do nothing
				break;
			case 3:
				if (shareEnabled)
				{
					// Create an intent for sharing an image.
					Intent sharingIntent = null;
					
					if (shareEnabled) {
						sharingIntent = new Intent(Intent.ACTION_SEND);
			
						sharingIntent.setType("image/jpeg");
			
						String assetFileName = getPhotoAssetPath(itemId);
			
						if (assetFileName != "") {
							// The shared stream is a content URI served by the app's
							// FileAssetProvider at the asset path. The type is always image/jpeg.
							sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri
									.parse("content://com.mivorio.dev337735.app660536.provider.FileAssetProvider/" + assetFileName));
							sharingIntent = Intent.createChooser(sharingIntent, getString(R.string.share_using));
						} else {
							sharingIntent = null;
						}
					}
			
					// Nothing is started when the asset path is empty.
					if (sharingIntent != null) {
						startActivity(sharingIntent);
					}
				}
				break;
			default:
				// Return super.onContextItemSelected(item) rather than false to indicate that this event 
				// has not been handled, and allow Android to send this to other components.
				eventHandled = super.onContextItemSelected(item);
				break;
			}
		} else {
			// Return super.onContextItemSelected(item) rather than false to indicate that this event 
			// has not been handled, and allow Android to send this to other components.
			eventHandled = super.onContextItemSelected(item);
		}

		return eventHandled;
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      unregisterReceiver(wallpaperChangedReceiver);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
      super.onStart();
    }
    
    @Override
	protected void onStop() {
      super.onStop();
    }
    
    @Override
    protected final boolean isAdEnabled() {
    	return adHelper.shouldShowAd(this, "none");
    }
    
    @Override
    protected final boolean isPhotoListEnabled() {
    	// Default implementation for photos
    	return false;
    }
    
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        // An empty grantResults means the request was cancelled. The wallpaper is set only
	        // when the permission was actually granted.
	        case 2: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	 
	            	// Permission was granted
	            	setAsWallpaper(pendingItemId);
	            }
	            return;
	        }
	        default:
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}	    
	
	@Override
	public final String[] getActivityClasses() {
		// The activity class names come from a string array resource rather than code.
		String[] classes = getResources().getStringArray(R.array.activity_000_classes);
        return classes;
	}	    
}
