/*
 * Gives callers typed, non-null references to the sign-in layout's views in place of repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * all eleven required children and only then calls the private constructor, so an instance exists
 * only when every view was found. If one is missing, bind throws instead of returning a partly
 * filled object. getRoot returns the RelativeLayout that bind received.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSigninScreenBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEyePassword;

  @NonNull
  public final AppCompatImageView ivLogin;

  @NonNull
  public final LinearLayout lnEmail;

  @NonNull
  public final LinearLayout lnPassword;

  @NonNull
  public final LinearLayout lnSignUp;

  @NonNull
  public final MaterialTextView tvForgotPassword;

  @NonNull
  public final MaterialTextView tvWelcome;

  private FragmentSigninScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivEyePassword, @NonNull AppCompatImageView ivLogin,
      @NonNull LinearLayout lnEmail, @NonNull LinearLayout lnPassword,
      @NonNull LinearLayout lnSignUp, @NonNull MaterialTextView tvForgotPassword,
      @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivEyePassword = ivEyePassword;
    this.ivLogin = ivLogin;
    this.lnEmail = lnEmail;
    this.lnPassword = lnPassword;
    this.lnSignUp = lnSignUp;
    this.tvForgotPassword = tvForgotPassword;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the inflater use parent only for layout params and
    // return the inflated root itself, which bind needs; adding by hand below does the attaching.
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.fragment_signin_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // The lookups run in a fixed order, so only the first missing view is reported: with etEmail
    // and tvWelcome both absent, id holds R.id.etEmail at the break.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so the result is cast on assignment; a view of another type
      // under this id throws ClassCastException before the null check.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEyePassword;
      AppCompatImageView ivEyePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePassword == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      AppCompatImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.lnEmail;
      LinearLayout lnEmail = ViewBindings.findChildViewById(rootView, id);
      if (lnEmail == null) {
        break missingId;
      }

      id = R.id.lnPassword;
      LinearLayout lnPassword = ViewBindings.findChildViewById(rootView, id);
      if (lnPassword == null) {
        break missingId;
      }

      id = R.id.lnSignUp;
      LinearLayout lnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (lnSignUp == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      MaterialTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, and it is reached only after all
      // eleven lookups succeed.
      return new FragmentSigninScreenBinding((RelativeLayout) rootView, btnLogin, etEmail,
          etPassword, ivBack, ivEyePassword, ivLogin, lnEmail, lnPassword, lnSignUp,
          tvForgotPassword, tvWelcome);
    }
    // The id is turned into its package:type/entry name so the message names the view, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
