/*
 * Loads the groups of one class from the server and lists them with their students, and starts the
 * screens that add or edit a group, list its students, show its drive schedule or open a student's
 * final report. onCreate reads the class from the intent extras and the user from shared
 * preferences, then loadGroups starts LongOperation, which posts the form in the background.
 * publishProgress passes the response text to the main thread, where parsejson fills the parallel
 * group lists and the per-group student maps. onPostExecute then shows either the list through
 * LazyAdapter or the no-groups message.
 */
package com.peltelin.MDI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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

/**
 * Shows the groups of one class, each with its students, from the "dispgroupstudents" action;
 * opens adding and editing a group, its students, its drive schedule and a student's final report.
 */
public class InstructorsClassGroups extends ActivityHelper{

    private RelativeLayout rllayout=null;
    private TextView name_txview,school_txview,studentcode_txtview,groupname_txtview,classname_txtview;
    private Button back,updatgroup,addgroup;
    private ListView listView;
    private ListView sublistView;
    private String userid="",name="",thumb="",school="";
    /**
     * Set from pref in onCreate and read again in the click handlers for the email passed to
     * FinalReport.
     */
    private SharedPreferences preferences;
    private String classname,studentcode,groupname;
    private String studentid;
    private String catname;
    private TextView nogroups;
    private ListView footerlistvw;

    ArrayList<String> studentNames = new ArrayList<String>();
    ArrayList<Integer> studentIds = new ArrayList<Integer>();
    /**
     * groupNames, groups (the group ids) and groupdate are filled together in parsejson and stay
     * parallel: one index is one group, and LazyAdapter's row position is that index.
     */
    ArrayList<String> groupNames = new ArrayList<String>();
    /**
     * These three maps are keyed by group id; under one id their lists are parallel, so index k is
     * the same student's id, name and identity code.
     */
    HashMap<String, ArrayList<String>> groupMembers = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> groupStudentNames = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> groupStudentCodes = new HashMap<String, ArrayList<String>>();
    ArrayList<String> categoryList = new ArrayList<String>();
    HashMap<String, ArrayList<NameValuePair>> groupParams = new HashMap<String, ArrayList<NameValuePair>>();

    private String note1;
    String pendingMessage = "",pendingNote = "",pendingOption = "",pendingParent = "",pendingQuery = "";

    private String classid;
    private ArrayList<String> groups = new ArrayList<String>();
    private HttpPost httppost;
    private InputStream is;
    private String result;

    List<String> groupTitles = new ArrayList<String>();
    List<String> studentTitles = new ArrayList<String>();

    List<String> subjectList = new ArrayList<String>();
    List<String> unitList = new ArrayList<String>();
    List<String> valueList = new ArrayList<String>();

    /**
     * url is set by loadGroups before the task reads it; location and classdate are replaced from
     * the extras and label the screen.
     */
    private String url = "",location="",classdate="",idstat="";
    private String date_str="",optionvalues="",parentid="";
    private static final int DATE_DIALOG_ID_1 = 1;
    private static final int MINUTE_INTERVAL = 15;
    private Context context;
    private Context context1;
    /**
     * The map extra as received; onCreate copies four of its lists and the same map is passed on
     * to AddGroup, EditGroup and Displaylesson.
     */
    HashMap<String, List<String>> intentMap;
    List<String> classIdList = new ArrayList<String>();
    List<String> classDateList = new ArrayList<String>();
    List<String> locationList = new ArrayList<String>();
    List<String> classTimeList = new ArrayList<String>();

    private Button layout3;
    private Button layout4;
    private Button layout5;
    private Button layout6;
    private int mYear_1;
    private int mMonth_1;
    private int mDay_1;
    private Calendar cal;
    private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
    private Dialog dialog;
    private Boolean flag ;
    private Button picker;
    private String[] Dates = new String[2];
    private String[] arr__OptionType,arr__UIds;
    private int arr__PIds;
    private String arr__CName,arr__CIds,arr__subCName;
    private int arr__subCIds;
    private String[] arr__GName,arr__GIds;

