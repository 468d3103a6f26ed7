/*
 * Binds the fun-details screen layout to typed fields. These cover cards, buttons, images, several
 * RecyclerViews, a tab bar, a scroll container, a map container, a YouTube player view and a
 * nested app bar binding. Callers get an instance either from one of the two inflate methods,
 * which inflate fragment_fun_details_screen and then delegate, or by calling bind on a root they
 * already have. bind looks up every view in one fixed sequence and builds the binding only when
 * all are found. Otherwise it throws, naming the first missing id. The instance holds only the
 * references captured at bind time, and nothing in this class changes them afterwards.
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

/**
 * Each public field is final and set once in the private constructor, so a binding always refers
 * to the views of the one root it was built from.
 */
public final class FragmentFunDetailsScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnHowToReach;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardMore;

  @NonNull
  public final MaterialCardView cardSave;

  @NonNull
  public final MaterialCardView cardShare;

  @NonNull
  public final CardView cvBooking;

  @NonNull
  public final CardView cvDirections;

  @NonNull
  public final AppCompatImageView img360View;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * A nested binding built from the view under R.id.inclAppBar, so the app bar's own children are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivSave;

  /**
   * Typed as a plain ImageView, unlike the other image fields, so the view under R.id.ivStays only
   * needs to be an ImageView.
   */
  @NonNull
  public final ImageView ivStays;

  @NonNull
  public final MaterialCardView layout360View;

  @NonNull
  public final LinearLayout lnPlayVideo;

  @NonNull
  public final HorizontalScrollView lnShare;

  /**
   * Only the container view is held here. This class adds nothing to it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rlImage;

  /**
   * The RecyclerView fields are bare references. This class sets no adapter or layout manager on
   * any of them.
   */
  @NonNull
  public final RecyclerView rvFutureEvent;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvPickups;

  @NonNull
  public final RecyclerView rvStays;

  @NonNull
  public final RecyclerView rvStops;

  @NonNull
  public final RecyclerView rvWhatsInclude;

  /**
   * The field is named tabLayout, but the layout id it comes from is R.id.tab_layout, so a
   * missing-view error names tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tv360View;

  @NonNull
  public final MaterialTextView tvBook;

  @NonNull
  public final MaterialTextView tvBookmarks;

  /**
   * Typed as plain TextView, as is tvTitle, while the other text fields are MaterialTextView. The
   * layout's views must match these types, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvFutureEvent;

  @NonNull
  public final MaterialTextView tvGallery;

  @NonNull
  public final MaterialTextView tvNoRecordFound;

  @NonNull
  public final MaterialTextView tvPickups;

  @NonNull
  public final MaterialTextView tvStops;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  @NonNull
  public final MaterialTextView tvWhatsInclude;

  /**
   * Filled from R.id.youtube_player_view. The error message for a missing player uses that id
   * name, not the field name.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the field
   * list exactly, because many neighbouring parameters share a type, such as the six RecyclerViews
   * and the several MaterialCardViews. A swapped pair would still compile but would bind the wrong
   * views.
   */
  private FragmentFunDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardMore, @NonNull MaterialCardView cardSave,
      @NonNull MaterialCardView cardShare, @NonNull CardView cvBooking,
      @NonNull CardView cvDirections, @NonNull AppCompatImageView img360View,
      @NonNull AppCompatImageView imgBack, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatImageView ivSave, @NonNull ImageView ivStays,
      @NonNull MaterialCardView layout360View, @NonNull LinearLayout lnPlayVideo,
      @NonNull HorizontalScrollView lnShare, @NonNull FrameLayout mapContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rlImage,
      @NonNull RecyclerView rvFutureEvent, @NonNull RecyclerView rvGallery,
      @NonNull RecyclerView rvPickups, @NonNull RecyclerView rvStays, @NonNull RecyclerView rvStops,
      @NonNull RecyclerView rvWhatsInclude, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView tv360View, @NonNull MaterialTextView tvBook,
      @NonNull MaterialTextView tvBookmarks, @NonNull TextView tvDescription,
      @NonNull MaterialTextView tvFutureEvent, @NonNull MaterialTextView tvGallery,
      @NonNull MaterialTextView tvNoRecordFound, @NonNull MaterialTextView tvPickups,
      @NonNull MaterialTextView tvStops, @NonNull TextView tvTitle,
      @NonNull MaterialTextView tvViews, @NonNull MaterialTextView tvWhatsInclude,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnHowToReach = btnHowToReach;
    this.cardBack = cardBack;
    this.cardMore = cardMore;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cvBooking = cvBooking;
    this.cvDirections = cvDirections;
    this.img360View = img360View;
    this.imgBack = imgBack;
    this.inclAppBar = inclAppBar;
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
    this.rvFutureEvent = rvFutureEvent;
    this.rvGallery = rvGallery;
    this.rvPickups = rvPickups;
    this.rvStays = rvStays;
    this.rvStops = rvStops;
    this.rvWhatsInclude = rvWhatsInclude;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvBook = tvBook;
    this.tvBookmarks = tvBookmarks;
    this.tvDescription = tvDescription;
    this.tvFutureEvent = tvFutureEvent;
    this.tvGallery = tvGallery;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvPickups = tvPickups;
    this.tvStops = tvStops;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.tvWhatsInclude = tvWhatsInclude;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which is what a fragment would return as
    // its view.
    return rootView;
  }

  @NonNull
  public static FragmentFunDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for resolving layout params. Attaching happens in
    // the separate step below, which calls addView on the parent, so a non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fun_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required view fails
    // here with the missing-view exception.
    return bind(root);
  }

  @NonNull
  public static FragmentFunDetailsScreenBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Every lookup below follows the same pattern: set id, search, and break out if the result is
    // null. The exception therefore always reports the first missing view in this sequence, and
    // later views are not checked. For example, if both cvBooking and tvStops were absent, the
    // message names cvBooking only. Once that is restored, the next bind reports tvStops.
    missingId: {
      id = R.id.btnHowToReach;
      // findChildViewById is generic, and the cast to MaterialButton happens at this assignment. A
      // view with this id but of a different class throws ClassCastException rather than taking
      // the missing-view path.
      MaterialButton btnHowToReach = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToReach == null) {
        break missingId;
      }

      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardMore;
      MaterialCardView cardMore = ViewBindings.findChildViewById(rootView, id);
      if (cardMore == null) {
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

      id = R.id.cvDirections;
      CardView cvDirections = ViewBindings.findChildViewById(rootView, id);
      if (cvDirections == null) {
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

      // The app bar is found as a plain View and converted only after the null check, so
      // AppbarBinding.bind never receives null.
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Runs before ivNext and the later lookups, so anything this call throws stops bind before
      // those views are checked.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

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

      id = R.id.rvPickups;
      RecyclerView rvPickups = ViewBindings.findChildViewById(rootView, id);
      if (rvPickups == null) {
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

      // The id constant here is tab_layout while the field is tabLayout. When renaming either,
      // both the XML id and this constant must change.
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

      id = R.id.tvNoRecordFound;
      MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tvPickups;
      MaterialTextView tvPickups = ViewBindings.findChildViewById(rootView, id);
      if (tvPickups == null) {
        break missingId;
      }

      id = R.id.tvStops;
      MaterialTextView tvStops = ViewBindings.findChildViewById(rootView, id);
      if (tvStops == null) {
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

      // The last lookup. Only when this succeeds are all the views known to be present and the
      // constructor reached.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The casted root must be a RelativeLayout, or ClassCastException is thrown even though all
      // child views were found. The arguments are passed in the constructor's parameter order,
      // with binding_inclAppBar in the inclAppBar slot.
      return new FragmentFunDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach, cardBack,
          cardMore, cardSave, cardShare, cvBooking, cvDirections, img360View, imgBack,
          binding_inclAppBar, ivNext, ivPrevious, ivSave, ivStays, layout360View, lnPlayVideo,
          lnShare, mapContainer, nestedScrollView, rlImage, rvFutureEvent, rvGallery, rvPickups,
          rvStays, rvStops, rvWhatsInclude, tabLayout, tv360View, tvBook, tvBookmarks, tvDescription,
          tvFutureEvent, tvGallery, tvNoRecordFound, tvPickups, tvStops, tvTitle, tvViews,
          tvWhatsInclude, youtubePlayerView);
    }
    // id still holds the constant from the lookup that broke out. getResourceName turns it into a
    // full resource name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
