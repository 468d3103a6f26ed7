/*
 * Holds typed references to the views of the fragment_transport_details_screen layout, including
 * an AppbarBinding for the included app bar. inflate creates the view tree without attaching it,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required view
 * under that root in a fixed order, then either returns a binding holding all of them or throws
 * naming the first one absent. Instances can be created only through bind, so every public field
 * is set once and refers to a view found in the same tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentTransportDetailsScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to RelativeLayout,
   * so the layout's root element must be of that type.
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
  public final AppCompatImageView imgBack;

  /**
   * Unlike the other fields, this is a nested binding rather than a View; the included layout's
   * own views are reached through it.
   */
  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final ImageView ivStays;

  @NonNull
  public final LinearLayout lnPlayVideo;

  @NonNull
  public final HorizontalScrollView lnShare;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final RecyclerView rvCarAvailable;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final MaterialTextView tvCarAvailable;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvGallery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by R.id.youtube_player_view, so a missing-view message reports that underscore-style
   * name rather than this field name.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances exist only after bind has found every view; the constructor only stores
   * its arguments and checks nothing.
   */
  private FragmentTransportDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnHowToReach, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardSave, @NonNull MaterialCardView cardShare,
      @NonNull CardView cvCall, @NonNull CardView cvDirections, @NonNull CardView cvEmail,
      @NonNull CardView cvFacebook, @NonNull CardView cvInstagram, @NonNull CardView cvMessage,
      @NonNull CardView cvWebsite, @NonNull AppCompatImageView imgBack,
      @NonNull AppbarBinding inclAppBar, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivSave,
      @NonNull ImageView ivStays, @NonNull LinearLayout lnPlayVideo,
      @NonNull HorizontalScrollView lnShare, @NonNull FrameLayout mapContainer,
      @NonNull ConstraintLayout rlImage, @NonNull RecyclerView rvCarAvailable,
      @NonNull RecyclerView rvGallery, @NonNull MaterialTextView tvCarAvailable,
      @NonNull TextView tvDescription, @NonNull MaterialTextView tvGallery,
      @NonNull TextView tvTitle, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnHowToReach = btnHowToReach;
    this.cardBack = cardBack;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cvCall = cvCall;
    this.cvDirections = cvDirections;
    this.cvEmail = cvEmail;
    this.cvFacebook = cvFacebook;
    this.cvInstagram = cvInstagram;
    this.cvMessage = cvMessage;
    this.cvWebsite = cvWebsite;
    this.imgBack = imgBack;
    this.inclAppBar = inclAppBar;
    this.ivEmail = ivEmail;
    this.ivMessage = ivMessage;
    this.ivSave = ivSave;
    this.ivStays = ivStays;
    this.lnPlayVideo = lnPlayVideo;
    this.lnShare = lnShare;
    this.mapContainer = mapContainer;
    this.rlImage = rlImage;
    this.rvCarAvailable = rvCarAvailable;
    this.rvGallery = rvGallery;
    this.tvCarAvailable = tvCarAvailable;
    this.tvDescription = tvDescription;
    this.tvGallery = tvGallery;
    this.tvTitle = tvTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached, and the caller must add it to a
    // container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent build the root's
    // layout params without adding the root to it. The manual addView below then attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_transport_details_screen, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportDetailsScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so only the first absent view is reported. If both cvCall and
    // tvTitle are missing, the exception names cvCall, and tvTitle is never looked up.
    missingId: {
      id = R.id.btnHowToReach;
      // findChildViewById is generic, so its result is cast to the variable's type here. A view
      // with this id but a different class throws ClassCastException instead of being reported as
      // missing.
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

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      // Fetched as a plain View because only its id is known here; its inner views are resolved by
      // the nested bind below.
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The included layout is bound before the later lookups. So an exception from
      // AppbarBinding.bind leaves this method ahead of any missing-view error for ivEmail onward.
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

      id = R.id.rlImage;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rvCarAvailable;
      RecyclerView rvCarAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rvCarAvailable == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvCarAvailable;
      MaterialTextView tvCarAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAvailable == null) {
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

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The RelativeLayout cast throws
      // ClassCastException if rootView is of another type.
      return new FragmentTransportDetailsScreenBinding((RelativeLayout) rootView, btnHowToReach,
          cardBack, cardSave, cardShare, cvCall, cvDirections, cvEmail, cvFacebook, cvInstagram,
          cvMessage, cvWebsite, imgBack, binding_inclAppBar, ivEmail, ivMessage, ivSave, ivStays,
          lnPlayVideo, lnShare, mapContainer, rlImage, rvCarAvailable, rvGallery, tvCarAvailable,
          tvDescription, tvGallery, tvTitle, youtubePlayerView);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here with NullPointerException. So removing or
    // renaming one of these ids in the layout breaks at bind time, not later at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
