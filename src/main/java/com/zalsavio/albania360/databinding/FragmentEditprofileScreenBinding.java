/*
 * Holds typed references to the views of the fragment_editprofile_screen layout, including the
 * included app bar as an AppbarBinding. Creation always runs through bind, whether the caller
 * inflates via inflate or supplies an existing root. bind checks each required id in turn and
 * throws on the first one absent. Otherwise it builds one instance whose public fields are final
 * and non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEditprofileScreenBinding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot, whose return type is narrowed to
   * RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFullname;

  @NonNull
  public final AppbarBinding inclAppBar;

  @NonNull
  public final LinearLayout lnFullname;

  @NonNull
  public final MaterialTextView tvFullName;

  private FragmentEditprofileScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnEditProfile, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etFullname, @NonNull AppbarBinding inclAppBar,
      @NonNull LinearLayout lnFullname, @NonNull MaterialTextView tvFullName) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.etEmail = etEmail;
    this.etFullname = etFullname;
    this.inclAppBar = inclAppBar;
    this.lnFullname = lnFullname;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditprofileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // requires, while parent still supplies layout params. The later addView attaches only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editprofile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditprofileScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullname;
      AppCompatEditText etFullname = ViewBindings.findChildViewById(rootView, id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The include is bound before lnFullname and tvFullName are looked up, so binding runs even
      // when one of those turns out to be missing; its result is then dropped along with the
      // exception.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.lnFullname;
      LinearLayout lnFullname = ViewBindings.findChildViewById(rootView, id);
      if (lnFullname == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      MaterialTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      return new FragmentEditprofileScreenBinding((RelativeLayout) rootView, btnEditProfile, etEmail,
          etFullname, binding_inclAppBar, lnFullname, tvFullName);
    }
    // For example, if tvFullName is absent, every earlier lookup succeeds and id still equals
    // R.id.tvFullName at the break. The message then reads "Missing required view with ID: "
    // followed by a name of the form <package>:id/tvFullName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
