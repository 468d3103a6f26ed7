/*
 * Binds the views of the fragment_stays_details_screen layout to typed, final fields, so callers
 * can reach them without their own findViewById calls. inflate builds the view tree from that
 * layout, adds it to a parent if asked, and hands the root to bind. bind looks up each required
 * child by id in a fixed order. If all are found, it passes them to the private constructor along
 * with a nested AppbarDetailsBinding for the included app bar; otherwise it throws an error naming
 * the first id it could not find. An instance holds references into exactly one view tree, the one
 * whose RelativeLayout root getRoot returns.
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

public final class FragmentStaysDetailsScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. Its type is RelativeLayout
   * because bind casts the root to that class before storing it.
   */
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
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the
   * included layout's root by the inclAppBar id and wraps it with AppbarDetailsBinding.bind, so
   * the app bar's children are reached through this object.
   */
  @NonNull
  public final AppbarDetailsBinding inclAppBar;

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
  public final RecyclerView rvAmenities;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvRoomType;

  @NonNull
  public final RecyclerView rvStays;

  /**
   * Filled from the view with id tab_layout, so a missing tab bar is reported under that resource
   * name, not under this field's name.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tv360View;

  @NonNull
  public final MaterialTextView tvAmenities;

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
  public final MaterialTextView tvRoomType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Filled from the view with id youtube_player_view, which is the name an error message shows if
   * the player view is absent.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under the
   * same root. The constructor just stores them.
   */
  private FragmentStaysDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardSave, @NonNull MaterialCardView cardShare,
      @NonNull CardView cvBooking, @NonNull CardView cvCall, @NonNull CardView cvDirections,
      @NonNull CardView cvEmail, @NonNull CardView cvFacebook, @NonNull CardView cvInstagram,
      @NonNull CardView cvMessage, @NonNull CardView cvWebsite,
      @NonNull AppCompatImageView img360View, @NonNull AppCompatImageView imgBack,
      @NonNull AppbarDetailsBinding inclAppBar, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivSave,
      @NonNull ImageView ivStays, @NonNull MaterialCardView layout360View,
      @NonNull LinearLayout lnPlayVideo, @NonNull HorizontalScrollView lnShare,
      @NonNull FrameLayout mapContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvAmenities,
      @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvRoomType, @NonNull RecyclerView rvStays,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tv360View,
      @NonNull MaterialTextView tvAmenities, @NonNull MaterialTextView tvBook,
      @NonNull MaterialTextView tvBookmarks, @NonNull TextView tvDescription,
      @NonNull MaterialTextView tvGallery, @NonNull MaterialTextView tvMenu,
      @NonNull MaterialTextView tvRoomType, @NonNull TextView tvTitle,
      @NonNull MaterialTextView tvViews, @NonNull YouTubePlayerView youtubePlayerView) {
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
    this.rvAmenities = rvAmenities;
    this.rvGallery = rvGallery;
    this.rvMenu = rvMenu;
    this.rvRoomType = rvRoomType;
    this.rvStays = rvStays;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvAmenities = tvAmenities;
    this.tvBook = tvBook;
    this.tvBookmarks = tvBookmarks;
    this.tvDescription = tvDescription;
    this.tvGallery = tvGallery;
    this.tvMenu = tvMenu;
    this.tvRoomType = tvRoomType;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the root that bind received; the narrower RelativeLayout return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout root gets no layout parameters from a
   * parent. bind then runs on that root as in the three-argument form.
   */
  @NonNull
  public static FragmentStaysDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it. A layout lacking a required view makes bind throw NullPointerException, and
   * a root that is not a RelativeLayout makes it throw ClassCastException.
   */
  @NonNull
  public static FragmentStaysDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while
    // still using parent, if given, to build the root's layout parameters. bind needs that root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_stays_details_screen, parent, false);
    if (attachToParent) {
      // Attaching by hand here gives the same result as attaching through inflate, but keeps root
      // pointing at the layout's view.
      parent.addView(root);
    }
    // The lookups run after the view is attached, so if bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Argument must be the root of a tree holding every id below, and a RelativeLayout, because of
   * the cast at the end. The root itself is not searched, only its descendants.
   */
  @NonNull
  public static FragmentStaysDetailsScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    // Every lookup sets id before calling findChildViewById, so at a break id names exactly the
    // view that was missing. When several are missing, only the first in this order is reported:
    // with both cvCall and tvTitle absent, the error names cvCall.
    missingId: {
      id = R.id.btnHowToReach;
      // findChildViewById walks the children of rootView and their descendants, returning null
      // when none carries the id. The result is assigned to the declared type without a check, so
      // a view of another class under this id fails here with ClassCastException.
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

      // The eight CardView lookups from here to cvWebsite only check that each view is present and
      // has the right type. Their order matters only for which id is reported when several are
      // missing.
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

      id = R.id.inclAppBar;
      // Taken as a plain View because this id marks the root of an included layout. Checking its
      // type and children is left to AppbarDetailsBinding.bind.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Any exception raised by this nested bind propagates out of the method before the lookups
      // that follow it run.
      AppbarDetailsBinding binding_inclAppBar = AppbarDetailsBinding.bind(inclAppBar);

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

      // The five RecyclerView lookups only fetch the views; this binding attaches no adapter or
      // layout manager to them.
      id = R.id.rvAmenities;
      RecyclerView rvAmenities = ViewBindings.findChildViewById(rootView, id);
      if (rvAmenities == null) {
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

      id = R.id.tvAmenities;
      MaterialTextView tvAmenities = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenities == null) {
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

      id = R.id.tvRoomType;
      MaterialTextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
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

      // Reached only when all 44 lookups succeed, so every constructor argument is non-null. The
      // cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentStaysDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvBooking, cvCall, cvDirections, cvEmail, cvFacebook,
          cvInstagram, cvMessage, cvWebsite, img360View, imgBack, binding_inclAppBar, ivEmail,
          ivMessage, ivNext, ivPrevious, ivSave, ivStays, layout360View, lnPlayVideo, lnShare,
          mapContainer, nestedScrollView, rlImage, rvAmenities, rvGallery, rvMenu, rvRoomType,
          rvStays, tabLayout, tv360View, tvAmenities, tvBook, tvBookmarks, tvDescription, tvGallery,
          tvMenu, tvRoomType, tvTitle, tvViews, youtubePlayerView);
    }
    // Turns the numeric id into its resource name, so the message ends in something like id/cvCall
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause, and nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
