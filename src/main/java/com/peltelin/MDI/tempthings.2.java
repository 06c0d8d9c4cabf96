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


    TextView awarenessView,headerView,choiceAf,choiceAg,blindSpotsView,infoView2 ,commentView,aggressiveView
            ,choiceAb,             choiceAc           ,choiceAd;
    TextView amountView,itemN,detailView,itemP,discountView,exitView,itemS,dateView,itemU,durationView,itemW,addressView,itemY,emailView,
            choiceA,accelerationView,choiceC,cancelSignalView,choiceE,choiceF,choiceG,choiceH,choiceI,choiceJ,categoryNameView,categoryCodeView,choiceM,choiceAe,
            choiceN,choiceO,choiceP,choiceQ,choiceR,choiceS,choiceT,choiceU,choiceV,choiceW,choiceX,choiceY,choiceZ;
    String remarks;
    Button nextButton,submitButton;
    private String classname,groupname,studentid,studentname,studentcode,userid;
    private int idvalue;
    String colorHex,selectedText;
    private  boolean flag=false;
    private String url;
    private ProgressDialog progressDialog;
    HashMap<String, List<String>> studentMap;
    EditText additionEditText;
    String lastFilter="",classId="",location="",classDate="",groupId="";
    ArrayList<Integer> highlightIdsA = new ArrayList<>();
    ArrayList<Integer> categoryNumbers = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Wires the next and submit buttons, colours every view already recorded in the id lists and
     * gives each view a click listener that toggles it between selected and unselected. colorHex
     * must hold a string Color.parseColor accepts before this runs, or the first highlight or
     * selecting click throws IllegalArgumentException.
     */
    private void mainactivity() {
                nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Carries the student, class and group context forward so the next screen starts
                // from the same session values.
                Intent frontpage = new Intent(tempthings.this, Samplecode1.class);
                frontpage.putExtra("studentid",studentid);
                frontpage.putExtra("studentname",studentname);
                frontpage.putExtra("studentcode",studentcode);
                frontpage.putExtra("classname", classname);
                frontpage.putExtra("groupname", groupname);
                frontpage.putExtra("userid",userid);
                // Both puts use the key "ltype", so the later one replaces this value and the next
                // screen always receives "instructor", whatever lastFilter holds.
                frontpage.putExtra("ltype",lastFilter);
                frontpage.putExtra("ltype","instructor");
                frontpage.putExtra("classid",classId);
                frontpage.putExtra("location",location);
                frontpage.putExtra("classdate",classDate);
                frontpage.putExtra("groupid",groupId);
                // HashMap is Serializable, so this uses the Serializable overload of putExtra.
                // Every List stored as a value must also be serializable at runtime, or the intent
                // cannot be delivered.
                frontpage.putExtra("map",studentMap);
                startActivity(frontpage);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is kept in a field rather than a local, so it still holds the last
                // submitted address after the click returns.
                url = Utility.urlpath + "storethingsdata";
                // The loading dialog is shown before the request starts, so it is already visible
                // while the request runs in the background.
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("","storethingsdata-called for submitting the data");
                new AddStudentProgress().execute(url);
            }
        });
        if(highlightIdsA.contains(11111)){
            idvalue=idvalue;
        }
        // Items already in the lists get the highlight colour
        if(highlightIdsA.contains(commentView.getId())){
            commentView.setTextColor(Color.parseColor(colorHex));
            idvalue=commentView.getId();
            method2();
        }
        if(highlightIdsA.contains(infoView2.getId())){
            infoView2.setTextColor(Color.parseColor(colorHex));
            idvalue=infoView2.getId();
            method2();
        }
        if(highlightIdsA.contains(blindSpotsView.getId())){
            blindSpotsView.setTextColor(Color.parseColor(colorHex));
            idvalue=blindSpotsView.getId();
            method2();
        }
        // This view is looked up in categoryNumbers, not highlightIdsA, so an id stored only in
        // highlightIdsA leaves it uncoloured here.
        if(categoryNumbers.contains(choiceAf.getId())){
            choiceAf.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAf.getId();
            method2();
        }

        if(highlightIdsA.contains(headerView.getId())){
            headerView.setTextColor(Color.parseColor(colorHex));
            idvalue=headerView.getId();
            method2();
        }
        if(highlightIdsA.contains(awarenessView.getId())){
            awarenessView.setTextColor(Color.parseColor(colorHex));
            idvalue=awarenessView.getId();
            method2();
        }
        // Like choiceAf above, this view's startup colour depends on categoryNumbers rather than
        // highlightIdsA.
        if(categoryNumbers.contains(choiceAg.getId())){
            choiceAg.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAg.getId();
            method2();
        }
        if(highlightIdsA.contains(amountView.getId())){
            amountView.setTextColor(Color.parseColor(colorHex));
            idvalue=amountView.getId();
            method2();
        }
        if(highlightIdsA.contains(itemN.getId())){
            itemN.setTextColor(Color.parseColor(colorHex));
            idvalue=itemN.getId();
            method2();
        }
        if(highlightIdsA.contains(detailView.getId())){
            detailView.setTextColor(Color.parseColor(colorHex));
            idvalue=detailView.getId();
            method2();
        }
        if(highlightIdsA.contains(itemP.getId())){
            itemP.setTextColor(Color.parseColor(colorHex));
            idvalue=itemP.getId();
            method2();
        }
        if(highlightIdsA.contains(discountView.getId())){
            discountView.setTextColor(Color.parseColor(colorHex));
            idvalue=discountView.getId();
            method2();
        }
        if(highlightIdsA.contains(exitView.getId())){
            exitView.setTextColor(Color.parseColor(colorHex));
            idvalue=exitView.getId();
            method2();
        }
        if(highlightIdsA.contains(itemS.getId())){
            itemS.setTextColor(Color.parseColor(colorHex));
            idvalue=itemS.getId();
            method2();
        }
        if(highlightIdsA.contains(dateView.getId())){
            dateView.setTextColor(Color.parseColor(colorHex));
            idvalue=dateView.getId();
            method2();
        }
        if(highlightIdsA.contains(itemU.getId())){
            itemU.setTextColor(Color.parseColor(colorHex));
            idvalue=itemU.getId();
            method2();
        }
        if(highlightIdsA.contains(durationView.getId())){
            durationView.setTextColor(Color.parseColor(colorHex));
            idvalue=durationView.getId();
            method2();
        }
        if(highlightIdsA.contains(itemW.getId())){
            itemW.setTextColor(Color.parseColor(colorHex));
            idvalue=itemW.getId();
            method2();
        }
        if(highlightIdsA.contains(addressView.getId())){
            addressView.setTextColor(Color.parseColor(colorHex));
            idvalue=addressView.getId();

            method2();
        }
        if(highlightIdsA.contains(itemY.getId())){
            itemY.setTextColor(Color.parseColor(colorHex));
            idvalue=itemY.getId();

            method2();
        }
        if(highlightIdsA.contains(emailView.getId())){
            emailView.setTextColor(Color.parseColor(colorHex));
            idvalue=emailView.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceA.getId())){
            choiceA.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceA.getId();

            method2();
        }
        if(highlightIdsA.contains(accelerationView.getId())){
            accelerationView.setTextColor(Color.parseColor(colorHex));
            idvalue=accelerationView.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceC.getId())){
            choiceC.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceC.getId();

            method2();
        }
        if(highlightIdsA.contains(cancelSignalView.getId())){
            cancelSignalView.setTextColor(Color.parseColor(colorHex));
            idvalue=cancelSignalView.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceE.getId())){
            choiceE.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceE.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceF.getId())){
            choiceF.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceF.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceG.getId())){
            choiceG.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceG.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceH.getId())){
            choiceH.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceH.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceI.getId())){
            choiceI.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceI.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceJ.getId())){
            choiceJ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceJ.getId();

            method2();
        }
        if(highlightIdsA.contains(categoryNameView.getId())){
            categoryNameView.setTextColor(Color.parseColor(colorHex));
            idvalue=categoryNameView.getId();

            method2();
        }
        if(highlightIdsA.contains(categoryCodeView.getId())){
            categoryCodeView.setTextColor(Color.parseColor(colorHex));
            idvalue=categoryCodeView.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceM.getId())){
            choiceM.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceM.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceAe.getId())){
            choiceAe.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAe.getId();

            method2();
        }
        if(highlightIdsA.contains(choiceN.getId())){
            choiceN.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceN.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceO.getId())){
            choiceO.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceO.getId();
            method2();
        }

        if(highlightIdsA.contains(choiceP.getId())){
            choiceP.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceP.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceQ.getId())){
            choiceQ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceQ.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceR.getId())){
            choiceR.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceR.getId();
            method2();
        }

        if(highlightIdsA.contains(choiceS.getId())){
            choiceS.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceS.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceT.getId())){
            choiceT.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceT.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceU.getId())){
            choiceU.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceU.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceV.getId())){
            choiceV.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceV.getId();
            method2();
        }

        if(highlightIdsA.contains(choiceW.getId())){
            choiceW.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceW.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceX.getId())){
            choiceX.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceX.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceY.getId())){
            choiceY.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceY.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceZ.getId())){
            choiceZ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceZ.getId();
            method2();
        }

        if(highlightIdsA.contains(aggressiveView.getId())){
            aggressiveView.setTextColor(Color.parseColor(colorHex));
            idvalue=aggressiveView.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceAb.getId())){
            choiceAb.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAb.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceAc.getId())){
            choiceAc.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAc.getId();
            method2();
        }
        if(highlightIdsA.contains(choiceAd.getId())){
            choiceAd.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAd.getId();
            method2();
        }

        // An empty remark is turned into null. TextView.setText(null) shows empty text, so the
        // field looks the same in both cases.
        if(remarks==null || remarks.isEmpty()){
            remarks=null;
        }
        additionEditText.setText(remarks);
       // Each listener keeps its own clickState, starting at 0, and no other listener shares it.
       // The startup highlight does not set clickState, so a view coloured above still takes the
       // selecting branch on its first click unless its id is in selectedIds.
       commentView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     // If the id is in selectedIds, this branch wins on
                                                     // every click. The view is then set back to the blue
                                                     // colour with flag false each time and can never
                                                     // switch to the colorHex state.
                                                     if(selectedIds.contains(commentView.getId()) || clickState==1){
                                                         // flag, selectedText and idvalue are shared fields.
                                                         // click() sees only the values set by the most
                                                         // recent tap, whichever view it came from.
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     // click() runs after either branch, so it must read
                                                     // flag to tell a selection from a deselection.
                                                     click();
                                                 }
                                             }
        );
        infoView2.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(infoView2.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(blindSpotsView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // In this three-branch form the selectedIds test comes first, then clickState. The outcome
        // is the same as the two-branch form used for commentView: a listed id always deselects,
        // and otherwise clicks alternate between selecting and deselecting.
        choiceAf.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(choiceAf.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        headerView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(headerView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        awarenessView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(awarenessView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceAg.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(choiceAg.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        amountView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(amountView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        itemN.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     // Two-branch form: a listed id or a current
                                                     // selection deselects, and anything else selects.
                                                     if(selectedIds.contains(itemN.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        detailView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(detailView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        itemP.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemP.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        discountView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(discountView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        exitView.setOnClickListener(new View.OnClickListener() {
                                             int clickState;
                                             @Override
                                             public void onClick(View view) {
                                                 if(selectedIds.contains(exitView.getId())){
                                                     flag=false;
                                                     ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                     selectedText=((TextView) view).getText().toString();
                                                     idvalue=((TextView) view).getId();
                                                     clickState=0;
                                                 }
                                                 else if (clickState==1){
                                                     flag=false;
                                                     ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                     idvalue=((TextView) view).getId();
                                                     selectedText=((TextView) view).getText().toString();
                                                     clickState=0;
                                                 }
                                                 else if (clickState==0){
                                                     flag=true;
                                                     ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                     selectedText=((TextView) view).getText().toString();
                                                     idvalue=((TextView) view).getId();
                                                     clickState=1;
                                                 }
                                                 click();
                                             }
                                         }
        );
        itemS.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemS.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        dateView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(dateView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        itemU.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemU.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        durationView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(durationView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        itemW.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemW.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        addressView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(addressView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        itemY.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemY.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        emailView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(emailView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceA.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceA.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        accelerationView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(accelerationView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceC.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceC.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(cancelSignalView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceE.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceE.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceF.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceF.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceG.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceG.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceH.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceH.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceI.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceI.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceJ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceJ.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        categoryNameView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(categoryNameView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        categoryCodeView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(categoryCodeView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // In the deselecting clickState 1 branch of this listener, selectedText is not updated.
        // click() then sees the text of whichever view was tapped before, while idvalue already
        // points at this view.
        choiceM.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceM.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceAe.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAe.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceN.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceN.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceO.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceO.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceP.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceP.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceQ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceQ.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceR.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceR.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Two-branch form. selectedText is updated on both selecting and deselecting.
        choiceS.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceS.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceT.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceT.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceU.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceU.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceV.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceV.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceW.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceW.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceX.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceX.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceY.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceY.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceZ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceZ.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // The same toggle rule applies to the remaining views. Their ids are checked only against
        // selectedIds, with categoryNumbers playing no part in clicks.
        aggressiveView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(aggressiveView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceAb.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAb.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceAc.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAc.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        choiceAd.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAd.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );

    }


}
