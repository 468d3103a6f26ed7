package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChatListScreenBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, since bind casts the root it receives.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The nested binding built from the included view, not the view itself.
     */
    @NonNull
    public final AppbarBinding inclAppBar;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final MaterialTextView tvNoRecordFound;

    private FragmentChatListScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull AppbarBinding inclAppBar, @NonNull RecyclerView rvMessage,
            @NonNull MaterialTextView tvNoRecordFound) {
        this.rootView = rootView;
        this.inclAppBar = inclAppBar;
        this.rvMessage = rvMessage;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the inflater never attaches, and the addView
        // below does so when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat_list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatListScreenBinding bind(@NonNull View rootView) {
        // Keeps the current lookup's id so that a break reports the right view.
        int id;
        missingId: {
            id = R.id.inclAppBar;
            View inclAppBar = ViewBindings.findChildViewById(rootView, id);
            // A missing app bar skips the branch, and the exception then names inclAppBar.
            if (inclAppBar != null) {
                AppbarBinding binding_inclAppBar = AppbarBinding.bind(inclAppBar);
                id = R.id.rvMessage;
                RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
                if (rvMessage == null) {
                    break missingId;
                }

                id = R.id.tvNoRecordFound;
                MaterialTextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoRecordFound == null) {
                    break missingId;
                }

                // Both lookups succeeded, so every field of the new binding is non-null.
                return new FragmentChatListScreenBinding((RelativeLayout) rootView,
                        binding_inclAppBar, rvMessage, tvNoRecordFound);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
