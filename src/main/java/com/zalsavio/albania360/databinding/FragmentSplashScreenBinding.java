/*
 * Wraps the splash layout's four required views and its RelativeLayout root in one typed object.
 * inflate builds the layout and passes the root to bind, which looks up each view and returns a
 * binding only when all four are present. Otherwise it throws, naming the first one that is
 * missing.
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

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialTextView tvAlbania;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Private; bind calls it only after all four lookups return non-null views, so none of the
   * fields is ever null.
   */
  private FragmentSplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatImageView ivLogo,
      @NonNull MaterialTextView tvAlbania, @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogo = ivLogo;
    this.tvAlbania = tvAlbania;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, with parent used only for its layout
    // params; attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Checked in this order, so with tvAlbania and tvWelcome both missing, id still holds
    // R.id.tvAlbania when the block is left, and that is the view named.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAlbania;
      MaterialTextView tvAlbania = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbania == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast then needs the layout root to be a
      // RelativeLayout.
      return new FragmentSplashScreenBinding((RelativeLayout) rootView, btnContinue, ivLogo,
          tvAlbania, tvWelcome);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
