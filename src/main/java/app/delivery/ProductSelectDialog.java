/*
 * Lets the user pick a paper type or product from a radio list and records the row index in
 * selectedIndex, setting selected to true. onCreate runs in one of two modes. With bookInfo null,
 * rows come from the paperTypes name strings; otherwise they come from bookInfo.products, each row
 * showing a binding type and page range. Each row view and its radio button carry the row index as
 * a tag for ProductClickListener, whose codes differ by mode, and selectItem applies a choice.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import util.StringUtil;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import fenralix.app.newphotobook.IxriTra;
import fenralix.app.newphotobook.IxriTraProductList;

public final class ProductSelectDialog extends Dialog {
    public boolean selected;
    public final BaseActivity activity;
    public final ArrayList paperTypes;
    public int selectedIndex;
    public final ArrayList itemViews;
    public IxriTra product;
    public boolean useExtraPages;
    public final IxriTraProductList bookInfo;

    /**
     * paramInt becomes the initially checked row. useExtraPages starts false and is read when
     * onCreate builds the page ranges, so it must be set before the dialog is shown.
     */
    public ProductSelectDialog(BaseActivity paramContext, ArrayList paramList, int paramInt, IxriTraProductList paramBookInfo) {
        super(paramContext);
        this.selected = false;
        this.selectedIndex = 0;
        this.useExtraPages = false;
        this.itemViews = new ArrayList();
        this.activity = paramContext;
        this.paperTypes = paramList;
        this.selectedIndex = paramInt;
        this.bookInfo = paramBookInfo;
    }

    /**
     * Marks the row whose tag equals paramInt and greys the rest, records the index, sets selected
     * and dismisses.
     */
    public final void selectItem(int paramInt) {
        // Row views are tagged with their index in onCreate, so the tag identifies the chosen row.
        // The dark and grey colors match those applied when the rows are first built.
        for (View view : (ArrayList<View>) this.itemViews) {
            if ((Integer) view.getTag() == paramInt) {
                ((RadioButton) view.findViewById(R.id.radio_button)).setChecked(true);
                ((TextView) view.findViewById(R.id.font_name)).setTextColor(Color.parseColor("#FF222450"));
                continue;
            }
            ((RadioButton) view.findViewById(R.id.radio_button)).setChecked(false);
            ((TextView) view.findViewById(R.id.font_name)).setTextColor(Color.parseColor("#FF9d9d9d"));
        }
        this.selectedIndex = paramInt;
        this.selected = true;
        // Dismisses unconditionally, including when the already checked row is chosen again.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Once this layout is set, the close button gets listener code 0 in both modes.
        this.setContentView(R.layout.font_select_dialog);

        ((ImageView) this.findViewById(R.id.close_button)).setOnClickListener(new ProductClickListener(this, 0));

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup fontSelectScroll = (RadioGroup) this.findViewById(R.id.radio_group);
        // Clears any child views already in the group before rows are added.
        fontSelectScroll.removeAllViews();

        if (this.bookInfo == null) {
            for (int index = 0; index < this.paperTypes.size(); ++index) {
                View itemView = inflater.inflate(R.layout.font_item, null);
                RadioButton radioButton = itemView.findViewById(R.id.radio_button);
                TextView subject = itemView.findViewById(R.id.font_subject);
                TextView fontName = itemView.findViewById(R.id.font_name);

                // The preview image is picked by matching the four known paper names; any other
                // name leaves the image as inflated.
                if (this.paperTypes.get(index).equals("유광")) {
                    ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.gp_paper);
                } else if (this.paperTypes.get(index).equals("무광")) {
                    ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.mp_paper);
                } else if (this.paperTypes.get(index).equals("프리미엄")) {
                    ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.pp_paper);
                } else if (this.paperTypes.get(index).equals("레이플랫")) {
                    ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.lf_paper);
                }
                // The label is the paper name followed by the paper suffix text.
                TextFormatter.setJoinedText(new StringBuilder(), (String) this.paperTypes.get(index), " 용지", fontName);
                fontName.setTypeface(Typeface.DEFAULT);
                radioButton.setTag(Integer.valueOf(index));
                // Paper mode uses codes 3 and 4 for the radio button and the row, while product
                // mode uses codes 1 and 2.
                radioButton.setOnClickListener(new ProductClickListener(this, 3));
                itemView.setTag(Integer.valueOf(index));
                itemView.setOnClickListener(new ProductClickListener(this, 4));
                // itemViews starts empty and index counts up from 0, so adding at index appends in
                // row order and keeps each list position equal to its tag.
                this.itemViews.add(index, itemView);

                // Only the row at selectedIndex starts checked; if that index is out of range, no
                // row is checked.
                if (index == this.selectedIndex) {
                    StringUtil.applyChecked(radioButton, true, "#FF222450", fontName);
                } else {
                    StringUtil.applyChecked(radioButton, false, "#FF9d9d9d", fontName);
                }
                fontSelectScroll.addView(itemView);
            }
        } else {
            for (int index = 0; index < this.bookInfo.products.size(); ++index) {
                View itemView = inflater.inflate(R.layout.font_item, null);
                RadioButton radioButton = itemView.findViewById(R.id.radio_button);
                TextView subject = itemView.findViewById(R.id.font_subject);
                TextView fontName = itemView.findViewById(R.id.font_name);

                IxriTra ixriTra = (IxriTra) this.bookInfo.products.get(index);
                String paperType = "PUR 제본";

                // A null paperCode makes this string switch throw. LF also changes the binding
                // label, while unknown codes clear it and leave the name and image as inflated.
                switch (ixriTra.paperCode) {
                    case "GP":
                        fontName.setText("유광 용지");
                        ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.gp_paper);
                        break;
                    case "MP":
                        fontName.setText("무광 용지");
                        ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.mp_paper);
                        break;
                    case "PP":
                        fontName.setText("프리미엄 용지");
                        ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.pp_paper);
                        break;
                    case "LF":
                        fontName.setText("레이플랫 용지");
                        paperType = "레이플랫 제본";
                        ((ImageView) itemView.findViewById(R.id.font_image)).setImageResource(R.drawable.lf_paper);
                        break;
                    default:
                        paperType = "";
                        break;
                }

                // Only the lower bound depends on useExtraPages, and the upper bound always gets 2
                // added. Example: minPage 20 and maxPage 100 give 20~102p, or 22~102p with
                // useExtraPages.
                int bonusPages = this.useExtraPages ? 2 : 0;
                int minPages = bonusPages + Integer.valueOf(ixriTra.minPage);
                int maxPages = Integer.valueOf(ixriTra.maxPage) + 2;
                // With an unknown paper code the subject starts with " / ", because paperType is
                // empty.
                subject.setText(paperType + " / " + String.format("%d~%dp", minPages, maxPages));
                radioButton.setTag(Integer.valueOf(index));
                radioButton.setOnClickListener(new ProductClickListener(this, 1));
                itemView.setTag(Integer.valueOf(index));
                itemView.setOnClickListener(new ProductClickListener(this, 2));
                this.itemViews.add(index, itemView);

                if (index == this.selectedIndex) {
                    StringUtil.applyChecked(radioButton, true, "#FF222450", fontName);
                } else {
                    StringUtil.applyChecked(radioButton, false, "#FF9d9d9d", fontName);
                }
                fontSelectScroll.addView(itemView);
            }
        }
    }
}
