/*
 * Shows a student's supervised driving log as a sectioned list, and exports the log as a PDF that
 * can be viewed, printed or shared. On create, LoadDriveLogTask posts the student code to the
 * server. parsejson turns the JSON reply into one section per element of its data array, filling
 * sectionTitles and the string-keyed row maps. onPostExecute then counts headers plus rows, and
 * mainactivity attaches the SectionAdapter that reads those same maps. Tapping export runs
 * Exportdrivelog, whose reply gives a PDF link; DownloadFile saves that file under Downloads/My
 * Drive Report, then popup offers view, print (through printAdapter) and share, each rebuilding
 * the file path from the shared pdfFileName field.
 */
package com.peltelin.MDI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentDriveLog extends ActivityHelper {
    String studentCode,userType,roadType,exportUrl,pdfUrl,pdfFileName,totalDrivingTime,day;
    TextView totalTimeView,nightTimeView,noLogView,exportView;
    private TextView header;
    int totalCount, rowCount, sectionCount, sectionTemp;
    private int subcatId;
    private ProgressDialog progressDialog,pDialog;
    private Dialog dialog;
    HeaderListView headerListView;
    SectionAdapter sectionAdapter;
    /**
     * Set by a successful export reply and then kept, so later replies other than "1" no longer
     * show the no-log toast in studentcodeparsejson.
     */
    JSONArray  pdfLinkArray;
    String tempColour;
    public static final int progress_bar_type = 0;
    /**
     * Section header texts, one date per element of the reply's data array; each one's index,
     * written as a string, is also its key into every row map below.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    ArrayList<Integer> sectionSizes = new ArrayList<Integer>();
    /**
     * Per-section row texts (durations), keyed "0", "1" and so on to match sectionTitles.
     * rowColours, dayMap and roadTypeMap get lists filled in the same step under the same keys, so
     * a row index valid in one is valid in all of them.
     */
    HashMap<String, ArrayList<String>> rowTitles = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> rowColours = new HashMap<String, ArrayList<String>>();
    ArrayList<String> colourList = new ArrayList<String>();
    Button addButton, backButton;
    private HttpPost httppost;
    private InputStream inputStream;
    private String result,sectionDate,sectionIds, driveLogText,subcatIdList,subcatDuration,url, newoptionvalues;
    private SharedPreferences preferences;
    private ArrayList<NameValuePair> nameValuePairs = null;
    HashMap<String, ArrayList<NameValuePair>> paramsByKey = new HashMap<String, ArrayList<NameValuePair>>();
    private int pageHeight;
    private int pageWidth;
    public PdfDocument myPdfDocument;
    String message = "", pdfPrefix = "", reportLabel = "", statusText = "";
    ArrayList<String> optvlu = new ArrayList<String>();
    List<String> names = new ArrayList<String>();
    List<String> labels = new ArrayList<String>();
    ArrayList<String> subTitles = new ArrayList<String>();
    ArrayList<Integer> subcatIds = new ArrayList<Integer>();
    ArrayList<Integer> subcatIdAlt = new ArrayList<Integer>();
    ArrayList<String> days = new ArrayList<String>();
    ArrayList<String> roadTypes = new ArrayList<String>();
    ArrayList<String> dayList = new ArrayList<String>();
    List<String> unusedLabels = new ArrayList<String>();
    HashMap<String, ArrayList<String>> unusedTitles = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<Integer>> subcatIdMap = new HashMap<String, ArrayList<Integer>>();
    HashMap<String, ArrayList<Integer>> subcatIdAltMap = new HashMap<String, ArrayList<Integer>>();
    HashMap<String, ArrayList<String>> dayMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> roadTypeMap = new HashMap<String, ArrayList<String>>();
    private String[][] options;
    private String[] note;
    public int totalpages = 4;
    private GoogleApiClient client;

    private void mainactivity() {

        // The adapter holds no data of its own: counts and texts are read on demand from
        // sectionTitles and the string-keyed maps, so those must be filled before setAdapter is
        // called.
        sectionAdapter = new SectionAdapter() {
            ViewHolder viewHolder = null;
            private String test;
                      @Override
            public Object getRowItem(int section, int row) {
                return null;
            }
                      @Override
            public View getRowView(int section, final int row, View convertView, ViewGroup parent) {
                viewHolder = new ViewHolder();

                LayoutInflater inflator = getLayoutInflater();

                if (convertView == null) {
                    convertView = inflator.inflate(R.layout.list_studentlog, null);
                }

                header = (TextView) convertView.findViewById(R.id.subcategories);
                TextView detail = (TextView) convertView.findViewById(R.id.tv_drvelog);
                TextView day = (TextView) convertView.findViewById(R.id.tv_drvday);
                TextView roadType = (TextView) convertView.findViewById(R.id.tv_drvetype);
                tempColour = rowColours.get(String.valueOf(section)).get(row);
                Log.i("tempcolour is", "" + tempColour);
                header.setText(rowTitles.get(String.valueOf(section)).get(row));
                detail.setText(rowTitles.get(String.valueOf(section)).get(row));
                // The subcategory view is filled but hidden, so each row shows only its duration,
                // day and road type.
                header.setVisibility(View.GONE);
                day.setText(dayMap.get(String.valueOf(section)).get(row));
                roadType.setText(roadTypeMap.get(String.valueOf(section)).get(row));
                return convertView;
            }
                      @Override
            public int getSectionHeaderItemViewType(int arg0) {
                return 0;
            }
                      @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
                LayoutInflater inflater = getLayoutInflater();
            View v = null;
            v = inflater.inflate(getResources().getLayout(R.layout.list_mainstudent),
                    null);
            TextView textView = (TextView) v.findViewById(android.support.design.R.id.title);

                textView.setText(""+ sectionTitles.get(section));

            return v;
            }
                      @Override
            public int getSectionHeaderViewTypeCount() {
                // Every header has the same layout and view type 0 (see
                // getSectionHeaderItemViewType), so any number of sections stays within this count.
                return 10;
            }
                      @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Positions run over headers and rows together, which is why totalCount adds both.
                // Header positions get the section's header view and all other positions get a row
                // view for the row index within that section.
                int section = getSection(position);
                            if (isSectionHeader(position)) {
                    if (hasSectionHeaderView(section)) {
                        return (getSectionHeaderView(section, convertView, parent));
                    }
                    else {
                        return (null);
                    }
                }
                            return (getRowView(section, getRowInSection(position), convertView, parent));
            }
                      @Override
            public boolean hasSectionHeaderView(int section) {
                return (true);
            }
                      @Override
            public int numberOfRows(int section) {
                // parsejson stores a row list for every section title it adds, so each section
                // index asked for here has an entry.
                return rowTitles.get(String.valueOf(section)).size();
            }
                      @Override
            public int numberOfSections() {
                return sectionTitles.size();
            }
                      class ViewHolder {
            }

        };
        // totalCount must already include both headers and rows. It is computed in
        // LoadDriveLogTask.onPostExecute before this is called.
        headerListView.setAdapter(sectionAdapter, totalCount);

        sectionAdapter.notifyDataSetChanged();
    }
    private void parsejson(String result) {
        try {
                // Reads the field result rather than the parameter; doInBackground sets the field
                // to the same text just before publishing it, so both hold the reply.
                JSONObject jsonObject = new JSONObject(this.result);
                JSONObject jsonData = jsonObject.getJSONObject("drivelogCategories");
                String message = jsonData.getString("msgid");
                String msg = jsonData.getString("message");
                 totalDrivingTime = jsonData.getString("Total Driving Time");
                String totalNightTime = jsonData.getString("Total Night Driving Time");
                totalTimeView.setText( totalDrivingTime);
                nightTimeView.setText(totalNightTime);
                // msgid "1" means log entries are present; "2" hides the list and shows the no-log
                // text instead. Any other value adds no sections.
                if (message.equals("1")) {
                    options = new String [jsonData.getJSONArray("data").length()][3];
                    note = new String[jsonData.getJSONArray("data").length()];
                    dayList = new ArrayList<String>();
                    // Each element of data becomes one section: its date is appended to
                    // sectionTitles, and its subcategories become that section's rows under the
                    // key equal to its index i.
                    for (int i = 0; i < jsonData.getJSONArray("data").length(); i++) {
                        JSONObject jsonDatacatid = jsonData.getJSONArray("data").getJSONObject(i);
                        int catid = jsonData.getJSONArray("data").getJSONObject(i).getInt("catid");
                        JSONArray jsonarray = jsonDatacatid.getJSONArray("subCategories");
                        sectionDate = jsonData.getJSONArray("data").getJSONObject(i).getString("date");

                        sectionTitles.add(sectionDate);
                        // New lists are made for every section so each map key owns its own list;
                        // reusing one list would make every section show the same rows.
                        subTitles = new ArrayList<String>();
                        colourList = new ArrayList<String>();
                        subcatIds = new ArrayList<Integer>();
                        subcatIdAlt = new ArrayList<Integer>();
                        days = new ArrayList<String>();
                        roadTypes = new ArrayList<String>();

                        for (int j = 0; j < jsonarray.length(); j++) {
                            subcatId = jsonarray.getJSONObject(j).getInt("subcatid");
                            subcatDuration = jsonarray.getJSONObject(j).getString("duration");
                            driveLogText = jsonarray.getJSONObject(j).getString("drivelog");
                            day = jsonarray.getJSONObject(j).getString("day");
                            roadType= jsonarray.getJSONObject(j).getString("typeofroad");
                            // An empty drivelog value is stored as "green" in the colour list.
                            if (driveLogText.equals(""))
                                driveLogText = "green";
                            if (sectionIds == subcatIdList) {
                                subcatIds.add(subcatId);
                                subTitles.add(subcatDuration);
                                colourList.add(driveLogText);
                                days.add(day);
                                roadTypes.add(roadType);
                            }
                        }

                        // Keys are the decimal string of i, matching the String.valueOf(section)
                        // lookups in the adapter and in onPostExecute.
                        rowTitles.put("" + i, subTitles);
                        subcatIdMap.put("" + i, subcatIds);
                        // subcatIdAlt is created fresh per section but never filled here, so this
                        // map holds an empty list for each section.
                        subcatIdAltMap.put("" + i, subcatIdAlt);
                        rowColours.put("" + i, colourList);
                        dayMap.put("" + i, days);
                        roadTypeMap.put("" + i, roadTypes);
                    }
                }
                else if (message.equals("2")) {
                    headerListView.setVisibility(View.GONE);
                    noLogView.setVisibility(View.VISIBLE);
                    totalTimeView.setText( totalDrivingTime);
                    nightTimeView.setText(totalNightTime);
                }
        } catch (JSONException e) {
            // A missing key or malformed reply is only logged, and the activity carries on with
            // whatever the fields already hold.
            Log.e("log_tag", "Error while json parsing data "+e.toString());
        }

    }
    /**
     * Shows the PDF action dialog once the download finishes. Each button closes the dialog after
     * acting, and all three locate the file as Downloads/My Drive Report/ followed by pdfFileName.
     */
    private void popup(){
        dialog = new Dialog(StudentDriveLog.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pdf_popup);
        dialog.show();
        Button viewButton = (Button)dialog.findViewById(R.id.vew);
        Button printButton = (Button)dialog.findViewById(R.id.prnt);
        Button shareButton = (Button)dialog.findViewById(R.id.shre);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/My Drive Report/" + pdfFileName);
                // When the file is absent, the click only closes the dialog.
                if (file.exists()) {
                    PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("application/pdf");
                    pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);


                    // Opens the file with an app that handles application/pdf, passing it as a
                    // file Uri.
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setDataAndType(Uri.fromFile(file), "application/pdf");

                    startActivity(intent2);
                }
