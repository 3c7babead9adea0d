/*
 * Runs the app's main menu: a circular menu of seven entries, a banner ad, a Back-key exit dialog,
 * and background fetches that fill that dialog. The click callback maps each menu position to one
 * action, such as opening a screen after an interstitial, setting a wallpaper, opening the Play
 * Store page, sharing or opening settings. onCreate starts four link tasks that write promoted
 * package names into the *AppPackage fields and four image tasks that write the *Bitmap fields.
 * The exit dialog reads those fields at the moment Back is pressed, so it shows only what has
 * arrived by then. onPause asks AdManager to load an interstitial.
 */
package naveen.flowerclock.livewallpapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zhy.view.CircleMenuLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import app.promo.OverlayPermissionClickListener;

/**
 * The *AppPackage fields are written by the link tasks' doInBackground on a worker thread and read
 * by the exit dialog's click handlers on the UI thread. The *Bitmap fields are written in
 * onPostExecute on the UI thread.
 */
public class CircleActivity extends Activity {

    /**
     * menuItems and menuIcons both hold seven entries in the same order, and the click handler
     * acts on positions 0 through 6, so adding an entry means extending both arrays and adding a
     * branch.
     */
    public String[] menuItems;
    public int[] menuIcons;
    public CircleMenuLayout menuLayout;
    public LinearLayout rootLayout;
    public final static int DEFAULT_VALUE = 0;
    /**
     * The one-character placeholder "h" fails the tiles' length()>6 test (1 is not greater than
     * 6), so a tile opens its fixed default package until its link task stores a longer line.
     */
    public String firstAppPackage="h";
    public String secondAppPackage="h";
    public String thirdAppPackage="h";
    public String fourthAppPackage="h";
    /**
     * Used in place of a loaded package when that package equals getPackageName(), so a tile does
     * not open this app's own store page.
     */
    public String fallbackPackage="h";
    /**
     * Each bitmap stays null until its image task's onPostExecute runs, and it is set to null
     * again if the download or decode failed; a null bitmap leaves that exit-dialog tile with its
     * layout image.
     */
    public Bitmap bannerBitmap;
    public Bitmap thumbnailBitmap;
    public Bitmap iconBitmap;
    public Bitmap previewBitmap;

    /**
     * Each progress dialog is created in its task's onPreExecute and dismissed in that task's
     * onPostExecute, so it is non-null by the time dismiss is called.
     */
    public ProgressDialog bannerProgress;
    public ProgressDialog thumbnailProgress;
    public ProgressDialog iconProgress;
    public ProgressDialog previewProgress;

    /**
     * Created in onCreate rather than inflated, so the ad unit id and size can be set in code
     * before loadAd.
     */
    public AdView adView;

    /**
     * Runs before onCreate, together with the field initializers, so the menu arrays and URLs are
     * ready when onCreate uses them.
     */
    public CircleActivity() {


        menuItems = new String[] { "  Live Wallpaper ", "Lock Screen", "Apply LWP",
                "Preview Lock " , "Rate it" , "Share App ", "Settings"};

        menuIcons = new int[] { R.drawable.atheme, R.drawable.alock, R.drawable.aapply,
                R.drawable.apreview, R.drawable.arate, R.drawable.ashare, R.drawable.asettings };
    }

    @SuppressLint("WrongViewCast")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below reads from it.
        setContentView(R.layout.cractivity_main02);

        menuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
        // Both arrays are handed over before the click listener is attached.
        menuLayout.c(menuIcons, menuItems);

