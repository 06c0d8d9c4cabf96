/*
 * Runs a nine-question, two-choice driving quiz, then shows every question again with the user's
 * pick marked right or wrong. onCreate loads the correct option for each question and calls popup.
 * popup builds a one-row CategoriesListAdapter for the question at questionIndex. Tapping either
 * answer in that row adds the question, the chosen and rejected texts and the option number to
 * lists kept by the activity, then resets the per-question lists and calls popup again. After the
 * ninth answer those accumulated lists go to CategoriesListAdapter2, which replaces the adapter
 * and draws all nine rows with correct or wrong icons.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both inner adapters read and write this activity's list fields directly, so the activity's lists
 * are the single store of quiz progress.
 */
public class testquestions extends ActivityHelper {
    private TextView answerone;
    private TextView answertwo;
    /**
     * Header text that reads "Take Test" during the quiz and is changed to "Final Results" once
     * the results adapter draws its rows.
     */
    private TextView finalresult;
    //variable to store entire qtn list
    private List<String> qtn = new ArrayList<String>();
    //variable to store entire ansone list
    private List<String> ansone = new ArrayList<String>();
    //variable to store entire anstwo list
    private List<String> anstwo = new ArrayList<String>();
    /**
     * Variable to store the options selected by the user
     */
    private ArrayList<Integer> selectedoption = new ArrayList<Integer>();

    //variable to store selected qtn after clicking option
    private List<String> secondqtn = new ArrayList<String>();
    //variable to store selected ansone after clicking option
    private ArrayList<String> secondansone = new ArrayList<String>();
    //variable to store selected anstwo after clicking option
    private ArrayList<String> secondanstwo = new ArrayList<String>();
    /**
     * Variable to store the options
     */
    private ArrayList<Integer> secondoption = new ArrayList<Integer>();
    //back button
    private Button back;
    //listview defined
    private ListView listView;
    //listadapter defined
    private CategoriesListAdapter listAdapter;
    //second listadapter defined
    private CategoriesListAdapter2 listAdapter2;
    //variable to check whether an option has been clicked or not
    Boolean answered;
    //index of the current question
    int questionIndex;
    // test type passed in the intent extras
    String testType;
    /**
     * Correct option for each question
     */
    ArrayList<Integer> correctOptions = new ArrayList<Integer>();
    /**
     * List type passed in the intent extras
     */
    String listType = "";

    //parallel question and answer arrays
    private String[] questionarray = {
            "When stopping behind another vehicle:",
            "When is a good time to activate your turn signal before a turn:",
            "As you drive through an intersection and the traffic light turns yellow:",
            "When approaching an intersection that does not require stopping:",
            "What is the proper procedure when changing lanes:",
            "Before entering an expressway:",
            "When approaching a curve:",
            "When stopping at intersections you should:",
            "When proceeding through Railroad Crossings:"};

    //parallel question and answer arrays
    private String[] answerarrayone = {
            "Stop at a safe distance where you can see, at a minimum, the rear tires on the vehicle directly ahead of you.",
            "Approximately 100 feet ahead of the turn, but not so early as to mislead others about where you are turning.",
            "You should check for traffic and try to get through.",
            "It is ok to make a lane change as long as you checked for traffic.",
            "Check your blind spot, then look in your mirror and check traffic conditions around you, then signal and merge into the next lane.",
            "Adjust your speed to allow you to merge into the flow of traffic.",
            "Reduce speed so further braking or shifting is not required in the curve.",
            "Stop behind stop lines, crosswalks and sidewalks.",
            "You don't have to worry to much if the Railroad lights are not flashing."};

    //parallel question and answer arrays
    private String[] answerarraytwo = {
            "Stop so you can see the vehicle in front of you and your front bumper is not touching their back bumper.",
            "500 feet before the turn as long as there are no cars behind you.",
            "You should attempt to stop before the intersection if you can stop safely.",
            "Do not change lanes.",
            "Look in your mirrors and check traffic around you, signal, and then check your blind spot before merging into the next lane.",
            "While in the acceleration lane, slow down and yield to the traffic on the expressway.",
            "Maintain the same speed you have been going.",
            "Stop after crosswalks so you can see better.",
            "Your speed over the tracks should be appropriate for the condition of the tracks and road surface."};

