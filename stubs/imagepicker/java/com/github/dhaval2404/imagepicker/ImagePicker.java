/*
 * Stand-in for com.github.dhaval2404:imagepicker (ImagePicker), which no package registry
 * reachable here serves. Only what SaveDocumentScreen and SaveMemoriesScreen call is here:
 * ImagePicker.Companion.with(activity).cameraOnly()/galleryOnly().createIntent(callback).
 * The callback gets an intent whose result, as with the library, is RESULT_OK with the picked
 * image's Uri as its data: the platform's gallery picker, or ImagePickerActivity for the camera.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    /**
     * Unlike the library's builder, this one has no crop, compress or maxResultSize options, so
     * nothing is cropped or scaled.
     */
    public static final class Builder {
        private final Activity activity;
        private boolean camera;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        /** Hands the intent to launch to onResult. */
        public void createIntent(Function1<? super Intent, Unit> onResult) {
            Intent intent;
            if (camera) {
                intent = new Intent(activity, ImagePickerActivity.class);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
            onResult.invoke(intent);
        }
    }
}
