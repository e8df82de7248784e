/*
 * Binds the views of the fragment_personal layout to typed final fields, so callers can reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which builds the
 * view tree from R.layout.fragment_personal and passes its root to bind, or by calling bind
 * directly on a tree that already exists. bind looks up each required view by id in a fixed order.
 * Only when every lookup succeeds does it call the private constructor, which stores each
 * reference once. If any lookup returns null, no binding is made and a NullPointerException names
 * the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts it to ConstraintLayout,
   * so a layout whose top element is another class fails there with a ClassCastException, after
   * all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, not plain ImageView, so callers can use its shape features
   * without casting. bind casts the found view to this class, so the layout element must be this
   * class or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * This is a LinearLayout, although its neighbours with the same prefix are ConstraintLayouts.
   * bind casts to LinearLayout, so changing the element type in the layout means changing this
   * field, the constructor parameter and the cast together.
   */
  @NonNull
  public final LinearLayout cl3;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clAgreement;

  /**
   * Also a LinearLayout despite the prefix, like clCard, clIntegral and clRealMoney below. The
   * field type must stay in step with the cast in bind.
   */
  @NonNull
  public final LinearLayout clAiMoney;

  @NonNull
  public final LinearLayout clCard;

  @NonNull
  public final ConstraintLayout clCollection;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final LinearLayout clIntegral;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final LinearLayout clRealMoney;

  @NonNull
  public final ConstraintLayout clVerify;

  /**
   * Held as a ConstraintLayout container, apart from the imgGroupVerify image below. Each field
   * refers to a different view, looked up by its own id.
   */
  @NonNull
  public final ConstraintLayout groupVerify;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgAgreement;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGroupOwnerTag;

  @NonNull
  public final ImageView imgGroupVerify;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  /**
   * Comes from the id iv5_group: snake_case ids become camelCase fields, so renaming the id in the
   * layout also changes this field name.
   */
  @NonNull
  public final ImageView iv5Group;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivEditInfo;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout lineBalance;

  /**
   * Backed by the id ll_bankcard. The same underscore-to-camelCase mapping gives llMl from ll_ml.
   */
  @NonNull
  public final LinearLayout llBankcard;

  @NonNull
  public final LinearLayout llMl;

  @NonNull
  public final ConstraintLayout middle;

  @NonNull
  public final ConstraintLayout middleView;

  @NonNull
  public final ConstraintLayout middleView1;

  @NonNull
  public final LinearLayout myRiceRoll;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv5Group;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAiMoney;

  /**
   * Backed by the id tv_aicoin_number. Code that refers to this field must follow any rename of
   * that id.
   */
  @NonNull
  public final TextView tvAicoinNumber;

  @NonNull
  public final TextView tvBalanceleftNumber;

  /**
   * The field spelling follows the layout id tv_bannkcard_number letter for letter. Renaming one
   * without the other breaks the lookup in bind or the references that use this field.
   */
  @NonNull
  public final TextView tvBannkcardNumber;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvIntegral;

  /**
   * Backed by the id tv_order. It is a separate view from ivOrder, imgOrder and clOrder, which
   * each have their own ids.
   */
  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRealMoney;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as plain View and not cast in bind, so any view class with id view1 satisfies the
   * lookup; callers needing a subclass must cast it themselves.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only place that creates an instance, and only after every lookup has
   * returned non-null. The parameter order must match the argument list in bind exactly; because
   * many parameters share a type, a swap would still compile but wire the wrong views.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull Button btnCreate,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull LinearLayout cl3,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clAgreement,
      @NonNull LinearLayout clAiMoney, @NonNull LinearLayout clCard,
      @NonNull ConstraintLayout clCollection, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clGame, @NonNull ConstraintLayout clGift,
      @NonNull LinearLayout clIntegral, @NonNull ConstraintLayout clLike,
      @NonNull ConstraintLayout clOrder, @NonNull ConstraintLayout clPrivacy,
      @NonNull LinearLayout clRealMoney, @NonNull ConstraintLayout clVerify,
      @NonNull ConstraintLayout groupVerify, @NonNull ImageView imgAbout,
      @NonNull ImageView imgAgreement, @NonNull ImageView imgCollection,
      @NonNull ImageView imgFeedback, @NonNull ImageView imgGame, @NonNull ImageView imgGift,
      @NonNull ImageView imgGroupOwnerTag, @NonNull ImageView imgGroupVerify,
      @NonNull ImageView imgLike, @NonNull ImageView imgOrder, @NonNull ImageView imgPrivacy,
      @NonNull ImageView imgVerify, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv5Group, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivEditInfo, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivScan, @NonNull ImageView ivSetting,
      @NonNull LinearLayout lineBalance, @NonNull LinearLayout llBankcard,
      @NonNull LinearLayout llMl, @NonNull ConstraintLayout middle,
      @NonNull ConstraintLayout middleView, @NonNull ConstraintLayout middleView1,
      @NonNull LinearLayout myRiceRoll, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv5Group, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tvAgreement, @NonNull TextView tvAiMoney,
      @NonNull TextView tvAicoinNumber, @NonNull TextView tvBalanceleftNumber,
      @NonNull TextView tvBannkcardNumber, @NonNull TextView tvCardNum,
      @NonNull TextView tvIntegral, @NonNull TextView tvOrder, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRealMoney, @NonNull TextView tvUserName, @NonNull View view1,
      @NonNull View view2) {
    // Each field is assigned exactly once here and is final. The binding keeps strong references
    // to every view, so the whole tree stays reachable for as long as the binding is.
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnCreate = btnCreate;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clAbout = clAbout;
    this.clAgreement = clAgreement;
    this.clAiMoney = clAiMoney;
    this.clCard = clCard;
    this.clCollection = clCollection;
    this.clFeedback = clFeedback;
    this.clGame = clGame;
    this.clGift = clGift;
    this.clIntegral = clIntegral;
    this.clLike = clLike;
    this.clOrder = clOrder;
    this.clPrivacy = clPrivacy;
    this.clRealMoney = clRealMoney;
    this.clVerify = clVerify;
    this.groupVerify = groupVerify;
    this.imgAbout = imgAbout;
    this.imgAgreement = imgAgreement;
    this.imgCollection = imgCollection;
    this.imgFeedback = imgFeedback;
    this.imgGame = imgGame;
    this.imgGift = imgGift;
    this.imgGroupOwnerTag = imgGroupOwnerTag;
    this.imgGroupVerify = imgGroupVerify;
    this.imgLike = imgLike;
    this.imgOrder = imgOrder;
    this.imgPrivacy = imgPrivacy;
    this.imgVerify = imgVerify;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv5Group = iv5Group;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.ivAgreement = ivAgreement;
    this.ivEditInfo = ivEditInfo;
    this.ivOrder = ivOrder;
    this.ivPrivacy = ivPrivacy;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.lineBalance = lineBalance;
    this.llBankcard = llBankcard;
    this.llMl = llMl;
    this.middle = middle;
    this.middleView = middleView;
    this.middleView1 = middleView1;
    this.myRiceRoll = myRiceRoll;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv5Group = tv5Group;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvAgreement = tvAgreement;
    this.tvAiMoney = tvAiMoney;
    this.tvAicoinNumber = tvAicoinNumber;
    this.tvBalanceleftNumber = tvBalanceleftNumber;
    this.tvBannkcardNumber = tvBannkcardNumber;
    this.tvCardNum = tvCardNum;
    this.tvIntegral = tvIntegral;
    this.tvOrder = tvOrder;
    this.tvPrivacy = tvPrivacy;
    this.tvRealMoney = tvRealMoney;
    this.tvUserName = tvUserName;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same object that bind received as rootView. For a binding made by inflate, that is
   * the freshly inflated top element, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: passing null and false means the root gets no layout
   * params from a container, and the caller must attach it somewhere.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When attachToParent is false, parent may be null or non-null.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot. With false, LayoutInflater returns the inflated root
    // itself rather than the parent, so bind below receives the layout's own top element. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // Attaching is done here by hand instead of through the inflater, so the returned root and the
    // binding are the same either way. For example, inflate(inflater, container, true) inflates,
    // adds the root to container, then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures from bind propagate out of inflate as the NullPointerException thrown there.
    // When attachToParent is true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose root holds all required ids, not only one made by inflate.
   * findViewById also checks the root itself and searches depth-first, so with duplicate ids the
   * first match in that order is taken.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Leaving this labelled block early with break skips the constructor call and drops to the
    // error path after it. Falling out the bottom cannot happen, because the block ends with a
    // return.
    missingId: {
      id = R.id.avatar;
      // The cast is unchecked against the layout: if the element with this id is another class, a
      // ClassCastException is thrown here instead of the missing-view error below.
      ShapeableImageView avatar = (ShapeableImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      Button btnCreate = (Button) rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and each stops the block at the first null. If both cl1
      // and tvUserName were missing, only cl1's id would be reported.
      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      // Cast to LinearLayout to match the field type, unlike cl1 and cl2 above, which are
      // ConstraintLayouts.
      id = R.id.cl3;
      LinearLayout cl3 = (LinearLayout) rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clAbout;
      ConstraintLayout clAbout = (ConstraintLayout) rootView.findViewById(id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clAgreement;
      ConstraintLayout clAgreement = (ConstraintLayout) rootView.findViewById(id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.clAiMoney;
      LinearLayout clAiMoney = (LinearLayout) rootView.findViewById(id);
      if (clAiMoney == null) {
        break missingId;
      }

      id = R.id.clCard;
      LinearLayout clCard = (LinearLayout) rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.clCollection;
      ConstraintLayout clCollection = (ConstraintLayout) rootView.findViewById(id);
      if (clCollection == null) {
        break missingId;
      }

      id = R.id.clFeedback;
      ConstraintLayout clFeedback = (ConstraintLayout) rootView.findViewById(id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.clGame;
      ConstraintLayout clGame = (ConstraintLayout) rootView.findViewById(id);
      if (clGame == null) {
        break missingId;
      }

      id = R.id.clGift;
      ConstraintLayout clGift = (ConstraintLayout) rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.clIntegral;
      LinearLayout clIntegral = (LinearLayout) rootView.findViewById(id);
      if (clIntegral == null) {
        break missingId;
      }

      id = R.id.clLike;
      ConstraintLayout clLike = (ConstraintLayout) rootView.findViewById(id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = (ConstraintLayout) rootView.findViewById(id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.clPrivacy;
      ConstraintLayout clPrivacy = (ConstraintLayout) rootView.findViewById(id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.clRealMoney;
      LinearLayout clRealMoney = (LinearLayout) rootView.findViewById(id);
      if (clRealMoney == null) {
        break missingId;
      }

      id = R.id.clVerify;
      ConstraintLayout clVerify = (ConstraintLayout) rootView.findViewById(id);
      if (clVerify == null) {
        break missingId;
      }

      id = R.id.groupVerify;
      ConstraintLayout groupVerify = (ConstraintLayout) rootView.findViewById(id);
      if (groupVerify == null) {
        break missingId;
      }

      id = R.id.imgAbout;
      ImageView imgAbout = (ImageView) rootView.findViewById(id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.imgAgreement;
      ImageView imgAgreement = (ImageView) rootView.findViewById(id);
      if (imgAgreement == null) {
        break missingId;
      }

      id = R.id.imgCollection;
      ImageView imgCollection = (ImageView) rootView.findViewById(id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      ImageView imgFeedback = (ImageView) rootView.findViewById(id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = (ImageView) rootView.findViewById(id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = (ImageView) rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgGroupOwnerTag;
      ImageView imgGroupOwnerTag = (ImageView) rootView.findViewById(id);
      if (imgGroupOwnerTag == null) {
        break missingId;
      }

      id = R.id.imgGroupVerify;
      ImageView imgGroupVerify = (ImageView) rootView.findViewById(id);
      if (imgGroupVerify == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = (ImageView) rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgOrder;
      ImageView imgOrder = (ImageView) rootView.findViewById(id);
      if (imgOrder == null) {
        break missingId;
      }

      id = R.id.imgPrivacy;
      ImageView imgPrivacy = (ImageView) rootView.findViewById(id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.imgVerify;
      ImageView imgVerify = (ImageView) rootView.findViewById(id);
      if (imgVerify == null) {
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

      id = R.id.iv3;
      ImageView iv3 = (ImageView) rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = (ImageView) rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = (ImageView) rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      // The resource id is R.id.iv5_group while the local and field are iv5Group; the mapping is
      // by position in the constructor call, not by name.
      id = R.id.iv5_group;
      ImageView iv5Group = (ImageView) rootView.findViewById(id);
      if (iv5Group == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = (ImageView) rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = (ImageView) rootView.findViewById(id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = (ImageView) rootView.findViewById(id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivEditInfo;
      ImageView ivEditInfo = (ImageView) rootView.findViewById(id);
      if (ivEditInfo == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = (ImageView) rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = (ImageView) rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lineBalance;
      LinearLayout lineBalance = (LinearLayout) rootView.findViewById(id);
      if (lineBalance == null) {
        break missingId;
      }

      // ll_bankcard and ll_ml are LinearLayout lookups. A different element class for either id in
      // the layout fails at the cast, not at the null check.
      id = R.id.ll_bankcard;
      LinearLayout llBankcard = (LinearLayout) rootView.findViewById(id);
      if (llBankcard == null) {
        break missingId;
      }

      id = R.id.ll_ml;
      LinearLayout llMl = (LinearLayout) rootView.findViewById(id);
      if (llMl == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = (ConstraintLayout) rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.middleView;
      ConstraintLayout middleView = (ConstraintLayout) rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.middleView1;
      ConstraintLayout middleView1 = (ConstraintLayout) rootView.findViewById(id);
      if (middleView1 == null) {
        break missingId;
      }

      id = R.id.myRiceRoll;
      LinearLayout myRiceRoll = (LinearLayout) rootView.findViewById(id);
      if (myRiceRoll == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv5_group;
      TextView tv5Group = (TextView) rootView.findViewById(id);
      if (tv5Group == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = (TextView) rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAiMoney;
      TextView tvAiMoney = (TextView) rootView.findViewById(id);
      if (tvAiMoney == null) {
        break missingId;
      }

      // Like iv5_group, this snake_case id feeds a camelCase local, tvAicoinNumber, which is
      // passed to the constructor in the same position.
      id = R.id.tv_aicoin_number;
      TextView tvAicoinNumber = (TextView) rootView.findViewById(id);
      if (tvAicoinNumber == null) {
        break missingId;
      }

      id = R.id.tv_balanceleft_number;
      TextView tvBalanceleftNumber = (TextView) rootView.findViewById(id);
      if (tvBalanceleftNumber == null) {
        break missingId;
      }

      id = R.id.tv_bannkcard_number;
      TextView tvBannkcardNumber = (TextView) rootView.findViewById(id);
      if (tvBannkcardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      TextView tvCardNum = (TextView) rootView.findViewById(id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = (TextView) rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRealMoney;
      TextView tvRealMoney = (TextView) rootView.findViewById(id);
      if (tvRealMoney == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // No cast, so any View subclass with this id passes. Only its absence stops the binding.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Last lookup in the sequence. If it returns null, id still holds R.id.view2 and the error
      // path reports that id.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast to ConstraintLayout
      // happens here, after all child lookups, so a wrong root class fails only once every child
      // id is present.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, avatar, btnCreate, cl1, cl2,
          cl3, clAbout, clAgreement, clAiMoney, clCard, clCollection, clFeedback, clGame, clGift,
          clIntegral, clLike, clOrder, clPrivacy, clRealMoney, clVerify, groupVerify, imgAbout,
          imgAgreement, imgCollection, imgFeedback, imgGame, imgGift, imgGroupOwnerTag,
          imgGroupVerify, imgLike, imgOrder, imgPrivacy, imgVerify, iv1, iv2, iv3, iv4, iv5,
          iv5Group, iv6, iv7, ivAgreement, ivEditInfo, ivOrder, ivPrivacy, ivScan, ivSetting,
          lineBalance, llBankcard, llMl, middle, middleView, middleView1, myRiceRoll, tv1, tv2, tv3,
          tv4, tv5, tv5Group, tv6, tv7, tvAgreement, tvAiMoney, tvAicoinNumber,
          tvBalanceleftNumber, tvBannkcardNumber, tvCardNum, tvIntegral, tvOrder, tvPrivacy,
          tvRealMoney, tvUserName, view1, view2);
    }
    // The message carries the full resource name rather than the raw integer, for example
    // "com.branerio.aifun:id/avatar" when the avatar lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never get a partly
    // filled binding. getResourceName looks up the id that the loop stopped on; if that id is not
    // present in the resources, Resources.NotFoundException is thrown instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
