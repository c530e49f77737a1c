/*
 * Static factories that build the small text rows shown in item bars. They produce label and title
 * TextViews with fixed sizes, colors and dp paddings. They also build horizontal rows that pair a
 * title or label with a second label or with a warning icon. Each call returns a new view with no
 * parent. The dp4 to dp16 pixel sizes are computed once, when the class is first loaded, from
 * Container.getContext().
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.Util;

public class ItemBarUtil {
  public static int dp4 = Util.dip2px(Container.getContext(), 4);
  public static int dp8 = Util.dip2px(Container.getContext(), 8);
  public static int dp12 = Util.dip2px(Container.getContext(), 12);
  public static int dp16 = Util.dip2px(Container.getContext(), 16);

  /**
   * Fills three text fields of one inflated layout. Only the third gets the caller's color before
   * it is passed to Utils.applyTextColorRounded.
   */
  public static View createLabelTagView(Context context, String tv1, String tv2, String tv3, int color) {
    View v = View.inflate(context, R.layout.layout_item_weight_view3, null);
    ((TextView) v.findViewById(R.id.tv_1)).setText(tv1);
    ((TextView) v.findViewById(R.id.tv_2)).setText(tv2);
    ((TextView) v.findViewById(R.id.tv_3)).setText(tv3);
    ((TextView) v.findViewById(R.id.tv_3)).setTextColor(color);
    Utils.applyTextColorRounded(((TextView) v.findViewById(R.id.tv_3)), 4f);
    return v;
  }

  public static View createTwoColumnView(Context context, String tv1, String tv2) {
    View v = View.inflate(context, R.layout.layout_item_weight_view, null);
    ((TextView) v.findViewById(R.id.tv_1)).setText(tv1);
    ((TextView) v.findViewById(R.id.tv_2)).setText(tv2);
    return v;
  }

  /**
   * A label with the standard 4 dp bottom padding.
   */
  public static TextView createDefaultLabel(Context context, String text) {
    return createLabel(context, text, dp4);
  }

  /**
   * 13 sp light gray text with 8 dp of extra line spacing. Padding is 12 dp on the sides, 8 dp on
   * top and the caller's value at the bottom.
   */
  public static TextView createLabel(Context context, String text, int bottomPadding) {
    TextView textView = new TextView(context);
    textView.setTextSize(13.0f);
    int color = context.getResources().getColor(R.color.text_light_gray);
    textView.setTextColor(color);
    textView.setText(text);
    textView.setLineSpacing(Util.dip2px(context, 8), 1);
    textView.setPadding(dp12, dp8, dp12, bottomPadding);
    return textView;
  }


  /**
   * No gravity is set, so both labels sit at the top of the row. The labels' own paddings are
   * reset: none for the first, and 8 dp on the left for the second to separate the columns.
   */
  public static LinearLayout createTopAlignedRow(Context context, String text, String text2) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    );
    layout.setPadding(dp12, dp16, dp4, dp8);
    TextView tv1 = createDefaultLabel(context, text);
    tv1.setPadding(0, 0, 0, 0);
    layout.addView(tv1);
    TextView tv2 = createDefaultLabel(context, text2);
    tv2.setPadding(dp8, 0, 0, 0);
    // Replaces createLabel()'s 8 dp extra spacing with none and a 1.4 multiplier, since
    // setLineSpacing sets both values together.
    tv2.setLineSpacing(0, 1.4f);
    layout.addView(tv2);
    return layout;
  }

  /**
   * Same row paddings as createTopAlignedRow(), but with a bold title on the left and both
   * children centered vertically.
   */
  public static LinearLayout createCenteredRow(Context context, String text, String text2) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    );
    layout.setGravity(Gravity.CENTER_VERTICAL);
    layout.setPadding(dp12, dp16, dp4, dp8);
    TextView tv1 = createTitle(context, text);
    tv1.setPadding(0, 0, 0, 0);
    layout.addView(tv1);
    TextView tv2 = createDefaultLabel(context, text2);
    tv2.setPadding(dp8, 0, 0, 0);
    layout.addView(tv2);
    return layout;
  }
  public static TextView createTitle(Context context, String text) {
    return createTitleView(context, text, dp16);
  }
  /**
   * 15 sp black text drawn with fake bold on the view's paint. Padding is 12 dp on the sides and
   * none at the bottom.
   */
  public static TextView createTitleView(Context context, String text, int topPadding) {
    TextView textView = new TextView(context);
    textView.setTextSize(15.0f);
    int color = context.getResources().getColor(R.color.text_black);
    textView.setTextColor(color);
    textView.getPaint().setFakeBoldText(true);
    textView.setText(text);
    textView.setPadding(dp12, topPadding, dp12, 0);
    return textView;
  }
  /**
   * A 13 dp square warning icon followed by text in the color_ff9600 resource.
   */
  public static LinearLayout createWarningRow(Context context, String text) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setLayoutParams(
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    );
    layout.setPadding(dp12, dp16, dp4, dp8);
    ImageView warningImgView = new ImageView(context);
    warningImgView.setImageResource(R.drawable.icon_warning);
    LinearLayout.LayoutParams warningImgLp = new LinearLayout.LayoutParams(
        Util.dip2px(context, 13),
        Util.dip2px(context, 13)
    );
    // Moves the icon down 2 dp; the row is top-aligned because no gravity is set.
    warningImgLp.topMargin = Util.dip2px(context, 2);
    layout.addView(warningImgView, warningImgLp);

    TextView warningTv = new TextView(context);
    warningTv.setTextSize(13.0f);
    int color = context.getResources().getColor(R.color.color_ff9600);
    warningTv.setTextColor(color);
    warningTv.setText(text);
    warningTv.setPadding(dp8, 0, 0, 0);
    layout.addView(warningTv, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ));
    return layout;
  }
}
