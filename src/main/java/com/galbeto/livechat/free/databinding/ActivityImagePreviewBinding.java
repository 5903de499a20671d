/*
 * Gives typed access to the image preview layout: inflate builds it and hands the root to bind.
 * bind finds the app bar, toolbar and image view under that root and returns an instance only when
 * all three exist. uploadPhotoLayout is not looked up by ID; it is the root itself cast to
 * ConstraintLayout. A missing view makes bind throw with that view's resource name.
 */
package com.galbeto.livechat.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbeto.livechat.free.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityImagePreviewBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar imagePreviewToolbar;
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, so this field and getRoot return one view.
     */
    public final ConstraintLayout uploadPhotoLayout;
    public final ImageView userImageView;

    private ActivityImagePreviewBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, Toolbar imagePreviewToolbar, ConstraintLayout uploadPhotoLayout, ImageView userImageView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imagePreviewToolbar = imagePreviewToolbar;
        this.uploadPhotoLayout = uploadPhotoLayout;
        this.userImageView = userImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout parameters during inflation; the view is added afterwards
     * when attachToParent is true, which needs a non-null parent.
     */
    public static ActivityImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImagePreviewBinding bind(View rootView) {
        // id tracks the lookup in progress. If the toolbar is missing, the search for the image
        // view never runs and the message names R.id.imagePreviewToolbar.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.imagePreviewToolbar;
            Toolbar imagePreviewToolbar = ViewBindings.findChildViewById(rootView, R.id.imagePreviewToolbar);
            if (imagePreviewToolbar != null) {
                // Fails with ClassCastException, not the missing-view error, when the root is
                // another layout type.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.userImageView;
                ImageView userImageView = ViewBindings.findChildViewById(rootView, R.id.userImageView);
                if (userImageView != null) {
                    return new ActivityImagePreviewBinding((ConstraintLayout) rootView, appBarLayout, imagePreviewToolbar, constraintLayout, userImageView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
