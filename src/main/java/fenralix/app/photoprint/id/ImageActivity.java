/*
 * Lets the user pick exactly imageCount photos, either from one local directory in PhotoRepository
 * or from one pending page in BookMarkList, and records each pick as a BookMark in the shared
 * static BookMarkList.bookmarks. onCreate reads limits from the intent and, in local mode, builds
 * pageIndices; onResume attaches a PhotoAdapter to the grid; refreshViews redraws the horizontal
 * strip of picks and the counters. Select-all screens candidates by extension, side lengths, a
 * pixel cap and a byte cap, then either shows a RejectDialog or calls fillSelection. Upload either
 * finishes with RESULT_OK or runs an UploadTask for pending-page picks whose file is not yet in
 * its local folder.
 */
package fenralix.app.photoprint.id;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import common.UploadTask;
import app.delivery.MessageDialog;
import app.delivery.RejectDialog;
import app.image.ImageTarget;
import util.FileUtil;
import util.StringUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.calendar.ScrollRunnable;
import fenralix.app.photocard.DismissListener;
import fenralix.app.photoprint.PhotoDirectory;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;

public class ImageActivity extends PhotoPrintHostActivity implements View.OnClickListener {

	/**
	 * Maps grid position to index in PhotoRepository.photos for photos whose dirId is selDirId;
	 * filled only in local mode (snsType 0), so other modes must not read it.
	 */
	public int[] pageIndices;
	public PhotoDirectory photoDir;
	/**
	 * Directory id from the SEL_DIR_ID extra; -1 when absent, which makes onCreate return early in
	 * local mode.
	 */
	public int selDirId;
	public final static int SNS_DEFAULT = 0;
	/**
	 * 0 selects local photos; any other value is used directly as an index into
	 * BookMarkList.pending and stored as the pageIndex of bookmarks made here.
	 */
	public int snsType;
	/**
	 * Number of picks required for upload and the cap at which fillSelection stops.
	 */
	public int imageCount = 1;
	/**
	 * Minimum for the shorter side of a photo; minHeight applies to the longer side.
	 */
	public int minWidth = 370;
	public int minHeight = 760;
	
	/**
	 * Edge length in pixels of each square grid cell, computed in onCreate and applied in getView.
	 */
	public int cellSize;
	public LinearLayout photoContainer;
	public boolean changePhoto = false;
	public PhotoAdapter adapter;

