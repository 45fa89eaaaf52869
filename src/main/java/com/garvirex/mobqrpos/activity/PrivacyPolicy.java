/*
 * Shows the privacy policy from ProductionUrl.privacypolicy in a WebView with JavaScript turned
 * off, so the page renders without running scripts; the back image calls onBackPressed to leave
 * the screen.
 */
package com.garvirex.mobqrpos.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.ProductionUrl;

public class PrivacyPolicy extends AppCompatActivity {
    public ImageView iv_backpressed;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        iv_backpressed =  findViewById(R.id.btn_backpress);
        iv_backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(false);
        // Assign the url
        webView.loadUrl(ProductionUrl.privacypolicy);
    }
}