dialog.dismiss();
            }
        });
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get a PrintManager instance
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

                String jobName = getString(R.string.app_name) + " Document";

                // Start a print job, passing in a PrintDocumentAdapter implementation
                // to handle the generation of a print document
                printManager.print(pdfFileName, printAdapter, null);
              dialog.dismiss();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the PDF as a stream attachment with a fixed subject and body; the chooser
                // lets the user pick the sending app.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("application/pdf");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{""});
                emailIntent
                        .putExtra(android.content.Intent.EXTRA_SUBJECT, "Supervised Driving Log");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Message From My Drive Guru App");
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/My Drive Report/" + pdfFileName));

                startActivity((Intent.createChooser(emailIntent, "Send mail...")));
dialog.dismiss();
            }
        });

    }
    @Override
    public void onBackPressed() {
       // Back is routed to quitapp instead of the default handling.
       quitapp();
    }
    /**
     * Prints the already downloaded PDF as it is: layout reports a single document with no page
     * count, and write copies the file's bytes straight to the print destination.
     */
    PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(pdfFileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
            // Passing true says the content changed, so the print framework asks for a fresh
            // write.
            callback.onLayoutFinished(pdi, true);


        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // The path is rebuilt from pdfFileName, so printing must follow a completed
                // download that set that name.
                input = new FileInputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/My Drive Report/" + pdfFileName));
                output = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                int bytesRead;
                // Copies in 1024-byte chunks until read returns 0 or -1 at the end of the file.
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                // Reports all pages as written, because the whole file was copied regardless of
                // the requested ranges.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            } catch (FileNotFoundException ee) {

            } catch (Exception e) {

            } finally {
                // Both streams are closed whether or not the copy succeeded.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentdrvelog);
        exportView = (TextView)findViewById(R.id.input_exportdrv);

        headerListView = (HeaderListView) findViewById(R.id.logdelist);
        backButton = (Button) findViewById(R.id.log_back);
        totalTimeView = (TextView)findViewById(R.id.tv_total) ;
        nightTimeView = (TextView)findViewById(R.id.tv_night) ;
        noLogView = (TextView)findViewById(R.id.tv_drv);
        // The student code and user type come from the starting intent. The code is sent with
        // every server request, and the type picks the home screen the back button returns to.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            studentCode = extras.getString("studentcode");
            sectionTemp = extras.getInt("sectiontemp");
            userType = extras.getString("usertype");
            Log.i("student drivelog", "" + userType);
        }
        addButton =(Button)findViewById(R.id.add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent(StudentDriveLog.this,Addstudentdrivelog.class);
                intent.putExtra("studentcode",studentCode);
                // Passes the current total driving time on to the add screen; it stays null until
                // parsejson has read a reply.
                intent.putExtra("totaldrivetime",totalDrivingTime);
                intent.putExtra("usertype",userType);
                startActivity(intent);
            }
        });
        // Loading starts only with a connection; the progress dialog shown here is dismissed in
        // LoadDriveLogTask.onPostExecute.
        if (haveNetworkConnection()) {
            url = Utility.urlpath + "dispmultidrivelog";
            progressDialog = ProgressDialog.show(this, "", "Loading...");
            new LoadDriveLogTask().execute();
        } else {
            noInternet().show();
        }
        footerBlock();
        // Built here so onStart, which runs after onCreate, can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "";
                Log.i(" student drivelog", "" + userType);
                // Only "student" and "parent" lead to a screen; any other type leaves the button
                // without effect.
                if(userType.equals("student")){
                    Intent myIntent = new Intent(StudentDriveLog.this,
                            Studenthomepage.class);
                    type = "student";
                    myIntent.putExtra("usertype",type);
                    startActivity(myIntent);
                }
                else if(userType.equals("parent")) {
                    Intent myIntent = new Intent(StudentDriveLog.this,
                            Parenthomepage.class);
                    type = "parent";
                    myIntent.putExtra("usertype", type);
                    startActivity(myIntent);
                }
            }
        });
        exportView.setOnClickListener(new View.OnClickListener() {
         @Override
          public void onClick(View v) {
              if (haveNetworkConnection()) {
                 // Export posts to the linkpdf endpoint, and its reply starts the download chain
                 // in studentcodeparsejson.
                 exportUrl = Utility.urlpath + "linkpdf";
                  new Exportdrivelog().execute();
                    }
            else {
             noInternet().show();

         }
     }
        });

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please wait...");

                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Runs the log request off the main thread. Parsing happens in onProgressUpdate on the main
     * thread, which the framework delivers before onPostExecute, so the counts there see the
     * parsed sections.
     */
    private class LoadDriveLogTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                nameValuePairs = new ArrayList<NameValuePair>();
                HttpClient httpclient = new DefaultHttpClient();
                // Uses the url field, which onCreate sets before execute.
                httppost = new HttpPost(url);


                nameValuePairs.add(new BasicNameValuePair("studentcode",
                        studentCode));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                // If the request throws, inputStream keeps its earlier value; when that is null,
                // the read below throws and is only logged, so nothing is published.
                inputStream = entity.getContent();
            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            // convert response to string
            try {

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                inputStream.close();

                result = sb.toString();
                // Hands the text to onProgressUpdate so parsejson runs on the main thread, where
                // it may update the views.
                publishProgress(result);
                Log.e("", "result:" + result);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... result) {
            parsejson(result[0]);
        }

        protected void onPostExecute(String result) {
            // Counts come from the parsed sections, so each index below has a rowTitles entry; a
            // failed request or a "2" reply parses none.
            for (int i = 0; i < sectionTitles.size(); i++) {

                sectionCount = sectionCount + 1;
                // Example: sections with 3 and 1 rows give rowCount 4 and sectionCount 2, so
                // totalCount is 6. Both counters are fields that start at 0 and are only added to
                // here.
                rowCount = rowCount + rowTitles.get(String.valueOf(i)).size();
            }
            totalCount = rowCount + sectionCount;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            mainactivity();
        }
    }
    /**
     * Saves the exported PDF. The parameters are the URL and the file name, the file goes into the
     * My Drive Report folder under public Downloads, and completion opens the action popup.
     */
    class DownloadFile extends AsyncTask<String, String, String> {
         String downloadStatus="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the dialog built in onCreateDialog; onPostExecute closes it through the same
            // id.
            showDialog(progress_bar_type);
        }
        @Override
        protected String doInBackground(String... f_url) {
            String fileUrl = f_url[0];
            String filename= f_url[1];
            String dirName;
            File myFile;
            dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File folder = new File(dirName, "My Drive Report");
            // mkdir returns false when the folder already exists, and createNewFile likewise
            // leaves an existing file in place; both results are ignored before FileDownloader is
            // given the file.
            folder.mkdir();

            myFile = new File(folder, filename);
            try {
                myFile.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, myFile);
            return null;
        }
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }
        @Override
        protected void onPostExecute(String statusMsg) {
            // Closes the dialog opened in onPreExecute before offering view, print and share.
            dismissDialog(progress_bar_type);
            popup();
        }
    }
    /**
     * Uses the same request and read steps as LoadDriveLogTask but against exportUrl; its reply
     * goes to studentcodeparsejson, which may start DownloadFile.
     */
    private class Exportdrivelog extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                nameValuePairs = new ArrayList<NameValuePair>();
                HttpClient httpclient = new DefaultHttpClient();
                httppost = new HttpPost(exportUrl);


                nameValuePairs.add(new BasicNameValuePair("studentcode",
                        studentCode));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            // convert response to string
            try {

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                inputStream.close();

                result = sb.toString();
                publishProgress(result);
                Log.e("", "result:" + result);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... result) {

            studentcodeparsejson(result[0]);
        }

        protected void onPostExecute(String result) {
            // This task shows no dialog of its own; this dismisses the loading dialog field from
            // onCreate if it is set.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * On msgid "1", takes the first entry of getpdflink as the PDF URL and starts the download
     * under a file name cut from it.
     */
    private void studentcodeparsejson(String result) {
        try {
            JSONObject jsonData = new JSONObject(result);

            String message = jsonData.getString("msgid");
            if (message.equals("1")) {
                pdfLinkArray = jsonData.getJSONArray("getpdflink");
                 pdfUrl = pdfLinkArray.getJSONObject(0).getString("url");
                pdfFileName = pdfUrl.split("/")[6];
                Log.i("string data is", "" + pdfFileName);
                new DownloadFile().execute(pdfUrl,pdfFileName);
            }
            else if (pdfLinkArray==null) {
                Toast.makeText(getApplicationContext(), "No Student Drivelog", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data "+e.toString());
        }

    }

    /**
     * Describes this screen as a completed view action for the app indexing API; onStart and
     * onStop pass the same description to start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("StudentDriveLog Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect comes before indexing starts, and onStop ends indexing before disconnecting, so
        // the calls stay paired across the activity's visible lifetime.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