	@Override
	public final void onBackPressed() {
		// Cancels whatever is picked; the bookmarks stay in the shared static list.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_title) {
			onBackPressed();
		} else if(v.getId() == R.id.upload_btn) {
			// Upload needs at least one pick and exactly imageCount picks; otherwise a message
			// dialog is shown instead.
			if(!BookMarkList.bookmarks.isEmpty()){
				if(BookMarkList.bookmarks.size()==imageCount){
					ArrayList<String> urls = new ArrayList<String>();
					ArrayList<String> names = new ArrayList<String>();
					for(int i=0;i<BookMarkList.bookmarks.size();i++){
						BookMark bookmark = BookMarkList.bookmarks.get(i);
						// Local picks (page 0) already point at a file, so only pending-page picks
						// are checked for a local copy.
						if(bookmark.pageIndex != 0 ){
							PageElements pageinfo = BookMarkList.pending.elementAt(bookmark.pageIndex);
							PhotoItem photoItem = (PhotoItem)pageinfo.elements.elementAt(bookmark.bookId.intValue());
							// Local file name: drop the query, drop the first seven characters,
							// turn slashes into underscores. Example: "content/dir/a.jpg?v=2"
							// becomes "content/dir/a.jpg", then "/dir/a.jpg", then "_dir_a.jpg".
							photoItem.fileName = photoItem.path.split("\\?")[0].substring(7).replace("/",  "_");
							// localDirs is indexed by the bookmark's pageIndex, so each pending
							// page has its own folder.
							File file = new File(AppConstants.localDirs[bookmark.pageIndex]+photoItem.fileName);
							// Only missing files are queued; the StringUtil helpers append to urls
							// and names so the two lists stay in step.
							if(!FileUtil.exists(file)){
								StringBuilder bu = StringUtil.buildUrl(photoItem.path, urls).append(AppConstants.localDirs[bookmark.pageIndex]);
								StringUtil.addPending(bu, photoItem.fileName, names);
							}
						}
						
					}
					// Nothing to fetch, so the screen closes at once with no transition animation.
					if(urls.size() == 0){
						setResult(RESULT_OK);
						finish();
						overridePendingTransition(0,0);
					}else{
						UploadTask uploadTask = new UploadTask(this);
						uploadTask.sources = urls;
						uploadTask.names = names;
						uploadTask.execute();
					}
					

				}else{
					new MessageDialog(this, imageCount+"장을 선택해 주십시오.", 1).show();
				}
			}else{
				new MessageDialog(this, "사진을 선택해 주십시오.", 1).show();
			}
		}
		else if(v.getId() == R.id.photo_clear){
			// Local photos carry a selected flag that is reset before the list is cleared;
			// pending-page items have no such flag here.
			for(int j=0;j<BookMarkList.bookmarks.size();j++){
				BookMark bookmark = BookMarkList.bookmarks.get(j);
				if(bookmark.pageIndex == 0){
					PhotoInfo photoinfo = PhotoRepository.findPhoto(bookmark.bookId);
					if(photoinfo != null){
						photoinfo.selected = false;
					}
				}
			}
			BookMarkList.bookmarks.clear();
			// Both views redraw: the strip through refreshViews and the grid's check marks through
			// the adapter.
			refreshViews();
			adapter.notifyDataSetChanged();
		}
		else if(v.getId() == R.id.all_select_btn){
			// Candidate count is the number of photos in the directory, or the pending page's
			// count.
			int selectedCount = 0;
			if(snsType == SNS_DEFAULT){
				selectedCount = PhotoRepository.countPhotos(selDirId);
			}else{
				PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
				selectedCount = pageinfo.count;
			}
			
			
			// Nothing happens once the required count is already reached.
			if(BookMarkList.bookmarks.size() < imageCount){
				RejectDialog rejectDialog = new RejectDialog(this);
				for(int j=0;j<selectedCount;j++){
					PhotoInfo photoinfo = null;
					// pgIndex stays 0 for local photos, matching the pageIndex of local bookmarks.
					Long bookId = 0L;
					int pgIndex = 0;
					int photoWidth = 0;
					int photoHeight = 0;
					String photoExt = null;
					String photoPath = null;
					long photoSize = 0L;
					if(snsType == SNS_DEFAULT){
						photoinfo = (PhotoInfo)PhotoRepository.photos.elementAt(pageIndices[j]);
						bookId = photoinfo.id;
						photoWidth = photoinfo.width;
						photoHeight = photoinfo.height;
						photoExt = photoinfo.extension;
						photoPath = photoinfo.path;
						photoSize = photoinfo.size;
					}else{
						PhotoItem photoitem = null;
						PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
						photoitem = (PhotoItem)pageinfo.elements.get(j);
						bookId = photoitem.id;
						pgIndex = snsType;
						photoWidth = photoitem.width;
						photoHeight = photoitem.height;
						photoExt = photoitem.extension;
						photoPath = photoitem.path;
					}
					// Photos already picked (same id and page) are skipped, so they are neither
					// rejected nor added again.
					boolean contains = false;
					for(int i=0;i<BookMarkList.bookmarks.size();i++){
						BookMark bookmark = BookMarkList.bookmarks.get(i);
						if(bookmark.bookId.equals(bookId) && bookmark.pageIndex == pgIndex){
							contains = true;
							break;
						}
					}
					
					if(!contains){
						// Compare with the shorter side as width
						int iw = photoWidth;
						int ih = photoHeight;
						if(iw > ih){
							iw = photoHeight;
							ih = photoWidth;
						}
						
						// Checks in order: extension, both sides against the minimums, a 13000 cap
						// on either side, then photoSize above 31457280 (set only for local
						// photos, 0 otherwise). Example with 370/760: a 400×800 jpg passes, a
						// 300×1000 jpg gets "LOW", a gif gets "PNG".
						if(photoExt.toLowerCase().equals("jpg") || photoExt.toLowerCase().equals("jpeg") || photoExt.toLowerCase().equals("png")){
							if(iw >= minWidth && ih >= minHeight){
								if(iw > 13000 || ih > 13000){
									rejectDialog.paths.add(photoPath);
									rejectDialog.reasons.add("HIGH");
								}else{
									if(photoSize > 31457280L){
										rejectDialog.paths.add(photoPath);
										rejectDialog.reasons.add("SIZE");
									}
								}
							}else{
								rejectDialog.paths.add(photoPath);
								rejectDialog.reasons.add("LOW");
							}
						}else{
							rejectDialog.paths.add(photoPath);
							rejectDialog.reasons.add("PNG");
						}
						
					}
				}
				// Any rejection shows the dialog with the limits and a DismissListener built with
				// mode 3, and fillSelection is not called here.
				if(rejectDialog.paths.size() > 0){
					rejectDialog.minWidth = minWidth;
					rejectDialog.minHeight = minHeight;
					rejectDialog.show();
					rejectDialog.setOnDismissListener(new DismissListener(this, 3));
				}else{
					fillSelection();
				}
			}
		}
		
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		
		// Extras override field defaults; missing ones keep 1, 370, 760 and false.
		snsType = getIntent().getIntExtra("SNS", SNS_DEFAULT);
		imageCount = getIntent().getIntExtra("IMG_COUNT", imageCount);
		minWidth = getIntent().getIntExtra("MIN_WIDTH", minWidth);
		minHeight = getIntent().getIntExtra("MIN_HEIGHT", minHeight);
		changePhoto = getIntent().getBooleanExtra("CHANGE_PHOTO", changePhoto);
		getIntent().getIntExtra("TYPE_PRODUCT", 0);
		
		
		photoContainer = (LinearLayout)findViewById(R.id.photo_container);
		
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int cellSpacing = getResources().getDimensionPixelSize(R.dimen.photo_cell_spacing);
		// Example: width 1080, spacing 6, 3 columns gives (1080 − 6×4) / 3 = 352.
		cellSize = (width-cellSpacing*(getResources().getInteger(R.integer.photo_column_count)+1)) / getResources().getInteger(R.integer.photo_column_count);
		
