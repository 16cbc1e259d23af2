/*
 * Lets the user pick a Note9s phone case design from a fling gallery and then choose photos for
 * it. The prev and next buttons, the gallery and the design-name dialog share one index, which
 * must point at the matching entry in both designNames and items. Checkout clears the bookmark
 * list and opens the photo picker with request code 10. A successful result sends the chosen case
 * id to the photo setting screen and closes this one.
 */
package fenralix.app.phonecase;

import app.book.BookMarkList;
import app.book.BookInfo;
import app.book.PageData;

import app.handler.ActionListener;

import app.selection.LoadTask;
import app.selection.ItemClickListener2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.utils.OneFlingGallery;

import app.imageloader.ImageConfig;
import app.imageloader.ImageLoader;

import app.download.SelectedListener;

public class PhoneCase9SelectActivity
	extends BaseActivity
	implements View.OnClickListener
{
  public static final int DEFAULT_INDEX = 0;
  public int index = 0;
  public PhoneCaseSampleImageAdapter adapter;
  public final ImageLoader imageLoader = ImageLoader.getInstance();
  public TextView pickButton;
  public final String phoneSize = "Note9s";
  public OneFlingGallery gallery;
  public String[] designNames;
  public final ArrayList items = new ArrayList();
  public final ArrayList itemsB = new ArrayList();
  public final ArrayList itemsC = new ArrayList();
  public final ActionListener selectListener = new ActionListener(this, 20);
  
  public PhoneCase9SelectActivity() {}
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 is the photo picker started from onClick.
    if ((resultCode == RESULT_OK) && (requestCode == 10))
    {
      // The case id is read at the current index when the picker returns, so the design showing at
      // that moment is the one passed on.
      String caseId = ((BookInfo)items.get(index)).id;
      if ((phoneSize != null) && (!phoneSize.equals("")) && (caseId != null) && (!caseId.equals("")))
      {
        Intent intent = new Intent(this, PhoneCasePhotoSettingActivity.class);
        intent.putExtra("phoneSize", phoneSize);
        intent.putExtra("caseId", caseId);
        intent.putExtra("caseType", 1);
        startActivity(intent);
        // finish removes this screen, so Back from the photo setting screen does not return to the
        // design picker.
        finish();
      }
    }
  }
  
  @Override
  public final void onBackPressed()
  {
    closeScreen();
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.case_name_list)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("스마트폰 케이스 디자인 선택");
      builder.setItems(designNames, new ItemClickListener2(this, 8));
      builder.create().show();
      return;
    }
    if (id == R.id.btn_prev)
    {
      // Prev and next keep the index within 0 to designNames.length - 1; e.g. with 9 designs, next
      // at index 8 and prev at index 0 do nothing. The index is updated before the gallery, so it
      // stays correct even when the gallery is null.
      int position = index;
      if (position > 0)
      {
        position -= 1;
        index = position;
        if (gallery != null) {
          gallery.setSelection(position);
        }
      }
    }
    else if (id == R.id.btn_next)
    {
      int position = index;
      if (position < designNames.length - 1)
      {
        position += 1;
        index = position;
        if (gallery != null) {
          gallery.setSelection(position);
        }
      }
    }
    else
    {
      if (id == R.id.btn_back)
      {
        closeScreen();
        return;
      }
      if (id == R.id.btnCart)
      {
        // Bookmarks are cleared before the picker starts. IMG_COUNT is found by building the page
        // data for this size and case id and counting its frames.
        BookMarkList.bookmarks.clear();
        Intent intent = new Intent(this, SelectMainDuplicationActivity.class);
        String caseId = ((BookInfo)items.get(index)).id;
        intent.putExtra("IMG_COUNT", new PageData(phoneSize, caseId).frames.size());
        intent.putExtra("CHANGE_PHOTO", false);
        intent.putExtra("MIN_WIDTH", 370);
        intent.putExtra("MIN_HEIGHT", 760);
        intent.putExtra("ALLOW_LOW", false);
        startActivityForResult(intent, 10);
      }
    }
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.phone_case9_select);
    // Both image caches are emptied on every create. Reading the configuration throws
    // IllegalStateException if the ImageLoader was never initialised, so that must happen before
    // this screen opens.
    ImageConfig config = imageLoader.configuration;
    if (config == null) {
      throw new IllegalStateException("ImageLoader must be init with configuration before using");
    }
    config.memoryCache.clear();
    config = imageLoader.configuration;
    if (config == null) {
      throw new IllegalStateException("ImageLoader must be init with configuration before using");
    }
    config.diskCache.clear();
    gallery = ((OneFlingGallery)findViewById(R.id.case_gallery));
    gallery.setAlwaysDrawnWithCacheEnabled(true);
    pickButton = ((TextView)findViewById(R.id.case_name_list));
    pickButton.setOnClickListener(this);
    findViewById(R.id.btn_prev).setOnClickListener(this);
    findViewById(R.id.btn_next).setOnClickListener(this);
    findViewById(R.id.btn_back).setOnClickListener(this);
    findViewById(R.id.btnCart).setOnClickListener(this);
    gallery.setOnItemSelectedListener(new SelectedListener(this, 0));
    new LoadTask(this, 12).execute(new Void[0]);
  }
  
  /**
   * Returns the position of the first item whose name contains "1매", or 0 (the same as
   * DEFAULT_INDEX) when none does or the list is empty.
   */
  public final int indexOfSingleDesign()
  {
    for (int i = 0; i < items.size(); i++) {
      if (((BookInfo)items.get(i)).name.contains("1매")) {
        return i;
      }
    }
    return 0;
  }
}
