/*
 * onViewCreated reads the arguments, registers the result launcher and immediately opens the
 * camera or gallery picker. The picker's result becomes both bitmap, which is rotated and
 * previewed, and memoryUri, which keeps the picked content. Save checks the name, then bitmap. It
 * writes the bitmap as a PNG, inserts the database row, and only then uploads. The upload reads
 * the original bytes from memoryUri rather than the saved PNG. mediaId, bitmap and memoryUri are
 * the state shared between the picker callback, the click handler and the upload.
 */
package com.zalsavio.albania360.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.MemoriesDatabase.Memories;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesViewModel;
import com.zalsavio.albania360.database.MemoriesDatabase.MemoriesViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentSaveMemoriesBinding;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The memories twin of SaveDocumentScreen: takes a photo or picks one from the gallery, saves it
 * as a PNG under app storage, records it in the local memories database and uploads it with
 * isDocument false. A positive mediaId in the arguments turns the upload into an update. On
 * success it posts "memoriesSavedKey" for MyMemoriesScreen and goes back.
 */
public class SaveMemoriesScreen extends BaseFragment {
    String title;
    /**
     * false opens the gallery picker, true the camera, as read from the "isCamera" argument.
     */
    Boolean isCamera = false;
    FragmentSaveMemoriesBinding binding;
    Bitmap bitmap;
    private MemoriesViewModel memoriesViewModel;
    private ActivityResultLauncher<Intent> imagePickerLauncher;
    /**
     * Source of the bytes that saveMemoriesApi copies and sends; it stays null until a picked
     * image comes back.
     */
    private Uri memoryUri;
    /**
     * 0 means a new memory; only a value above 0 adds UserMediaId to the upload.
     */
    int mediaId = 0;

    public SaveMemoriesScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mode is set on the activity's window, so it stays in effect after this screen is
        // left until something changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentSaveMemoriesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view after being hidden hides the bottom bar again.
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        memoriesViewModel = new ViewModelProvider(this, new MemoriesViewModelFactory(requireActivity().getApplication())).get(MemoriesViewModel.class);