		selDirId = getIntent().getIntExtra("SEL_DIR_ID", -1);
		
		if(snsType == SNS_DEFAULT){
			
			// Without a valid directory onCreate returns here, leaving the views unrefreshed and
			// the buttons without listeners.
			if (selDirId >= 0) {
				photoDir = PhotoRepository.findDirectory(selDirId);
				if (photoDir == null) {
					return;
				}
			}else{
				return;
			}

			// Sized by countPhotos, while the loop fills one slot per photo with matching dirId,
			// so the two counts must agree.
			pageIndices = new int[PhotoRepository.countPhotos(selDirId)];

			int n = PhotoRepository.photos.size();
			int j = 0;
			for (int i = 0; i < n; i++) {
				PhotoInfo item = (PhotoInfo) PhotoRepository.photos.elementAt(i);
				if (item.dirId == selDirId) {
					// A zero width or height means size is unknown; size and rotation are loaded
					// here so later side checks see real values.
					if(item.width == 0 || item.height == 0){
						item.loadDimensions();
						item.orientation = AppUtils.getRotation(item.path);
					}
					
					pageIndices[j] = i;
					j++;
				}
			}
		}
		
		refreshViews();
		
		findViewById(R.id.header_title).setOnClickListener(this);
		findViewById(R.id.upload_btn).setOnClickListener(this);
		findViewById(R.id.photo_clear).setOnClickListener(this);
		findViewById(R.id.all_select_btn).setOnClickListener(this);
		

		ImageView view = (ImageView) findViewById(R.id.select_img);
		ImageTarget imgTarget = new ImageTarget(view, 1);
		com.bumptech.glide.Glide.with(this).asGif().into(imgTarget);
		
