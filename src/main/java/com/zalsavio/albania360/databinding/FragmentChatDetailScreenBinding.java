package com.zalsavio.albania360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavio.albania360.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentChatDetailScreenBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayoutCompat, so the layout must start with that type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * A CircleImageView from the de.hdodenhof library; the view with id civUser must be of that
     * class, because the lookup result is cast to it.
     */
    @NonNull
    public final CircleImageView civUser;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayoutCompat llBack;

    /**
     * Declared as RelativeLayout despite the ll prefix; the view's class has to match this type,
     * not the name.
     */
    @NonNull
    public final RelativeLayout llSendMessage;

    @NonNull
    public final LinearLayoutCompat llUser;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlSendMessage;

    @NonNull
    public final RecyclerView rvMessage;

    /**
     * Looked up like the rest, so this view must be present in the layout even when no image has
     * been picked.
     */
    @NonNull
    public final ImageView selectedImageView;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * checked for null.
     */
    private FragmentChatDetailScreenBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CircleImageView civUser, @NonNull EditText etMessage,
            @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llBack,
            @NonNull RelativeLayout llSendMessage, @NonNull LinearLayoutCompat llUser,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBack,
            @NonNull RelativeLayout rlSendMessage, @NonNull RecyclerView rvMessage,
            @NonNull ImageView selectedImageView, @NonNull TextView tvStatus,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.civUser = civUser;
        this.etMessage = etMessage;
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.llSendMessage = llSendMessage;
        this.llUser = llUser;
        this.progressBar = progressBar;
        this.rlBack = rlBack;
        this.rlSendMessage = rlSendMessage;
        this.rvMessage = rvMessage;
        this.selectedImageView = selectedImageView;
        this.tvStatus = tvStatus;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes layout params, and the addView call
        // below does the attach, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chat_detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatDetailScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; for example, if selectedImageView is missing,
        // ten lookups have already passed, the eleventh sets id to R.id.selectedImageView and
        // breaks, and the exception names that resource.
        int id;
        missingId: {
            id = R.id.civUser;
            // findChildViewById returns a null result rather than throwing, which is why each
            // lookup is followed by a null check.
            CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
            if (civUser == null) {
                break missingId;
            }

            id = R.id.etMessage;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayoutCompat llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llSendMessage;
            RelativeLayout llSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (llSendMessage == null) {
                break missingId;
            }

            id = R.id.llUser;
            LinearLayoutCompat llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rlSendMessage;
            RelativeLayout rlSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (rlSendMessage == null) {
                break missingId;
            }

            id = R.id.rvMessage;
            RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.selectedImageView;
            ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
            if (selectedImageView == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups found their views.
            return new FragmentChatDetailScreenBinding((LinearLayoutCompat) rootView, civUser,
                    etMessage, ivBack, llBack, llSendMessage, llUser, progressBar, rlBack,
                    rlSendMessage, rvMessage, selectedImageView, tvStatus, tvUserName);
        }
        // Maps the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
