package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class tempthings extends ActivityHelper {
    EditText additionEditText;
    Button submitButton;
    Button nextButton;
    TextView choiceA;
    TextView choiceB;
    TextView choiceC;
    TextView choiceE;
    TextView choiceF;
    TextView choiceG;
    TextView choiceH;
    TextView choiceI;
    TextView choiceJ;
    TextView categoryNameView;
    TextView categoryCodeView;
    TextView choiceM;
    TextView choiceN;
    TextView awarenessView;
    TextView choiceO;
    TextView choiceP;
    TextView choiceQ;
    TextView choiceR;
    TextView choiceS;
    TextView choiceT;
    TextView choiceU;
    TextView choiceV;
    TextView choiceW;
    TextView choiceX;
    TextView choiceY;
    TextView choiceZ;
    TextView aggressiveView;
    TextView cancelSignalView;
    TextView choiceAb;
    TextView choiceAc;
    TextView choiceAd;
    TextView choiceAe;
    TextView choiceAf;
    TextView commentView;
    TextView infoView2;
    TextView blindSpotsView;
    TextView headerView;
    TextView choiceAg;
    TextView amountView;
    TextView itemN;
    TextView detailView;
    TextView itemP;
    TextView discountView;
    TextView exitView;
    TextView itemS;
    TextView dateView;
    TextView itemU;
    TextView durationView;
    TextView itemW;
    TextView addressView;
    TextView itemY;
    TextView emailView;
    /**
     * Sent whole to the next screen as an Intent extra. Its lists must be serializable at that
     * point, or starting the activity fails.
     */
    HashMap<String,List<String>> studentMap;
    private String studentid;
    private String userid;
    private String studentcode;
    private String studentname;
    private String classname;

    /**
     * Colour string for a highlighted view. It is passed straight to Color.parseColor, so it must
     * be a form that method accepts, such as "#RRGGBB". Otherwise the first tap that highlights a
     * view throws.
     */
    String colorHex;
    String remarks;
    private String groupname;
    /**
     * The id of the view clicked most recently. It is set just before each click() call and then
     * overwritten by the next tap on any view.
     */
    private int idvalue;

    private ProgressDialog progressDialog;
    private String url;

    /**
     * Text of the view tapped last. It is set before click() in most branches, but not on every
     * path.
     */
    String selectedText;

    String lastFilter = "";
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
    /**
     * True right after a view switches to the highlight colour, false after it switches back to
     * blue. Every handler sets it before calling click(), so click() always sees the direction of
     * the latest tap.
     */
    private boolean flag = false;
    // ids of the views that count as already selected
    ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Wires every handler on this screen and loads the stored remarks into the text box. All views
     * and colorHex must be set before this runs, because each listener reads them when it fires.
     */
    private void mainactivity2() {
        // Forwards the screen's identifiers and the student map to Samplecode1. The receiving side
        // reads the extras by these exact key names, so the keys and the value types must stay as
        // written.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(tempthings.this, Samplecode1.class);
                intent.putExtra("studentid", studentid);
                intent.putExtra("studentname", studentname);
                intent.putExtra("studentcode", studentcode);
                intent.putExtra("classname", classname);
                intent.putExtra("groupname", groupname);
                intent.putExtra("userid", userid);
                intent.putExtra("ltype", lastFilter);
                // When the same key is put twice, the later value replaces the earlier one, so the
                // receiver gets "instructor" under this key.
                intent.putExtra("ltype", "instructor");
                intent.putExtra("classid", classId);
                intent.putExtra("location", location);
                intent.putExtra("classdate", classDate);
                intent.putExtra("groupid", groupId);
                // HashMap is Serializable, so this goes through putExtra(String, Serializable) and
                // the receiver gets a copy, not the same map.
                intent.putExtra("map", studentMap);
                startActivity(intent);
            }
        });
        // Each tap shows a new progress dialog and starts a new task. Nothing here blocks a second
        // tap while the first request is still running.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the shared base path, so changes to Utility.urlpath
                // take effect on the next submit.
                url = Utility.urlpath+"storethingsdata";
                // The dialog is stored in a field so it can be reached after the background work
                // ends. A second tap overwrites the reference to the first dialog.
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("", "storethingsdata-called for submitting the data");
                // The task reads url on its own thread. The field is set before execute so the
                // task gets this submit's address.
                new AddStudentProgress().execute(url);
            }
        });

        // An empty remark becomes null. setText(null) on a TextView shows empty text, so the box
        // is blank in both cases.
        if (remarks==null||remarks.isEmpty()) {
            remarks=null;
        }
        additionEditText.setText(remarks);

        // Each selectable label has its own listener with a private clickState. 0 means the label
        // is shown plain and 1 means it is highlighted. State is never shared between labels.
        commentView.setOnClickListener(new View.OnClickListener() {
            // Starts at 0 because Java zero-initialises fields, so the first tap on a label not in
            // selectedIds highlights it.
            int clickState;

            @Override
            public void onClick(View view) {

                // A label whose id is in selectedIds always takes this branch. It stays blue and
                // is reported with flag false on every tap, and it can never be highlighted from
                // here.
                if (selectedIds.contains(commentView.getId())||clickState==1) {
                    // flag, selectedText and idvalue must be assigned before click(), because
                    // click() runs synchronously and reads them from the fields.
                    flag=false;
                    TextView tv =(TextView)view;
                    // Blue marks the unselected state. Every handler uses this same literal, so it
                    // must stay in step across all labels.
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    // Reset last, so a tap that throws inside click() leaves the label's state
                    // unchanged.
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    // Throws here if colorHex is null or malformed, before any of the fields below
                    // are updated.
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    // The next tap on this label takes the first branch and turns it back to blue.
                    clickState = 1;
                }
            }
        });
        // Same two-state toggle as commentView, keyed by this label's own id.
        infoView2.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(infoView2.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Same two-state toggle, keyed by this label's own id.
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(blindSpotsView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch form of the toggle. An id listed in selectedIds is checked first, then
        // clickState. The result for every tap is the same as the two-branch form used by other
        // labels.
        choiceAf.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                // Checked before clickState, so a listed id always ends in the blue state whatever
                // this listener last recorded.
                if (selectedIds.contains(choiceAf.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        headerView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(headerView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        awarenessView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(awarenessView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        choiceAg.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAg.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        amountView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(amountView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle. A listed id, or a label that is currently highlighted, goes back to
        // blue.
        itemN.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemN.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        detailView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(detailView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemP.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemP.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        discountView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(discountView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        exitView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(exitView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemS.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemS.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        dateView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(dateView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemU.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemU.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as choiceAf.
        durationView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(durationView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as itemN.
        itemW.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemW.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as itemN.
        addressView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(addressView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as itemN.
        itemY.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemY.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as itemN.
        emailView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(emailView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle. Example: unlisted, first tap goes to colorHex with flag true; second
        // tap goes to blue with flag false; third tap goes to colorHex again.
        choiceA.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceA.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceB.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceB.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceC.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceC.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(cancelSignalView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceE.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceE.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceF.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceF.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceG.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceG.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceH.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceH.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceI.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceI.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceJ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceJ.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        categoryNameView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(categoryNameView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        categoryCodeView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(categoryCodeView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch toggle. When a highlighted label is turned back to blue, selectedText is
        // not updated, so click() sees the text of whichever label set it last.
        choiceM.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceM.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAe.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAe.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceN.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceN.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceO.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceO.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceP.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceP.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceQ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceQ.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceR.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceR.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceS.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceS.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceT.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceT.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceU.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceU.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceV.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceV.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceW.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceW.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceX.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceX.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceY.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceY.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceZ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceZ.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        aggressiveView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(aggressiveView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAb.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAb.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAc.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAc.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as choiceA. It is the last label wired here,
        // and the setup ends once its listener is attached.
        choiceAd.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAd.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
    }
}