    private String[] note;
    private String[][] options;
    private String[][] sample,groupdata;
    private String[][][] selectedprogress;
    private int selectedposition;
    private ArrayList<String> groupdate = new ArrayList<String>();
    private ArrayList<NameValuePair> nameValuePairs = null;
    /**
     * Assigned nowhere else in this class, so every request posts this initial value.
     */
    private String groupid = "";

    private String seletedgroupname = "";

    private int subcatid,posit;
    private Button submit;
    private int subcat;
    private Intent intent;
    ArrayList<String> selectedNames = new ArrayList<String>();
    private int pixels1;
    private ImageView imageview;
    List<String> contentList = new ArrayList<String>();
    List<String> dataList = new ArrayList<String>();
    ArrayList<String> eventNames = new ArrayList<String>();
    ArrayList<Integer> eventIds = new ArrayList<Integer>();
    ArrayList<Integer> eventCounts = new ArrayList<Integer>();

    ArrayList<String> headerList = new ArrayList<String>();
    List<String> itemList = new ArrayList<String>();
    HashMap<String, ArrayList<String>> mappedNames = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<Integer>> mappedIds = new HashMap<String, ArrayList<Integer>>();
    HashMap<String, ArrayList<Integer>> mappedCounts = new HashMap<String, ArrayList<Integer>>();

