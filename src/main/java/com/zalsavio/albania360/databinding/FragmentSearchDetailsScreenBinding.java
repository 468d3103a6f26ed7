/*
 * Gives typed access to the views of the fragment_search_details_screen layout by holding one
 * final reference for each child view that has an id, plus a nested AppbarBinding for the included
 * app bar. Callers either inflate the layout through one of the inflate overloads, which always
 * finish in bind, or hand an already inflated root straight to bind. bind looks up every id under
 * the root in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find, and no binding is built.
 * getRoot returns the same root view the binding was built from.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentSearchDetailsScreenBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot; it is typed RelativeLayout because
   * bind casts the root view to that type when it builds the object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding keeps pointing
   * at the views it found even if they are later detached; build a new binding for a freshly
   * inflated root.
   */
  @NonNull
  public final MaterialButton btnHowToReach;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardSave;

  @NonNull
  public final MaterialCardView cardShare;

  @NonNull
  public final CardView cvBooking;

  @NonNull
  public final CardView cvCall;

  @NonNull
  public final CardView cvDirections;

  @NonNull
  public final CardView cvEmail;

  @NonNull
  public final CardView cvFacebook;

  @NonNull
  public final CardView cvInstagram;

  @NonNull
  public final CardView cvMessage;

  @NonNull
  public final CardView cvWebsite;

  @NonNull
  public final AppCompatImageView img360View;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Unlike the other fields, this one is a nested binding rather than a view; its own fields reach
   * the views inside the included layout, which bind looks up through AppbarBinding.bind on the
   * include's root.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final ImageView ivStays;

  @NonNull
  public final MaterialCardView layout360View;

  @NonNull
  public final LinearLayout lnBookmarks;

  @NonNull
  public final LinearLayout lnDateTime;

  @NonNull
  public final LinearLayout lnPlayVideo;

  @NonNull
  public final HorizontalScrollView lnShare;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final RecyclerView rvAmenities;

  @NonNull
  public final RecyclerView rvCarAvailable;

  @NonNull
  public final RecyclerView rvFutureEvent;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvMustTry;

  @NonNull
  public final RecyclerView rvPickups;

  @NonNull
  public final RecyclerView rvRoomType;

  @NonNull
  public final RecyclerView rvStays;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final RecyclerView rvWhatsInclude;

  /**
   * This field is filled from R.id.tab_layout, not from an id spelled like the field, so renaming
   * the id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tv360View;

  @NonNull
  public final MaterialTextView tvAmenity;

  @NonNull
  public final MaterialTextView tvBook;

  @NonNull
  public final MaterialTextView tvBookmarks;

  @NonNull
  public final MaterialTextView tvCarAvailable;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvEventDetails;

  @NonNull
  public final MaterialTextView tvFutureEvent;

  @NonNull
  public final MaterialTextView tvGallery;

  @NonNull
  public final MaterialTextView tvMenu;

  @NonNull
  public final MaterialTextView tvMustTry;

  @NonNull
  public final MaterialTextView tvNearBy;

  @NonNull
  public final MaterialTextView tvPickups;

  @NonNull
  public final MaterialTextView tvRoomType;

  @NonNull
  public final MaterialTextView tvStops;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  @NonNull
  public final MaterialTextView tvWhatsInclude;

  /**
   * Filled from R.id.youtube_player_view, the last lookup in bind; as with tabLayout, the id
   * spelling differs from the field name.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The constructor only stores what it is given and checks nothing. Many neighbouring parameters
   * share a type, such as the eight CardView and twenty-one MaterialTextView ones, so the argument
   * order at the single call site in bind must match this list exactly.
   */
  private FragmentSearchDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardSave, @NonNull MaterialCardView cardShare,
      @NonNull CardView cvBooking, @NonNull CardView cvCall, @NonNull CardView cvDirections,
      @NonNull CardView cvEmail, @NonNull CardView cvFacebook, @NonNull CardView cvInstagram,
      @NonNull CardView cvMessage, @NonNull CardView cvWebsite,
      @NonNull AppCompatImageView img360View, @NonNull AppCompatImageView imgBack,
      @NonNull AppbarBinding inclAppBar, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivSave,
      @NonNull ImageView ivStays, @NonNull MaterialCardView layout360View,
      @NonNull LinearLayout lnBookmarks, @NonNull LinearLayout lnDateTime,
      @NonNull LinearLayout lnPlayVideo, @NonNull HorizontalScrollView lnShare,
      @NonNull FrameLayout mapContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvAmenities,
      @NonNull RecyclerView rvCarAvailable, @NonNull RecyclerView rvFutureEvent,
      @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvMustTry, @NonNull RecyclerView rvPickups,
      @NonNull RecyclerView rvRoomType, @NonNull RecyclerView rvStays,
      @NonNull RecyclerView rvStops, @NonNull RecyclerView rvWhatsInclude,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tv360View,
      @NonNull MaterialTextView tvAmenity, @NonNull MaterialTextView tvBook,
      @NonNull MaterialTextView tvBookmarks, @NonNull MaterialTextView tvCarAvailable,
      @NonNull MaterialTextView tvDate, @NonNull TextView tvDescription,
      @NonNull MaterialTextView tvEventDetails, @NonNull MaterialTextView tvFutureEvent,
      @NonNull MaterialTextView tvGallery, @NonNull MaterialTextView tvMenu,
      @NonNull MaterialTextView tvMustTry, @NonNull MaterialTextView tvNearBy,
      @NonNull MaterialTextView tvPickups, @NonNull MaterialTextView tvRoomType,
      @NonNull MaterialTextView tvStops, @NonNull MaterialTextView tvTime,
      @NonNull TextView tvTitle, @NonNull MaterialTextView tvViews,
      @NonNull MaterialTextView tvWhatsInclude, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnHowToReach = btnHowToReach;
    this.cardBack = cardBack;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cvBooking = cvBooking;
    this.cvCall = cvCall;
    this.cvDirections = cvDirections;
    this.cvEmail = cvEmail;
    this.cvFacebook = cvFacebook;
    this.cvInstagram = cvInstagram;
    this.cvMessage = cvMessage;
    this.cvWebsite = cvWebsite;
    this.img360View = img360View;
    this.imgBack = imgBack;
    this.inclAppBar = inclAppBar;
    this.ivEmail = ivEmail;
    this.ivMessage = ivMessage;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivSave = ivSave;
    this.ivStays = ivStays;
    this.layout360View = layout360View;
    this.lnBookmarks = lnBookmarks;
    this.lnDateTime = lnDateTime;
    this.lnPlayVideo = lnPlayVideo;
    this.lnShare = lnShare;
    this.mapContainer = mapContainer;
    this.nestedScrollView = nestedScrollView;
    this.rlImage = rlImage;
    this.rvAmenities = rvAmenities;
    this.rvCarAvailable = rvCarAvailable;
    this.rvFutureEvent = rvFutureEvent;
    this.rvGallery = rvGallery;
    this.rvMenu = rvMenu;
    this.rvMustTry = rvMustTry;
    this.rvPickups = rvPickups;
    this.rvRoomType = rvRoomType;
    this.rvStays = rvStays;
    this.rvStops = rvStops;
    this.rvWhatsInclude = rvWhatsInclude;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvAmenity = tvAmenity;
    this.tvBook = tvBook;
    this.tvBookmarks = tvBookmarks;
    this.tvCarAvailable = tvCarAvailable;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvEventDetails = tvEventDetails;
    this.tvFutureEvent = tvFutureEvent;
    this.tvGallery = tvGallery;
    this.tvMenu = tvMenu;
    this.tvMustTry = tvMustTry;
    this.tvNearBy = tvNearBy;
    this.tvPickups = tvPickups;
    this.tvRoomType = tvRoomType;
    this.tvStops = tvStops;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.tvWhatsInclude = tvWhatsInclude;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the same view that was passed to bind, already typed as RelativeLayout, so callers
   * need no cast to use it as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflater has no parent from which to build
   * LayoutParams for the root; layout_ attributes on the root element then take effect only once
   * something adds the view to a parent.
   */
  @NonNull
  public static FragmentSearchDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching LayoutParams for the root.
   * Attaching is always done by hand afterwards, because LayoutInflater.inflate with attachToRoot
   * true returns the parent rather than the new root, and bind needs the layout root.
   */
  @NonNull
  public static FragmentSearchDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_details_screen, parent, false);
    // Passing true with a null parent reaches parent.addView on null and throws a
    // NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: lookups search only its descendants, and the final
   * cast to RelativeLayout throws ClassCastException for any other root type. That cast runs only
   * after every lookup has passed, so a missing id is reported before a wrong root type is.
   */
  @NonNull
  public static FragmentSearchDetailsScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    // The block ends only by returning or by a break, so reaching the code after it always means a
    // lookup returned null, with id still holding the id of that lookup.
    missingId: {
      id = R.id.btnHowToReach;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view found under this id but of another class fails with ClassCastException here instead
      // of the missing-view NullPointerException.
      MaterialButton btnHowToReach = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToReach == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, and only the first failure is reported; a
      // layout missing both cardBack and cvCall reports cardBack, and cvCall shows up only after
      // cardBack is restored.
      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardSave;
      MaterialCardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.cardShare;
      MaterialCardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.cvBooking;
      CardView cvBooking = ViewBindings.findChildViewById(rootView, id);
      if (cvBooking == null) {
        break missingId;
      }

      id = R.id.cvCall;
      CardView cvCall = ViewBindings.findChildViewById(rootView, id);
      if (cvCall == null) {
        break missingId;
      }

      id = R.id.cvDirections;
      CardView cvDirections = ViewBindings.findChildViewById(rootView, id);
      if (cvDirections == null) {
        break missingId;
      }

      id = R.id.cvEmail;
      CardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.cvFacebook;
      CardView cvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (cvFacebook == null) {
        break missingId;
      }

      id = R.id.cvInstagram;
      CardView cvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (cvInstagram == null) {
        break missingId;
      }

      id = R.id.cvMessage;
      CardView cvMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvMessage == null) {
        break missingId;
      }

      id = R.id.cvWebsite;
      CardView cvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (cvWebsite == null) {
        break missingId;
      }

      id = R.id.img360View;
      AppCompatImageView img360View = ViewBindings.findChildViewById(rootView, id);
      if (img360View == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The include is first found as a plain View so that its presence is checked the same way as
      // every other id; its inner views are then resolved by AppbarBinding.bind, and any exception
      // from that call passes out of bind unchanged, since nothing here catches it.
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so a failure inside the app
      // bar is raised before any later id, such as ivEmail, is checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.ivEmail;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivStays;
      ImageView ivStays = ViewBindings.findChildViewById(rootView, id);
      if (ivStays == null) {
        break missingId;
      }

      id = R.id.layout360View;
      MaterialCardView layout360View = ViewBindings.findChildViewById(rootView, id);
      if (layout360View == null) {
        break missingId;
      }

      id = R.id.lnBookmarks;
      LinearLayout lnBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (lnBookmarks == null) {
        break missingId;
      }

      id = R.id.lnDateTime;
      LinearLayout lnDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lnDateTime == null) {
        break missingId;
      }

      id = R.id.lnPlayVideo;
      LinearLayout lnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (lnPlayVideo == null) {
        break missingId;
      }

      id = R.id.lnShare;
      HorizontalScrollView lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      // The RecyclerViews are only located here; no adapter or layout manager is set on them, and
      // RecyclerView displays no items until callers attach both.
      id = R.id.rvAmenities;
      RecyclerView rvAmenities = ViewBindings.findChildViewById(rootView, id);
      if (rvAmenities == null) {
        break missingId;
      }

      id = R.id.rvCarAvailable;
      RecyclerView rvCarAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rvCarAvailable == null) {
        break missingId;
      }

      id = R.id.rvFutureEvent;
      RecyclerView rvFutureEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvFutureEvent == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvMustTry;
      RecyclerView rvMustTry = ViewBindings.findChildViewById(rootView, id);
      if (rvMustTry == null) {
        break missingId;
      }

      id = R.id.rvPickups;
      RecyclerView rvPickups = ViewBindings.findChildViewById(rootView, id);
      if (rvPickups == null) {
        break missingId;
      }

      id = R.id.rvRoomType;
      RecyclerView rvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomType == null) {
        break missingId;
      }

      id = R.id.rvStays;
      RecyclerView rvStays = ViewBindings.findChildViewById(rootView, id);
      if (rvStays == null) {
        break missingId;
      }

      id = R.id.rvStops;
      RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
      if (rvStops == null) {
        break missingId;
      }

      id = R.id.rvWhatsInclude;
      RecyclerView rvWhatsInclude = ViewBindings.findChildViewById(rootView, id);
      if (rvWhatsInclude == null) {
        break missingId;
      }

      // The lookup uses R.id.tab_layout while the local and field are named tabLayout; a failure
      // message reports the layout's own spelling, tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv360View;
      MaterialTextView tv360View = ViewBindings.findChildViewById(rootView, id);
      if (tv360View == null) {
        break missingId;
      }

      id = R.id.tvAmenity;
      MaterialTextView tvAmenity = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenity == null) {
        break missingId;
      }

      id = R.id.tvBook;
      MaterialTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tvBookmarks;
      MaterialTextView tvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarks == null) {
        break missingId;
      }

      id = R.id.tvCarAvailable;
      MaterialTextView tvCarAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAvailable == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEventDetails;
      MaterialTextView tvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDetails == null) {
        break missingId;
      }

      id = R.id.tvFutureEvent;
      MaterialTextView tvFutureEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureEvent == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      MaterialTextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      MaterialTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvMustTry;
      MaterialTextView tvMustTry = ViewBindings.findChildViewById(rootView, id);
      if (tvMustTry == null) {
        break missingId;
      }

      id = R.id.tvNearBy;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tvPickups;
      MaterialTextView tvPickups = ViewBindings.findChildViewById(rootView, id);
      if (tvPickups == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      MaterialTextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tvStops;
      MaterialTextView tvStops = ViewBindings.findChildViewById(rootView, id);
      if (tvStops == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      MaterialTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvWhatsInclude;
      MaterialTextView tvWhatsInclude = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsInclude == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local declared in the block is non-null and
      // construction can go ahead.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two of them, for example
      // cvCall and cvEmail, still compiles but binds each field to the other view; keep this list
      // in step with the constructor's parameter order. The cast of rootView happens here, after
      // all the lookups.
      return new FragmentSearchDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvBooking, cvCall, cvDirections, cvEmail, cvFacebook,
          cvInstagram, cvMessage, cvWebsite, img360View, imgBack, binding_inclAppBar, ivEmail,
          ivMessage, ivNext, ivPrevious, ivSave, ivStays, layout360View, lnBookmarks, lnDateTime,
          lnPlayVideo, lnShare, mapContainer, nestedScrollView, rlImage, rvAmenities,
          rvCarAvailable, rvFutureEvent, rvGallery, rvMenu, rvMustTry, rvPickups, rvRoomType,
          rvStays, rvStops, rvWhatsInclude, tabLayout, tv360View, tvAmenity, tvBook, tvBookmarks,
          tvCarAvailable, tvDate, tvDescription, tvEventDetails, tvFutureEvent, tvGallery, tvMenu,
          tvMustTry, tvNearBy, tvPickups, tvRoomType, tvStops, tvTime, tvTitle, tvViews,
          tvWhatsInclude, youtubePlayerView);
    }
    // getResourceName turns the integer id into the package:type/entry form, for example an app id
    // resolving to a name ending in :id/cvCall, so the message shows a readable name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException rather than a checked exception, so
    // callers that want to recover from a layout without a required id must catch that type, and
    // the message always begins with the fixed prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
