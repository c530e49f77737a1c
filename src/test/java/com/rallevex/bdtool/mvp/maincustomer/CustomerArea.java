/*
 * Helpers the customer-area tests share: seeding JSON rows into the backend store's tables,
 * finding a shown TextView by its exact text, tapping it or a button in the same row, and taking a
 * photo through a TakePhotoView with a scripted camera answer. textView is the search that both
 * tap helpers build on. They fail with the visible screen text when the label is missing, and they
 * end with an always-true waitUntil. takePhoto sets up the package manager, permissions, storage
 * state and a media-store provider before tapping, so the app's camera path can run through.
 */
package com.rallevex.bdtool.mvp.maincustomer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;

import stubs.backend.Store;

/** What the customer-area tests share: records seeded in the store's tables, finding and tapping text on screen. */
public final class CustomerArea {

    private CustomerArea() {
    }

    /** The shown TextView whose text is exactly this, searched from root; null when none. */
    public static TextView textView(View root, String text) {
        // The search stops at a view that is not VISIBLE, so a hidden parent hides matching
        // children too.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched depth-first in index order, so when the text appears twice,
            // the first match in that order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view reading this text; the touch lands on it or its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = textView(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + AppRun.visibleText(activity));
        }
        // Climbs to the nearest clickable ancestor, such as a row layout around a label; the loop
        // ends at the tree's root, whose parent is not a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            // A list row is clicked as an adapter item, because AdapterView rows report clicks
            // through performItemClick rather than the row's own click.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppRun.waitUntil("the tap", () -> true);
                return;
            }
            view = parent;
        }
        // If no ancestor is clickable, the root view gets the click.
        view.performClick();
        AppRun.waitUntil("the tap", () -> true);
    }

    /** Taps the view reading button in the same row (the nearest parent holding both) as the text label, e.g. an ItemBar's "新增". */
    public static void tapBeside(Activity activity, String label, String button) {
        View row = textView(activity.getWindow().getDecorView(), label);
        if (row == null) {
            throw new AssertionError("no \"" + label + "\" on screen:\n" + AppRun.visibleText(activity));
        }
        TextView hit;
        // Widens the search one parent at a time; the first ancestor whose subtree holds the
        // button text is taken as the row.
        while ((hit = textView(row, button)) == null) {
            row = (View) row.getParent();
        }
        hit.performClick();
        AppRun.waitUntil("the tap", () -> true);
    }

    /**
     * Taps the photo view's add cell, picks its one row (拍照) and answers the camera app, which
     * writes a picture where the app asked.
     */
    public static void takePhoto(Activity screen, com.rallevex.bdtool.view.TakePhotoView photos) throws java.io.IOException {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The media store as it treats an app targeting SDK 29 (the manifest's target): file paths are taken.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new LegacyMediaStore());
        androidx.recyclerview.widget.RecyclerView rv = photos.findViewById(com.rallevex.bdtool.R.id.rv);
        AppRun.waitUntil("the add cell", () -> rv.getChildCount() > 0);
        // The key count before the shot lets the last wait spot the new photo: with 2 keys before,
        // it waits for 3.
        int before = photos.getPhotoFileKeyList().size();
        rv.getChildAt(rv.getChildCount() - 1).findViewById(com.rallevex.bdtool.R.id.iv_take_or_select_photo).performClick();
        android.widget.ListView rows = ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getListView();
        rows.performItemClick(rows, 0, 0);
        android.content.Intent[] capture = new android.content.Intent[1];
        // The one-element array lets the lambda hand out the camera intent it polls for.
        AppRun.waitUntil("the camera", () -> (capture[0] = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        java.io.File shot = new java.io.File(photos.getPhotoTaker().getOriginFilePath());
        // The test writes the file the camera app would write, at the path the photo taker handed
        // out, creating missing parent directories first.
        shot.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent matches a camera that saved to the requested output path.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(capture[0], Activity.RESULT_OK, null);
        AppRun.waitUntil("the photo", () -> photos.getPhotoFileKeyList().size() == before + 1);
    }

    /** Takes the camera's new picture rows, file path included, as the media store does for a targetSdk-29 app. */
    private static final class LegacyMediaStore extends android.content.ContentProvider {
        private final java.util.List<android.content.ContentValues> rows = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Every inserted ContentValues is kept, and the returned uri takes the row count as
            // its id, so the first insert answers id 1 and the second id 2.
            rows.add(values);
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }

        /**
         * The other operations answer null or 0, so only insert records anything.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A place the AMap search host finds (stubs.backend.AmapRoutes: "amapPlaces"). */
    public static JSONObject place(Store store, String name, String address, double lat, double lng, String city, String district) {
        // Place ids count up from the table size, so with two places stored the next is P3.
        // Province and city both take the city argument, and adcode and citycode are the same for
        // every place.
        return add(store, "amapPlaces", "id", "P" + (store.table("amapPlaces").size() + 1), "name", name, "address", address,
                "lat", lat, "lng", lng, "pname", city, "cityname", city, "adname", district, "adcode", "310115", "citycode", "021");
    }

    public static JSONObject add(Store store, String table, Object... keyValues) {
        // Passing true makes fastjson keep the keys in insertion order.
        JSONObject o = new JSONObject(true);
        // keyValues is read as alternating key and value; each key must be a String, and an odd
        // count reads past the array's end and throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        store.table(table).add(o);
        // The same object stays in the table's list, so a caller's later changes to it show in the
        // store.
        return o;
    }
}