        // In method a, each if tests a different position, so at most one branch runs per click; b
        // is left empty.
        menuLayout.setOnMenuItemClickListener(new CircleActivityRef(CircleActivity.this) {

            @Override
            public void a(int position) {
                if (position == 0) {

                    // The action for this entry is not run here; it is handed to
                    // AdManager.showInterstitial as a listener, so it depends on how AdManager
                    // calls that listener.
                    AdManager.showInterstitial(CircleActivity.this,new OpenMainActivityListener(this));


                }

                if (position == 1) {
                    // The overlay check runs only on API 26 and above. Without the permission, the
                    // callback returns before starting the lock screen and shows the permission
                    // dialog instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!Settings.canDrawOverlays(CircleActivity.this)) {
                            showOverlayPermissionDialog(CircleActivity.this);
                            return;
                        }
                    }
                    // Any exception from starting the lock screen is caught and ignored, so a
                    // failure here shows nothing to the user.
                    try {
                        Intent intent = new Intent(CircleActivity.this, MainActivityLock.class);
                        startActivity(intent);


                    } catch (Exception e) {
                    }
                }

                // Position 2 does two things in order: it sets a static wallpaper from drawable
                // n30, then opens the system live-wallpaper preview for this app's service.
                if (position == 2) {
                    Activity activity = CircleActivity.this;

                    try {
                        WallpaperManager myWallpaperManager = WallpaperManager
                                .getInstance(activity);
                        Bitmap bitmap = null;

             // If decoding throws, bitmap stays null and is still passed to setBitmap below.
             try {

                bitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.n30);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The IOException from setBitmap is caught inside the outer try, so the toast below is
            // shown even when that call failed.
            try
            {

                myWallpaperManager.setBitmap(bitmap);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
                        Toast.makeText(activity.getApplicationContext(), "Selected Wallpaper Applied",
                                Toast.LENGTH_SHORT).show();
                     } catch (Exception e) {
                    }


                    Intent intent = new Intent();
                    try {
                        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        // The component is built from this class's package name and
                        // BubbleWallpaperService's canonical name; both classes are in
                        // naveen.flowerclock.livewallpapper, so the component resolves to
                        // naveen.flowerclock.livewallpapper.BubbleWallpaperService.
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(CircleActivity.class.getPackage().getName(),
                                        BubbleWallpaperService.class.getCanonicalName()));
                        // Request code 0 is not one onActivityResult acts on, so the preview's
                        // result is ignored.
                        activity.startActivityForResult(intent, 0);
                        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    } catch (Exception e) {
                        // Without the preview screen, the live wallpaper chooser opens instead.
                        try {
                            startActivity(intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                        } catch (Exception f) {
                        }
                    }
                }


                if (position == 3) {
                        // This uses the same overlay gate as position 1. Unlike position 1,
                        // starting ShutterActivity is not wrapped in a try.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!Settings.canDrawOverlays( CircleActivity.this)) {
                                showOverlayPermissionDialog( CircleActivity.this);
                                return;
                            }
                        }
                        Intent intent = new Intent( CircleActivity.this, ShutterActivity.class);
                        startActivity(intent);

                }