    /**
     * Chooses which preference keys onCreate reads; the extras overwrite it, with null when they
     * carry no type.
     */
    private String type = "";
    ArrayList<String> extraList = new ArrayList<String>();
    private String studentname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructorclassgroup);
        // pref comes from ActivityHelper; it is kept under this name for the click handlers.
        preferences = pref;
        Bundle b=getIntent().getExtras();
        if(b!=null)
        {
            classid = b.getString("classid");
            location = b.getString("location");
            classdate = b.getString("classdate");
            // The map lists are looked up by the keys "classdate", "classid", "loaction" and
            // "classtime" exactly as written.
            intentMap = (HashMap<String, List<String>>)getIntent().getSerializableExtra("map");

            classDateList = intentMap.get("classdate");
            classIdList = intentMap.get("classid");
            locationList = intentMap.get("loaction");
            classTimeList = intentMap.get("classtime");

            // Both branches below overwrite userid from preferences, so the value read here
            // reaches no request or intent.
            type = b.getString("type");
            userid = b.getString("userid");

        }

        // A "search" opening reads id, name, thumb and school from the keys ending in 1; any other
        // type, null included, reads the plain keys.
        if(type!=null && type.equals("search"))
        {
            userid = preferences.getString("userid1","");

            name =  preferences.getString("name1","");
            thumb =  preferences.getString("thumb1","");
            school =  preferences.getString("school1","");
        }else
        {
            userid = preferences.getString("userid","");

            name =  preferences.getString("name","");
            thumb =  preferences.getString("thumb","");
            school =  preferences.getString("school","");
        }
        Log.e("","classid-------"+ classid);
        Log.e("","userid-------"+userid);

        classname_txtview = (TextView) findViewById(R.id.classname);
        nogroups = (TextView) findViewById(R.id.nogroups);
        listView = (ListView) findViewById(android.R.id.list);
        addgroup = (Button) findViewById(R.id.addgroup);
        back = (Button) findViewById(R.id.back);
        classname_txtview.setText(location + " " + classdate);

        addgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddGroup receives the class extras, the user id and the same map.
                Intent i = new Intent(InstructorsClassGroups.this, AddGroup.class);
                i.putExtra("classid", classid);
                i.putExtra("location", location);
                i.putExtra("classdate", classdate);
                i.putExtra("userid", userid);
                i.putExtra("map", intentMap);
                startActivity(i);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts InstructorsClasses as a new activity instead of finishing this one.
                startActivity(new Intent(InstructorsClassGroups.this, InstructorsClasses.class));
            }
        });
        footerBlock();
        // Runs after every view is found, because onPostExecute writes to listView and nogroups.
        loadGroups();
    }


    /**
     * Reads {"Groups":{"msgid","data":[{"groupid","groupname","groupdate","students":[..]}]}};
     * each group's student ids, names and codes are kept under its groupid.
     */
    private void parsejson(String result2) {
        try {
            JSONObject chnl = new JSONObject(result2).getJSONObject("Groups");
            // Any msgid other than "1" adds nothing, which onPostExecute shows as the no-groups
            // message.
            if (chnl.getString("msgid").equals("1")) {
                JSONArray jArray = chnl.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    String gid = jArray.getJSONObject(i).getString("groupid");
                    // The lists are appended to and never cleared, so each parse adds its groups
                    // after those already held.
                    groups.add(gid);
                    groupNames.add(jArray.getJSONObject(i).getString("groupname"));
                    groupdate.add(jArray.getJSONObject(i).getString("groupdate"));
                    JSONArray students = jArray.getJSONObject(i).getJSONArray("students");
                    ArrayList<String> ids = new ArrayList<String>();
                    ArrayList<String> names = new ArrayList<String>();
                    ArrayList<String> codes = new ArrayList<String>();
                    for (int j = 0; j < students.length(); j++) {
                        ids.add(students.getJSONObject(j).getString("studentid"));
                        names.add(students.getJSONObject(j).getString("studentname"));
                        codes.add(students.getJSONObject(j).getString("identityname"));
                    }
                    // Stored by group id; a repeated id in the reply replaces the earlier students
                    // while groups lists that id twice.
                    groupMembers.put(gid, ids);
                    groupStudentNames.put(gid, names);
                    groupStudentCodes.put(gid, codes);
                }
            }
        } catch (JSONException e) {
            // A JSON error stops reading at that point; groups already added stay in the lists.
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
        Log.e("","parse json over-----");
    }




    private void loadGroups()
    {
        // The task reads url from the field, so it has to be set before execute.
        url = Utility.urlpath+"dispgroupstudents";
        new LongOperation().execute();
    }


    /**
     * The task takes no arguments and returns null; the response text reaches the main thread
     * through publishProgress instead.
     */
    private class LongOperation extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {

            try
            {
                // id is always "0", and of the three values only classid comes from the launching
                // intent.
                nameValuePairs = new ArrayList<NameValuePair>();
                HttpClient httpclient = new DefaultHttpClient();
                httppost = new HttpPost(url);
                nameValuePairs.add(new BasicNameValuePair("id", "0"));
                nameValuePairs.add(new BasicNameValuePair("groupid", groupid));
                nameValuePairs.add(new BasicNameValuePair("classid", classid));

                // The pairs are sent as a URL-encoded form body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is= entity.getContent();
                Log.e("","nameValuePairs id:::"+nameValuePairs);
            }
            catch(Exception e)
            {
                // When the request throws, is keeps its earlier value, null on the first run, so
                // the read below fails into its own catch and no groups are added.
                Log.e("log_tag", "Error in http connection "+e.toString());
            }
            //convert response to string

            try
            {
                // Decodes as UTF-8 with an 8-character buffer; each line gets a '\n' back.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result=sb.toString();
                // publishProgress queues the text for onProgressUpdate on the main thread ahead of
                // the result, so parsejson finishes before onPostExecute runs.
                publishProgress(result);
                Log.e("","result:" + result);

            }
            catch(Exception e)
            {
                Log.e("log_tag", "Error converting result "+e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result2) {
            Log.e("","post execute over-----");
            // A failed request or a class without groups leaves groups empty.
            if (groups.size() != 0) {
                // LazyAdapter reads the fields directly at draw time rather than a copy of them.
                listView.setAdapter(new LazyAdapter(InstructorsClassGroups.this));
                nogroups.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                nogroups.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
            // The only caller of parsejson, so the group lists and maps are written only on the
            // main thread.
            parsejson(values[0]);
        }
    }

    /**
     * One row per group: its name and date, Edit, Students and Drive Schedule, and a line per
     * student with a Final Report button.
     */
    public class LazyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public LazyAdapter(Context c) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // One row per group id; the other group lists are read at the same index.
            return groups.size();
        }

        public Object getItem(int position) {
            // Returns the position, not the group.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored: every call inflates a new row and rebuilds its student
            // lines, so a row never keeps lines from another group.
            View vi = inflater.inflate(R.layout.classgroup_item, null);
            TextView name = (TextView) vi.findViewById(R.id.groupname);
            TextView date = (TextView) vi.findViewById(R.id.groupdate);
            Button edit = (Button) vi.findViewById(R.id.editgroup);
            Button students = (Button) vi.findViewById(R.id.groupstudents);
            Button schedule = (Button) vi.findViewById(R.id.driveschedule);
            LinearLayout studentlist = (LinearLayout) vi.findViewById(R.id.studentlist);
            // gid and position are captured by the click handlers, so each button acts on this
            // row's group.
            final String gid = groups.get(position);
            name.setText(StartUpperCase(groupNames.get(position)));
            date.setText(groupdate.get(position));

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(InstructorsClassGroups.this, EditGroup.class);
                    i.putExtra("classid", classid);
                    i.putExtra("location", location);
                    i.putExtra("classdate", classdate);
                    i.putExtra("groupid", gid);
                    // ltype tells EditGroup it was opened from the instructor side.
                    i.putExtra("ltype", "instructor");
                    i.putExtra("map", intentMap);
                    i.putExtra("userid", userid);
                    startActivity(i);
                }
            });
            students.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(InstructorsClassGroups.this, InstructorsStudent.class);
                    i.putExtra("classid", classid);
                    i.putExtra("groupid", gid);
                    i.putExtra("groupname", groupNames.get(position));
                    i.putExtra("location", location);
                    i.putExtra("userid", userid);
                    startActivity(i);
                }
            });
            schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drive schedule gets the group's date and name along with the class
                    // extras and the map.
                    Intent i = new Intent(InstructorsClassGroups.this, Displaylesson.class);
                    i.putExtra("classid", classid);
                    i.putExtra("groupid", gid);
                    i.putExtra("groupname", groupNames.get(position));
                    i.putExtra("groupdate", groupdate.get(position));
                    i.putExtra("userid", userid);
                    i.putExtra("location", location);
                    i.putExtra("classdate", classdate);
                    i.putExtra("map", intentMap);
                    startActivity(i);
                }
            });

            // One line per student id of this group, in reply order; a group with no students
            // shows only its header.
            for (int j = 0; j < groupMembers.get(gid).size(); j++) {
                // k is a final copy of j so the click handler can capture it.
                final int k = j;
                View row = inflater.inflate(R.layout.classgroup_student, null);
                TextView studentname = (TextView) row.findViewById(R.id.studentname);
                Button finalreport = (Button) row.findViewById(R.id.finalreport);
                studentname.setText(StartUpperCase(groupStudentNames.get(gid).get(k)));
                finalreport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(InstructorsClassGroups.this, FinalReport.class);
                        // The email always comes from the plain "email" key, even when the screen
                        // was opened with type "search".
                        i.putExtra("Email", preferences.getString("email", ""));
                        i.putExtra("Instructorid", userid);
                        i.putExtra("studentid", groupMembers.get(gid).get(k));
                        i.putExtra("studentcode", groupStudentCodes.get(gid).get(k));
                        i.putExtra("ltype", "instructor");
                        i.putExtra("classid", classid);
                        i.putExtra("classdate", classdate);
                        i.putExtra("location", location);
                        i.putExtra("studentname", groupStudentNames.get(gid).get(k));
                        i.putExtra("groupname", groupNames.get(position));
                        i.putExtra("groupid", gid);
                        startActivity(i);
                    }
                });
                // Lines go into this row's own container, so the row grows with its student count.
                studentlist.addView(row);
            }
            return vi;
        }
    }
}
