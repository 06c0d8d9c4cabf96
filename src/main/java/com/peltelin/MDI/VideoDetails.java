/*
 * Shows one video's name, description and thumbnail, taken from the intent extras, and plays the
 * video in an external app when the thumbnail is tapped. onCreate reads the extras, loads the
 * thumbnail through ImageLoader, and fills a FlowTextView with HTML built from the name and
 * description. The back button simply finishes the activity.
 */
package com.peltelin.MDI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mydrivinginstructors.MDIFree.R;

public class VideoDetails extends ActivityHelper {
    private String vid_name, vid_desc, vid_img_url, vid_url;

    private Typeface tf;
    Typeface boldTypeface;
    Configuration config;

    int textSize = 0;

    private Button back;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getResources().getConfiguration();

        setContentView(R.layout.video_main);

        // The text size scales with screen density; for example, density 2.0 gives (int)(18 * 2.0)
        // = 36.
        textSize = (int) (18 * (getResources().getDisplayMetrics().density));

        back = (Button) findViewById(R.id.back);

        Bundle b = getIntent().getExtras();
        // If the activity starts without extras, all four fields stay null.
        if (b != null) {
            vid_name = b.getString("name");
            vid_desc = b.getString("description");
            vid_img_url = b.getString("imageurl");
            vid_url = b.getString("videourl");
        }

        imageLoader = new ImageLoader(getApplicationContext());

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");

        boldTypeface = Typeface.create(tf, Typeface.BOLD);

        FlowTextView tv = (FlowTextView) findViewById(R.id.tv);

        // The thumbnail ImageView is looked up inside the FlowTextView, so the layout must nest it
        // there.
        ImageView imageView = (ImageView) tv.findViewById(R.id.video_thumb);


        imageLoader.DisplayImage(vid_img_url, imageView);
        // Only the name is HTML-escaped, and String.valueOf turns a missing name into the text
        // "null". The description is inserted unescaped, so its own markup is rendered.
        tv.setText(Html.fromHtml("<b>" + " " + "<a href=\"#\" style=\"padding-top:10px;\">" + TextUtils.htmlEncode(String.valueOf(vid_name)) + "</a>" + "</b>" + "<br" + " /><br />"
                + vid_desc));

        tv.setTextSize(textSize);
        tv.setTypeface(boldTypeface);

        tv.invalidate();

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The video address is handed to any app that accepts a video MIME type.
                i.setDataAndType(Uri.parse(vid_url), "video/*");
                try{
                	
                	startActivity(i);
                	
                }catch(ActivityNotFoundException e){
                	e.printStackTrace();
                	
                }
            }
        });
    }

}
