/*
 * Binds the row_chat_right layout, rooted at a LinearLayoutCompat, to typed fields for its media
 * image, date text and message text. Both inflate overloads reach bind after inflating the layout
 * and optionally adding it to a parent. bind finds each child under the root and builds the
 * binding only if all three are present; otherwise it throws a NullPointerException naming the
 * missing id. The structure matches the left-hand chat row binding, differing only in the layout
 * inflated.
 */
package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

public final class RowChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  private RowChatRightBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivMedia,
      @NonNull TextView tvDate, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true, the root is then added to the parent, which must not be null.
    View root = inflater.inflate(R.layout.row_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatRightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // If tvDate and tvMessage are both absent, id ends as R.id.tvDate, because the block is left
    // at the first failure.
    missingId: {
      id = R.id.ivMedia;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All three children were found. The cast assumes the layout's top element is a
      // LinearLayoutCompat.
      return new RowChatRightBinding((LinearLayoutCompat) rootView, ivMedia, tvDate, tvMessage);
    }
    // Runs only after a break, converting id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
