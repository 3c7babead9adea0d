/*
 * Sets up a screen with a banner ad, three buttons and an overlay-permission prompt, and prepares
 * an exit dialog fed by network data. onCreate starts four text fetches and four image downloads.
 * Each text fetch copies the last line read from its address into one of the link fields. Each
 * image download puts its result in one of the bitmap fields and closes its own progress dialog
 * when done. The Back key handler reads these shared fields when it builds the exit dialog: any
 * bitmap that has arrived goes on a tile, and each tile's store page is chosen from its link. Two
 * buttons go through AdManager before opening another screen, and onActivityResult keeps reopening
 * the overlay settings until the permission is granted.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import app.promo.AdEventListener;

/**
 * Screen opened from Appspage and ShutterActivity. It shows a banner ad and asks for the overlay
 * permission. It also starts background fetches of four link strings and four preview bitmaps, and
 * on Back it builds an exit dialog that shows those previews.
 */
public class MainActivity extends Activity {

    /**
     * All three buttons are looked up in onCreate after setContentView, so they are null before
     * that.
     */
    public Button gestureImageButton;
    public Button moreButton;
    public Button lockButton;

    public AdView adView;
    /**
     * Each link starts as a one-character value, so the tile listeners' length test (more than 6)
     * fails. Until a fetch task stores a longer line, the tile's built-in fallback package is
     * used.
     */
    public String fourthLink = "h";
    public String thirdLink = "h";
    public String secondLink = "h";
    public String firstLink = "h";
    /**
     * Stands in for a fetched link that equals this app's own package name. No shown code
     * reassigns it, so such a tile opens the store page for this value.
     */
    public String defaultPackage = "h";

    /**
     * There is one dialog per bitmap task. Each task creates its own dialog in onPreExecute and
     * dismisses it in onPostExecute (or onDestroy does, if the screen goes first), so up to four
     * can be showing at once during startup.
     */
    public ProgressDialog firstProgressDialog;
    public ProgressDialog secondProgressDialog;
    public ProgressDialog thirdProgressDialog;
    public ProgressDialog fourthProgressDialog;
    /**
     * Each bitmap stays null until its download finishes, and also stays null if the download
     * fails. For any that is null, the exit dialog skips setImageBitmap and the tile keeps its
     * layout image.
     */
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Bitmap thirdBitmap;
    public Bitmap fourthBitmap;

    /**
     * Ties the overlay settings screen's result back to onActivityResult, which asks again
     * whenever it sees this code without the permission.
     */
    public static final int REQUEST_FOR_WINDOW_OVERLAY_PERMISSION = 5469;

    /**
     * These addresses go to the bitmap tasks in onCreate, but not by matching names. The tile each
     * image reaches depends on the bitmap field its task writes.
     */
    public String firstImageUrl = "http://wallpaper-host.example/one.jpg";

    public String secondImageUrl = "http://wallpaper-host.example/three.jpg";
    public String thirdImageUrl = "http://wallpaper-host.example/four.jpg";
    public String fourthImageUrl = "http://wallpaper-host.example/ten.jpg";
    /**
     * Each link address is read by the link task of the same ordinal, which copies the last line
     * of the response into the matching link field.
     */
    public String firstLinkUrl = "http://wallpaper-host.example/link1.txt";
    public String secondLinkUrl = "http://wallpaper-host.example/link2.txt";
    public String thirdLinkUrl = "http://wallpaper-host.example/link3.txt";
    public String fourthLinkUrl = "http://wallpaper-host.example/link4.txt";


    /**
     * Opens the system screen where the user allows this package to draw over other apps. The
     * outcome comes back through onActivityResult under REQUEST_FOR_WINDOW_OVERLAY_PERMISSION.
     */
    public final void requestOverlayPermission() {
        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(i, REQUEST_FOR_WINDOW_OVERLAY_PERMISSION);
    }

