/*
 * Holds typed references to the sign-up layout's views so callers can use them without looking up
 * ids themselves. Both inflate overloads turn the layout into a view tree and hand its root to
 * bind, the single place where instances are made. bind resolves eighteen required children in a
 * fixed order, stops at the first one missing and throws with that view's name. Only when every
 * lookup succeeds does it call the private constructor, so each public field of a returned binding
 * is non-null. getRoot gives back the RelativeLayout at the top of the tree.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSignupScreenBinding implements ViewBinding {
  /**
   * Not public like the view fields; callers reach it through getRoot, typed as RelativeLayout
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFullName;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEyeConfirmPassword;

  @NonNull
  public final AppCompatImageView ivEyePassword;

  @NonNull
  public final LinearLayout lnFullname;

  @NonNull
  public final LinearLayout lnLogin;

  @NonNull
  public final LinearLayout lnPassword;

  @NonNull
  public final MaterialTextView tvCreateNewAccount;

  @NonNull
  public final MaterialTextView tvFullName;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsCons;

  @NonNull
  public final MaterialTextView tvWelcome;

  private FragmentSignupScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSignup, @NonNull CheckBox checkbox,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etFullName, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEyeConfirmPassword,
      @NonNull AppCompatImageView ivEyePassword, @NonNull LinearLayout lnFullname,
      @NonNull LinearLayout lnLogin, @NonNull LinearLayout lnPassword,
      @NonNull MaterialTextView tvCreateNewAccount, @NonNull MaterialTextView tvFullName,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTerms, @NonNull TextView tvTermsCons,
      @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.checkbox = checkbox;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivEyeConfirmPassword = ivEyeConfirmPassword;
    this.ivEyePassword = ivEyePassword;
    this.lnFullname = lnFullname;
    this.lnLogin = lnLogin;
    this.lnPassword = lnPassword;
    this.tvCreateNewAccount = tvCreateNewAccount;
    this.tvFullName = tvFullName;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
    this.tvTermsCons = tvTermsCons;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded: the inflater gets false so it returns the layout's own
    // root, and parent still supplies layout params. The root is then added to parent by hand,
    // which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_signup_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Order matters for error reports: if checkbox and tvTerms are both absent, the break after
    // the second lookup leaves R.id.checkbox in id, so only checkbox is named.
    missingId: {
      id = R.id.btnSignup;
      // The generic return is cast to the variable's type on assignment, so a view of a different
      // class under this id fails with ClassCastException rather than being treated as missing.
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Typed as a plain CheckBox, so any CheckBox subclass under this id is accepted.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      AppCompatEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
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

      id = R.id.ivEyeConfirmPassword;
      AppCompatImageView ivEyeConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivEyePassword;
      AppCompatImageView ivEyePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEyePassword == null) {
        break missingId;
      }

      id = R.id.lnFullname;
      LinearLayout lnFullname = ViewBindings.findChildViewById(rootView, id);
      if (lnFullname == null) {
        break missingId;
      }

      id = R.id.lnLogin;
      LinearLayout lnLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnLogin == null) {
        break missingId;
      }

      id = R.id.lnPassword;
      LinearLayout lnPassword = ViewBindings.findChildViewById(rootView, id);
      if (lnPassword == null) {
        break missingId;
      }

      id = R.id.tvCreateNewAccount;
      MaterialTextView tvCreateNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewAccount == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      MaterialTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      // Plain TextView here, unlike the MaterialTextView fields, so any TextView subclass,
      // MaterialTextView included, passes the cast.
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsCons;
      TextView tvTermsCons = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCons == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout is the last check; it fails with ClassCastException if
      // the layout root is any other view type.
      return new FragmentSignupScreenBinding((RelativeLayout) rootView, btnSignup, checkbox,
          etConfirmPassword, etEmail, etFullName, etPassword, ivBack, ivEyeConfirmPassword,
          ivEyePassword, lnFullname, lnLogin, lnPassword, tvCreateNewAccount, tvFullName,
          tvPrivacyPolicy, tvTerms, tvTermsCons, tvWelcome);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
