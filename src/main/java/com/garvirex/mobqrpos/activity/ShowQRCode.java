/*
 * Shows the static payment QR code for one terminal and lets the user share it, save it as a PNG
 * or request a paper copy. onCreate reads the terminal id from the launching intent and starts a
 * background task that sends {"tid": ...} encrypted to the terminal-details URL. The task decrypts
 * the reply, fills the merchant, VPA and status labels, and passes the qr string to add(), which
 * draws it into the image view. Sharing and saving both capture the rl layout through
 * getBitmapFromView. An arc menu built from the helper's menu list hides and restores the content,
 * and the static layout_visible flag records whether the content is currently hidden.
 */
package com.garvirex.mobqrpos.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.zxing.WriterException;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the share, download and paper-request text views all route
 * into the single onClick below.
 */
public class ShowQRCode extends AppCompatActivity implements View.OnClickListener {
    /**
     * Raw QR payload from the server; it stays empty until a result with a non-empty "qr" arrives,
     * and the menu-restore code keeps the QR views hidden while it is empty.
     */
    public String qr = "";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * answer.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Set by add() from the encoder; shareQR and the download task declare their own local bitmaps
     * of the same name and capture the layout instead.
     */
    public Bitmap bitmap;
    public QRGEncoder qrgEncoder;
    public TextView shareQR_tv, downloadQR_tv, requestpaperqr_tv, merchant_name, vpa, scan_code_pay_tv;
    public RelativeLayout relative_parent_layout, relative_layout_title, relative_layout_rl_layput, rel_layout_share_dow_req;
    public TextView tid, tid_tv, textView_message;
    public LinearLayout lin_layout;
    public RelativeLayout rl;
    public String tid_for_qr, upivpa, merchant_legalname, upivpa_status;
    /**
     * Static, so every instance shares it; true means the arc menu is open and the content views
     * are hidden, false means the content is shown.
     */
    public static boolean layout_visible;
    public ArcMenu arcMenu;
    public PosmanagerHelper helper;
    public Context context;
    public ImageView im;
    public Activity activity;
    public String bankcode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_qr);
        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        context = getApplicationContext();

        // getSupportActionBar() returns null under a theme without an action bar; the empty catch
        // lets onCreate continue in that case.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {}

        SharedPreferences SP = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        bankcode = SP.getString("bank_code", null);

        // context now refers to the Activity itself, replacing the application context assigned
        // above; getColor for the arc menu uses this value.
        context = this;
        activity= this;
        // Reset here because the static flag may still be true from an earlier instance that was
        // left with its menu open.
        layout_visible = false;
        helper = new PosmanagerHelper(this);

        ///***********************************Get and Set intent and layout id with all object**************************************************///
        tid_for_qr = getIntent().getExtras().getString("forwarded_tid");

        relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        relative_layout_rl_layput = (RelativeLayout) findViewById(R.id.rl_layput);
        rel_layout_share_dow_req = (RelativeLayout) findViewById(R.id.rl_share_down_requ);
        lin_layout = (LinearLayout) findViewById(R.id.lin_layout);

        im = (ImageView) findViewById(R.id.imageView_qrcode);
        shareQR_tv = (TextView) findViewById(R.id.textView_share_qr);
        downloadQR_tv = (TextView) findViewById(R.id.textView_download_qr);
        requestpaperqr_tv = (TextView) findViewById(R.id.textView_requestpaper_qr);
        textView_message = (TextView) findViewById(R.id.textView_message);
        tid = (TextView) findViewById(R.id.textview_tidvalue);
        // Shows the tid from the intent immediately; the server's own tid is later written to
        // tid_tv, not to this view.
        tid.setText(tid_for_qr);

        tid_tv = (TextView) findViewById(R.id.textView_tidtext);
        merchant_name = (TextView) findViewById(R.id.textView_merchant_name);
        vpa = (TextView) findViewById(R.id.textView_vpa);
        scan_code_pay_tv = (TextView) findViewById(R.id.textView_scancode);

        // Same layout id as relative_layout_rl_layput, so rl and that field refer to one view; rl
        // is the region captured for sharing and saving.
        rl = (RelativeLayout) findViewById(R.id.rl_layput);
        ///*************************************************** Execute Async Task**************************************************************///
        new BackgroundTask_Get_StaticQrCodeFromServer().execute();

        downloadQR_tv.setOnClickListener(this);
        shareQR_tv.setOnClickListener(this);
        requestpaperqr_tv.setOnClickListener(this);
        // The permission is requested on every launch while it is not granted, but sharing and
        // saving do not check the result before they run.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }

        ///*************************************************** Back Pressed action on back button**************************************************///
        ((ImageView) findViewById(R.id.btn_backpress)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ///*************************************************** Arc Menu **************************************************************////
        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
        // Tooltip, radius, arc, gravity and animation values are passed straight to the ArcMenu
        // library as given.
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177, 252);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner((float) 5);
        arcMenu.setToolTipPadding((float) 5);
        int i;
        arcMenu.setColorNormal(ContextCompat.getColor(context, R.color.colorPrimary));
        arcMenu.showTooltip(true);
        arcMenu.setMenuGravity(3845);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);

        arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);

        helper.get_approval_history_Count();

        // Menu entries come from the helper; both arrays are sized to the list, so entries whose
        // title matches no branch below keep a null title and icon 0.
        List<PojoMenu> PojoMenu = helper.getAllMenu();
        String[] titles_temp = new String[PojoMenu.size()];
        int[] icons_temp = new int[PojoMenu.size()];

        for (i = 0; i < PojoMenu.size(); i++) {
            // Titles are matched case-insensitively, but the two-line titles must include the
            // embedded space and newline exactly, as in "Settlement & \nStatement".
            if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_tickets;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_paparroll;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_white_currentbatch;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_settle_statements;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_settle_statements;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_rupee_menu;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("Others")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.icon_white_others;
            } else if (PojoMenu.get(i).getTitle().equalsIgnoreCase("QR")) {
                titles_temp[i] = PojoMenu.get(i).getTitle();
                icons_temp[i] = R.mipmap.arcicon_qrmenu;
            }
        }

        // The full array length is passed, so unmatched entries are also handed to initArcMenu.
        initArcMenu(arcMenu, titles_temp, icons_temp, titles_temp.length);
    }

    @Override
    public void onClick(View view) {
        // The ids are distinct, so at most one of these independent checks fires per click.
        int id = view.getId();
        if (id == R.id.textView_share_qr) {
            shareQR();
        }
        if (id == R.id.textView_download_qr) {
            downloadQRpng();
        }
        if (id == R.id.textView_requestpaper_qr) {
            // The paper-request screen receives the terminal id under the key "tid".
            Intent intent = new Intent(ShowQRCode.this, RequestPaperQrActivitySecond.class);
            intent.putExtra("tid", tid_for_qr);
            startActivity(intent);
        }
    }

    private void shareQR() {
        // The height and width arguments do not affect the result; getBitmapFromView reads the
        // size from the view itself.
        Bitmap bitmap = getBitmapFromView(rl, rl.getHeight(), rl.getWidth());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path;
        try {
            // insertImage writes the bitmap into the shared image store and returns a content URI
            // string, or null on failure; a thrown exception is also mapped to null so both
            // failures reach the same toast.
            path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "QR Code", null);
        } catch (Exception e) {
            path = null;
        }
        if (path == null) {
            Toast.makeText(getApplicationContext(), "Unable to share QR", Toast.LENGTH_LONG).show();
            return;
        }
        // The URI string from the media store becomes the attached stream that the receiving app
        // reads.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        startActivity(Intent.createChooser(share, "Select"));
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this screen; starting QRsubmenu afterwards means back
        // always leads there with a right-slide transition, whatever screen opened this one.
        super.onBackPressed();

        Intent intent = new Intent(ShowQRCode.this, QRsubmenu.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    /**
     * Saves the QR layout as a PNG in the Downloads folder
     */

    private void downloadQRpng() {
        // The handler is bound to the main looper, so the capture and the file write both run on
        // the UI thread 20 ms after the click.
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromView(rl, rl.getHeight(), rl.getWidth());
                File file;
                // From API 29 the public Downloads directory is used; below that the path is built
                // from the external storage root plus "/Download". Both end in a "Pos Manager"
                // subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "/Pos Manager");
                } else {
                    file = new File(Environment.getExternalStorageDirectory()
                            + "/Download/Pos Manager/");
                }
                // mkdirs is tried only when the folder is missing; if it fails, file becomes null
                // and the toast below reports the failure.
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        file = null;
                    }
                }
                // Names follow yyyyMMdd_HHmmss, so two saves within the same second target the
                // same file; createNewFile then returns false and the stream overwrites the
                // existing image.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                if (file == null) {
                    Toast.makeText(getApplicationContext(), "Unable to save QR", Toast.LENGTH_LONG).show();
                    return;
                }

                File imageFile = new File(file.getAbsolutePath(), timeStamp + ".png");

                try {
                    imageFile.createNewFile();
                    // Any I/O failure lands in the empty catch, so the user then sees neither a
                    // success nor an error toast.
                    final FileOutputStream fos = new FileOutputStream(imageFile);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    Toast.makeText(getApplicationContext(), "QR Saved in Download /Pos Manager Folder", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                }

            }
        }, 20);
    }

    public Bitmap getBitmapFromView(View view, int height, int width) {
        // A fresh ARGB_8888 bitmap starts fully transparent; a view with zero width or height
        // makes createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first and the view on top; without a background drawable a
        // white fill is used so transparent pixels do not end up in the saved or shared image.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code is handled; grantResults is empty when the request was
        // interrupted, which falls through to the denial branch.
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Toast.makeText(this, "You have granted write to your storage permission.", Toast.LENGTH_LONG).show();

                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(this, "The app was not allowed to write to your storage. Please consider granting it this permission",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Async task get QR Code
     */
    public class BackgroundTask_Get_StaticQrCodeFromServer extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, so both run on the UI thread
         * around the network call.
         */
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(ShowQRCode.this, R.style.StyledDialog);
            pDialogs.show();
            // setContentView is called after show() so the custom layout replaces the content
            // ProgressDialog builds when it is first shown.
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back cancels only the dialog; the task is not cancelled, so onPostExecute still runs
            // and updates the screen.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... params) {

            // Stays empty if building or encrypting the request throws, and that empty string is
            // what onPostExecute then tries to decrypt.
            String response = "";
            JSONObject post_de_json = new JSONObject();

            try {
                // String.valueOf turns a missing tid into the text "null" rather than throwing.
                post_de_json.put("tid", String.valueOf(tid_for_qr));
                String url = ProductionUrl.getterminalDetails;
                // The target URL is passed to encryptJson together with the JSON text, and the
                // encrypted result is what getJsonResultNew posts.
                String param = AESCryptNew.encryptJson(post_de_json.toString(), url);
                response = JSONParser.getJsonResultNew(url, param);
            } catch (GeneralSecurityException | JSONException e) {
            }
            return response;
        }

        @Override
        public void onPostExecute(String response) {
            try {

                // Dismissed before any parsing, so the dialog closes even when decryption or JSON
                // parsing fails afterwards.
                if (pDialogs.isShowing()) {
                    pDialogs.dismiss();
                }

                response = AESCryptNew.decryptJson(response);

                JSONObject json = null;
                try {
                    json = new JSONObject(response);

                    // returnCode is compared as text, so both a numeric 0 and the string "0"
                    // select the success branch.
                    if (json.get("returnCode").toString().equalsIgnoreCase("0")) {
                        // For an explicit JSON null, get returns JSONObject.NULL, whose
                        // equals(null) is true; a missing key instead throws JSONException and is
                        // swallowed below.
                        if (json.get("resultList").equals(null)) {

                            relative_layout_rl_layput.setVisibility(View.GONE);
                            rel_layout_share_dow_req.setVisibility(View.GONE);
                            textView_message.setVisibility(View.VISIBLE);
                            lin_layout.setVisibility(View.GONE);

                        } else {

                            // Every element overwrites qr and the labels, so with several results
                            // the labels show the last one, and add() redraws once for each
                            // element that has a non-empty qr.
                            JSONArray dataArray = json.getJSONArray("resultList");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject serverObject = (JSONObject) dataArray.get(i);

                                qr = serverObject.get("qr").toString();
                                upivpa = serverObject.get("upivpa").toString();
                                merchant_legalname = serverObject.get("merchant_legal_name").toString();
                                upivpa_status = serverObject.get("vpaStatus").toString();

                                tid_tv.setText(serverObject.get("tid").toString());
                                merchant_name.setText(merchant_legalname);
                                vpa.setText(upivpa);
                                // Any status other than "Success" (case-insensitive) disables all
                                // three actions; a later element with "Success" changes the text
                                // but does not re-enable them.
                                if (upivpa_status.equalsIgnoreCase("Success")) {
                                    scan_code_pay_tv.setText("Scan this code to pay");

                                } else {
                                    scan_code_pay_tv.setText("QR code will be activated after two hour");
                                    shareQR_tv.setEnabled(false);
                                    downloadQR_tv.setEnabled(false);
                                    requestpaperqr_tv.setEnabled(false);
                                }

                                if (qr.length() > 0) {
                                    add();
                                }

                            }

                        }
                    } else if ((json.get("returnCode").toString().equalsIgnoreCase("1"))) {

                        relative_layout_rl_layput.setVisibility(View.GONE);
                        rel_layout_share_dow_req.setVisibility(View.GONE);
                        lin_layout.setVisibility(View.GONE);
                        textView_message.setVisibility(View.VISIBLE);
                        textView_message.setText(json.get("returnMessage").toString());

                    } else {

                        relative_layout_rl_layput.setVisibility(View.GONE);
                        rel_layout_share_dow_req.setVisibility(View.GONE);
                        lin_layout.setVisibility(View.GONE);
                        textView_message.setVisibility(View.VISIBLE);
                        textView_message.setText(json.get("returnMessage").toString());
                    }
                } catch (NullPointerException | JSONException e) {
                }
            } catch (NullPointerException | GeneralSecurityException | JSONException e) {
            }
        }
    }

    /*Arc Menu */

    private FloatingActionButton getChildItem(int iconResID) {
        // Builds one normal-size floating button with the given icon and the primary colour for an
        // arc menu entry.
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(iconResID);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return fab;
    }

    /**
     * Toggles on the static flag: opening hides the title and QR views at once on a black
     * background; closing restores them 700 ms later on white, keeping the QR views hidden while
     * qr is empty.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {
            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout_rl_layput.setVisibility(View.INVISIBLE);
            lin_layout.setVisibility(View.INVISIBLE);

            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));

            layout_visible = true;
        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!qr.equals("")) {
                        relative_layout_rl_layput.setVisibility(View.VISIBLE);
                        lin_layout.setVisibility(View.VISIBLE);
                    }
                    relative_layout_title.setVisibility(View.VISIBLE);
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    layout_visible = false;
                    // Closing the menu also clears the shared double-back-press logout flag, which
                    // the QR menu item's restore path does not do.
                    Utilities.doubleBackPressToLogOut = false;
                }

            }, 700);
        }
    }

    /**
     * Adds one arc menu item per title, skipping some depending on the communication mode, and
     * gives each a click handler that opens its screen.
     */
    private void initArcMenu(final ArcMenu menu, final String[] itemsText, int[] itemsImageResources, int length) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        // Communication mode from default preferences, with "" when unset; the Paper Roll filter
        // below reads MrlConstantField.communicationcode instead, so the two filters can use
        // different values.
        String commmode = (shared.getString("communicationcode", ""));
        for (int i = 0; i < length; i++) {
            FloatingActionButton item = getChildItem(itemsImageResources[i]);

            // Copied into a final local so each item's listener reads the index it was created
            // with.
            final int position = i;
            menu.setChildSize(item.getIntrinsicHeight());

            // The menu's own click toggles the content through showMenuOpenClose; setting it on
            // each pass leaves the same listener.
            menu.setOnClickListener(clickListener);
            // Paper Roll is dropped when the constant mode is "Paper"; QR is dropped when the
            // stored mode is not "Paper". Example: both set to "Paper" keeps QR and drops Paper
            // Roll.
            if (!(MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemsText[i].equalsIgnoreCase("Paper Roll"))) {

                if (!(!commmode.equalsIgnoreCase("Paper") && itemsText[i].equalsIgnoreCase("QR"))) {


                    menu.addItem(item, itemsText[i], new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemsText[position].equalsIgnoreCase("Tickets")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, NewIssuePastIssues.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                            } else if (itemsText[position].equalsIgnoreCase("Paper Roll")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, PaperRollActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                            } else if (itemsText[position].equalsIgnoreCase("Current Batch")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, CurrentBatchActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                            } else if (itemsText[position].equalsIgnoreCase("Settlement") || itemsText[position].equalsIgnoreCase("Settlement & \nStatement")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, Settlement_Statement_Activity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } else if (itemsText[position].equalsIgnoreCase("Accept \nPayment")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, CustomKeyboard.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                            } else if (itemsText[position].equalsIgnoreCase("Others")) {
                                arcMenu.closemenu();
                                Intent intent = new Intent(ShowQRCode.this, OthersActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                            } else if (itemsText[position].equalsIgnoreCase("Brand EMI")) {

                            } else if (itemsText[position].equalsIgnoreCase("QR")) {
                                arcMenu.closemenu();
                                // Restores the content directly after 700 ms instead of going
                                // through showMenuOpenClose, leaving the flag false so the next
                                // menu click hides the content again.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (!qr.equals("")) {
                                            relative_layout_rl_layput.setVisibility(View.VISIBLE);
                                            lin_layout.setVisibility(View.VISIBLE);
                                        }
                                        relative_layout_title.setVisibility(View.VISIBLE);
                                        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                        layout_visible = false;
                                    }

                                }, 700);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shared by the whole arc menu, so every tap on the menu button switches between hidden and
     * shown content.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };

    /**
     * Renders the qr payload into the image view; the empty check makes a call with no payload
     * leave the view untouched.
     */
    public void add() {
        if (qr.length() <= 0) {
        } else {
            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            // The QR side is three quarters of the shorter screen side; for a 1080 x 2340 screen
            // that is 1080 * 3 / 4 = 810 pixels.
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 3 / 4;

            // The payload is encoded as plain text with no extra data bundle, producing a square
            // bitmap of the computed size.
            qrgEncoder = new QRGEncoder(
                    qr, null,
                    QRGContents.Type.TEXT,
                    smallerDimension);

            try {
                // If encoding throws WriterException, the image view keeps whatever bitmap it
                // showed before.
                bitmap = qrgEncoder.encodeAsBitmap();
                im.setImageBitmap(bitmap);
            } catch (WriterException e) {
            }
        }

    }

}
