/*
 * Lets the user take or pick an image of a document, shows it, and on save keeps a PNG copy on the
 * device, records it through DocumentViewModel and uploads it to the server as a multipart
 * request. onViewCreated reads the arguments (camera or gallery, an existing title, a media id),
 * registers the result launcher and opens the picker right away; the result stores the content URI
 * and an EXIF-corrected bitmap that is shown in ivImage. The save button checks the name and
 * image, then saveDocument writes the file, inserts the record and calls saveDocumentApi. That
 * method copies the URI's bytes into a cache file and posts them; on success it publishes a
 * "documentSavedKey" fragment result and navigates back. The local file and record are written
 * before the upload starts, so a failed upload leaves them in place.
 */
package com.zalsavio.albania360.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;
import androidx.lifecycle.ViewModelProvider;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.apis.RestApiInterface;
import com.zalsavio.albania360.apis.RetrofitCall;
import com.zalsavio.albania360.database.DocumentDatabase.Document;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentViewModel;
import com.zalsavio.albania360.database.DocumentDatabase.DocumentViewModelFactory;
import com.zalsavio.albania360.databinding.FragmentSaveDocumentScreenBinding;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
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
import retrofit2.Retrofit;

public class SaveDocumentScreen extends BaseFragment {
    /**
     * Filled from the "title" argument; a non-null value makes the screen act as an update of an
     * existing document.
     */
    String title;
    Boolean isCamera = false;
    FragmentSaveDocumentScreenBinding binding;
    /**
     * The picked image after rotation; it stays null until the picker returns, and the save button
     * refuses to continue while it is null.
     */
    Bitmap bitmap;
    ProgressDialog progressDialog = null;
    private DocumentViewModel documentViewModel;
    private ActivityResultLauncher<Intent> imagePickerLauncher;
    /**
     * The content URI returned by the picker; the upload reads the original bytes from here, not
     * from the displayed bitmap.
     */
    private Uri documentUri;
    /**
     * 0 means a new document; a value above 0 is sent as UserMediaId in the upload.
     */
    int mediaId = 0;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navigate up to the parent activity
            NavUtils.navigateUpFromSameTask(requireActivity());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the image as <app-specific Documents dir>/<app name>/<entered name>/<entered
     * name>.PNG and returns its absolute path. For the name "Passport" this gives
     * .../Documents/<app name>/Passport/Passport.PNG. The quality value 100 has no effect because
     * PNG is lossless. The result is "" if the outer block throws.
     */
    String saveToInternalStorage(Bitmap bitmapImage) {
        // Get the app-specific documents folder.
        File rootDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        File appDir = new File(rootDir, getString(R.string.app_name));

        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File parentDir= new File (appDir, binding.etFileName.getText().toString().trim());
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        try {
            FileOutputStream fos = null;
            String fileName = binding.etFileName.getText().toString().trim() + ".PNG";
            File mypath = new File(parentDir, fileName);
            try {
                fos = new FileOutputStream(mypath);
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mypath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public SaveDocumentScreen() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentSaveDocumentScreenBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);

    }

    /**
     * Maps the three EXIF rotation tags to clockwise turns of 90, 180 or 270 degrees; every other
     * value, including the mirrored orientations, returns the input bitmap unchanged.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, String selectedImagePath) {
        int orientation = getImageOrientation(selectedImagePath);

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return rotateImage(img, 90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return rotateImage(img, 180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return rotateImage(img, 270);
        } else {
            return img;
        }
    }

    /**
     * Falls back to ORIENTATION_NORMAL when the path cannot be read, which makes
     * rotateImageIfRequired keep the image as it is.
     */
    public static int getImageOrientation(String imagePath) {
        int rotate = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Produces a new bitmap; for 90 or 270 degrees the width and height swap, and filter=true
        // smooths the resampled pixels.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    @SuppressLint("IntentReset")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActivityViews();
        setClicks();
        // Scoped to this fragment; the factory is needed because the view model is built with the
        // Application.
        documentViewModel = new ViewModelProvider(this,new DocumentViewModelFactory(requireActivity().getApplication())).get(DocumentViewModel.class);

        String save = getString(R.string.save_document);
        binding.inclAppBar.tvTitle.setText(save);
        binding.inclAppBar.materialToolBar.setNavigationIcon(R.drawable.small_back);

        binding.inclAppBar.imgPerson.setVisibility(View.GONE);

        // Without arguments the screen picks from the gallery, shows no title and saves a new
        // document.
        if (getArguments() != null) {
            isCamera = getArguments().getBoolean("isCamera");
            title = getArguments().getString("title");
            mediaId = getArguments().getInt("mediaId");

            // A passed title marks an edit: it pre-fills the name field and relabels the button.
            if (title != null) {
                binding.etFileName.setText(title);
                binding.btnSave.setText("Update Document");
            }
        }

        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setTitle("Please wait...");

       // Registered during onViewCreated, before the fragment reaches STARTED, which the Activity
       // Result API requires.
       imagePickerLauncher = registerForActivityResult(
               new ActivityResultContracts.StartActivityForResult(),
               result -> {
                   if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                           Uri uri = result.getData().getData();
                           Log.e("TAG", "Image URI: " + uri);

                       if (uri != null) {
                           try {
                               documentUri = result.getData().getData();
                               // If ExifInterface cannot open this path, getImageOrientation falls
                               // back to normal orientation and the bitmap is kept as decoded.
                               String path = uri.getPath();
                               bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                               bitmap = rotateImageIfRequired(bitmap, path);
                               // with(this) ties the load to the fragment's lifecycle.
                               Glide.with(this).load(bitmap).into(binding.ivImage);
                           } catch (IOException e) {
                               e.printStackTrace();
                           }

                       }
                   }
               }
       );

        // Launch the picker for images
        if (isCamera) {
            // The picker opens as soon as the view is created. createIntent hands the built intent
            // to the launcher registered above, and return null satisfies the Kotlin function type
            // that the library expects.
            ImagePicker.Companion.with(requireActivity())
                    .cameraOnly()
                    .createIntent(intent -> {
                        imagePickerLauncher.launch(intent);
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
                // This checks the untrimmed length, so a name made only of spaces gets through
                // here; saveDocument trims it and rejects it there.
                if (binding.etFileName.getText().toString().length() == 0) {
                    toast("Please enter file name");
                } else if (bitmap == null) {
                    toast("Please add document");
                } else if (isAdded()) {
                    saveDocument();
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

    private void saveDocument() {

        String title = binding.etFileName.getText().toString().trim();
        // Reads the bitmap back from the displayed drawable, which the cast requires to be a
        // BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) binding.ivImage.getDrawable()).getBitmap();

        if (!title.isEmpty() && bitmap != null) {
            String path = saveToInternalStorage(bitmap);

            // Create a Document object and insert it into the ViewModel
            Document document = new Document(0, title, path);
            documentViewModel.insert(document);

            // The upload starts after the local insert, and its outcome does not remove the local
            // file or record.
            saveDocumentApi();
        } else {
            Toast.makeText(requireContext(), "Please provide a valid title and image", Toast.LENGTH_SHORT).show();
        }

    }


    private void saveDocumentApi() {
        if (documentUri == null) {
            Toast.makeText(requireContext(), "Error: No image selected", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every later exit path hides this again: the two callbacks, or one of the catch blocks if
        // reading the image fails.
        getmActivity().showProgressDialog();

        try {
            Map<String, RequestBody> formData = new HashMap<>();
            Map<String, Object> body = new HashMap<>();

            if (documentUri != null) {
                InputStream inputStream = getmActivity().getContentResolver().openInputStream(documentUri);
                // The cache copy is always named temp_image_<millis>.jpg, so the extension is
                // "jpg", mimeType becomes "image/jpeg" and the part is named like A_<millis>.jpg,
                // whatever the real format of the picked file.
                File tempImage = new File(getmActivity().getCacheDir(), "temp_image_" + System.currentTimeMillis() + ".jpg");

                try (OutputStream outputStream = new FileOutputStream(tempImage)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                inputStream.close();

                Log.e("TAG", "Original URI: " + documentUri);
                Log.e("TAG", "Temp file path: " + tempImage.getAbsolutePath());

                String extension = FilenameUtils.getExtension(tempImage.getName());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                String str = extension;
                // getExtension returns the extension without a dot, so one is added here to build
                // the upload file name.
                if (extension != null && !extension.startsWith(".")) {
                    str = "." + extension;
                }
                RequestBody imageRequestBody = RequestBody.create(tempImage, MediaType.parse(mimeType));
                String fullName = "A" + "_" + System.currentTimeMillis() + str;
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("Image", fullName, imageRequestBody);
                // body mirrors the form fields as plain values; it is only passed to the failure
                // report below.
                body.put("Image", fullName);

                formData.put("UserMediaName", RequestBody.create(MediaType.parse("text/plain"), binding.etFileName.getText().toString()));
                body.put("UserMediaName", binding.etFileName.getText().toString());

                // Only a positive id is sent, so for a new document the UserMediaId field is left
                // out of the request.
                if (mediaId > 0) {
                    formData.put("UserMediaId", RequestBody.create(MediaType.parse("text/plain"), mediaId + ""));
                    body.put("UserMediaId", mediaId);

                }

                formData.put("isDocument", RequestBody.create(MediaType.parse("text/plain"), true + ""));
                body.put("isDocument", true);

                Retrofit retrofit = RetrofitCall.getRetrofit();
                RestApiInterface service = retrofit.create(RestApiInterface.class);

                Call<JsonObject> call = service.addUpdateUserMedia(getmActivity().getHeaders(), imagePart, formData);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        getmActivity().hideProgressDialog();
                        // A screen that was left in the meantime has nothing to report to.
                        if (!isAdded()) {
                            return;
                        }

                        if (response.isSuccessful()) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isDocumentSaved", true);
                            // Posted to the parent fragment manager before going back, so a screen
                            // listening for "documentSavedKey" can react to the saved document.
                            getParentFragmentManager().setFragmentResult("documentSavedKey", bundle);

                            getmActivity().onBackPressedMethod();
                            toast("Document saved");

                        } else {
                            // Parse the error body
                            try {
                                JsonObject errorBody = null;
                                if (response.errorBody() != null) {
                                    // The error body can be read only once, so it is parsed here
                                    // in a single step.
                                    errorBody = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
                                }

                                if (errorBody != null && errorBody.has("errorMessage")) {
                                    String errorMessage = errorBody.get("errorMessage").getAsString();
                                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(requireContext(), "An error occurred", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(requireContext(), "Failed to parse error response", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after the toast on every unsuccessful response, whether or not
                            // the error body could be parsed.
                            getmActivity().readFailureResponse(response);
                            getmActivity().sendFailureResponseToMClarity(call.request().url().toString(), body, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        getmActivity().hideProgressDialog();
                        t.printStackTrace();
                        // getContext is checked because this callback can arrive after the
                        // fragment has been detached.
                        Context context = getContext();
                        if (context != null) {
                            Toast.makeText(context, "Failed to save document", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        } catch (FileNotFoundException e) {
            // No callback will run on this path, so the progress dialog has to be hidden here.
            e.printStackTrace();
            getmActivity().hideProgressDialog();
            Toast.makeText(requireContext(), "Error: Could not read image", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            getmActivity().hideProgressDialog();
            Toast.makeText(requireContext(), "Error: Could not read image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the URI's content into the cache as <entered name>.png and returns that file, copying
     * until read returns 0 or less. It throws IllegalStateException when the fragment has no
     * context.
     */
    private File createFileFromUri(Uri uri) throws IOException {
        Context context = getContext();
        if (context == null) {
            // Handle the case where context is null
            throw new IllegalStateException("Fragment not attached to context");
        }

        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(uri);
        File file = new File(requireActivity().getCacheDir(), binding.etFileName.getText().toString() + ".png");

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }

            return file;
        }
    }
}
