/*
 * Stand-in for fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment (fr.tvbarthel.blurdialogfragment
 * :lib, served by no registry here): a platform DialogFragment that, while shown, covers its
 * activity with a blurred copy of the activity's window. The copy is drawn down-scaled by
 * getDownScaleFactor() and box-blurred with getBlurRadius(); without isDimmingEnable() the dialog
 * does not dim what is behind it. Unless isActionBarBlurred(), only the part of the window below
 * the action bar and status bar (where the content view starts) is covered.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class BlurDialogFragment extends DialogFragment {

    private static final String TAG = BlurDialogFragment.class.getSimpleName();

    private static final int DEFAULT_BLUR_RADIUS = 8;

    private static final float DEFAULT_DOWN_SCALE_FACTOR = 4.0f;

    private ImageView blurredBackgroundView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && !isDimmingEnable()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        addBlurredBackground();
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeBlurredBackground();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        removeBlurredBackground();
        super.onDestroyView();
    }

    protected int getBlurRadius() {
        return DEFAULT_BLUR_RADIUS;
    }

    protected float getDownScaleFactor() {
        return DEFAULT_DOWN_SCALE_FACTOR;
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    private void addBlurredBackground() {
        Activity activity = getActivity();
        if (activity == null || blurredBackgroundView != null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup) || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        long start = System.currentTimeMillis();
        int top = 0;
        View content = decor.findViewById(android.R.id.content);
        if (!isActionBarBlurred() && content != null) {
            int[] location = new int[2];
            content.getLocationInWindow(location);
            top = Math.max(0, Math.min(location[1], decor.getHeight() - 1));
        }
        float factor = Math.max(1f, getDownScaleFactor());
        int width = Math.max(1, (int) (decor.getWidth() / factor));
        int height = Math.max(1, (int) ((decor.getHeight() - top) / factor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / factor, 1f / factor);
        canvas.translate(0, -top);
        decor.draw(canvas);
        // The blur runs synchronously on the UI thread inside onStart, so a large radius or a
        // small down-scale factor delays the dialog's start. The library instead computes its blur
        // in a background task.
        boxBlur(bitmap, getBlurRadius());
        blurredBackgroundView = new ImageView(activity);
        blurredBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackgroundView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        ((ViewGroup) decor).addView(blurredBackgroundView, params);
        if (isDebugEnable()) {
            Log.d(TAG, "blur of " + width + "x" + height + " in " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    private void removeBlurredBackground() {
        if (blurredBackgroundView != null && blurredBackgroundView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurredBackgroundView.getParent()).removeView(blurredBackgroundView);
        }
        blurredBackgroundView = null;
    }

    /**
     * Box blur of the given radius, a horizontal then a vertical pass, in place.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each pixel with its neighbours along one axis: lines of length len, step apart,
     * lineStep between lines.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
