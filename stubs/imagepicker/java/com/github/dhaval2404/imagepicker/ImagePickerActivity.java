/*
 * Stand-in for the camera part of com.github.dhaval2404:imagepicker's ImagePickerActivity (the
 * library is served by no registry reachable here). It asks the platform camera to write a photo
 * into a new MediaStore image and returns RESULT_OK with that image's Uri as the result data, as
 * the library does; a cancelled or failed capture returns RESULT_CANCELED and drops the entry.
 * The manifest must declare it.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_URI = "photoUri";
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_URI);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (photoUri == null) {
            finishWith(RESULT_CANCELED);
            return;
        }
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            finishWith(RESULT_CANCELED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            finishWith(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
        }
    }

    private void finishWith(int resultCode) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().setData(photoUri));
        } else {
            if (photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
