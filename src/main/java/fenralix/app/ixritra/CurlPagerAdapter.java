/*
 * Supplies the view pager with one CountDialogState fragment for each position below pageCount.
 * Each fragment starts with default layout values and receives the adapter's document, activity,
 * pager and curl flag. When a fragment is removed, destroyItem either releases it or only clears
 * its selected cell, depending on the updating flag. PageLabelHandler sets that flag to false just
 * before notifyDataSetChanged and back to true right after.
 */
package fenralix.app.ixritra;

import app.book.BookDocument;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class CurlPagerAdapter extends FragmentStatePagerAdapter {
  public BookDocument document;
  public boolean updating;
  public IxriTraCurlActivity activity;
  /**
   * getCount returns this as is, so the pager shows positions 0 to pageCount - 1.
   */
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
        CountDialogState page = (CountDialogState)object;
        page.activeCell.selectionState = 0;
        page.frameState = 0;
        ((FrameLayout)page.activeCell.getParent()).getChildAt(1).setVisibility(View.GONE);
        page.cornerView.setVisibility(View.GONE);
        page.overlayView.setVisibility(View.GONE);
        page.badgeView.setVisibility(View.GONE);
        // activeCell is cleared last, so a later call for the same page skips this block.
        page.activeCell = null;
      }

    }
  }

  @Override
  public final Fragment getItem(int i) {
    BookDocument book = this.document;
    CountDialogState page = new CountDialogState(0);
    page.curlEnabled = false;
    page.leftFrame = null;
    page.rightFrame = null;
    page.frameState = 0;
    page.baseTextSize = 12.0F;
    page.maxTextSize = 15.0F;
    page.offsetX = 0.0F;
    page.offsetY = 0.0F;
    page.paddingLeft = 0.0F;
    page.paddingTop = 0.0F;
    page.paddingRight = 0.0F;
    page.paddingBottom = 0.0F;
    page.marginLeft = 0.0F;
    page.marginTop = 0.0F;
    // Two listeners on the same page, told apart by their second argument, 0 and 1.
    page.firstTouchListener = new PageTouchListener(page, 0);
    page.secondTouchListener = new PageTouchListener(page, 1);
    page.scale = 1.0F;
    page.scrollX = 0.0F;
    page.scrollY = 0.0F;
    page.activeCell = null;
    page.activity = this.activity;
    page.position = i;
    page.document = book;
    page.viewPager = this.viewPager;
    page.curlEnabled = this.curlEnabled;
    // Only position 0 keeps the base text size of 12; position 3, for example, gets 0 while its
    // maximum stays 15.
    if (i != 0) {
        page.baseTextSize = 0.0F;
    }

    return page;
  }

  public CurlPagerAdapter(FragmentManager manager) {
    super(manager);
  }


}
