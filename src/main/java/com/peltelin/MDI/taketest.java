/*
 * Shows a bundled road-test study page in a WebView, choosing the tablet page when the smallest
 * screen width is at least 600dp and the phone page otherwise. The back and cancel buttons both
 * return to the student or parent home screen according to the ltype extra read in onCreate, and
 * do nothing for any other value. The take-test button records a footer preference through the
 * inherited PrefEdit and opens testquestions as a student test. footerBlock from ActivityHelper
 * runs last, after every button listener is set.
 */
package com.peltelin.MDI;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.mydrivinginstructors.MDIFree.R;

public class taketest extends ActivityHelper {
    private Button cancel, taketest, back;
    boolean isLargeScreen;

    private WebView mWebView;
    Configuration configuration;
    String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taketest);
        configuration = getResources().getConfiguration();

        Bundle extras = getIntent().getExtras();

        // Example: a device whose smallest width is 600dp or more gets true and the tablet page;
        // one at 599dp gets false and the phone page.
        if (configuration.smallestScreenWidthDp >= 600) {
            isLargeScreen = true;
        } else {
            isLargeScreen = false;
        }
        if (extras != null) {
            userType = extras.getString("ltype");
            Log.e("lTYPE IS", "" + userType);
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
                Intent i = null;
                // A launch without the "ltype" extra leaves userType null, which matches neither type.
                if ("student".equals(userType)) {
                    i = new Intent(taketest.this, Studenthomepage.class);
                } else if ("parent".equals(userType)) {
                    i = new Intent(taketest.this, Parenthomepage.class);
                } else {
                    return;
                }
                startActivity(i);
            }


        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                // Same routing as the back button, so both buttons lead to the same home screen
                // for a given userType.
                if ("student".equals(userType)) {
                    i = new Intent(taketest.this, Studenthomepage.class);
                } else if ("parent".equals(userType)) {
                    i = new Intent(taketest.this, Parenthomepage.class);
                } else {
                    return;
                }
                startActivity(i);
            }


        });
        taketest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the next activity starts, so it is already
                // stored when testquestions opens.
                PrefEdit("pref__footer", "footer__login");
                Intent i = new Intent(taketest.this, testquestions.class);
                i.putExtra("type", "test");
                // Always sends student as ltype, whatever userType this screen itself received.
                i.putExtra("ltype", "student");
                startActivity(i);
            }


        });
        footerBlock();
    }

}
