/*
 * Gives typed access to the views of the layout fragment_restaurant_details_screen, so callers use
 * fields instead of looking each view up by ID. Control enters through an inflate method, which
 * inflates that layout and passes its root to bind, or goes straight to bind for a root that
 * already exists. bind looks up each child in a fixed order and throws at the first one it cannot
 * find. A binding is therefore only built when every public field has a value. All fields are
 * final, so a binding keeps pointing at the same views for as long as the caller holds it.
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

public final class FragmentRestaurantDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnHowToReach;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardSave;

  @NonNull
  public final MaterialCardView cardShare;

  /**
   * The cv* fields are plain CardView while cardBack, cardSave, cardShare and layout360View are
   * MaterialCardView; each declared type must match the widget used for that ID in the layout, or
   * the assignment in bind fails with a ClassCastException.
   */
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
   * Not a view but a nested binding built from the root of the included layout, so its children
   * are reached through this object's own fields.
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
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvMustTry;

  @NonNull
  public final RecyclerView rvStays;

  /**
   * Found under the ID tab_layout, not tabLayout, so renaming either the field or the layout ID
   * means changing the lookup in bind as well.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tv360View;

  @NonNull
  public final MaterialTextView tvBook;

  @NonNull
  public final MaterialTextView tvBookmarks;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvGallery;

  @NonNull
  public final MaterialTextView tvMenu;

  @NonNull
  public final MaterialTextView tvMustTry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Looked up under the ID youtube_player_view; as with tabLayout, the field name and the ID
   * differ.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private so that instances come only from bind, which checks every argument before calling it;
   * parameter order must match the argument list at the end of bind, and swapping two parameters
   * of the same type would still compile but wire the wrong views.
   */
  private FragmentRestaurantDetailsScreenBinding(@NonNull RelativeLayout rootView,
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
      @NonNull LinearLayout lnPlayVideo, @NonNull HorizontalScrollView lnShare,
      @NonNull FrameLayout mapContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvGallery,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvMustTry, @NonNull RecyclerView rvStays,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tv360View,
      @NonNull MaterialTextView tvBook, @NonNull MaterialTextView tvBookmarks,
      @NonNull TextView tvDescription, @NonNull MaterialTextView tvGallery,
      @NonNull MaterialTextView tvMenu, @NonNull MaterialTextView tvMustTry,
      @NonNull TextView tvTitle, @NonNull MaterialTextView tvViews,
      @NonNull YouTubePlayerView youtubePlayerView) {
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
    this.lnPlayVideo = lnPlayVideo;
    this.lnShare = lnShare;
    this.mapContainer = mapContainer;
    this.nestedScrollView = nestedScrollView;
    this.rlImage = rlImage;
    this.rvGallery = rvGallery;
    this.rvMenu = rvMenu;
    this.rvMustTry = rvMustTry;
    this.rvStays = rvStays;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvBook = tvBook;
    this.tvBookmarks = tvBookmarks;
    this.tvDescription = tvDescription;
    this.tvGallery = tvGallery;
    this.tvMenu = tvMenu;
    this.tvMustTry = tvMustTry;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Narrows the return type to RelativeLayout, which the covariant override of ViewBinding.getRoot
   * allows, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout parameters from the
   * XML have nothing to be resolved against, and nothing is attached.
   */
  @NonNull
  public static FragmentRestaurantDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout parameters for the root; attaching is done here by
   * hand rather than by the inflater.
   */
  @NonNull
  public static FragmentRestaurantDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_restaurant_details_screen, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Binds a root inflated elsewhere, such as by a fragment; the root must be a RelativeLayout
   * holding a descendant for each required ID, or this throws instead of returning a partial
   * binding.
   */
  @NonNull
  public static FragmentRestaurantDetailsScreenBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block in place of an early return per view: any failed lookup breaks to the error
    // code after the block, and only full success reaches the return inside it.
    missingId: {
      id = R.id.btnHowToReach;
      // findChildViewById searches below rootView, and the declared local type sets the cast; a
      // view with this ID but another class fails here with a ClassCastException rather than being
      // reported as missing.
      MaterialButton btnHowToReach = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToReach == null) {
        break missingId;
      }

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

      // The included layout's root is fetched as a plain View and handed to AppbarBinding.bind;
      // anything that call throws propagates unchanged, not through this method's missing-ID
      // message.
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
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

      id = R.id.rvStays;
      RecyclerView rvStays = ViewBindings.findChildViewById(rootView, id);
      if (rvStays == null) {
        break missingId;
      }

      // One of only two lookups whose ID differs from the local name; the other is
      // youtube_player_view below.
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to RelativeLayout comes last, so a root
      // of another type passes all the lookups above before throwing ClassCastException.
      return new FragmentRestaurantDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvBooking, cvCall, cvDirections, cvEmail, cvFacebook,
          cvInstagram, cvMessage, cvWebsite, img360View, imgBack, binding_inclAppBar, ivEmail,
          ivMessage, ivNext, ivPrevious, ivSave, ivStays, layout360View, lnPlayVideo, lnShare,
          mapContainer, nestedScrollView, rlImage, rvGallery, rvMenu, rvMustTry, rvStays, tabLayout,
          tv360View, tvBook, tvBookmarks, tvDescription, tvGallery, tvMenu, tvMustTry, tvTitle,
          tvViews, youtubePlayerView);
    }
    // id still holds the failed ID: for example, if cvCall is absent, lookups stop right after
    // cvBooking succeeds, id equals R.id.cvCall, and getResourceName gives its name in
    // package:id/cvCall form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so when several views are missing only the first in that order
    // is named; the next one shows up only after that one is added and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
