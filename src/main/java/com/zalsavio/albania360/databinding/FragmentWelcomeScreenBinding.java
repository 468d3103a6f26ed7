/*
 * Binds a screen layout of cards, a logo, a linear container and several text views to named
 * fields. inflate builds the tree and passes its root to bind, which resolves the twelve ids one
 * by one in field order. If any id has no view, bind stops at that point and throws a
 * NullPointerException with that id's resource name, so a binding object exists only when every
 * view was found. The fields are final and set once by the private constructor, and nothing else
 * in the class changes them.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWelcomeScreenBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts to RelativeLayout, so the layout's top view must
   * be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cvSkip;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialCardView lnCreateDailyItinerary;

  /**
   * Kept as declared by the layout id; it is a MaterialCardView, not a layout group, despite the
   * ln prefix.
   */
  @NonNull
  public final MaterialCardView lnPlanningVisingArbania;

  /**
   * Unlike the ln fields above, this one is a LinearLayout; a view of another class under this id
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout lnVisitAlbania;

  @NonNull
  public final MaterialTextView tvCountOfDays;

  @NonNull
  public final MaterialTextView tvCountOfPlanVisit;

  @NonNull
  public final MaterialTextView tvInAlbaniauseLocation;

  @NonNull
  public final MaterialTextView tvNotInAlbania;

  @NonNull
  public final MaterialTextView tvSkip;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Private; only bind calls it, after all twelve views were checked non-null.
   */
  private FragmentWelcomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvSkip, @NonNull AppCompatImageView ivLogo,
      @NonNull MaterialCardView lnCreateDailyItinerary,
      @NonNull MaterialCardView lnPlanningVisingArbania, @NonNull LinearLayout lnVisitAlbania,
      @NonNull MaterialTextView tvCountOfDays, @NonNull MaterialTextView tvCountOfPlanVisit,
      @NonNull MaterialTextView tvInAlbaniauseLocation, @NonNull MaterialTextView tvNotInAlbania,
      @NonNull MaterialTextView tvSkip, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.cvSkip = cvSkip;
    this.ivLogo = ivLogo;
    this.lnCreateDailyItinerary = lnCreateDailyItinerary;
    this.lnPlanningVisingArbania = lnPlanningVisingArbania;
    this.lnVisitAlbania = lnVisitAlbania;
    this.tvCountOfDays = tvCountOfDays;
    this.tvCountOfPlanVisit = tvCountOfPlanVisit;
    this.tvInAlbaniauseLocation = tvInAlbaniauseLocation;
    this.tvNotInAlbania = tvNotInAlbania;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller adds getRoot() to the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_welcome_screen, parent, false);
    // addView is called on parent without a null check, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step jumps past the return to the throw below, leaving id at the view that
    // was not found; later views are never checked.
    missingId: {
      id = R.id.cvSkip;
      MaterialCardView cvSkip = ViewBindings.findChildViewById(rootView, id);
      if (cvSkip == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnCreateDailyItinerary;
      MaterialCardView lnCreateDailyItinerary = ViewBindings.findChildViewById(rootView, id);
      if (lnCreateDailyItinerary == null) {
        break missingId;
      }

      id = R.id.lnPlanningVisingArbania;
      MaterialCardView lnPlanningVisingArbania = ViewBindings.findChildViewById(rootView, id);
      if (lnPlanningVisingArbania == null) {
        break missingId;
      }

      id = R.id.lnVisitAlbania;
      // findChildViewById is generic, so the cast to LinearLayout happens on assignment and a
      // differently typed view throws ClassCastException here.
      LinearLayout lnVisitAlbania = ViewBindings.findChildViewById(rootView, id);
      if (lnVisitAlbania == null) {
        break missingId;
      }

      id = R.id.tvCountOfDays;
      MaterialTextView tvCountOfDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOfDays == null) {
        break missingId;
      }

      id = R.id.tvCountOfPlanVisit;
      MaterialTextView tvCountOfPlanVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOfPlanVisit == null) {
        break missingId;
      }

      id = R.id.tvInAlbaniauseLocation;
      MaterialTextView tvInAlbaniauseLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvInAlbaniauseLocation == null) {
        break missingId;
      }

      id = R.id.tvNotInAlbania;
      MaterialTextView tvNotInAlbania = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInAlbania == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      MaterialTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out of the block.
      return new FragmentWelcomeScreenBinding((RelativeLayout) rootView, cvSkip, ivLogo,
          lnCreateDailyItinerary, lnPlanningVisingArbania, lnVisitAlbania, tvCountOfDays,
          tvCountOfPlanVisit, tvInAlbaniauseLocation, tvNotInAlbania, tvSkip, tvTitle, tvWelcome);
    }
    // Converts the last attempted id into its full resource name for the exception, e.g.
    // com.zalsavio.albania360:id/tvWelcome when tvWelcome is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
