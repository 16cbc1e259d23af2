package fenralix.app.ixritra;

import app.book.BookDocument;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class CurlPagerAdapter extends FragmentStatePagerAdapter {
  public BookDocument document;
  public boolean updating;
  public IxriTraCurlActivity activity;
  public int pageCount;
  public ViewPager viewPager;
  public boolean curlEnabled;

  @Override
  public final int getCount() {
    return this.pageCount;
  }

  // While updating the page is released; otherwise only its selected cell is cleared
  @Override
  public final void destroyItem(Object object) {
    if (object != null) {
      if (this.updating) {
        ((CountDialogState)object).release();
      } else if (((CountDialogState)object).activeCell != null) {
        CountDialogState countdialog = (CountDialogState)object;
        countdialog.activeCell.selectionState = 0;
        countdialog.frameState = 0;
        ((FrameLayout)countdialog.activeCell.getParent()).getChildAt(1).setVisibility(8);
        countdialog.cornerView.setVisibility(8);
        countdialog.overlayView.setVisibility(8);
        countdialog.badgeView.setVisibility(8);
        countdialog.activeCell = null;
      }

    }
  }

  @Override
  public final Fragment getItem(int i) {
    // Every call builds a fresh page state from the current adapter fields, so changes to
    // curlEnabled or document only reach pages created afterwards.
    BookDocument book = this.document;
    CountDialogState countdialog = new CountDialogState(0);
    countdialog.curlEnabled = false;
    countdialog.leftFrame = null;
    countdialog.rightFrame = null;
    countdialog.frameState = 0;
    countdialog.baseTextSize = 12.0F;
    countdialog.maxTextSize = 15.0F;
    countdialog.offsetX = 0.0F;
    countdialog.offsetY = 0.0F;
    countdialog.paddingLeft = 0.0F;
    countdialog.paddingTop = 0.0F;
    countdialog.paddingRight = 0.0F;
    countdialog.paddingBottom = 0.0F;
    countdialog.marginLeft = 0.0F;
    countdialog.marginTop = 0.0F;
    countdialog.firstTouchListener = new PageTouchListener(countdialog, 0);
    countdialog.secondTouchListener = new PageTouchListener(countdialog, 1);
    countdialog.scale = 1.0F;
    countdialog.scrollX = 0.0F;
    countdialog.scrollY = 0.0F;
    countdialog.activeCell = null;
    countdialog.activity = this.activity;
    countdialog.position = i;
    countdialog.document = book;
    countdialog.viewPager = this.viewPager;
    countdialog.curlEnabled = this.curlEnabled;
    // Only position 0 keeps a base text size of 12; every other position starts at 0.
    if (i != 0) {
        countdialog.baseTextSize = 0.0F;
    }

    return countdialog;
  }

  public CurlPagerAdapter(FragmentManager manager) {
    super(manager);
  }


}
