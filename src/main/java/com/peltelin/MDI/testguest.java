/*
 * Shows the same layout and the same tablet-or-phone study page as taketest, with the tablet page
 * chosen at a smallest width of 600dp or more. Here back and cancel both open NewHome, and the
 * take-test button opens testquestions without writing any preference or adding extras. The ltype
 * extra is read into userType when present, and footerBlock from ActivityHelper runs after the
 * listeners are attached.
 */
package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.mydrivinginstructors.MDIFree.R;

public class testguest extends ActivityHelper {
    private Button cancel, taketest, back;
    boolean isLargeScreen;

    private WebView mWebView;
    Configuration config;
    String userType;

    /**
     * Suppresses lint's API-level warnings for this method, such as the one for reading
     * smallestScreenWidthDp.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taketest);
        config = getResources().getConfiguration();
        Bundle extras = getIntent().getExtras();

        if (config.smallestScreenWidthDp >= 600) {
            isLargeScreen = true;
        } else {
            isLargeScreen = false;
        }
        if (extras != null) {
            userType = extras.getString("ltype");
        }


        mWebView = (WebView) findViewById(R.id.activity_main_webview);

        if (isLargeScreen) {
            mWebView.loadUrl("file:///android_asset/road-test-studytab.html");
        } else if (!isLargeScreen) {
            mWebView.loadUrl("file:///android_asset/road-test-study.html");

        }
        cancel = (Button) findViewById(R.id.cancel);
        taketest = (Button) findViewById(R.id.taketest);
        back = (Button) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(testguest.this, NewHome.class);
                startActivity(i);
            }


        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(testguest.this, NewHome.class);
                startActivity(i);
            }


        });
        taketest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike taketest, no type or ltype extra is attached here, so testquestions
                // receives neither.
                Intent i = new Intent(testguest.this, testquestions.class);
                startActivity(i);
            }


        });
        footerBlock();
    }
}