    /**
     * to display the list for the current question.
     */
    private void popup() {
        // currentAnswers and currentQuestions are replaced with empty lists after each answer, so
        // after these adds they hold exactly two answers and one question. The adapter constructor
        // relies on indexes 0 and 1.
        currentAnswers.add(answerarrayone[questionIndex]);
        currentAnswers.add(answerarraytwo[questionIndex]);
        currentQuestions.add(questionarray[questionIndex]);
        // A new adapter is built for each question rather than updating the old one, and the
        // constructor copies the entries into qtn, ansone and anstwo, which getView reads.
        listAdapter = new CategoriesListAdapter(this, currentQuestions, currentAnswers);
        listView.setAdapter(listAdapter);
    }


    /**
     * Lists for the question currently on screen, rebuilt by popup and emptied in each answer
     * click handler.
     */
    ArrayList<String> currentAnswers = new ArrayList<String>();
    ArrayList<String> currentQuestions = new ArrayList<String>();
    /**
     * For the current question, the two answer texts in original order, with the chosen one as a
     * bold-italic SpannableString. It is stored in questionAnswerMap and then replaced, so each
     * map entry keeps its own list.
     */
    ArrayList<CharSequence> chosenAnswerTexts = new ArrayList<CharSequence>();
    /**
     * chosenAnswers, rejectedAnswers and answeredQuestions grow by one entry per click and stay
     * index-aligned with selectedoption. Entry i of each describes the i-th question answered.
     */
    ArrayList<String> chosenAnswers = new ArrayList<String>();
    ArrayList<String> rejectedAnswers = new ArrayList<String>();
    ArrayList<String> answeredQuestions = new ArrayList<String>();
    ArrayList<String> spareAnswerList = new ArrayList<String>();
    ArrayList<String> spareQuestionList = new ArrayList<String>();
    ArrayList<String> spareTextList = new ArrayList<String>();
    ArrayList<String> spareLabelList = new ArrayList<String>();
    /**
     * Maps each answered question's text to its two-entry styled answer list from
     * chosenAnswerTexts.
     */
    HashMap<String, ArrayList<CharSequence>> questionAnswerMap = new HashMap<String, ArrayList<CharSequence>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no extras are supplied, testType stays null and listType keeps its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            testType = extras.getString("type");
            listType = extras.getString("ltype");
        }

        setContentView(R.layout.testquestions);

        listView = (ListView) findViewById(R.id.listView1);
        back = (Button) findViewById(R.id.back);
        finalresult = (TextView) findViewById(R.id.finalresult);
        finalresult.setText("Take Test");
        // One entry per question, in the same order as questionarray, giving which answer (1 or 2)
        // is correct. For example, the third question (yellow light) expects 2, the second answer
        // text. The results adapter compares these against selectedoption by index.
        correctOptions.add(1);
        correctOptions.add(1);
        correctOptions.add(2);
        correctOptions.add(2);
        correctOptions.add(2);
        correctOptions.add(1);
        correctOptions.add(1);
        correctOptions.add(1);
        correctOptions.add(2);
        // Starts at the first question. Each answer click adds one, and reaching 9, the length of
        // the question arrays, switches to the results view.
        questionIndex = 0;
        // Leaving the screen is done only by finishing this activity, so quiz progress is not
        // kept.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        footerBlock();
        SetupAds();
        // Shows the first question. This has to come after listView is found and correctOptions is
        // filled.
        popup();
    }


    /**
     * for storing the selected and unselected options.
     *
     * @listener:onclicklistener--based on user selection
     */
    public class CategoriesListAdapter extends BaseAdapter {
        SubCategoriesListViewActivity.CategoriesListAdapter.ViewHolder viewHolder = null;
        private Context mContext;

        ArrayList<String> questions;
        ArrayList<String> answers;

        /**
         * Expects questionList to have at least one entry and answerList at least two, as popup
         * provides. Otherwise the get calls throw IndexOutOfBoundsException.
         */
        public CategoriesListAdapter(Context context, ArrayList<String> questionList, ArrayList<String> answerList) {
            mContext = context;
            questions = questionList;
            answers = answerList;
            // qtn, ansone and anstwo are activity fields that were just reset by the click
            // handler, so each ends up holding only this question's entry.
            qtn.add(questions.get(0));
            ansone.add(answers.get(0));
            anstwo.add(answers.get(1));
        }

        @Override
        public int getCount() {
            // With popup's inputs this is always 1, so getView is only asked for position 0.
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call. convertView is ignored, so no views carry
            // over between questions.
            View rowView = inflater.inflate(R.layout.questionstwo, null);

            TextView questionid = (TextView) rowView.findViewById(R.id.questionid);
            TextView answeroneid = (TextView) rowView.findViewById(R.id.answeroneid);
            TextView answertwoid = (TextView) rowView.findViewById(R.id.answertwoid);
            questionid.setText(qtn.get(position));
            answeroneid.setText(ansone.get(position));
            answertwoid.setText(anstwo.get(position));


            // Both answers get the same neutral grey background so neither looks preselected.
            answeroneid.setBackgroundColor(Color.parseColor("#D1D1D1"));
            answertwoid.setBackgroundColor(Color.parseColor("#D1D1D1"));
            answeroneid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answered = true;
                    // The index is advanced before the branch below, so a value of 9 means all
                    // nine questions (indexes 0 to 8) are answered.
                    questionIndex = questionIndex + 1;
                    // Index 0 is the only entry, because qtn holds just the question on screen.
                    String question1 = qtn.get(0);
                    answeredQuestions.add(question1);
                    String ans1 = ansone.get(0);
                    chosenAnswers.add(ans1);
                    // Option 1 means the first answer text was chosen. The results adapter uses
                    // this to put the texts back in display order.
                    selectedoption.add(1);
                    // The chosen text is added first, styled bold and italic, and the rejected
                    // plain text second, so for option 1 the map entry keeps the on-screen order.
                    SpannableString boldString = SpannableString.valueOf(ans1);
                    boldString.setSpan(new StyleSpan(Typeface.BOLD), 0, boldString.length(), 0);
                    boldString.setSpan(new StyleSpan(Typeface.ITALIC), 0, boldString.length(), 0);
                    chosenAnswerTexts.add(boldString);
                    String ans2 = anstwo.get(0);
                    rejectedAnswers.add(ans2);
                    chosenAnswerTexts.add(ans2);

                    // The question text is the key, so a repeated question text would overwrite
                    // its earlier entry.
                    questionAnswerMap.put(question1, chosenAnswerTexts);

                    // New empty lists replace the old ones rather than clearing them, so the list
                    // just stored in questionAnswerMap is left unchanged.
                    currentAnswers = new ArrayList<String>();
                    currentQuestions = new ArrayList<String>();
                    qtn = new ArrayList<String>();
                    ansone = new ArrayList<String>();
                    anstwo = new ArrayList<String>();
                    chosenAnswerTexts = new ArrayList<CharSequence>();
                    // After the ninth answer the accumulated lists are handed over whole.
                    // chosenAnswers fills the answer-one slot and rejectedAnswers the answer-two
                    // slot, which the results constructor swaps back as needed.
                    if (questionIndex == 9) {
                        back.setVisibility(View.VISIBLE);
                        listAdapter2 = new CategoriesListAdapter2(testquestions.this,answeredQuestions,chosenAnswers,rejectedAnswers,selectedoption,correctOptions);
                        listView.setAdapter(listAdapter2);
                    } else {
                        // The back button is hidden after each answer until the results appear.
                        back.setVisibility(View.GONE);
                        popup();
                    }
                }
            });

            answertwoid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answered = true;
                    // Mirrors the first handler, except that answer one is recorded as rejected
                    // and option 2 as chosen. The plain text is added to chosenAnswerTexts first,
                    // so the on-screen order is kept there too.
                    questionIndex = questionIndex + 1;
                    String question1 = qtn.get(0);
                    answeredQuestions.add(question1);
                    String ans1 = ansone.get(0);
                    rejectedAnswers.add(ans1);
                    chosenAnswerTexts.add(ans1);
                    selectedoption.add(2);
                    String ans2 = anstwo.get(0);
                    chosenAnswers.add(ans2);
                    SpannableString boldString = SpannableString.valueOf(ans2);
                    boldString.setSpan(new StyleSpan(Typeface.BOLD), 0, boldString.length(), 0);
                    boldString.setSpan(new StyleSpan(Typeface.ITALIC), 0, boldString.length(), 0);
                    chosenAnswerTexts.add(boldString);

                    questionAnswerMap.put(question1, chosenAnswerTexts);

                    currentAnswers = new ArrayList<String>();
                    currentQuestions = new ArrayList<String>();
                    qtn = new ArrayList<String>();
                    ansone = new ArrayList<String>();
                    anstwo = new ArrayList<String>();
                    chosenAnswerTexts = new ArrayList<CharSequence>();
                    if (questionIndex == 9) {
                        back.setVisibility(View.VISIBLE);
                        listAdapter2 = new CategoriesListAdapter2(testquestions.this,answeredQuestions,chosenAnswers,rejectedAnswers,selectedoption,correctOptions);
                        listView.setAdapter(listAdapter2);
                    } else {
                        back.setVisibility(View.GONE);
                        popup();
                    }

                }
            });

            return rowView;
        }
    }

    /**
     * to display the result, marking each selected option as correct or wrong.
     * @listener:onclicklistener
     */
    public class CategoriesListAdapter2 extends BaseAdapter {
        private Context mContext;

        ArrayList<String> questions;
        ArrayList<String> answerOneTexts;
        ArrayList<String> answerTwoTexts;
        ArrayList<Integer> selectedOptions;
        ArrayList<Integer> correctOptionsList;

        /**
         * Receives lists whose index i is the i-th answered question: answerOneTexts holds the
         * chosen texts and answerTwoTexts the rejected ones.
         */
        public CategoriesListAdapter2(Context context, ArrayList<String> questions, ArrayList<String> answerOneTexts,
                                      ArrayList<String> answerTwoTexts, ArrayList<Integer> selectedOptions, ArrayList<Integer> correctOptions) {
            mContext = context;
            this.questions = questions;
            this.answerOneTexts =answerOneTexts;
            this.answerTwoTexts =answerTwoTexts;
            this.selectedOptions = selectedOptions;
            this.correctOptionsList = correctOptions;
            // Adds into the activity's second* lists, which start empty and are only filled here,
            // so there is one entry per question, indexed like the inputs.
            for (int i = 0; i < questions.size(); i++) {
                secondqtn.add(questions.get(i));
                int option = selectedOptions.get(i);
                secondoption.add(option);
                // Puts the two texts back into their original order. For example, if option 2 was
                // picked for a question, the chosen text was answer two, so the rejected text
                // (answer one) goes into secondansone.
                switch (option) {
                    case 1:
                        secondansone.add(answerOneTexts.get(i));
                        secondanstwo.add(answerTwoTexts.get(i));
                        break;
                    case 2:
                        secondansone.add(answerTwoTexts.get(i));
                        secondanstwo.add(answerOneTexts.get(i));
                        break;
                    default:
                        break;
                }
            }

        }

        @Override
        public int getCount() {
            // Nine rows, one per answered question.
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The header is updated here on each row draw, which happens only once this adapter is
            // set after the ninth answer.
            finalresult.setText("Final Results");
            Typeface tf = Typeface.DEFAULT_BOLD;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.questionstwo, null);
            TextView questionTextView = (TextView) rowView.findViewById(R.id.questionid);
            TextView secondansonetext = (TextView) rowView.findViewById(R.id.answeroneid);
            TextView secondanstwotext = (TextView) rowView.findViewById(R.id.answertwoid);
            questionTextView.setText(secondqtn.get(position));
            // Question text is drawn in red on every result row so it stands apart from the
            // answers.
            questionTextView.setTextColor(Color.parseColor("#E25252"));
            secondansonetext.setText(secondansone.get(position));
            secondanstwotext.setText(secondanstwo.get(position));
            // If the pick matches the stored correct option, the picked answer gets the correct
            // icon and bold type, and the other gets the white icon.
            if (correctOptionsList.get(position) == secondoption.get(position)) {
                if (secondoption.get(position) == 1) {
                    secondansonetext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct, 0, 0, 0);
                    secondansonetext.setTypeface(tf);
                    secondanstwotext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white, 0, 0, 0);
                } else if (secondoption.get(position) == 2) {
                    secondanstwotext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct, 0, 0, 0);
                    secondanstwotext.setTypeface(tf);
                    secondansonetext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white, 0, 0, 0);
                }
            } else {
                // On a wrong pick, the picked answer gets the wrong icon and the other answer is
                // bolded. With only two choices, the other answer is the correct one.
                if (secondoption.get(position) == 1) {
                    secondansonetext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wrong, 0, 0, 0);
                    secondanstwotext.setTypeface(tf);
                    secondanstwotext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white, 0, 0, 0);
                } else if (secondoption.get(position) == 2) {
                    secondanstwotext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wrong, 0, 0, 0);
                    secondansonetext.setTypeface(tf);
                    secondansonetext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white, 0, 0, 0);
                }
            }
            return rowView;
        }
    }
}
