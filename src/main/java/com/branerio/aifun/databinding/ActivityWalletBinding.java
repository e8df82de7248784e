/*
 * Gives typed access to the views of the activity_wallet layout so callers need not look each one
 * up by id. inflate builds the view tree from that layout, optionally attaches it to a parent, and
 * passes the root to bind. bind finds every required view under that root in a fixed order and
 * hands them all to the private constructor, which stores them in public final fields. getRoot
 * returns the same root that was bound. When any required view is absent, bind throws a
 * NullPointerException naming that view's resource entry instead of returning a partly filled
 * binding, so a returned instance never holds a null view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. Instances come only from bind, either directly or through one of the inflate overloads,
 * because the constructor is private.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the bound tree, held privately and exposed only through getRoot. It is the same view
   * object that was passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this one is set once by the constructor and is never null,
   * because bind throws before construction when a lookup finds nothing. Callers may use these
   * fields directly without null checks, and the references cannot change for the life of the
   * binding.
   */
  @NonNull
  public final Button btCharge;

  @NonNull
  public final Button btWithdraw;

  @NonNull
  public final Button btnBill;

  /**
   * The six cardMoney fields carry the same suffixes (12, 128, 30, 6, 648 and 68) as the cl,
   * clCardMoney, tvAiNum, tvNum and tvRMB fields, with one of each kind per suffix. Adding or
   * dropping a suffix therefore means a field, a constructor parameter, an assignment and a lookup
   * in bind for each of those groups.
   */
  @NonNull
  public final CardView cardMoney12;

  @NonNull
  public final CardView cardMoney128;

  @NonNull
  public final CardView cardMoney30;

  @NonNull
  public final CardView cardMoney6;

  @NonNull
  public final CardView cardMoney648;

  @NonNull
  public final CardView cardMoney68;

  @NonNull
  public final ConstraintLayout cl12;

  @NonNull
  public final ConstraintLayout cl128;

  @NonNull
  public final ConstraintLayout cl30;

  @NonNull
  public final ConstraintLayout cl6;

  @NonNull
  public final ConstraintLayout cl648;

  @NonNull
  public final ConstraintLayout cl68;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clCardMoney12;

  @NonNull
  public final ConstraintLayout clCardMoney128;

  @NonNull
  public final ConstraintLayout clCardMoney30;

  @NonNull
  public final ConstraintLayout clCardMoney6;

  @NonNull
  public final ConstraintLayout clCardMoney648;

  @NonNull
  public final ConstraintLayout clCardMoney68;

  /**
   * These are three separate views with their own ids. Nothing in this class ties them together
   * beyond their shared type, so each needs its own R.id entry in the layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * imgBack, iv1 and iv2 are held as ImageView, so whatever view owns each of these ids in the
   * layout must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * bind casts this field, tv and every later TextView field to TextView. Because Button extends
   * TextView, a Button under one of these ids still casts. A plain TextView under a Button id such
   * as btCharge would not.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAiNum12;

  @NonNull
  public final TextView tvAiNum128;

  @NonNull
  public final TextView tvAiNum30;

  @NonNull
  public final TextView tvAiNum6;

  @NonNull
  public final TextView tvAiNum648;

  @NonNull
  public final TextView tvAiNum68;

  /**
   * These fields come in name and Count pairs. Each pair is two independent TextViews, and nothing
   * in this class links their text, so updating one leaves the other as it was.
   */
  @NonNull
  public final TextView tvGroupOwnNowAiMoney;

  @NonNull
  public final TextView tvGroupOwnNowAiMoneyCount;

  @NonNull
  public final TextView tvGroupOwnNowRealMoney;

  @NonNull
  public final TextView tvGroupOwnNowRealMoneyCount;

  @NonNull
  public final TextView tvNowAiMoney;

  @NonNull
  public final TextView tvNowAiMoneyCount;

  @NonNull
  public final TextView tvNum12;

  @NonNull
  public final TextView tvNum128;

  @NonNull
  public final TextView tvNum30;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum648;

  @NonNull
  public final TextView tvNum68;

  @NonNull
  public final TextView tvRMB12;

  @NonNull
  public final TextView tvRMB128;

  @NonNull
  public final TextView tvRMB30;

  @NonNull
  public final TextView tvRMB6;

  @NonNull
  public final TextView tvRMB648;

  @NonNull
  public final TextView tvRMB68;

  @NonNull
  public final TextView tvTitle;

  /**
   * Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
   * references by id. Changing userGroup's visibility therefore also changes those referenced
   * views, which may include views reached through other fields here.
   */
  @NonNull
  public final Group userGroup;

  /**
   * Private and called only from bind, which passes its arguments by position. Most parameters
   * share the type TextView, so swapping two in that call still compiles but attaches fields to
   * the wrong views. The parameter list, the assignments and bind's final call must stay in the
   * same order.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCharge,
      @NonNull Button btWithdraw, @NonNull Button btnBill, @NonNull CardView cardMoney12,
      @NonNull CardView cardMoney128, @NonNull CardView cardMoney30, @NonNull CardView cardMoney6,
      @NonNull CardView cardMoney648, @NonNull CardView cardMoney68,
      @NonNull ConstraintLayout cl12, @NonNull ConstraintLayout cl128,
      @NonNull ConstraintLayout cl30, @NonNull ConstraintLayout cl6,
      @NonNull ConstraintLayout cl648, @NonNull ConstraintLayout cl68,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clCardMoney12,
      @NonNull ConstraintLayout clCardMoney128, @NonNull ConstraintLayout clCardMoney30,
      @NonNull ConstraintLayout clCardMoney6, @NonNull ConstraintLayout clCardMoney648,
      @NonNull ConstraintLayout clCardMoney68, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imgBack, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView tv, @NonNull TextView tvAiNum12, @NonNull TextView tvAiNum128,
      @NonNull TextView tvAiNum30, @NonNull TextView tvAiNum6, @NonNull TextView tvAiNum648,
      @NonNull TextView tvAiNum68, @NonNull TextView tvGroupOwnNowAiMoney,
      @NonNull TextView tvGroupOwnNowAiMoneyCount, @NonNull TextView tvGroupOwnNowRealMoney,
      @NonNull TextView tvGroupOwnNowRealMoneyCount, @NonNull TextView tvNowAiMoney,
      @NonNull TextView tvNowAiMoneyCount, @NonNull TextView tvNum12, @NonNull TextView tvNum128,
      @NonNull TextView tvNum30, @NonNull TextView tvNum6, @NonNull TextView tvNum648,
      @NonNull TextView tvNum68, @NonNull TextView tvRMB12, @NonNull TextView tvRMB128,
      @NonNull TextView tvRMB30, @NonNull TextView tvRMB6, @NonNull TextView tvRMB648,
      @NonNull TextView tvRMB68, @NonNull TextView tvTitle, @NonNull Group userGroup) {
    // No checks are made here. The values are non-null only because bind rejects a null lookup
    // before it calls this constructor.
    this.rootView = rootView;
    this.btCharge = btCharge;
    this.btWithdraw = btWithdraw;
    this.btnBill = btnBill;
    this.cardMoney12 = cardMoney12;
    this.cardMoney128 = cardMoney128;
    this.cardMoney30 = cardMoney30;
    this.cardMoney6 = cardMoney6;
    this.cardMoney648 = cardMoney648;
    this.cardMoney68 = cardMoney68;
    this.cl12 = cl12;
    this.cl128 = cl128;
    this.cl30 = cl30;
    this.cl6 = cl6;
    this.cl648 = cl648;
    this.cl68 = cl68;
    this.clBalance = clBalance;
    this.clCardMoney12 = clCardMoney12;
    this.clCardMoney128 = clCardMoney128;
    this.clCardMoney30 = clCardMoney30;
    this.clCardMoney6 = clCardMoney6;
    this.clCardMoney648 = clCardMoney648;
    this.clCardMoney68 = clCardMoney68;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imgBack = imgBack;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.tv = tv;
    this.tvAiNum12 = tvAiNum12;
    this.tvAiNum128 = tvAiNum128;
    this.tvAiNum30 = tvAiNum30;
    this.tvAiNum6 = tvAiNum6;
    this.tvAiNum648 = tvAiNum648;
    this.tvAiNum68 = tvAiNum68;
    this.tvGroupOwnNowAiMoney = tvGroupOwnNowAiMoney;
    this.tvGroupOwnNowAiMoneyCount = tvGroupOwnNowAiMoneyCount;
    this.tvGroupOwnNowRealMoney = tvGroupOwnNowRealMoney;
    this.tvGroupOwnNowRealMoneyCount = tvGroupOwnNowRealMoneyCount;
    this.tvNowAiMoney = tvNowAiMoney;
    this.tvNowAiMoneyCount = tvNowAiMoneyCount;
    this.tvNum12 = tvNum12;
    this.tvNum128 = tvNum128;
    this.tvNum30 = tvNum30;
    this.tvNum6 = tvNum6;
    this.tvNum648 = tvNum648;
    this.tvNum68 = tvNum68;
    this.tvRMB12 = tvRMB12;
    this.tvRMB128 = tvRMB128;
    this.tvRMB30 = tvRMB30;
    this.tvRMB6 = tvRMB6;
    this.tvRMB648 = tvRMB648;
    this.tvRMB68 = tvRMB68;
    this.tvTitle = tvTitle;
    this.userGroup = userGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root itself. With a null
    // parent, LayoutInflater does not build layout params from the layout_ attributes on the
    // layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always using false lets LayoutInflater build layout params that fit
    // the parent's type. It still returns the inflated root itself rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Attaching by hand here keeps the same root flowing to bind whether or not it was attached.
    // When attachToParent is true, the parent must be non-null because it is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The full lookup runs on every inflate, so the call either returns a binding with every view
    // present or throws.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // When every view is found, the return inside this block ends the method. Only a break reaches
    // the code after the block, so that code runs just for a missing view.
    missingId: {
      // Assigning id before each findViewById is what makes the error name the right view. If
      // btCharge is found but btWithdraw is not, the break leaves id equal to R.id.btWithdraw, and
      // that entry's name appears in the exception.
      id = R.id.btCharge;
      Button btCharge = (Button) rootView.findViewById(id);
      if (btCharge == null) {
        break missingId;
      }

      id = R.id.btWithdraw;
      Button btWithdraw = (Button) rootView.findViewById(id);
      if (btWithdraw == null) {
        break missingId;
      }

      id = R.id.btnBill;
      Button btnBill = (Button) rootView.findViewById(id);
      if (btnBill == null) {
        break missingId;
      }

      id = R.id.cardMoney12;
      CardView cardMoney12 = (CardView) rootView.findViewById(id);
      if (cardMoney12 == null) {
        break missingId;
      }

      id = R.id.cardMoney128;
      CardView cardMoney128 = (CardView) rootView.findViewById(id);
      if (cardMoney128 == null) {
        break missingId;
      }

      id = R.id.cardMoney30;
      CardView cardMoney30 = (CardView) rootView.findViewById(id);
      if (cardMoney30 == null) {
        break missingId;
      }

      id = R.id.cardMoney6;
      CardView cardMoney6 = (CardView) rootView.findViewById(id);
      if (cardMoney6 == null) {
        break missingId;
      }

      id = R.id.cardMoney648;
      CardView cardMoney648 = (CardView) rootView.findViewById(id);
      if (cardMoney648 == null) {
        break missingId;
      }

      id = R.id.cardMoney68;
      CardView cardMoney68 = (CardView) rootView.findViewById(id);
      if (cardMoney68 == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. When several views are missing,
      // only the earliest one in this sequence is reported, and supplying it may expose the next.
      id = R.id.cl12;
      ConstraintLayout cl12 = (ConstraintLayout) rootView.findViewById(id);
      if (cl12 == null) {
        break missingId;
      }

      id = R.id.cl128;
      ConstraintLayout cl128 = (ConstraintLayout) rootView.findViewById(id);
      if (cl128 == null) {
        break missingId;
      }

      id = R.id.cl30;
      ConstraintLayout cl30 = (ConstraintLayout) rootView.findViewById(id);
      if (cl30 == null) {
        break missingId;
      }

      id = R.id.cl6;
      ConstraintLayout cl6 = (ConstraintLayout) rootView.findViewById(id);
      if (cl6 == null) {
        break missingId;
      }

      id = R.id.cl648;
      ConstraintLayout cl648 = (ConstraintLayout) rootView.findViewById(id);
      if (cl648 == null) {
        break missingId;
      }

      id = R.id.cl68;
      ConstraintLayout cl68 = (ConstraintLayout) rootView.findViewById(id);
      if (cl68 == null) {
        break missingId;
      }

      id = R.id.clBalance;
      ConstraintLayout clBalance = (ConstraintLayout) rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clCardMoney12;
      ConstraintLayout clCardMoney12 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney12 == null) {
        break missingId;
      }

      id = R.id.clCardMoney128;
      ConstraintLayout clCardMoney128 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney128 == null) {
        break missingId;
      }

      id = R.id.clCardMoney30;
      ConstraintLayout clCardMoney30 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney30 == null) {
        break missingId;
      }

      id = R.id.clCardMoney6;
      ConstraintLayout clCardMoney6 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney6 == null) {
        break missingId;
      }

      id = R.id.clCardMoney648;
      ConstraintLayout clCardMoney648 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney648 == null) {
        break missingId;
      }

      id = R.id.clCardMoney68;
      ConstraintLayout clCardMoney68 = (ConstraintLayout) rootView.findViewById(id);
      if (clCardMoney68 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The casts are unchecked by the null test. An id owned by a view of an incompatible class
      // fails here with ClassCastException, not through the missing-view message below.
      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = (TextView) rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = (TextView) rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = (TextView) rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The tvAiNum lookups follow the same suffix order as the cardMoney, cl and clCardMoney
      // lookups above: 12, 128, 30, 6, 648, then 68.
      id = R.id.tvAiNum12;
      TextView tvAiNum12 = (TextView) rootView.findViewById(id);
      if (tvAiNum12 == null) {
        break missingId;
      }

      id = R.id.tvAiNum128;
      TextView tvAiNum128 = (TextView) rootView.findViewById(id);
      if (tvAiNum128 == null) {
        break missingId;
      }

      id = R.id.tvAiNum30;
      TextView tvAiNum30 = (TextView) rootView.findViewById(id);
      if (tvAiNum30 == null) {
        break missingId;
      }

      id = R.id.tvAiNum6;
      TextView tvAiNum6 = (TextView) rootView.findViewById(id);
      if (tvAiNum6 == null) {
        break missingId;
      }

      id = R.id.tvAiNum648;
      TextView tvAiNum648 = (TextView) rootView.findViewById(id);
      if (tvAiNum648 == null) {
        break missingId;
      }

      id = R.id.tvAiNum68;
      TextView tvAiNum68 = (TextView) rootView.findViewById(id);
      if (tvAiNum68 == null) {
        break missingId;
      }

      id = R.id.tvGroupOwnNowAiMoney;
      TextView tvGroupOwnNowAiMoney = (TextView) rootView.findViewById(id);
      if (tvGroupOwnNowAiMoney == null) {
        break missingId;
      }

      id = R.id.tvGroupOwnNowAiMoneyCount;
      TextView tvGroupOwnNowAiMoneyCount = (TextView) rootView.findViewById(id);
      if (tvGroupOwnNowAiMoneyCount == null) {
        break missingId;
      }

      id = R.id.tvGroupOwnNowRealMoney;
      TextView tvGroupOwnNowRealMoney = (TextView) rootView.findViewById(id);
      if (tvGroupOwnNowRealMoney == null) {
        break missingId;
      }

      id = R.id.tvGroupOwnNowRealMoneyCount;
      TextView tvGroupOwnNowRealMoneyCount = (TextView) rootView.findViewById(id);
      if (tvGroupOwnNowRealMoneyCount == null) {
        break missingId;
      }

      id = R.id.tvNowAiMoney;
      TextView tvNowAiMoney = (TextView) rootView.findViewById(id);
      if (tvNowAiMoney == null) {
        break missingId;
      }

      id = R.id.tvNowAiMoneyCount;
      TextView tvNowAiMoneyCount = (TextView) rootView.findViewById(id);
      if (tvNowAiMoneyCount == null) {
        break missingId;
      }

      // Each local lives only inside the block and is used solely as a constructor argument. If a
      // later lookup fails, the views already found are simply dropped and no partial binding
      // exists.
      id = R.id.tvNum12;
      TextView tvNum12 = (TextView) rootView.findViewById(id);
      if (tvNum12 == null) {
        break missingId;
      }

      id = R.id.tvNum128;
      TextView tvNum128 = (TextView) rootView.findViewById(id);
      if (tvNum128 == null) {
        break missingId;
      }

      id = R.id.tvNum30;
      TextView tvNum30 = (TextView) rootView.findViewById(id);
      if (tvNum30 == null) {
        break missingId;
      }

      id = R.id.tvNum6;
      TextView tvNum6 = (TextView) rootView.findViewById(id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tvNum648;
      TextView tvNum648 = (TextView) rootView.findViewById(id);
      if (tvNum648 == null) {
        break missingId;
      }

      id = R.id.tvNum68;
      TextView tvNum68 = (TextView) rootView.findViewById(id);
      if (tvNum68 == null) {
        break missingId;
      }

      id = R.id.tvRMB12;
      TextView tvRMB12 = (TextView) rootView.findViewById(id);
      if (tvRMB12 == null) {
        break missingId;
      }

      id = R.id.tvRMB128;
      TextView tvRMB128 = (TextView) rootView.findViewById(id);
      if (tvRMB128 == null) {
        break missingId;
      }

      id = R.id.tvRMB30;
      TextView tvRMB30 = (TextView) rootView.findViewById(id);
      if (tvRMB30 == null) {
        break missingId;
      }

      id = R.id.tvRMB6;
      TextView tvRMB6 = (TextView) rootView.findViewById(id);
      if (tvRMB6 == null) {
        break missingId;
      }

      id = R.id.tvRMB648;
      TextView tvRMB648 = (TextView) rootView.findViewById(id);
      if (tvRMB648 == null) {
        break missingId;
      }

      id = R.id.tvRMB68;
      TextView tvRMB68 = (TextView) rootView.findViewById(id);
      if (tvRMB68 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // userGroup is the last lookup, so a layout lacking only this id still runs every earlier
      // search before failing.
      id = R.id.userGroup;
      Group userGroup = (Group) rootView.findViewById(id);
      if (userGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups have succeeded. A root
      // of another type passes every lookup and then fails with ClassCastException instead of the
      // missing-view error.
      return new ActivityWalletBinding((ConstraintLayout) rootView, btCharge, btWithdraw, btnBill,
          cardMoney12, cardMoney128, cardMoney30, cardMoney6, cardMoney648, cardMoney68, cl12,
          cl128, cl30, cl6, cl648, cl68, clBalance, clCardMoney12, clCardMoney128, clCardMoney30,
          clCardMoney6, clCardMoney648, clCardMoney68, constraintLayout, constraintLayout1,
          constraintLayout2, imgBack, iv1, iv2, textView1, textView2, textView3, textView33,
          textView34, textView35, tv, tvAiNum12, tvAiNum128, tvAiNum30, tvAiNum6, tvAiNum648,
          tvAiNum68, tvGroupOwnNowAiMoney, tvGroupOwnNowAiMoneyCount, tvGroupOwnNowRealMoney,
          tvGroupOwnNowRealMoneyCount, tvNowAiMoney, tvNowAiMoneyCount, tvNum12, tvNum128, tvNum30,
          tvNum6, tvNum648, tvNum68, tvRMB12, tvRMB128, tvRMB30, tvRMB6, tvRMB648, tvRMB68, tvTitle,
          userGroup);
    }
    // getResourceName turns the int id into its package:type/entry form, for example the app
    // package followed by ":id/btWithdraw". This gives a readable message instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, inside inflate or bind, rather than on a later field
    // access. Code that catches it sees the full resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
