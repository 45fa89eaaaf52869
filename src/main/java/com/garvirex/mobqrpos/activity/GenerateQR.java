/*
 * Shows the payment QR code for the terminal id passed in the launching intent. `onCreate` starts
 * a background task that sends the encrypted id to the terminal-details endpoint. The task
 * decrypts the reply, fills in the merchant name, VPA and status, and draws the QR string as a
 * bitmap. Share and download turn the `rl_layput` view into an image, then either send it through
 * a chooser or save it as a PNG under Downloads. An arc menu built from the helper's menu list
 * opens other screens, and the static `layout_visible` flag records whether opening the menu has
 * hidden the QR content.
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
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
 * The activity also handles clicks for the share, download and request-paper text views,
 * dispatching them by view id in `onClick`.
 */
public class GenerateQR extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. `onCreate` resets it to false. It is true while
     * the menu overlay has the QR content hidden and blacked out.
     */
    public static boolean layout_visible;
    public TextView tid_tv,shareQR_tv,downloadQR_tv;
    public ImageView im;
    public Bitmap bitmap;
    /**
     * `qr`, `upivpa_status` and the VPA fields are filled only from the server response. `qr`
     * stays empty until a result entry supplies one, and the menu handlers read that to decide
     * whether to reveal the QR area again.
     */
    public String tid="", qr="",upivpa_status ="",error="",bankcode="";
    public QRGEncoder qrgEncoder;
    /**
     * Request code passed to `requestPermissions` and matched again in
     * `onRequestPermissionsResult`.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    public TextView tid_tv_two,merchant_name,textView_message,vpa,scan_code_pay_tv;
    public String upivpa,merchant_legalname;
    public Context context;
    public RelativeLayout relative_parent_layout,relative_layout_title,relative_layout_rl_layput,rel_layout_share_dow_req;
    public Activity activity;
    public LinearLayout lin_layout;
    public PosmanagerHelper helper;
    public ArcMenu arcMenu;
    public RelativeLayout rl;
    public TextView requestpaperqr_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_qr);
        // This first value is overwritten a few lines down with the activity itself. Later uses of
        // `context`, such as the window-service lookup in `add` and the arc menu colour, therefore
        // get the activity.
        context=getApplicationContext();
        try {
            // `getSupportActionBar` returns null when the theme has no action bar. The empty catch
            // absorbs the resulting exception so `onCreate` carries on.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        Intent intent=getIntent();
        // The "tid" extra is expected to be present. The comparisons below call `equals` on it
        // directly, so a null value does not reach the empty-string check.
        tid=intent.getStringExtra("tid");
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Falls back to null when no bank code has been stored under "bank_code".
        bankcode=prefs.getString("bank_code", null);
        context = this;
        activity = this;
        GenerateQR.layout_visible = false;
        helper=new PosmanagerHelper(this);
        relative_parent_layout=findViewById(R.id.relative_parent_layout);
        relative_layout_title=findViewById(R.id.relative_layout_title);
        relative_layout_rl_layput=findViewById(R.id.rl_layput);
        rel_layout_share_dow_req=findViewById(R.id.rl_share_down_requ);
        lin_layout=findViewById(R.id.lin_layout);
        im=findViewById(R.id.imageView_qrcode);
        tid_tv=findViewById(R.id.textview_tidvalue);
        shareQR_tv=findViewById(R.id.textView_share_qr);
        downloadQR_tv=findViewById(R.id.textView_download_qr);
        requestpaperqr_tv=findViewById(R.id.textView_requestpaper_qr);
        tid_tv_two=findViewById(R.id.textView_tidtext);
        merchant_name=findViewById(R.id.textView_merchant_name);
        textView_message=findViewById(R.id.textView_message);
        vpa=findViewById(R.id.textView_vpa);
        scan_code_pay_tv=findViewById(R.id.textView_scancode);
        rl=findViewById(R.id.rl_layput);
        tid_tv.setText(tid);

        // An empty id, or the literal text "null", skips the server fetch. The QR area then stays
        // as the layout defines it and `qr` stays empty.
        if(tid.equals("") || tid.equals("null")){

        }else {
            // Runs asynchronously. The views it fills may be shown before the response arrives,
            // and the click listeners below are registered regardless.
            new BackgroundTask_Get_StaticQrCodeFromServer().execute();
        }

        downloadQR_tv.setOnClickListener(this);
        shareQR_tv.setOnClickListener(this);
        requestpaperqr_tv.setOnClickListener(this);



        // Storage permission is requested once at start-up. The answer only produces a toast in
        // `onRequestPermissionsResult`; the download path does not check it again before writing.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);

        if (!hasPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }


        ImageView back2mainPage = (ImageView) findViewById(R.id.btn_backpress);
        back2mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The tooltip, radius, arc, gravity and animation values below are handed unchanged to the
        // arc menu library.
        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);

        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177, 252);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner(5);
        arcMenu.setToolTipPadding(5);
        arcMenu.setColorNormal(ContextCompat.getColor(context, R.color.colorPrimary));
        arcMenu.showTooltip(true);
        arcMenu.setMenuGravity(3845);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
        arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);

        helper.get_approval_history_Count();
        // Builds parallel arrays of titles and icons indexed by menu position. A title other than
        // the eight matched here leaves its slot null in `menustr` and 0 in `icons`, yet `length`
        // still counts it.
        List<PojoMenu> menu=helper.getAllMenu();
        String[] menustr=new String[menu.size()];
        int[] icons = new int[menu.size()];
        int length=menu.size();
        for(int i=0;i<menu.size();i++){
            if (menu.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_tickets;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_paparroll;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_white_currentbatch;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_settle_statements;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_settle_statements;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_rupee_menu;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("Others")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.icon_white_others;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("QR")) {
                menustr[i]=menu.get(i).getTitle();
                icons[i]=R.mipmap.arcicon_qrmenu;
            }
        }


        // `initArcMenu` walks all `length` slots, so every array position, matched or not, is
        // visited there.
        initArcMenu(arcMenu, menustr, icons, length);

    }
    /**
     * `doInBackground` encrypts a one-field request and posts it, returning the raw reply text.
     * `onPostExecute` runs on the UI thread; it decrypts and parses that reply and updates the
     * views.
     */
    public class BackgroundTask_Get_StaticQrCodeFromServer extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr) {
            String json;
            // Built by string concatenation with `tid` inserted unchanged. For example, tid "T100"
            // becomes {"tid":"T100"}.
            json = "{\"tid\":\""+tid+"\"}";

            Log.e("Request", "Request" + json);
            String jsonString = "";
            String encryptedJson = "";
            try{
                String url=ProductionUrl.getterminalDetails;
                Log.e("URL","URL"+url);
                // The endpoint URL is passed as the second argument to `encryptJson` along with
                // the payload.
                encryptedJson = AESCryptNew.encryptJson(json,url);
                jsonString = JSONParser.getJsonResultNew(url,encryptedJson);

            }
            catch (GeneralSecurityException e){}
            // If encryption throws `GeneralSecurityException`, `jsonString` is still "" and that
            // empty string goes to `onPostExecute`.
            return jsonString;
        }
        private TextView textView_loadings;
        @Override
        public void onPreExecute() {
            // setup progress dialog
            pDialogs = new ProgressDialog(GenerateQR.this,R.style.StyledDialog);
            // The dialog is shown first, and then its content is replaced with the custom progress
            // layout. Back can cancel it, but touching outside cannot.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String response) {
            // stop showing the progress dialog
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
// The parser signals a failed request with the text "exception". A toast appears only when there
// is also no network; otherwise the screen is left unchanged.
if(response.equalsIgnoreCase("exception"))
{
if(!Utilities.haveInternetConnection(GenerateQR.this))
Toast.makeText(getApplicationContext(),"No internet connection available",Toast.LENGTH_LONG).show();
}
else
{
                // Only replies other than "exception" are decrypted. A null response throws
                // `NullPointerException` here or in the check above, and the catch below absorbs
                // it.
                response = AESCryptNew.decryptJson(response);
                JSONObject JSON = new JSONObject(response);
                Log.e("Response", "Response" + JSON);

                // `returnCode` "0" means success. It is compared as text, so a numeric 0 and a
                // string "0" are treated the same.
                if (JSON.get("returnCode").toString().equalsIgnoreCase("0")) {
                    // In org.json a JSON null is `JSONObject.NULL`, whose `equals(null)` is true.
                    // A null `resultList` therefore hides the QR, action and linear layouts and
                    // shows the message view with whatever text it already holds.
                    if(JSON.get("resultList").equals(null)) {
                        relative_layout_rl_layput.setVisibility(View.GONE);
                        rel_layout_share_dow_req.setVisibility(View.GONE);
                        lin_layout.setVisibility(View.GONE);
                        textView_message.setVisibility(View.VISIBLE);
                    }else{
                    JSONArray ordersArray = JSON.getJSONArray("resultList");
                        // Every entry overwrites the shared fields and labels, so after the loop
                        // the last entry's values remain. `add` redraws the bitmap for each entry
                        // whose `qr` is non-empty.
                        for (int i = 0; i < ordersArray.length(); ++i) {

                            JSONObject objectInArray = (JSONObject) ordersArray.get(i);
                            qr = objectInArray.get("qr").toString();
                            upivpa = objectInArray.get("upivpa").toString();
                            merchant_legalname = objectInArray.get("merchant_legal_name").toString();
                            upivpa_status = objectInArray.get("vpaStatus").toString();

                            tid_tv_two.setText(objectInArray.get("tid").toString());
                            merchant_name.setText(merchant_legalname);
                            vpa.setText(upivpa);
                                    // Any VPA status other than "Success", compared
                                    // case-insensitively, shows the activation notice. It also
                                    // disables the share, download and request-paper actions, but
                                    // the QR is still drawn below.
                                    if(upivpa_status.equalsIgnoreCase("Success")){
                                        scan_code_pay_tv.setText("Scan this code to pay");
                                    }else{
                                        scan_code_pay_tv.setText("QR code will be activated after two hour");
                                        shareQR_tv.setEnabled(false);
                                        downloadQR_tv.setEnabled(false);
                                        requestpaperqr_tv.setEnabled(false);
                                    }
                            if(qr.length()>0){
                                add();
                            }
                        }
                        }

                }else if(JSON.get("returnCode").toString().equalsIgnoreCase("1")) {
                    relative_layout_rl_layput.setVisibility(View.GONE);
                    rel_layout_share_dow_req.setVisibility(View.GONE);
                    lin_layout.setVisibility(View.GONE);
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText(JSON.get("returnMessage").toString());
                }else{
                    relative_layout_rl_layput.setVisibility(View.GONE);
                    rel_layout_share_dow_req.setVisibility(View.GONE);
                    lin_layout.setVisibility(View.GONE);
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText(JSON.get("returnMessage").toString());                }
            }
            } catch (NullPointerException | JSONException | GeneralSecurityException e) {

            }
        }

        /**
         * Renders `qr` as a square bitmap whose side is three quarters of the smaller screen
         * dimension, and puts it in the image view.
         */
        public void add() {
                if (qr.length() > 0) {
                    WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    int height = point.y;
                    int smallerDimension = width < height ? width : height;
                    // Multiplies before dividing to keep integer precision. For example, a 1080 by
                    // 2340 screen gives 1080 * 3 / 4 = 810 pixels.
                    smallerDimension = smallerDimension * 3 / 4;

                    // The second argument is a null data bundle and the type is passed as the
                    // string "TEXT_TYPE", so the QR content is the raw `qr` text.
                    qrgEncoder = new QRGEncoder(qr, null, "TEXT_TYPE", smallerDimension);
                    try {
                        bitmap = qrgEncoder.encodeAsBitmap();
                        // A `WriterException` from encoding is swallowed, leaving the image view
                        // without a new bitmap.
                        im.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                    }

                }
        }
    }
    @Override
    public void onClick(View view) {
        // The three ids match the views given this activity as listener in `onCreate`. Any other
        // id does nothing.
        switch (view.getId()){
            case R.id.textView_share_qr:
                shareQR();
                break;
            case R.id.textView_download_qr:
                downloadQRpng();
                break;
            case R.id.textView_requestpaper_qr:
                Intent intent = new Intent(this, RequestPaperQrActivitySecond.class);
                // Passes the same terminal id on, so the paper-QR request screen works on the
                // terminal shown here.
                intent.putExtra("tid", tid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Captures the `rl_layput` view, the same view as `relative_layout_rl_layput`, so the shared
     * image is exactly what that layout currently shows.
     */
    private void shareQR() {
        // `getBitmapFromView` ignores the height and width arguments and reads the view's own
        // size. A view that has not been laid out yet has zero size, and `createBitmap` rejects
        // that.
        Bitmap bitmap = getBitmapFromView(rl,rl.getHeight(),rl.getWidth());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null if the gallery write fails, and nothing is shared then.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "QR Code", null);
        if (path == null) return;
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        startActivity(Intent.createChooser(share, "Select"));
    }
    private void downloadQRpng() {
        // Posted to the main looper with a 20 ms delay. The capture, file write and toast all run
        // on the UI thread once the current frame has been handled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Bitmap bitmap = getBitmapFromView(rl,rl.getHeight(),rl.getWidth());
            File directory=null;
            // From Android Q onward the folder sits under the public Downloads directory. Earlier
            // releases build the path as Download under the external storage root. Both end in a
            // "Pos Manager" subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                directory= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Pos Manager");
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + "/Download/" + "Pos Manager/");
            }
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    // If mkdirs fails, directory is set to null and the save is abandoned.
                    directory = null;
                    return;
                }
            }

            // The name has one-second resolution, so two saves within the same second share a file
            // name. `createNewFile` then returns false, and `FileOutputStream` truncates and
            // rewrites the existing file.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String SaveFileName = df.format(new Date()) + ".png";

            File file = new File(directory.getAbsolutePath(), SaveFileName);

            try {
                file.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file);
                // Quality 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.close();
                Toast.makeText(getApplicationContext(), "QR Saved in Download /Pos Manager Folder", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }, 20);
    }
    /**
     * Draws the view onto a new ARGB_8888 bitmap of the view's current size. The view's background
     * is painted first, or white if it has none, so the transparent areas of the capture are not
     * left clear.
     */
    public Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Makes one normal-size floating button with the given icon on the primary colour. An icon of
     * 0 from an unmatched title is passed through unchanged.
     */
    private FloatingActionButton getChildItem(int image) {
        FloatingActionButton menuItem = new FloatingActionButton(this);
        menuItem.setSize(FloatingActionButton.SIZE_NORMAL);
        menuItem.setIcon(image);
        menuItem.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return menuItem;
    }


    /**
     * Attached to the arc menu itself in `initArcMenu`, so every tap on the menu button flips the
     * overlay state through `showMenuOpenClose`.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showMenuOpenClose();
        }
    };


    /**
     * Toggles on `layout_visible`. Opening hides the title, QR and linear layouts at once and
     * turns the background black. Closing waits 700 ms before restoring the title and white
     * background, and restores the QR views only if `qr` is non-empty.
     */
    public void  showMenuOpenClose(){
        if (!layout_visible) {
            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout_rl_layput.setVisibility(View.INVISIBLE);
            lin_layout.setVisibility(View.INVISIBLE);
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
            layout_visible = true;
        } else {
            // Closing also clears `Utilities.doubleBackPressToLogOut`, which another part of the
            // app reads. The 700 ms delay comes before that reset as well.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(qr.equals("")){

                    }else {
                        relative_layout_rl_layput.setVisibility(View.VISIBLE);
                        lin_layout.setVisibility(View.VISIBLE);
                    }
                    relative_layout_title.setVisibility(View.VISIBLE);
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                    Utilities.doubleBackPressToLogOut = false;
                }
            }, 700);
        }
    }


    /**
     * Adds one button per menu slot, except for two filtered cases. "Paper Roll" is left out when
     * the static `MrlConstantField.communicationcode` equals "Paper". "QR" is left out unless the
     * stored preference "communicationcode" equals "Paper". The two checks read different sources.
     */
    private void initArcMenu(final ArcMenu menu, final String[] str, int[] itemDrawables, int number) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GenerateQR.this);
            String getcommuicationcode=sharedPreferences.getString("communicationcode","");

            for(int i = 0; i < number; i++) {
                FloatingActionButton item = getChildItem(itemDrawables[i]);
                // Runs for every item, so the child size ends up as the intrinsic height of the
                // last button created.
                menu.setChildSize(item.getIntrinsicHeight());
                // Copied into a final local so each listener remembers its own slot in `str`.
                final int position = i;
                // Reassigns the same listener on every pass, so repeating it has no further
                // effect.
                menu.setOnClickListener(clickListener);
                if(MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && str[i].equalsIgnoreCase("Paper Roll")){
                    // no comitted opration
                }else if(!getcommuicationcode.equalsIgnoreCase("Paper") && str[i].equalsIgnoreCase("QR")){
                    // no comitted opration
                }else{
                menu.addItem(item, str[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The titles are compared again at click time to pick the target screen.
                        // Each branch closes the menu before starting the activity with its slide
                        // animation.
                        if (str[position].equalsIgnoreCase("Tickets")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, NewIssuePastIssues.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                        else if (str[position].equalsIgnoreCase("Paper Roll")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, PaperRollActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }  else if (str[position].equalsIgnoreCase("Current Batch")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, CurrentBatchActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        }
                        else if (str[position].equalsIgnoreCase("Settlement") || str[position].equalsIgnoreCase("Settlement & \nStatement")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, Settlement_Statement_Activity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        }
                        else if (str[position].equalsIgnoreCase("Accept \nPayment")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, CustomKeyboard.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        }
                        else if (str[position].equalsIgnoreCase("Others")) {
                            arcMenu.closemenu();
                            final Intent intent = new Intent(GenerateQR.this, OthersActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        }
                        else if (str[position].equalsIgnoreCase("Brand EMI")) {
                        }
                        else if (str[position].equalsIgnoreCase("QR")) {
                            arcMenu.closemenu();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(qr.equals("")){

                                    }else {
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

    /**
     * The default back handling finishes this activity. The QR submenu is then started explicitly,
     * so back always lands there whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(GenerateQR.this, QRsubmenu.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    /**
     * Only the storage request code is handled. A grant shows a confirmation toast and a denial
     * shows a warning; neither changes the behaviour of share or download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "The app granting this permission", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