                if(position == 4)
                {
                    // Opens the store page of this app itself, using the same market-then-web
                    // fallback as the exit-dialog tiles.
                    openStoreListing(getPackageName());
                }
                if(position == 5)
                {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Moon Clock");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Send Email"));
                }


                if (position == 6) {
                    // Like position 0, the settings screen is reached only through the listener
                    // handed to AdManager.showInterstitial.
                    AdManager.showInterstitial(CircleActivity.this,new OpenBubbleSettingsListener(this));
                }
            }

            @Override
            public void b() {

            }
        });

        // The completion listener is empty and the ad request below does not wait for it, so the
        // banner load proceeds whether or not initialization has finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Get access to the LinearLayout
        rootLayout = findViewById(R.id.rootViewGroup);

        adView = new AdView(this);
        // The ad unit id is read from string resources and must be set before loadAd.
        adView.setAdUnitId(getString(R.string.ad_unit_idb));
        // addView appends the banner after rootLayout's existing children.
        rootLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The adaptive banner takes its width in dp, so pixels are divided by density. For
        // example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // The size must be set before loadAd; the adaptive size picks a height for this width in
        // the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(adRequest);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Settings.canDrawOverlays( this);
        }

        try {

            // Each task is started in its own try, so a failure starting one does not prevent the
            // others. With AsyncTask.execute's default serial executor, the tasks run one at a
            // time in this order: link four, three, two and one, then banner, thumbnail, preview
            // and icon. The " " argument is ignored, because the link tasks read their URL from
            // fields.
            new LinkFourLoaderTask().execute(" ");
        }
        catch (Exception e)
        {

        }

        try {
            new LinkThreeLoaderTask().execute(" ");
        }
        catch (Exception e)
        {

        }

        try {
            new LinkTwoLoaderTask().execute(" ");
        }
        catch (Exception e)
        {

        }
        try {
            new LinkOneLoaderTask().execute(" ");
        }
        catch (Exception e)
        {

        }



        try {
            // Each image task receives its URL as a one-element array and reads it as urls[0].
            new BannerImageTask().execute(new String[]{oneImageUrl});

        }
        catch (Exception e)
        {

        }
        try {
            new ThumbnailImageTask().execute(new String[]{tenImageUrl});

        }
        catch (Exception e)
        {

        }


        try {
            new PreviewImageTask().execute(new String[]{threeImageUrl});

        }
        catch (Exception e)
        {

        }
        try {
            new IconImageTask().execute(new String[]{fourImageUrl});

        }
        catch (Exception e)
        {

        }

    }

                     /**
                      * Only the overlay-permission request code from MainActivity is handled;
                      * other codes, such as 0 from the live-wallpaper preview, pass through after
                      * the super call.
                      */
                     @Override
                     public final void onActivityResult(int requestCode, int resultCode, Intent data) {
                         super.onActivityResult(requestCode, resultCode, data);
                        if (requestCode == MainActivity.REQUEST_FOR_WINDOW_OVERLAY_PERMISSION)
                          {
                              Settings.canDrawOverlays(this);

                              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                  Settings.canDrawOverlays(this);
                              }
                          }
     }

    // Opens the Play Store page of the given package, falling back to the web page.
    public final void openStoreListing(String packageName) {
        // The market: URI is handled by an installed store app. If none can handle it,
        // startActivity throws, and the catch retries with the https store page; that second
        // attempt is not guarded.
        try {
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception anfe) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }




    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each Back press inflates and shows a new exit dialog. The method returns false for every
        // key, including Back after the dialog has been shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.exitpage, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NewDialog);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            // wlp is a copy of the window attributes: it is edited further down and takes effect
            // only once window.setAttributes(wlp) is called just before show.
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            final ImageView tile1 = dialogView.findViewById(R.id.lefle11);
            final ImageView tile2 = dialogView.findViewById(R.id.lefle12);
            final ImageView tile3 = dialogView.findViewById(R.id.lefle13);
            final ImageView tile4 = dialogView.findViewById(R.id.lefle14);



            // Each tile takes its downloaded bitmap only if it has arrived; otherwise it keeps the
            // image from the exitpage layout.
            if (iconBitmap != null) {
                tile4.setImageBitmap(iconBitmap);
            }
            if (previewBitmap != null) {
                tile3.setImageBitmap(previewBitmap);
            }
            if (thumbnailBitmap != null) {
                tile2.setImageBitmap(thumbnailBitmap);
            }
            if (bannerBitmap != null){
                tile1.setImageBitmap(bannerBitmap);
            }
            // One Animation instance is started on all four tiles, so they animate together.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.somet);

            tile1.startAnimation(anim);
            tile2.startAnimation(anim);
            tile3.startAnimation(anim);
            tile4.startAnimation(anim);

            ImageView exitButton = (ImageView) dialogView.findViewById(R.id.exit);
            ImageView cancelButton = (ImageView) dialogView.findViewById(R.id.cancel);
            ImageView quitButton = (ImageView) dialogView.findViewById(R.id.exit4);
            ImageView rateButton = (ImageView) dialogView.findViewById(R.id.rate);

            // quitButton and exitButton do the same thing: finish the activity and dismiss the
            // dialog.
            quitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });


            exitButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
            // Cancel only closes the dialog, so the user stays on this screen.
            cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {


                    dialog.dismiss();
                }
            });
            tile1.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The package is chosen in three steps. A loaded value longer than 6
                        // characters is used unless it equals this app's package, in which case
                        // fallbackPackage is used. Anything of 6 characters or fewer, including
                        // the initial "h", falls back to the fixed default below. For example,
                        // "abcdef" (6) uses the default, while "com.a.b" (7) is opened as is.
                        String packageName;


                        if(firstAppPackage.length()>6) {
                            // tile1 pairs bannerBitmap with firstAppPackage, tile2
                            // thumbnailBitmap with secondAppPackage, tile3 previewBitmap with
                            // thirdAppPackage, and tile4 iconBitmap with fourthAppPackage. Keep
                            // the image and the package of each tile in step.
                            if(firstAppPackage.equals( getPackageName()))
                            {
                                packageName = fallbackPackage;
                            }
                            else
                            {
                                packageName = firstAppPackage;
                            }
                        }else{
                            packageName = "com.example.Transparent";



                        }
                        openStoreListing(packageName);

                    } catch (Exception e) {

                    }
                    // dismiss sits outside the try, so the dialog closes even when opening the
                    // store page threw.
                    dialog.dismiss();


                }
            });
            tile2.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Same package choice as tile1, using secondAppPackage and its own fixed
                    // default; this tile shows thumbnailBitmap.
                    try {
                        String packageName;


                        if(secondAppPackage.length()>6) {
                            if(secondAppPackage.equals( getPackageName()))
                            {
                                packageName = fallbackPackage;
                            }
                            else
                            {
                                packageName = secondAppPackage;
                            }
                        }else{
                        packageName = "com.example.mycomputerthemefilemanager";



                    }
                        openStoreListing(packageName);

                } catch (Exception e) {

                }
                dialog.dismiss();


            }
            });
            tile3.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Same package choice as tile1, using thirdAppPackage; this tile shows
                    // previewBitmap.
                    try {
                        String packageName;


                        if(thirdAppPackage.length()>6) {
                            if(thirdAppPackage.equals( getPackageName()))
                            {
                                packageName = fallbackPackage;
                            }
                            else
                            {
                                packageName = thirdAppPackage;
                            }
                        }else{
                            packageName = "com.example.mypdfscanner";



                        }
                        openStoreListing(packageName);

                    } catch (Exception e) {

                    }
                    dialog.dismiss();


                }
            });
            tile4.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Same package choice as tile1, using fourthAppPackage; this tile shows
                    // iconBitmap.
                    try {
                        String packageName;


                        if(fourthAppPackage.length()>6) {
                            if(fourthAppPackage.equals( getPackageName()))
                            {
                                packageName = fallbackPackage;
                            }
                            else
                            {
                                packageName = fourthAppPackage;
                            }
                        }else{
                            packageName = "com.example.Appbackup";



                        }
                        openStoreListing(packageName);

                    } catch (Exception e) {

                    }
                    dialog.dismiss();



                }
            });
            // Clearing only the FLAG_DIM_BEHIND bit with &= ~ keeps the screen behind the dialog
            // undimmed and leaves the other window flags untouched.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.gravity = Gravity.CENTER;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {

                            // The platform "titleDivider" view is looked up by name at show time;
                            // the null check covers builds where no such view is found.
                            int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
                            View divider = dialog.findViewById(dividerId);
                            if (divider != null) {
                                divider.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                    });
            window.setAttributes(wlp);
            // A transparent window background removes the default dialog frame, so only the
            // exitpage layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
        return false;
    }
    /**
     * Builds the overlay-permission prompt shown by menu positions 1 and 3. It is full width and
     * not cancelable, so Back and outside touches do not close it. Its yes button gets an
     * OverlayPermissionClickListener that holds both the activity and the dialog.
     */
    public static void showOverlayPermissionDialog( final CircleActivity activity)
    {
        final Dialog dialog = new Dialog( activity);
        dialog.setContentView(R.layout.overlay_permission);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        Button yesButton =  dialog.findViewById(R.id.yes);
        yesButton.setOnClickListener(new OverlayPermissionClickListener( activity, dialog));
        dialog.show();
    }




    /**
     * Downloads one image for the exit dialog. doInBackground opens the URL stream, which
     * try-with-resources closes, and decodes it. Any exception returns null, and decodeStream
     * itself returns null for data it cannot decode. onPostExecute runs on the UI thread and
     * stores the result, even null, into iconBitmap, which tile4 shows.
     */
    public final class IconImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            URL url;
            try {
                url = new URL(urls[0]);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            iconBitmap = result;
            iconProgress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            iconProgress = new ProgressDialog(CircleActivity.this);
            iconProgress.setMessage("Loading...");
            iconProgress.setIndeterminate(false);



        }
    }

    /**
     * Works the same way as IconImageTask but fills previewBitmap, which tile3 shows.
     */
    public final class PreviewImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            URL url;
            try {
                url = new URL(urls[0]);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            previewBitmap = result;
            previewProgress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            previewProgress = new ProgressDialog(CircleActivity.this);
            previewProgress.setMessage("Loading...");
            previewProgress.setIndeterminate(false);



        }
    }
    /**
     * Works the same way as IconImageTask but fills thumbnailBitmap, which tile2 shows.
     */
    public final class ThumbnailImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            URL url;
            try {
                url = new URL(urls[0]);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            thumbnailBitmap = result;
            thumbnailProgress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            thumbnailProgress = new ProgressDialog(CircleActivity.this);
            thumbnailProgress.setMessage("Loading...");
            thumbnailProgress.setIndeterminate(false);



        }
    }

    /**
     * Works the same way as IconImageTask but fills bannerBitmap, which tile1 shows; only this
     * task's progress dialog also sets a title.
     */
    public final class BannerImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            URL url;
            try {
                url = new URL(urls[0]);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bannerBitmap = result;
            bannerProgress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bannerProgress = new ProgressDialog(CircleActivity.this);
            bannerProgress.setTitle("Download Image Tutorial");
            bannerProgress.setMessage("Loading...");
            bannerProgress.setIndeterminate(false);



        }
    }

    /**
     * Field initializers run at construction, so these URLs are set before onCreate hands them to
     * the image and link tasks.
     */
    public String oneImageUrl = "https://content.example/one.jpg";
    public String threeImageUrl = "https://content.example/three.jpg";
    public String fourImageUrl = "https://content.example/four.jpg";
    public String tenImageUrl = "https://content.example/ten.jpg";
    /**
     * Each link URL feeds one package field: one fills firstAppPackage, two fills
     * secondAppPackage, three fills thirdAppPackage and four fills fourthAppPackage, and these are
     * read by tiles 1 to 4.
     */
    public String oneLinkUrl = "https://content.example/link1.txt";
    public String twoLinkUrl = "https://content.example/link2.txt";
    public String threeLinkUrl = "https://content.example/link3.txt";
    public String fourLinkUrl = "https://content.example/link4.txt";

    // Reads the package name of a promoted app from the server.
    public final class LinkFourLoaderTask extends AsyncTask<String, String, String> {

        @Override
        protected  String doInBackground(String... aurl) {

            try {


                URL textUrl = new URL(fourLinkUrl);
                try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()))) {
                    // Each line read is stored into the field and shown by onProgressUpdate, and the
                    // loop runs until the stream ends, so the field keeps the last line. Network or
                    // read errors are swallowed, so the field is then left as it was.
                    String line;
                    while ((line = bufferReader.readLine()) != null) {
                        fourthAppPackage = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {

            }


            return null;
        }

        /**
         * Runs on the UI thread once for each published line, logging it and showing it in a long
         * toast; a response of three lines queues three toasts.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + progress[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String adress) {

        }
    }
    /**
     * Works the same way as LinkFourLoaderTask, reading threeLinkUrl into thirdAppPackage for
     * tile3.
     */
    public final class LinkThreeLoaderTask extends AsyncTask<String, String, String> {

        @Override
        protected  String doInBackground(String... aurl) {

            try {


                URL textUrl = new URL(threeLinkUrl);
                try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()))) {
                    String line;
                    while ((line = bufferReader.readLine()) != null) {
                        thirdAppPackage = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {

            }


            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + progress[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String adress) {

        }
    }
    /**
     * Works the same way as LinkFourLoaderTask, reading twoLinkUrl into secondAppPackage for
     * tile2.
     */
    public final class LinkTwoLoaderTask extends AsyncTask<String, String, String> {

        @Override
        protected  String doInBackground(String... aurl) {

            try {


                URL textUrl = new URL(twoLinkUrl);
                try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()))) {
                    String line;
                    while ((line = bufferReader.readLine()) != null) {
                        secondAppPackage = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {

            }


            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + progress[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String adress) {

        }
    }
    /**
     * Works the same way as LinkFourLoaderTask, reading oneLinkUrl into firstAppPackage for tile1.
     */
    public final class LinkOneLoaderTask extends AsyncTask<String, String, String> {

        @Override
        protected  String doInBackground(String... aurl) {

            try {


                URL textUrl = new URL(oneLinkUrl);
                try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()))) {
                    String line;
                    while ((line = bufferReader.readLine()) != null) {
                        firstAppPackage = line;
                        publishProgress(line);
                    }
                }
            } catch (Exception e) {

            }


            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            Toast.makeText(getApplicationContext(), "msg msg: " + progress[0], Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String adress) {

        }
    }






    @Override
    public final void onPause()
    {
        super.onPause();


        // Runs on every pause, after super.onPause, so each time the activity leaves the
        // foreground AdManager is asked to load an interstitial.
        AdManager.loadInterstitial( this);
    }
}
