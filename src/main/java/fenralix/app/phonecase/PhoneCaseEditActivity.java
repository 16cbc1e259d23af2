/*
 * Builds a phone case editor whose photo cells are placed from page data passed in the intent,
 * then lets the user select and rotate the photo in a cell. onCreate stores the PageData and the
 * chosen images, then messages loadHandler after a 100 ms delay. buildLayout inflates the layout
 * for the frame count, turns each frame's position and size into layout weights, attaches the
 * shared DragController, adds background and icon overlays and fills each cell with its image.
 * selectCell and rotateSelected share selectedCell, and child 1 of each cell's parent is the
 * marker shown for the selected cell.
 */
package fenralix.app.phonecase;

import app.book.ImageFile;
import app.book.BackgroundImage2;
import app.book.FrameSpec;
import app.book.BackgroundAsset;
import app.book.PageData;

import dragdrop.DragController;

import app.download.PhoneCaseHandler;

import util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.drag.PhoneCaseDragLayer;
import fenralix.app.drag.PhoneCaseImageCell;

public class PhoneCaseEditActivity
extends BaseActivity
{
  /**
   * Each array holds eight ids, one per possible frame, indexed by frame number. buildLayout reads
   * only entries below the frame count, which its switch caps at 8.
   */
  public static final int[] cellIds = { R.id.case_cell_1, R.id.case_cell_2, R.id.case_cell_3, R.id.case_cell_4, R.id.case_cell_5, R.id.case_cell_6, R.id.case_cell_7, R.id.case_cell_8 };
  public static final int[] leftCellIds = { R.id.case_left_1, R.id.case_left_2, R.id.case_left_3, R.id.case_left_4, R.id.case_left_5, R.id.case_left_6, R.id.case_left_7, R.id.case_left_8 };
  public static final int[] topCellIds = { R.id.case_top_1, R.id.case_top_2, R.id.case_top_3, R.id.case_top_4, R.id.case_top_5, R.id.case_top_6, R.id.case_top_7, R.id.case_top_8 };
  public static final int[] rightCellIds = { R.id.case_right_1, R.id.case_right_2, R.id.case_right_3, R.id.case_right_4, R.id.case_right_5, R.id.case_right_6, R.id.case_right_7, R.id.case_right_8 };
  public RelativeLayout backLayer;
  public PageData caseInfo;
  public DragController dragController;
  public PhoneCaseDragLayer dragLayer;
  public float downX = 0.0F;
  public float displayWidth = 0.0F;
  public FrameLayout container;
  public final boolean firstCell = true;
  
  public PhoneCaseEditActivity() {}
  
  public final PhoneCaseHandler loadHandler = new PhoneCaseHandler(this, 0);
  public RelativeLayout overlayLayer;
  public PhoneCaseImageCell selectedCell = null;
  public ArrayList selectedImages = new ArrayList();
  public final PhoneCaseHandler actionHandler = new PhoneCaseHandler(this, 1);
  
  /**
   * Scales every background and icon by displayWidth / pageWidth. Each view is as wide as its
   * offset plus its size and is padded by the offset, so the image lands at its scaled position;
   * e.g. scale 2 with x 10 and width 100 gives a 220 pixel view with 20 pixels of left padding.
   */
  public final void addOverlays()
  {
    float width = displayWidth;
    PageData info = caseInfo;
    float height = info.pageHeight;
    try
    {
      float scale = width / info.pageWidth;
      for (BackgroundImage2 background : (ArrayList<BackgroundImage2>) info.backgrounds)
      {
        String path = background.localPath();
        FileInputStream stream = new FileInputStream(path);
        BitmapDrawable drawable = new BitmapDrawable(stream);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        float scaledWidth = background.width * scale;
        int layoutWidth = (int)(background.x * scale + scaledWidth);
        float scaledHeight = background.height * scale;
        int layoutHeight = (int)(background.y * scale + scaledHeight);
        view.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        view.setPadding((int)(background.x * scale), (int)(background.y * scale), 0, 0);
        view.setImageDrawable(drawable);
        backLayer.addView(view);
      }
      for (BackgroundAsset icon : (ArrayList<BackgroundAsset>) caseInfo.icons)
      {
        String path = icon.localPath();
        FileInputStream stream = new FileInputStream(path);
        BitmapDrawable drawable = new BitmapDrawable(stream);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        float scaledWidth = icon.width * scale;
        int layoutWidth = (int)(icon.x * scale + scaledWidth);
        float scaledHeight = icon.height * scale;
        int layoutHeight = (int)(icon.y * scale + scaledHeight);
        view.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        view.setPadding((int)(icon.x * scale), (int)(icon.y * scale), 0, 0);
        view.setImageDrawable(drawable);
        overlayLayer.addView(view);
      }
    }
    catch (FileNotFoundException e)
    {
      // A missing file ends both loops here, so every background and icon after it is left out.
      e.printStackTrace();
    }
  }
  
  public final void buildLayout()
  {
    // A drag layer from an earlier build is removed, so inflating again does not leave two layers
    // with the same id.
    int childCount = container.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      if (container.getChildAt(i).getId() == R.id.case_drag_layer) {
        container.removeViewAt(i);
      }
    }
    int size = caseInfo.frames.size();
    int layoutId;
    // Only counts of 1 to 8 frames have a layout; any other count, including 0, returns before
    // anything is inflated or attached.
    switch (size)
    {
    case 1: 
      layoutId = R.layout.case_frames_1;
      break;
    case 2: 
      layoutId = R.layout.case_frames_2;
      break;
    case 3: 
      layoutId = R.layout.case_frames_3;
      break;
    case 4: 
      layoutId = R.layout.case_frames_4;
      break;
    case 5: 
      layoutId = R.layout.case_frames_5;
      break;
    case 6: 
      layoutId = R.layout.case_frames_6;
      break;
    case 7: 
      layoutId = R.layout.case_frames_7;
      break;
    case 8: 
      layoutId = R.layout.case_frames_8;
      break;
    default: 
      layoutId = -999;
      break;
    }
    if (layoutId == -999) {
      return;
    }
    View layout = LayoutInflater.from(this).inflate(layoutId, container);
    layout.setVisibility(View.VISIBLE);
    // Frame positions are scaled to layout weights on a 1200 x 1800 grid.
    for (int j = 0; j < size; j++)
    {
      // The left spacer takes the frame's x and the right view its width; e.g. x 100 on a 600 wide
      // page gives weight 200, and width 300 gives 600. The top spacer and cell take y and height
      // the same way, so y 150 on a 900 high page gives 300.
      View leftView = layout.findViewById(leftCellIds[j]);
      View rightView = layout.findViewById(rightCellIds[j]);
      View topView = layout.findViewById(topCellIds[j]);
      View cellView = layout.findViewById(cellIds[j]);
      float leftWeight = ((FrameSpec)caseInfo.frames.get(j)).x / caseInfo.pageWidth * 1200.0F;
      LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams)leftView.getLayoutParams();
      leftParams.weight = leftWeight;
      leftView.setLayoutParams(leftParams);
      float widthWeight = ((FrameSpec)caseInfo.frames.get(j)).width / caseInfo.pageWidth * 1200.0F;
      LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams)rightView.getLayoutParams();
      rightParams.weight = widthWeight;
      rightView.setLayoutParams(rightParams);
      float topWeight = ((FrameSpec)caseInfo.frames.get(j)).y / caseInfo.pageHeight * 1800.0F;
      LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams)topView.getLayoutParams();
      topParams.weight = topWeight;
      topView.setLayoutParams(topParams);
      float heightWeight = ((FrameSpec)caseInfo.frames.get(j)).height / caseInfo.pageHeight * 1800.0F;
      LinearLayout.LayoutParams cellParams = (LinearLayout.LayoutParams)cellView.getLayoutParams();
      cellParams.weight = heightWeight;
      cellView.setLayoutParams(cellParams);
    }
    // One DragController is kept across rebuilds, and it and the drag layer are linked to each
    // other before overlays and cells are added.
    if (dragController == null) {
      dragController = new DragController(this);
    }
    dragLayer = ((PhoneCaseDragLayer)findViewById(R.id.case_drag_layer));
    dragLayer.setDragController(dragController);
    dragController.dragLayer = dragLayer;
    addOverlays();
    // Every frame needs an image, so the screen closes when fewer images than frames were
    // selected.
    if ((selectedImages == null) || (selectedImages.size() < caseInfo.frames.size()))
    {
      finish();
      return;
    }
    int count = caseInfo.frames.size();
    for (int i = 0; i < count; i++)
    {
      // Child 0 of each cell frame is the image cell. Its bitmap is decoded with the image's
      // stored rotation, which the chained assignment also records on the cell, and the decoded
      // size is saved as the cell's image size.
      PhoneCaseImageCell cell = (PhoneCaseImageCell)((FrameLayout)findViewById(cellIds[i])).getChildAt(0);
      cell.setDragController(dragController);
      ImageFile image = (ImageFile)selectedImages.get(i);
      FrameSpec spec = (FrameSpec)caseInfo.frames.get(i);
      ImageFile copy = new ImageFile(image);
      cell.imageFile = copy;
      Bitmap bitmap = AppUtils.decodeBitmap(1000, cell.rotation = copy.rotation, copy.path);
      cell.setImageBitmap(bitmap);
      cell.imageWidth = bitmap.getWidth();
      cell.imageHeight = bitmap.getHeight();
      cell.frameSpec = spec;
      // Only when no cell is selected yet does the first cell become selected and show its marker;
      // later builds leave an existing selection unchanged.
      if ((firstCell == true) && (i == 0) && (selectedCell == null))
      {
        selectedCell = cell;
        ((FrameLayout)selectedCell.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
      }
    }
  }
  
  public final void selectCell(PhoneCaseImageCell cell)
  {
    // The previous cell's marker is hidden before the new one is shown. Each cell's parent must be
    // a FrameLayout holding the marker as child 1.
    if (selectedCell != null) {
      ((FrameLayout)selectedCell.getParent()).getChildAt(1).setVisibility(View.GONE);
    }
    selectedCell = cell;
    ((FrameLayout)cell.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
  }
  
  @Override
  public final void onBackPressed()
  {
    finish();
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.phone_case_edit);
    // Both extras come from the caller; with no images the screen closes at once and the delayed
    // message is never sent.
    caseInfo = ((PageData) getIntent().getSerializableExtra("PHONE_CASE_INFO"));
    selectedImages = ((ArrayList)getIntent().getSerializableExtra("key_param_array"));
    if ((selectedImages == null) || (selectedImages.size() < 1))
    {
      finish();
      return;
    }
    loadHandler.sendEmptyMessageDelayed(0, 100L);
    ((Button)findViewById(R.id.case_apply)).setText("적용");
  }
  
  public final void rotateSelected(int degrees)
  {
    // Needs a selected cell whose drawable is a BitmapDrawable. The old bitmap is recycled only
    // after the rotated one has been created, so on OutOfMemoryError the original stays in place
    // and a toast is shown.
    BitmapDrawable drawable = (BitmapDrawable)selectedCell.getDrawable();
    Bitmap bitmap = drawable.getBitmap();
    if (bitmap != null)
    {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      Matrix rotation = new Matrix();
      rotation.postRotate(degrees);
      try
      {
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, rotation, true);
        drawable.getBitmap().recycle();
        drawable.setCallback(null);
        PhoneCaseImageCell cell = selectedCell;
        // The image matrix is read before the new bitmap is set and applied again afterward, so
        // the cell keeps the matrix it had.
        Matrix imageMatrix = cell.getImageMatrix();
        cell.setImageBitmap(rotated);
        cell.setImageMatrix(imageMatrix);
        cell.imageWidth = rotated.getWidth();
        cell.imageHeight = rotated.getHeight();
      }
      catch (OutOfMemoryError e)
      {
        Toast.makeText(this, "메모리 부족으로 인해 사진을 회전할수 없습니다.", Toast.LENGTH_SHORT).show();
      }
      selectedCell.refresh();
      PhoneCaseImageCell cell = selectedCell;
      // Non-negative sums stay within 0 to 359; e.g. 270 plus 90 becomes 0.
      cell.rotation = ((cell.rotation + degrees) % 360);
    }
  }
}
