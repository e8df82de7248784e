/*
 * Holds direct references to the views of the activity_my_gift_card layout so callers can reach
 * them without repeated ID lookups. A caller gets an instance through inflate, which builds the
 * view tree from that layout resource, or through bind, which takes an existing tree. Both paths
 * end in bind, the only caller of the private constructor. bind looks up thirty-six views by ID in
 * a fixed order and stops at the first one that is absent, turning that ID into a readable name
 * for the exception. The references never change after construction, though the views they point
 * to stay live and can still be changed.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityMyGiftCardBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a RelativeLayout because bind casts it to one. It is not a
   * public field, so getRoot is the only way to read it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCheckMoney;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll41;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyOrder;

  @NonNull
  public final TextView tvDzmoney;

  @NonNull
  public final TextView tvDzmoney1;

  @NonNull
  public final TextView tvDzmoneytime;

  @NonNull
  public final TextView tvFc;

  @NonNull
  public final TextView tvFcMoney;

  @NonNull
  public final TextView tvFcMoneyNumber;

  @NonNull
  public final TextView tvFcNumber;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvJsTime;

  @NonNull
  public final TextView tvJsTime1;

  /**
   * Declared as ImageView, so the tv_mx view in this layout must be an ImageView or a subclass of
   * it. Any other view class under that ID fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView tvMx;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvStutas;

  @NonNull
  public final TextView tvStutas1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  private ActivityMyGiftCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btCheckMoney,
      @NonNull ImageView imageView, @NonNull ImageView imgBack, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll41, @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
      @NonNull LinearLayout ll7, @NonNull LinearLayout ll8, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout relRoot, @NonNull TextView tvBuy, @NonNull TextView tvBuyOrder,
      @NonNull TextView tvDzmoney, @NonNull TextView tvDzmoney1, @NonNull TextView tvDzmoneytime,
      @NonNull TextView tvFc, @NonNull TextView tvFcMoney, @NonNull TextView tvFcMoneyNumber,
      @NonNull TextView tvFcNumber, @NonNull TextView tvGame, @NonNull TextView tvGameName,
      @NonNull TextView tvJsTime, @NonNull TextView tvJsTime1, @NonNull ImageView tvMx,
      @NonNull TextView tvName, @NonNull TextView tvPay, @NonNull TextView tvPayName,
      @NonNull TextView tvStutas, @NonNull TextView tvStutas1, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.btCheckMoney = btCheckMoney;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll41 = ll41;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.rel1 = rel1;
    this.relRoot = relRoot;
    this.tvBuy = tvBuy;
    this.tvBuyOrder = tvBuyOrder;
    this.tvDzmoney = tvDzmoney;
    this.tvDzmoney1 = tvDzmoney1;
    this.tvDzmoneytime = tvDzmoneytime;
    this.tvFc = tvFc;
    this.tvFcMoney = tvFcMoney;
    this.tvFcMoneyNumber = tvFcMoneyNumber;
    this.tvFcNumber = tvFcNumber;
    this.tvGame = tvGame;
    this.tvGameName = tvGameName;
    this.tvJsTime = tvJsTime;
    this.tvJsTime1 = tvJsTime1;
    this.tvMx = tvMx;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPayName = tvPayName;
    this.tvStutas = tvStutas;
    this.tvStutas1 = tvStutas1;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  /**
   * Returns the view that was handed to bind. After inflate, this is the top element of the newly
   * inflated layout, which an activity can pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated on its own and the layout_* attributes on its top
   * element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityMyGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build the root's LayoutParams and always passes false to the inflater. It
   * then adds the view itself when attachToParent is true, so the method returns the layout's own
   * root rather than the parent. A null parent with attachToParent true reaches parent.addView and
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityMyGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any RelativeLayout whose subtree, itself included, contains all thirty-six IDs.
   * Lookups run in field order, so when several views are absent the exception names the earliest.
   * For example, with both tv_buy and tv_title missing, id is left at tv_buy because tv_buy is
   * checked first.
   */
  @NonNull
  public static ActivityMyGiftCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out here with id still holding the ID just tried.
    // That skips the return below, and control falls through to the error path.
    missingId: {
      id = R.id.bt_check_money;
      // findViewById is generic, so the cast to Button happens on this assignment. A view with
      // this ID but of an unrelated class throws ClassCastException here and never reaches the
      // missing-view message.
      Button btCheckMoney = rootView.findViewById(id);
      if (btCheckMoney == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_41;
      LinearLayout ll41 = rootView.findViewById(id);
      if (ll41 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = rootView.findViewById(id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_8;
      LinearLayout ll8 = rootView.findViewById(id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_order;
      TextView tvBuyOrder = rootView.findViewById(id);
      if (tvBuyOrder == null) {
        break missingId;
      }

      id = R.id.tv_dzmoney;
      TextView tvDzmoney = rootView.findViewById(id);
      if (tvDzmoney == null) {
        break missingId;
      }

      id = R.id.tv_dzmoney1;
      TextView tvDzmoney1 = rootView.findViewById(id);
      if (tvDzmoney1 == null) {
        break missingId;
      }

      id = R.id.tv_dzmoneytime;
      TextView tvDzmoneytime = rootView.findViewById(id);
      if (tvDzmoneytime == null) {
        break missingId;
      }

      id = R.id.tv_fc;
      TextView tvFc = rootView.findViewById(id);
      if (tvFc == null) {
        break missingId;
      }

      id = R.id.tv_fc_money;
      TextView tvFcMoney = rootView.findViewById(id);
      if (tvFcMoney == null) {
        break missingId;
      }

      id = R.id.tv_fc_money_number;
      TextView tvFcMoneyNumber = rootView.findViewById(id);
      if (tvFcMoneyNumber == null) {
        break missingId;
      }

      id = R.id.tv_fc_number;
      TextView tvFcNumber = rootView.findViewById(id);
      if (tvFcNumber == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_js_time;
      TextView tvJsTime = rootView.findViewById(id);
      if (tvJsTime == null) {
        break missingId;
      }

      id = R.id.tv_js_time1;
      TextView tvJsTime1 = rootView.findViewById(id);
      if (tvJsTime1 == null) {
        break missingId;
      }

      id = R.id.tv_mx;
      ImageView tvMx = rootView.findViewById(id);
      if (tvMx == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = rootView.findViewById(id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tv_stutas;
      TextView tvStutas = rootView.findViewById(id);
      if (tvStutas == null) {
        break missingId;
      }

      id = R.id.tv_stutas1;
      TextView tvStutas1 = rootView.findViewById(id);
      if (tvStutas1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = rootView.findViewById(id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups found a view. The root cast runs last, so a tree
      // that has every ID but whose root is not a RelativeLayout fails here with
      // ClassCastException rather than the missing-view exception.
      return new ActivityMyGiftCardBinding((RelativeLayout) rootView, btCheckMoney, imageView,
          imgBack, ll1, ll2, ll3, ll4, ll41, ll5, ll6, ll7, ll8, rel1, relRoot, tvBuy, tvBuyOrder,
          tvDzmoney, tvDzmoney1, tvDzmoneytime, tvFc, tvFcMoney, tvFcMoneyNumber, tvFcNumber,
          tvGame, tvGameName, tvJsTime, tvJsTime1, tvMx, tvName, tvPay, tvPayName, tvStutas,
          tvStutas1, tvTitle, tvUserName, tvUserNameTitle);
    }
    // Turns the numeric ID into its resource name, e.g. "com.branerio.aifun:id/tv_title", so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException propagates out of bind and, through it, out of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
