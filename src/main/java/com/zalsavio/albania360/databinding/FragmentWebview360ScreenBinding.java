/*
 * Binds a screen layout made of a back image, a ViewPager and a DotsIndicator, checking that each
 * is present before any field is set. inflate creates the tree and delegates to bind, which looks
 * the three ids up in order and throws a NullPointerException naming the first one that is absent.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalsavio.albania360.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentWebview360ScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain image view; no listener is attached here, so any click handling must be added by the
   * caller.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Dots indicator from an external library; nothing in this binding links it to viewPager, so the
   * caller must connect the two.
   */
  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentWebview360ScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull DotsIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebview360ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebview360ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_webview_360_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebview360ScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the view that was not found.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root class fails here with
      // ClassCastException.
      return new FragmentWebview360ScreenBinding((RelativeLayout) rootView, imgBack, indicator,
          viewPager);
    }
    // Builds a message such as "Missing required view with ID:
    // com.zalsavio.albania360:id/viewPager" from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