		// The upload button and its hint appear only when more than one photo is required.
		if(imageCount==1){
			findViewById(R.id.upload_btn).setVisibility(View.GONE);
			findViewById(R.id.photo_desc_upload).setVisibility(View.GONE);
		}
		else{
			findViewById(R.id.upload_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.photo_desc_upload).setVisibility(View.VISIBLE);
		}
	}
	@Override
	public final void onResume() {
		super.onResume();
		GridView gridview = (GridView) findViewById(R.id.rightPanel);
		// A new adapter on every resume rebinds the grid to shared lists that may have changed;
		// onClick and fillSelection use this field.
		adapter = new PhotoAdapter();
		gridview.setAdapter(adapter);				
	}
	/**
	 * Picks candidates in grid order until imageCount is reached; unlike select-all it tests only
	 * extension and side minimums, not the pixel or byte caps, and skips failures silently.
	 */
	public final void fillSelection(){
		int selectedCount = 0;
		if(snsType == SNS_DEFAULT){
			selectedCount = PhotoRepository.countPhotos(selDirId);
		}else{
			PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
			selectedCount = pageinfo.count;
		}
		
		
		for(int j=0;j<selectedCount;j++){
			PhotoInfo photoinfo = null;
			BookMark bookmark = new BookMark();
			int photoWidth = 0;
			int photoHeight = 0;
			String orientation = null;
			if(snsType == SNS_DEFAULT){
				photoinfo = (PhotoInfo)PhotoRepository.photos.elementAt(pageIndices[j]);
				photoWidth = photoinfo.width;
				photoHeight = photoinfo.height;
				// Local bookmarks use page 0 and the photo's id; pending ones use page snsType and
				// the item's id.
				bookmark.pageIndex = SNS_DEFAULT;
				bookmark.bookId = photoinfo.id;
				// Despite its name, orientation holds the file extension for the format test
				// below.
				orientation = photoinfo.extension;
			}else{
				PhotoItem photoitem = null;
				PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
				photoitem = (PhotoItem)pageinfo.elements.get(j);
				photoWidth = photoitem.width;
				photoHeight = photoitem.height;
				bookmark.pageIndex = snsType;
				bookmark.bookId = photoitem.id;
				orientation = photoitem.extension;
			}
			
			
			final int width = photoWidth;
			final int height = photoHeight;
			
			boolean contains = BookMarkList.contains(BookMarkList.bookmarks, bookmark);
			if(!contains){
				
				// Compare with the shorter side as width
				int iw = width;
				int ih = height;
				
				if(iw > ih){
					iw = height;
					ih = width;
				}
				
				if(iw >= minWidth && ih >= minHeight){
					if(orientation.toLowerCase().equals("jpg") || orientation.toLowerCase().equals("jpeg") || orientation.toLowerCase().equals("png")){
						BookMarkList.bookmarks.add(bookmark);
						if(snsType == SNS_DEFAULT){
							// Local photos also get the selected flag, which the clear button
							// later resets.
							photoinfo.selected = true;
						}
						
						// Stops as soon as the list reaches imageCount, even if more candidates
						// qualify.
						if(BookMarkList.bookmarks.size() == imageCount){
							break;
						}
					}
				}
			}
		}
		refreshViews();
		adapter.notifyDataSetChanged();
	}
	/**
	 * Rebuilds the strip from scratch: one cell per bookmark, then a 3dp spacer, each cell's
	 * delete button bound to its bookmark.
	 */
	public final void refreshViews() {
		try {
		photoContainer.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < BookMarkList.bookmarks.size(); i++) {
			BookMark bookmark = BookMarkList.bookmarks.get(i);
			View cell = inflater.inflate(R.layout.merge_photo_item_cell, null);
			String imageUrl = null;
			if(bookmark.pageIndex == SNS_DEFAULT){
				PhotoInfo item = PhotoRepository.findPhoto(bookmark.bookId);
				// Bookmarks whose photo cannot be found get no cell or spacer.
				if (item == null) {
					continue;
				}
				imageUrl = "file://"+item.path;
			}else{
				PageElements pageinfo = BookMarkList.pending.elementAt(bookmark.pageIndex);
				// For pending pages bookId serves as the element's position within the page.
				PhotoItem photoItem = (PhotoItem)pageinfo.elements.elementAt(bookmark.bookId.intValue());
				if(photoItem == null){
					continue;
				}
				imageUrl = photoItem.thumbnailUrl;
				
			}
			
			try {
				// An OutOfMemoryError while loading is printed and the cell is still added without
				// its image.
				imageLoader.displayImage(imageUrl, (ImageView) cell.findViewById(R.id.image), displayOptions);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			photoContainer.addView(cell);
			
			View spacer = new View(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ImageUtil.dpToPx(this, 3.0F), ViewGroup.LayoutParams.MATCH_PARENT);
			spacer.setLayoutParams(lp);
			photoContainer.addView(spacer);

			View btnRemove = cell.findViewById(R.id.delete_btn);
			btnRemove.setOnClickListener(new RemovePhotoListener(this, bookmark));
		}
		
		
		TextView tvSelected = (TextView) findViewById(R.id.selected_count);
		// Picked count in one colour, then required count in another.
		String labelSelected = "<font color='#ffc73c'>" + BookMarkList.bookmarks.size() + "</font>장 / <font color='#ffffff'>"+imageCount+"</font>장";
		tvSelected.setText(Html.fromHtml(labelSelected));

		if (BookMarkList.bookmarks.size() > 0) {
			((TextView) findViewById(R.id.select_text)).setText("사진선택(" + BookMarkList.bookmarks.size()+"장)");
		} else {
			((TextView) findViewById(R.id.select_text)).setText("사진선택");
		}

		
		final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
		// Posted so the scroll runs after the new children are laid out.
		scrollView.post(new ScrollRunnable(scrollView, 2));
	}
	catch(OutOfMemoryError e){
		// An OutOfMemoryError anywhere above ends the rebuild early; the label code below still
		// runs.
		e.printStackTrace();
	}

		// Labels are then rewritten from the repository's selected paths
		TextView tvSelected = (TextView) findViewById(R.id.selected_count);
		// StringUtil.joinNames writes the bookmarks part and the separator into the builder before
		// the required count is appended.
		StringBuilder labelSelected = new StringBuilder();
		labelSelected.append("<font color='#ffc73c'>");
		StringUtil.joinNames(BookMarkList.bookmarks, labelSelected, "</font>장 / <font color='#ffffff'>");
		labelSelected.append(imageCount).append("</font>장");
		tvSelected.setText(Html.fromHtml(labelSelected.toString()));

		// Both branches set the plain title, replacing the one with a count set above.
		if (BookMarkList.bookmarks.size() > 0) {
			((TextView) findViewById(R.id.select_text)).setText("사진선택");
		} else {
			((TextView) findViewById(R.id.select_text)).setText("사진선택");
		}

		
		final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
		// Posted like the earlier scroll, here with argument 3.
		scrollView.post(new ScrollRunnable(scrollView, 3));
	}
	
	/**
	 * Grid adapter over the current candidates; selection state comes from the shared bookmarks
	 * list, not from the adapter.
	 */
	public class PhotoAdapter extends BaseAdapter {
		/**
		 * Public reference to the enclosing activity; the click listener is given the adapter, not
		 * the activity.
		 */
		public final ImageActivity activity = ImageActivity.this;
		private LayoutInflater mInflater;

		public PhotoAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Same count source as fillSelection and select-all, so positions line up with
			// pageIndices or the page's elements.
			int count = 0;
			if(snsType == SNS_DEFAULT){
				count = PhotoRepository.countPhotos(selDirId);
			}else{
				PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
				count = pageinfo.count;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Items are not exposed; getView reads the sources directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = mInflater.inflate(R.layout.merge_photo_item, null);
				// Size is set only on inflation; recycled views keep their square cellSize.
				v.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
			}

			String imageUrl = null;
			// A fresh bookmark built for this position serves both for the membership test and as
			// the tag for the click listener.
			BookMark bookmark = new BookMark();

			
			
			bookmark.pageIndex = snsType;
			if(snsType == SNS_DEFAULT){
				PhotoInfo item = (PhotoInfo) PhotoRepository.photos.elementAt(pageIndices[position]);
				imageUrl = "file://" + item.path;
				bookmark.bookId = item.id;
			}else{
				PageElements pageinfo = BookMarkList.pending.elementAt(snsType);
				PhotoItem photoItem = (PhotoItem)pageinfo.elements.elementAt(position);
				imageUrl = photoItem.thumbnailUrl;
				bookmark.bookId = photoItem.id;
			}

			try {
				imageLoader.displayImage(imageUrl, (ImageView) v.findViewById(R.id.image), displayOptions);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			boolean contains = BookMarkList.contains(BookMarkList.bookmarks, bookmark);
			if (contains) {
				v.findViewById(R.id.check_image).setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.check_image).setVisibility(View.GONE);
			}
			
			// Tag and listener are reset on every bind, since a recycled view would otherwise keep
			// its previous position's bookmark.
			v.setTag(bookmark);
			v.setOnClickListener(new PhotoSelectClickListener(this));
			
			return v;
		}
	}
}
