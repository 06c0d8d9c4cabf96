package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class thingstoworknewfile extends ActivityHelper {


    String lessonType = "";
    String mode = "";
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
    String resultLog = "";
    String itemText = "";
    String categoryText = "";
    String groupText = "";
    String optionText = "";
    String itemOptionText = "";
    String orderedText = "";
    String resultText = "";
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    ArrayList<Integer> groupIds = new ArrayList<Integer>();
    ArrayList<Integer> categoryIds = new ArrayList<Integer>();
    ArrayList<Integer> itemIds = new ArrayList<Integer>();
    ArrayList<Integer> headerIds = new ArrayList<Integer>();
    HashMap<Integer, ArrayList<Integer>> groupToCategories = new HashMap<Integer, ArrayList<Integer>>();
    HashMap<Integer, ArrayList<Integer>> categoryToItems = new HashMap<Integer, ArrayList<Integer>>();

    EditText additionNotesInput;
    private String stuid;
    private int subcatids;
    private int catids;
    private String userid;
    String notesText;
    String notesText2;
    String optionType;
    private String parentid;
    private String studentname;
    private String studentcode;
    private String studentcode1;
    private String classname;
    private String groupname;
    private int sectiontemp;
    String subcatName;
    HashMap<String, List<String>> catSubcatMap;
    private InputStream is;
    private String result1;
    private String result2;
    private String url;
    private HttpPost httppost;
    private ArrayList<NameValuePair> nameValuePairs = null;
    String subcatIdText;
    String catIdText;

    TextView infoLabel, detailLabel, handoverView;
    Button nextButton;

    private ProgressDialog progressDialog;

    /**
     * Builds the selected header, category and option strings from selectedIds and the two lookup
     * maps, posts them with the notes, and passes the reply to parseprogressjson.
     */
    class AddStudentProgress extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... params) {

            try {

                HttpClient httpclient = new DefaultHttpClient();

                for (int j = 0; j < selectedIds.size(); j++) {

                }

                // For each selected item, this finds every category whose item list holds it, then
                // every group holding that category. Ids are collected with repeats, and the
                // repeats are removed by the sets built after the loop.
                for (Integer item : selectedIds) {


                    // This tests the whole selection, not the current item, so these ids are added
                    // once per selected item. The deduplication below makes the repeats harmless.
                    if (selectedIds.contains(102)) {
                        categoryIds.add(102);
                        itemIds.add(0);

                        groupIds.add(1);
                    }

                    if (selectedIds.contains(121)) {

                        categoryIds.add(121);

                        itemIds.add(121);
                    }

                    for (Map.Entry<Integer, ArrayList<Integer>> entry1 : categoryToItems.entrySet()) {

                        if (entry1.getValue().contains(item)) {

                            itemText += item;

                            itemIds.add(item);

                            categoryText += entry1.getKey(); //category
                            categoryIds.add(entry1.getKey());


                            for (Map.Entry<Integer, ArrayList<Integer>> entry : groupToCategories.entrySet()) {

                                if (entry.getValue().contains(entry1.getKey())) {

                                    groupText += entry.getKey();

                                    groupIds.add(entry.getKey());   // group

                                }
                            }

                        }
                    }


                    // resultLog keeps one "group-category-item" line per selected item. The three
                    // builders are reset right after so the next item starts empty.
                    resultLog += groupText + "-" + categoryText + "-" + itemText + "\n";
                    groupText = "";
                    categoryText = "";
                    itemText = "";

                }

                nameValuePairs = new ArrayList<NameValuePair>();

                // Converting to a HashSet removes repeats but loses order. The lists are only used
                // for contains checks, and the output order comes from headerIds and the map
                // lists.
                Set<Integer> set = new HashSet<Integer>(groupIds);
                ArrayList<Integer> groupListWithoutDuplicates = new ArrayList<Integer>(set);

                Set<Integer> set1 = new HashSet<Integer>(categoryIds);
                ArrayList<Integer> categoryListWithoutDuplicates = new ArrayList<Integer>(set1);

                Set<Integer> set2 = new HashSet<Integer>(itemIds);
                ArrayList<Integer> itemsListWithoutDuplicates = new ArrayList<Integer>(set2);


                // Headers are walked in headerIds order, so the posted lines follow that order
                // rather than the order of selection. Each header yields exactly one line, whether
                // or not anything under it was selected, so the index m used later lines up with
                // headerIds.
                for (int header = 0; header < headerIds.size(); header++) {

                    if (groupListWithoutDuplicates.contains(headerIds.get(header))) {

                        for (int header1 = header + 1; header1 < headerIds.size(); header1++) {

                            if (groupListWithoutDuplicates.contains(headerIds.get(header1))) {


                            }

                        }

                        orderedText += String.valueOf(headerIds.get(header));

                        // Every header found among the selected groups must have an entry in
                        // groupToCategories, and each of its categories must have one in
                        // categoryToItems. Otherwise get returns null here.
                        for (int category = 0; category < groupToCategories.get(headerIds.get(header)).size(); category++) {

                            String groupSeparator1 = "";


                            // A category is written only if it was selected. It gets a "|" after
                            // it only when a later category in the same group is also selected, so
                            // the last one has none. Example: categories [5,7,9] with 5 and 9
                            // selected give "5|9".
                            if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category))) {

                                for (int category1 = category + 1; category1 < groupToCategories.get(headerIds.get(header)).size(); category1++) {

                                    if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category1))) {


                                        groupSeparator1 = "|";
                                        break;
                                    } else {

                                        groupSeparator1 = "";

                                    }
                                }

                                itemOptionText += String.valueOf(groupToCategories.get(headerIds.get(header)).get(category)) + groupSeparator1;

                            }


                            // Selected items within a category are joined with ",", and "|"
                            // follows the last selected item of each category. Example: category 5
                            // has items [1,2,3] and 1 and 3 are selected, giving "1,3|". A second
                            // category with item 8 appends "8|".
                            for (int items = 0; items < categoryToItems.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items++) {

                                if (itemsListWithoutDuplicates.contains(categoryToItems.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items))) {

                                    String optionSeparator = "|";

                                    for (int items1 = items + 1; items1 < categoryToItems.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items1++) {


                                        if (itemsListWithoutDuplicates.contains(categoryToItems.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items1))) {


                                            optionSeparator = ",";

                                            break;

                                        } else {

                                            optionSeparator = "|";

                                        }

                                    }

                                    optionText += String.valueOf(categoryToItems.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items)) + optionSeparator;

                                }

                            }

                        }

                        // This drops the trailing "|" left by the last category's items, so
                        // "1,3|8|" becomes "1,3|8".
                        optionText = optionText.substring(0, optionText.length() - 1);

                        resultText += orderedText + "-" + itemOptionText + "-" + optionText + "\n";

                        itemOptionText = "";
                        optionText = "";
                        orderedText = "";

                    } else {


                        // For an unselected header the category and option parts are a single
                        // space instead of empty. split("-") drops trailing empty strings, so
                        // "4--" would yield one element, while "4- - " yields three, which keeps
                        // item[1] and item[2] valid below.
                        orderedText += String.valueOf(headerIds.get(header));

                        itemOptionText += " ";
                        optionText += " ";

                        resultText += orderedText + "-" + itemOptionText + "-" + optionText + "\n";

                        orderedText = "";
                        itemOptionText = "";
                        optionText = "";

                    }

                }


                Log.e("", "resultvalues1 values:::::" + resultText);

                notesText = additionNotesInput.getText().toString();

                String[] lines = resultText.split("\n");

                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                nameValuePairs.add(new BasicNameValuePair("userid", userid));
                nameValuePairs.add(new BasicNameValuePair("notes", notesText));

                subcatIdText = String.valueOf(subcatids);
                catIdText = String.valueOf(catids);

                // One group of fields is sent per result line. subcatid and catid are repeated in
                // each group with the same value, and the three arrays are indexed by line number.
                for(int m=0;m<lines.length;m++){

                    String[] item = lines[m].split("-");

                    nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                    nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                    nameValuePairs.add(new BasicNameValuePair("headarray["+m+"]", item[0]));
                    nameValuePairs.add(new BasicNameValuePair("catarray["+m+"]", item[1]));
                    nameValuePairs.add(new BasicNameValuePair("optarray["+m+"]", item[2]));

                }

                Log.e("", "name value pairs::;" + nameValuePairs);


                // params[0] is the address to post to, supplied by whoever executes the task.
                httppost = new HttpPost(params[0]);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();
            }

            catch (Exception e) {

                e.printStackTrace();
                Log.e("log_tag", "Error in http connection " + e.toString());

            }

            try {

                // This reads the whole response as UTF-8 text with a line break after each line,
                // then hands it to the UI thread through publishProgress.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();

                result1 = sb.toString();
                Log.e("", "result response:" + result1);
                publishProgress(result1);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Toast.makeText(getApplicationContext(), "Successfully Progress Added", Toast.LENGTH_SHORT).show();
            Intent next = new Intent(thingstoworknewfile.this, thingstoworknewfile.class);
            next.putExtra("studentid", stuid);
            next.putExtra("subcatid", subcatids);
            next.putExtra("catid", catids);
            next.putExtra("userid", userid);
            next.putExtra("notesvalue", notesText);
            next.putExtra("optiontype", optionType);
            next.putExtra("ltype", lessonType);
            next.putExtra("parentid", parentid);
            next.putExtra("studentname", studentname);
            next.putExtra("studentcode", studentcode);
            next.putExtra("stucode", studentcode1);
            next.putExtra("classname", classname);
            next.putExtra("groupname", groupname);
            next.putExtra("classid", classId);
            next.putExtra("location", location);
            next.putExtra("classdate", classDate);
            next.putExtra("map", catSubcatMap);
            next.putExtra("groupid", groupId);
            next.putExtra("sectiontemp", sectiontemp);
            next.putExtra("subcatname", subcatName);
            startActivity(next);

        }

        @Override
        protected void onProgressUpdate(String... values) {

            parseprogressjson(values[0]);

        }

    }

    /**
     * Posts the student, category ids and notesText2 with id "0" to url, and passes the reply to
     * parsejson on the UI thread.
     */
    private class LongOperation extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {

            try {

                nameValuePairs = new ArrayList<NameValuePair>();

                HttpClient httpclient = new DefaultHttpClient();

                httppost = new HttpPost(url);
                nameValuePairs.add(new BasicNameValuePair("id", "0"));
                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                // subcatIdText and catIdText are set in AddStudentProgress, so until that task has
                // run they hold whatever they were before.
                nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                nameValuePairs.add(new BasicNameValuePair("notesvalue", notesText2));


                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());

            }

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();

                result2 = sb.toString();
                publishProgress(result2);


                Log.e("", "result for displaying:" + result2);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog may never have been created, hence the null check.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // mode picks what follows: "2" calls mainactivity2, "1" calls mainactivity, and any
            // other value only dismisses the dialog.
            if (mode.equals("2")) {

                Log.e("", "if only notes values----");
                mainactivity2();
            } else if (mode.equals("1")) {

                mainactivity();
            }


        }


        @Override
        protected void onProgressUpdate(String... values) {

            parsejson(values[0]);

        }


    }

}
