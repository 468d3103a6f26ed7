/*
 * Exposes the views of the fragment_event_details_screen layout as final fields. These include
 * action cards and buttons, images, a tab layout, a list, a map container, text views, a scroll
 * container, a YouTube player view, and the included app bar wrapped in an AppbarDetailsBinding.
 * inflate produces the root view and hands it to bind, and bind is the only place an instance is
 * created. bind walks the ids one by one inside a labeled block and leaves through a break at the
 * first missing view, so the shared id variable can name that view in the thrown exception. A
 * returned binding therefore has every field set.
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

public final class FragmentEventDetailsScreenBinding implements ViewBinding {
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
  public final CardView cvDirections;

  @NonNull
  public final CardView cvFacebook;

  @NonNull
  public final CardView cvInstagram;

  @NonNull
  public final AppCompatImageView img360View;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * This holds the AppbarDetailsBinding that bind builds from the included layout, not the
   * include's View itself.
   */
  @NonNull
  public final AppbarDetailsBinding inclAppBar;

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

  /**
   * Declared as a HorizontalScrollView. bind's lookup casts to this class, so the view with id
   * lnShare must be one whatever its name suggests.
   */
  @NonNull
  public final HorizontalScrollView lnShare;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final RecyclerView rvStays;

  /**
   * Filled from the id tab_layout, not tabLayout, so renaming that id in the layout requires
   * changing the lookup in bind.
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
  public final MaterialTextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Filled from the id youtube_player_view. Its class comes from the androidyoutubeplayer library,
   * so that library must be on the classpath for this binding class to load.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Takes every view positionally. Several parameters share a type (four MaterialCardView, four
   * CardView, five AppCompatImageView, six MaterialTextView), so swapping two same-typed arguments
   * in the call inside bind compiles but wires fields to the wrong views.
   */
  private FragmentEventDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardSave, @NonNull MaterialCardView cardShare,
      @NonNull CardView cvBooking, @NonNull CardView cvDirections, @NonNull CardView cvFacebook,
      @NonNull CardView cvInstagram, @NonNull AppCompatImageView img360View,
      @NonNull AppCompatImageView imgBack, @NonNull AppbarDetailsBinding inclAppBar,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatImageView ivSave, @NonNull ImageView ivStays,
      @NonNull MaterialCardView layout360View, @NonNull LinearLayout lnPlayVideo,
      @NonNull HorizontalScrollView lnShare, @NonNull FrameLayout mapContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rlImage,
      @NonNull RecyclerView rvStays, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView tv360View, @NonNull MaterialTextView tvBook,
      @NonNull MaterialTextView tvBookmarks, @NonNull MaterialTextView tvDate,
      @NonNull TextView tvDescription, @NonNull MaterialTextView tvTime, @NonNull TextView tvTitle,
      @NonNull MaterialTextView tvViews, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnHowToReach = btnHowToReach;
    this.cardBack = cardBack;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cvBooking = cvBooking;
    this.cvDirections = cvDirections;
    this.cvFacebook = cvFacebook;
    this.cvInstagram = cvInstagram;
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
    this.rvStays = rvStays;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvBook = tvBook;
    this.tvBookmarks = tvBookmarks;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; no inflation or lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params; the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind rather than
    // the parent, and a given parent only lends its layout params. Attaching happens afterwards
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // In this labeled block, each lookup sets id first and breaks out on null. That skips the
    // constructor and lands on the exception code below, with id naming the missing view. Because
    // findChildViewById is generic, a view found under the right id but of another class throws
    // ClassCastException at the assignment instead of taking this path.
    missingId: {
      id = R.id.btnHowToReach;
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

      id = R.id.cvDirections;
      CardView cvDirections = ViewBindings.findChildViewById(rootView, id);
      if (cvDirections == null) {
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
      // Looked up as a plain View and then converted by AppbarDetailsBinding.bind. This happens
      // before the remaining twenty-one lookups, so the converted binding is dropped along with
      // the exception if one of them fails.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      AppbarDetailsBinding binding_inclAppBar = AppbarDetailsBinding.bind(inclAppBar);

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

      // Typed as a plain ImageView, so any ImageView under this id passes. By contrast,
      // img360View, imgBack, ivNext, ivPrevious and ivSave must be AppCompatImageView.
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

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Typed TextView, as is tvTitle, so any TextView subclass passes here. The other tv fields
      // require MaterialTextView.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all 32 lookups have succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout. The arguments follow the constructor's parameter order
      // exactly, which is also the lookup order.
      return new FragmentEventDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvBooking, cvDirections, cvFacebook, cvInstagram,
          img360View, imgBack, binding_inclAppBar, ivNext, ivPrevious, ivSave, ivStays,
          layout360View, lnPlayVideo, lnShare, mapContainer, nestedScrollView, rlImage, rvStays,
          tabLayout, tv360View, tvBook, tvBookmarks, tvDate, tvDescription, tvTime, tvTitle,
          tvViews, youtubePlayerView);
    }
    // For example, with every view present except youtube_player_view, all other checks pass and
    // id equals R.id.youtube_player_view at the break. getResourceName then yields a name of the
    // form <package>:id/youtube_player_view, which is appended to the fixed message. Callers
    // handling this case must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
