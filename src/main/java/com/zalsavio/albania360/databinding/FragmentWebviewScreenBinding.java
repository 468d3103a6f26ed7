/*
 * Holds a WebView and the included app bar of one screen layout. inflate creates the tree and
 * calls bind, which finds the include, wraps it in its own binding, then finds the WebView,
 * throwing a NullPointerException that names whichever id is missing first.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class FragmentWebviewScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppbarBinding inclAppBar;

  /**
   * Reference to the layout's WebView; loading and settings are left entirely to the caller.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebviewScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppbarBinding inclAppBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.inclAppBar = inclAppBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind requires;
    // attaching is done manually if requested.
    View root = inflater.inflate(R.layout.fragment_webview_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inclAppBar;
      View inclAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inclAppBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding exists before the
      // WebView is looked up.
      AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast requires the layout's top view to be a
      // RelativeLayout.
      return new FragmentWebviewScreenBinding((RelativeLayout) rootView, binding_inclAppBar,
          webView);
    }
    // id still holds the failed lookup, so the message names the include or the WebView, whichever
    // was checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
