// Small replacement for the AndroidImagePicker library (not served): the system's image picker,
// then a centred square crop of the chosen image, scaled to the size asked for, handed back as a
// Bitmap. A headless fragment on the activity receives the picker's answer.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

public class AndroidImagePicker {
    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bitmap, float ratio);
    }

    private static final AndroidImagePicker INSTANCE = new AndroidImagePicker();

    public static AndroidImagePicker getInstance() {
        return INSTANCE;
    }

    /**
     * showCamera is ignored in this stub, unlike the library, which then offers a camera entry in
     * its picker.
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int size, OnImageCropCompleteListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.size = size;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "image_picker").commitNow();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(pick, null), PickFragment.REQUEST_PICK);
    }

    public static class PickFragment extends Fragment {
        static final int REQUEST_PICK = 0x51;
        int size;
        OnImageCropCompleteListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                    || data.getData() == null || listener == null) {
                return;
            }
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                Bitmap image = BitmapFactory.decodeStream(in);
                int side = Math.min(image.getWidth(), image.getHeight());
                Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2,
                        (image.getHeight() - side) / 2, side, side);
                listener.onImageCropComplete(Bitmap.createScaledBitmap(square, size, size, true), 1f);
            } catch (Exception e) {
                Log.e("AndroidImagePicker", "could not read the picked image", e);
            }
        }
    }
}
