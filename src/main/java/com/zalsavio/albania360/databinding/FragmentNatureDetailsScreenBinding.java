/*
 * Binds the fragment_nature_details_screen layout to typed, final view references so callers can
 * reach each named view without repeated lookups. A caller gets an instance through one of the
 * inflate overloads or directly through bind. Both inflate overloads end in bind, which resolves
 * each view by ID in a fixed order and passes the results to the private constructor. Every
 * reference, including the nested app bar binding, is resolved once and then never changes. If any
 * expected view is absent, no instance is produced and bind throws instead.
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

public final class FragmentNatureDetailsScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * narrowed to RelativeLayout.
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
  public final CardView cvSave;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final AppCompatImageView img360View;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's top view by the
   * inclAppBar ID and wraps it with AppbarBinding.bind, so the app bar's own views are reached
   * through this field.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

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
  public final RecyclerView rvStays;

  /**
   * Looked up through R.id.tab_layout, not an ID matching the field name, so renaming the ID in
   * the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tv360View;

  @NonNull
  public final MaterialTextView tvBookmarks;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvGallery;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialTextView tvViews;

  /**
   * Resolved from R.id.youtube_player_view, so the field name and the layout ID differ here too.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null; the parameter order must match the argument list at the end of bind.
   */
  private FragmentNatureDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardSave, @NonNull MaterialCardView cardShare,
      @NonNull CardView cvSave, @NonNull CardView cvShare, @NonNull AppCompatImageView img360View,
      @NonNull AppCompatImageView imgBack, @NonNull AppbarBinding inclAppBar,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatImageView ivSave, @NonNull ImageView ivStays,
      @NonNull MaterialCardView layout360View, @NonNull LinearLayout lnPlayVideo,
      @NonNull HorizontalScrollView lnShare, @NonNull FrameLayout mapContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rlImage,
      @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvStays, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView tv360View, @NonNull MaterialTextView tvBookmarks,
      @NonNull TextView tvDescription, @NonNull MaterialTextView tvGallery,
      @NonNull TextView tvTitle, @NonNull MaterialTextView tvViews,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnHowToReach = btnHowToReach;
    this.cardBack = cardBack;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cvSave = cvSave;
    this.cvShare = cvShare;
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
    this.rvGallery = rvGallery;
    this.rvStays = rvStays;
    this.tabLayout = tabLayout;
    this.tv360View = tv360View;
    this.tvBookmarks = tvBookmarks;
    this.tvDescription = tvDescription;
    this.tvGallery = tvGallery;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, and
   * the view is left unattached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentNatureDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNatureDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which is
    // the view bind needs; a non-null parent still lets the inflater build layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_nature_details_screen, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing this throws with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every listed ID and whose own type is RelativeLayout; it
   * makes one pass through the lookups in a fixed order and returns only when all of them succeed.
   */
  @NonNull
  public static FragmentNatureDetailsScreenBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each moment, so after an early exit from the block it still
    // names the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling through to
    // the error path below; only the first missing view in lookup order is reported.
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

      id = R.id.cvSave;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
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
      // Found as a plain View because this ID sits on the included layout's top view; that view is
      // then handed to AppbarBinding.bind before the next lookup starts.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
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

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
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

      // The cast to RelativeLayout happens only after all thirty lookups succeed; a root of any
      // other type fails here with a ClassCastException instead of the missing-view error.
      return new FragmentNatureDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvSave, cvShare, img360View, imgBack, binding_inclAppBar,
          ivNext, ivPrevious, ivSave, ivStays, layout360View, lnPlayVideo, lnShare, mapContainer,
          nestedScrollView, rlImage, rvGallery, rvStays, tabLayout, tv360View, tvBookmarks,
          tvDescription, tvGallery, tvTitle, tvViews, youtubePlayerView);
    }
    // Example: if cardSave is absent, the last assignment before the break was id = R.id.cardSave,
    // so getResourceName yields a name of the form package:id/cardSave and the message ends with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails at bind time with its name, not later at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