        binding.inclAppBar.tvTitle.setText(getString(R.string.save_memories));
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);
        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        if (getArguments() != null) {
            isCamera = getArguments().getBoolean("isCamera");
            title = getArguments().getString("title");
            // Missing keys read as false and 0, so a bundle with only a title still uploads as a
            // new memory, while its button reads "Update Memory".
            mediaId = getArguments().getInt("mediaId");
            if (title != null) {
                binding.etFileName.setText(title);
                binding.btnSave.setText("Update Memory");
            }
        }

        // Registered before either picker intent is built below, because both createIntent
        // callbacks launch it.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        if (uri != null) {
                            try (InputStream in = requireActivity().getContentResolver().openInputStream(uri)) {
                                // The uri is kept before decoding, so the upload later sends these
                                // original bytes, not the rotated bitmap.
                                memoryUri = uri;
                                bitmap = SaveDocumentScreen.rotateImageIfRequired(BitmapFactory.decodeStream(in), uri.getPath());
                                Glide.with(this).load(bitmap).into(binding.ivImage);
                            } catch (IOException | RuntimeException e) {
                                Log.e("SaveMemoriesScreen", "Image not readable: " + uri, e);
                            }
                        }
                    }
                }
        );

        // The picker opens straight away each time the view is created, with no tap needed.
        if (isCamera) {
            ImagePicker.Companion.with(requireActivity())
                    .cameraOnly()
                    .createIntent(intent -> {
                        imagePickerLauncher.launch(intent);
                        // The Kotlin callback type needs a return value from the Java lambda.
                        return null;
                    });
        } else {
            ImagePicker.Companion.with(requireActivity())
                    .galleryOnly()
                    .createIntent(intent -> {
                        imagePickerLauncher.launch(intent);
                        return null;
                    });
        }
    }

    private void setClicks() {
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.etFileName.getText().toString().trim();
                // The name is checked before the image. For example, a name of only spaces trims
                // to "" and is rejected even when a picture is present.
                if (name.isEmpty()) {
                    toast("Please enter file name");
                } else if (bitmap == null) {
                    toast("Please add memory");
                } else if (isAdded()) {
                    String path = saveToInternalStorage(bitmap, name);
                    // The local file and row are written before the upload, so they remain even
                    // when the upload later fails.
                    memoriesViewModel.insert(new Memories(0, name, path));
                    saveMemoriesApi(name);
                }
            }
        });
        binding.inclAppBar.materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }

    /** Writes the image as <name>/<name>.PNG under the app's pictures folder and returns its path. */
    String saveToInternalStorage(Bitmap bitmapImage, String name) {
        // Example: name "Beach" gives Pictures/<app_name>/Beach/Beach.PNG. Saving the same name
        // again overwrites that file, because FileOutputStream truncates it.
        File appDir = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        File parentDir = new File(appDir, name);
        parentDir.mkdirs();
        File file = new File(parentDir, name + ".PNG");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e("SaveMemoriesScreen", "Image not saved: " + file, e);
        }
        // The path is returned whether or not the write succeeded; a failure is only logged.
        return file.getAbsolutePath();
    }

    /**
     * Uploads the picked file as the multipart "Image" part with UserMediaName, UserMediaId (when
     * updating) and isDocument false; a plain map mirrors the fields for failure reporting.
     */
    private void saveMemoriesApi(String name) {
        // The PNG and the database row already exist by this point, so returning here leaves them
        // without an upload.
        if (memoryUri == null) {
            Toast.makeText(requireContext(), "Error: No image selected", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each exit below hides this dialog again: the read failure, onResponse and onFailure.
        getmActivity().showProgressDialog();
        Map<String, RequestBody> formData = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        // The current time in the name gives each upload its own cache file.
        File tempImage = new File(getmActivity().getCacheDir(), "temp_image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream inputStream = getmActivity().getContentResolver().openInputStream(memoryUri);
             OutputStream outputStream = new FileOutputStream(tempImage)) {
            // Copies the picked content 1024 bytes at a time into the cache file, whatever its
            // real format.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            getmActivity().hideProgressDialog();
            toast("Image not readable");
            return;
        }
        // The type comes from the "jpg" extension, with "image/jpeg" as the fallback when the map
        // has no entry.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
        // The server sees "A_" plus the current milliseconds, not the user's name, as the file
        // name.
        String fullName = "A_" + System.currentTimeMillis() + ".jpg";
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("Image", fullName,
                RequestBody.create(tempImage, MediaType.parse(mimeType != null ? mimeType : "image/jpeg")));
        // body never goes into the request; it mirrors the form fields only so a failure can be
        // reported with them.
        body.put("Image", fullName);
        formData.put("UserMediaName", RequestBody.create(name, MediaType.parse("text/plain")));
        body.put("UserMediaName", name);
        if (mediaId > 0) {
            formData.put("UserMediaId", RequestBody.create(String.valueOf(mediaId), MediaType.parse("text/plain")));
            body.put("UserMediaId", mediaId);
        }
        // Sent as the text "false", which marks the upload as a memory rather than a document.
        formData.put("isDocument", RequestBody.create(String.valueOf(false), MediaType.parse("text/plain")));
        body.put("isDocument", false);

        RestApiInterface service = RetrofitCall.getRetrofit().create(RestApiInterface.class);
        service.addUpdateUserMedia(getmActivity().getHeaders(), imagePart, formData).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getmActivity().hideProgressDialog();
                // A screen that was left in the meantime has nothing to report to.
                if (!isAdded()) {
                    return;
                }
                // The result is posted before going back, so the previous screen's listener
                // receives "isMemoriesSaved" when it shows again.
                if (response.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMemoriesSaved", true);
                    getParentFragmentManager().setFragmentResult("memoriesSavedKey", bundle);
                    getmActivity().onBackPressedMethod();
                    toast("Memory saved");
                } else {
                    try {
                        JsonObject errorBody = response.errorBody() != null
                                ? new Gson().fromJson(response.errorBody().string(), JsonObject.class) : null;
                        if (errorBody != null && errorBody.has("errorMessage")) {
                            Toast.makeText(requireContext(), errorBody.get("errorMessage").getAsString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(requireContext(), "An error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(requireContext(), "Failed to parse error response", Toast.LENGTH_SHORT).show();
                    }
                    getmActivity().readFailureResponse(response);
                    getmActivity().sendFailureResponseToMClarity(call.request().url().toString(), body, response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only hides the dialog; no message is shown, and the local copy
                // stays saved.
                getmActivity().hideProgressDialog();
            }
        });
    }
}
