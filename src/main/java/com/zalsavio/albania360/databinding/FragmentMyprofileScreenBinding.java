/*
 * Binds the fragment_myprofile_screen layout: the included app bar as an AppbarBinding, five
 * LinearLayout rows and the user-name text view. inflate creates the tree unattached, optionally
 * adds it to a parent, and passes its root to bind. bind searches for each child by id in field
 * order and stops at the first one missing, throwing with that id's resource name. Only when all
 * are found does it call the private constructor, so every field of an instance refers to a view
 * in the same tree.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMyprofileScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * Each LinearLayout row is looked up by the id that matches its field name. If the layout gave
   * that id to another view class, the lookup in bind would fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout lnChat;

  @NonNull
  public final LinearLayout lnDeleteAccount;

  @NonNull
  public final LinearLayout lnEditProfile;

  @NonNull
  public final LinearLayout lnLogout;

  @NonNull
  public final LinearLayout lnSetting;

  @NonNull
  public final MaterialTextView tvUserName;

  /**
   * The constructor only stores references. Non-null is guaranteed by bind, the sole caller.
   */
  private FragmentMyprofileScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull LinearLayout lnChat,
      @NonNull LinearLayout lnDeleteAccount, @NonNull LinearLayout lnEditProfile,
      @NonNull LinearLayout lnLogout, @NonNull LinearLayout lnSetting,
      @NonNull MaterialTextView tvUserName) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.lnChat = lnChat;
    this.lnDeleteAccount = lnDeleteAccount;
    this.lnEditProfile = lnEditProfile;
    this.lnLogout = lnLogout;
    this.lnSetting = lnSetting;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyprofileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyprofileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned view as this layout's root for bind. A
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_myprofile_screen, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyprofileScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and leaving the failing
    // id for the error message.
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // The app bar's binding is created before the rows are searched, so an error from
      // AppbarBinding.bind comes before any missing row is reported.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.lnChat;
      LinearLayout lnChat = ViewBindings.findChildViewById(rootView, id);
      if (lnChat == null) {
        break missingId;
      }

      id = R.id.lnDeleteAccount;
      LinearLayout lnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (lnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lnEditProfile;
      LinearLayout lnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (lnEditProfile == null) {
        break missingId;
      }

      id = R.id.lnLogout;
      LinearLayout lnLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnLogout == null) {
        break missingId;
      }

      id = R.id.lnSetting;
      LinearLayout lnSetting = ViewBindings.findChildViewById(rootView, id);
      if (lnSetting == null) {
        break missingId;
      }

      // Looked up last, so tvUserName is named in an error only when every earlier view was found.
      id = R.id.tvUserName;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout. It runs only
      // after all seven lookups succeed.
      return new FragmentMyprofileScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          lnChat, lnDeleteAccount, lnEditProfile, lnLogout, lnSetting, tvUserName);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
