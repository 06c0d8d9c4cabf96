package com.peltelin.MDI;

import android.util.Log;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tempthings extends ActivityHelper {
    String aR;
    String aY;
    TextView infoView2;
    String aJ = "";
    String aL = "";
    private String result2, url;
    ArrayList<String> aX = new ArrayList<String>();
    ArrayList<String> bj = new ArrayList<String>();
    ArrayList<String> bk = new ArrayList<String>();
    ArrayList<String> bl = new ArrayList<String>();
    ArrayList<String> bm = new ArrayList<String>();
    ArrayList<Integer> bn = new ArrayList<Integer>();
    ArrayList<String> bo = new ArrayList<String>();
    ArrayList<Integer> bp = new ArrayList<Integer>();
    private int idvalue;
    ArrayList<Integer> bV = new ArrayList<Integer>();

    // Add thing to list if not duplicate
    private void addThingIfNew() {
        // bV tracks which idvalue entries are already present, so each id adds aY to aX at most
        // once.
        if (bV.contains(idvalue)) {
            aX = aX;
            bV = bV;
        } else {
            bV.add(idvalue);
            aX.add(aY);
        }
    }

    // Parses the things-to-work list held in result2 into heads, categories and option ids
    private void parsejson(String str) {
        try {
            // This parses the result2 field, not the str parameter, so result2 must already hold
            // the response before this is called.
            JSONObject json = new JSONObject(result2);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            aL = testValues.getString("msgid");
            // A msgid of "2" keeps only the message. A msgid of "1" also fills the lists. Any
            // other msgid leaves everything except aL unchanged.
            if (aL.equals("2")) {
                aR = testValues.getString("message").toString();
            } else if (aL.equals("1")) {
                JSONArray testValues1 = testValues.getJSONArray("data");
                aR = testValues.getString("message").toString();

                // The lists are appended to and never cleared here, so calling this twice
                // duplicates every entry.
                for (int i = 0; i < testValues1.length(); i++) {
                    bj.add(testValues1.getJSONObject(i).getString("thingshead"));
                    bk.add(testValues1.getJSONObject(i).getString("thingscat"));
                    bl.add(testValues1.getJSONObject(i).getString("thingsoptions"));
                }
                List<List<String>> allList = new ArrayList<List<String>>();
                allList.add(bl);

                for (List<String> list : allList) {
                    // Each option id string is split on "|" first and then on ",", so "3,4|5"
                    // yields the ids 3, 4 and 5 in that order.
                    for (String val : list) {
                        String[] splitval1 = val.split("\\|");
                        for (String sp1 : splitval1) {
                            String[] splitval2 = sp1.split(",");
                            for (String sp2 : splitval2) {
                                // A lone space becomes the placeholder 11111 in bn and adds
                                // nothing to bm. Any other text must parse as an int, or the
                                // NumberFormatException escapes this method, because only
                                // JSONException is caught.
                                if (sp2.equals(" ")) {
                                    bn.add(11111);
                                } else {
                                    bm.add(sp2);
                                    bn.add(Integer.parseInt(sp2));
                                }
                            }
                        }
                    }
                }

                List<List<String>> allList1 = new ArrayList<List<String>>();
                allList1.add(bk);
                for (List<String> list : allList1) {
                    for (String val : list) {
                        String[] splitval1 = val.split("\\|");
                        for (String sp1 : splitval1) {
                            // A blank category only adds 11111 to bn. bo and bp then gain nothing
                            // for that slot, so their lengths can fall behind the number of split
                            // categories.
                            if (sp1.equals(" ")) {
                                bn.add(11111);
                            } else {
                                bo.add(sp1);
                                bp.add(Integer.parseInt(sp1));
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }

    }

    private void parseprogressjson(String str) {
        try {
            JSONObject json = new JSONObject(str);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            // Only msgid is read here. aJ keeps its old value if parsing fails.
            aJ = testValues.getString("msgid");
        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }

    private void popup() {
        url = Utility.urlpath + "thingslist";
        Log.e("", "thingslist-called for displaying");
        new LongOperation().execute(new String[0]);
    }
}