    /**
     * Opens the store listing for packagename, first through the market scheme. If starting that
     * intent throws, for example when no app handles market links, it uses the web address
     * instead. An exception from the second startActivity is not caught here; the tile listeners
     * wrap their calls in their own try blocks.
     */
    public final void openStorePage(String packagename) {
        try {
            String url = "market://details?id=" + packagename;
            Intent t = new Intent(Intent.ACTION_VIEW);
            t.setData(Uri.parse(url));
            startActivity(t);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + packagename;
            Intent t = new Intent(Intent.ACTION_VIEW);
            t.setData(Uri.parse(url));
            startActivity(t);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hactivity_main);

        // The banner is built in code and appended as the last child of rootViewGroup, after
        // whatever the layout already holds. Its unit id comes from a string resource.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener());
        LinearLayout rootViewGroup = findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootViewGroup.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The prompt is raised only from Android 8.0 (API 26) up; older devices skip the overlay
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(this)) {
                // The settings screen is launched first and the long toast is shown right after,
                // so the message appears while that screen opens.
                requestOverlayPermission();
                try {


                    Toast.makeText(this, "Do you want set Sri Kishna Theme  as Lock Screen & Falling on Screen Need to Enable Screen Overlay Permission require", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The eight tasks start here, each in its own try block so a failure to start one does not
        // stop the rest. execute() queues them on AsyncTask's serial default executor, so they run
        // one at a time in this order. Only the image tasks show a progress dialog.
        try {
            // The argument is not read; the task takes its address from fourthLinkUrl.
            new FourthLinkFetchTask().execute(" ");
        } catch (Exception e) {

        }
        try {
            new ThirdLinkFetchTask().execute(" ");
        } catch (Exception e) {

        }
        try {
            new SecondLinkFetchTask().execute(" ");
        } catch (Exception e) {

        }
        try {
            new FirstLinkFetchTask().execute(" ");
        } catch (Exception e) {

        }
        try {
            new FirstBitmapDownloadTask().execute(firstImageUrl);
        } catch (Exception e) {

        }

        try {
            new FourthBitmapDownloadTask().execute(fourthImageUrl);
        } catch (Exception e) {

        }

        try {
            new ThirdBitmapDownloadTask().execute(secondImageUrl);
        } catch (Exception e) {

        }

        try {
            new FourthPreviewBitmapTask().execute(thirdImageUrl);
        } catch (Exception e) {

        }
        gestureImageButton = (Button) findViewById(R.id.btn_gestureimage);
        moreButton = (Button) findViewById(R.id.more);

        // The interstitial call comes first, and MainActivityLWP opens only from the
        // AdFinishListener callback. If showInterstitial throws, the exception is swallowed and
        // nothing opens.
        gestureImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AdManager.showInterstitial(MainActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(MainActivity.this, MainActivityLWP.class);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        lockButton = (Button) findViewById(R.id.btn_imagemapgestureview);
        // Opens this app's own store listing through openStorePage.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(MainActivity.this.getPackageName().toString());
            }
        });
        // Same ad-first pattern as the gesture button, ending in MainActivityLock.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    AdManager.showInterstitial(MainActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(MainActivity.this, MainActivityLock.class);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * Builds an ACTION_SEND intent with this app's web store address as its text and a fixed
     * subject, and lets the user pick the receiving app through a chooser. The View argument is
     * not read.
     */
    public void shareit(View view) {
        String msg = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Reads the permission directly from Settings.canDrawOverlays instead of from resultCode.
     * While the permission is still missing, the settings screen is reopened each time the user
     * comes back without it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_WINDOW_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    requestOverlayPermission();
                }
            }
        }
    }

    /**
     * Handles only the Back key. Each press inflates a fresh exit dialog, fills its four tiles
     * from the bitmap fields and wires each tile to a store page chosen from its link field. A
     * tile whose bitmap or link has not arrived keeps its layout image or uses its fallback
     * package. False is returned for every key, including Back after the dialog is shown.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LayoutInflater factory = LayoutInflater.from(this);
            final View dialogView = factory.inflate(R.layout.exitpage, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NewDialog);
            builder.setView(dialogView);
            // Cancelable, so Back closes the dialog without finishing the screen.
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            // The window's attributes are fetched now, but they are changed and written back
            // further down, before show().
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            ImageView tile1 = (ImageView) dialogView.findViewById(R.id.lefle11);
            ImageView tile2 = (ImageView) dialogView.findViewById(R.id.lefle12);
            ImageView tile3 = (ImageView) dialogView.findViewById(R.id.lefle13);
            ImageView tile4 = (ImageView) dialogView.findViewById(R.id.lefle14);

            if (fourthBitmap != null) {
                tile4.setImageBitmap(fourthBitmap);
            }
            if (thirdBitmap != null) {
                tile3.setImageBitmap(thirdBitmap);
            }


            if (secondBitmap != null) {
                tile2.setImageBitmap(secondBitmap);
            }
            if (firstBitmap != null) {
                tile1.setImageBitmap(firstBitmap);
            }

            // One Animation object drives all four tiles, so they share its timing.
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.somet);
            tile1.startAnimation(anim);
            tile2.startAnimation(anim);
            tile3.startAnimation(anim);
            tile4.startAnimation(anim);
            ImageView exitButton = (ImageView)
                    dialogView.findViewById(R.id.exit);
            ImageView cancelButton = (ImageView)
                    dialogView.findViewById(R.id.cancel);
            ImageView quitButton = (ImageView)
                    dialogView.findViewById(R.id.exit4);
            ImageView rateButton = (ImageView)
                    dialogView.findViewById(R.id.rate);

            // Both the exit and exit4 images finish the activity and then close the dialog.
            quitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                    dialog.dismiss();
                }
            });
            // Taps on the rate image are consumed with no action.
            rateButton.setOnClickListener(new NoOpClickListener());

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
            // Only closes the dialog; the screen stays.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }


            });

            // Worked case: while firstLink still holds its initial one-character value, 1 is not
            // greater than 6, so the fixed fallback package opens. A fetched line of seven or more
            // characters is used as the package name, unless it equals this app's package, in
            // which case defaultPackage is used. The dialog closes after the attempt whether or
            // not a store page opened.
            tile1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        String packages;
                        if (firstLink.length() > 6) {
                            if (firstLink.equals(getPackageName())) {
                                packages = defaultPackage;
                            } else {
                                packages = firstLink;
                            }
                        } else {
                            packages = "com.example.Transparent";
                        }
                        openStorePage(packages);
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Same choice as tile 1, reading secondLink with its own fallback package.
            tile2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String packages;
                        if (secondLink.length() > 6) {
                            if (secondLink.equals(getPackageName())) {
                                packages = defaultPackage;
                            } else {
                                packages = secondLink;
                            }
                        } else {
                            packages = "com.example.mycomputerthemefilemanager";
                        }
                        openStorePage(packages);
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Same choice as tile 1, reading thirdLink with its own fallback package.
            tile3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String packages;
                        if (thirdLink.length() > 6) {
                            if (thirdLink.equals(getPackageName())) {
                                packages = defaultPackage;
                            } else {
                                packages =
                                        thirdLink;
                            }
                        } else {
                            packages = "com.example.mypdfscanner";
                        }
                        openStorePage(packages);
                    }catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Same choice as tile 1, reading fourthLink with its own fallback package.
            tile4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String packages;
                        if (fourthLink.length() > 6) {
                            if (fourthLink.equals(getPackageName())) {
                                packages = defaultPackage;
                            } else {
                                packages = fourthLink;
                            }
                        } else {
                            packages = "com.example.Appbackup";
                        }
                        openStorePage(packages);
                    }catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed; with the
            // transparent background set below, only the inflated layout shows.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.gravity = Gravity.CENTER;
            // The framework id is looked up by name when the dialog is shown, since its views
            // exist by then. Where a view named titleDivider is found, its line is made
            // transparent; otherwise nothing changes.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    int resourceId = getResources().getIdentifier("titleDivider",
                            "id", "android");
                    View divider = dialog.findViewById(resourceId);
                    if (divider != null)
                        divider.setBackgroundColor(Color.TRANSPARENT);
                }
            });
            // The attributes are written back before show(), so the centred gravity and the
            // cleared dim flag are in place when the dialog appears.
            window.setAttributes(wlp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
            return false;
        }
        return false;
    }

    /**
     * Asks AdManager to load an interstitial each time this screen pauses, including when a button
     * or the settings screen opens over it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        AdManager.loadInterstitial(this);
    }

    /**
     * A download may end after this screen is gone, when its window is gone too: the dialogs close
     * here, so the later dismiss in onPostExecute does nothing.
     */
    @Override
    public final void onDestroy() {
        // All four dialogs are created during the execute() calls in onCreate, because AsyncTask
        // runs onPreExecute on the calling thread before queuing the work.
        firstProgressDialog.dismiss();
        secondProgressDialog.dismiss();
        thirdProgressDialog.dismiss();
        fourthProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Opens a fixed package's store listing the same way openStorePage does: market scheme first,
     * then the web address if that throws.
     */
    public void world(View view) {
        try {
            Intent t = new Intent(Intent.ACTION_VIEW);
            t.setData(Uri.parse("market://details?id=com.wala.worldcup"));
            startActivity(t);
        } catch (Exception e) {
            Intent t = new Intent(Intent.ACTION_VIEW);
            t.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.wala.worldcup"));
            startActivity(t);
        }
    }


    /**
     * Reads fourthLinkUrl line by line on a background thread and writes each line straight into
     * fourthLink, so after the loop the field holds the last line. For example, a two-line
     * response leaves the second line. Any failure, such as a bad address, no network or a read
     * error, is swallowed, and the field keeps whatever it held before.
     */
    public final class FourthLinkFetchTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... msg) {
            try {

                URL url = new URL(fourthLinkUrl);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        fourthLink = line;
                        // Each line is also passed to onProgressUpdate on the main thread, which
                        // logs it and shows it as a long toast.
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {
            }

            // The return value is unused, since onPostExecute does nothing.
            return null;
        }

        @Override
        public final void onProgressUpdate(String... msg) {

            Log.d("ANDRO_ASYNC", msg[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + msg[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(String msg) {
        }
    }

    /**
     * Same as FourthLinkFetchTask, but reads thirdLinkUrl into thirdLink.
     */
    public final class ThirdLinkFetchTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... msg) {
            try {

                URL url = new URL(thirdLinkUrl);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        thirdLink = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public final void onProgressUpdate(String... msg) {

            Log.d("ANDRO_ASYNC", msg[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + msg[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(String msg) {
        }
    }

    /**
     * Same as FourthLinkFetchTask, but reads secondLinkUrl into secondLink.
     */
    public final class SecondLinkFetchTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... msg) {
            try {

                URL url = new URL(secondLinkUrl);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        secondLink = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public final void onProgressUpdate(String... msg) {

            Log.d("ANDRO_ASYNC", msg[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + msg[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(String msg) {
        }
    }

    /**
     * Same as FourthLinkFetchTask, but reads firstLinkUrl into firstLink, which tile 1 uses.
     */
    public final class FirstLinkFetchTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... msg) {
            try {

                URL url = new URL(firstLinkUrl);
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        firstLink = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public final void onProgressUpdate(String... msg) {

            Log.d("ANDRO_ASYNC", msg[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + msg[0], Toast.LENGTH_LONG).show();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(String msg) {
        }
    }

    /**
     * Downloads and decodes the image at params[0] off the main thread, with firstProgressDialog
     * showing from start to finish. If the connection fails or the stream can't be decoded, the
     * result is null. That null still reaches onPostExecute, so firstBitmap may be set to null
     * while the dialog still closes.
     */
    public final class FirstBitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each run and stored in the shared field, which
            // onPostExecute and onDestroy both dismiss.
            firstProgressDialog = new ProgressDialog(MainActivity.this);
            firstProgressDialog.setMessage("Loading...");
            firstProgressDialog.setIndeterminate(false);
            firstProgressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new java.net.URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            firstBitmap = result;
            firstProgressDialog.dismiss();
        }
    }

    /**
     * Works like FirstBitmapDownloadTask but stores into thirdBitmap and uses thirdProgressDialog.
     * onCreate passes it secondImageUrl, so that image ends up on tile 3.
     */
    public final class ThirdBitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            thirdProgressDialog = new ProgressDialog(MainActivity.this);
            thirdProgressDialog.setMessage("Loading...");
            thirdProgressDialog.setIndeterminate(false);
            thirdProgressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                try (InputStream in = new java.net.URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            thirdBitmap = result;
            thirdProgressDialog.dismiss();
        }
    }

    /**
     * Stores into secondBitmap and uses secondProgressDialog. onCreate passes it fourthImageUrl,
     * so that image ends up on tile 2.
     */
    public final class FourthBitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            secondProgressDialog = new ProgressDialog(MainActivity.this);
            secondProgressDialog.setMessage("Loading...");
            secondProgressDialog.setIndeterminate(false);
            secondProgressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                try (InputStream in = new java.net.URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            secondBitmap = result;
            secondProgressDialog.dismiss();
        }
    }

    /**
     * Stores into fourthBitmap with fourthProgressDialog. onCreate passes it thirdImageUrl, so
     * that image ends up on tile 4.
     */
    public final class FourthPreviewBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            fourthProgressDialog = new ProgressDialog(MainActivity.this);
            fourthProgressDialog.setMessage("Loading...");
            fourthProgressDialog.setIndeterminate(false);
            fourthProgressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                try (InputStream in = new java.net.URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            fourthBitmap = result;
            fourthProgressDialog.dismiss();
        }
    }
}
