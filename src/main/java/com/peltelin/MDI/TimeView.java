/*
 * Defines a shared contract for views that show a time label together with the start and end of
 * its interval in milliseconds, with three implementations. TimeLayoutView stacks a day line over
 * a time line and fills them by splitting the label at spaces. DayTimeLayoutView adds a Sunday
 * colour scheme chosen from the interval end. TimeTextView shows the whole label in one TextView.
 * Values arrive either from a DateSlider.TimeObject or copied from another TimeView through
 * setVals, so getTimeText is null on layout views until setVals has run.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public interface TimeView{
    public void setVals(TimeView timeView);
    public void setVals(DateSlider.TimeObject obj);
    public String getTimeText();
    public long getStartTime();
    public long getEndTime();

    /**
     * Both TextViews are built once in the constructor; setVals only replaces their text and the
     * stored interval.
     */
    public static class TimeLayoutView extends LinearLayout implements TimeView{
        String timeText;
        long startTime;
        long endTime;
        /**
         * Remembered so that DayTimeLayoutView can restore the matching weekday colours later.
         */
        boolean bold = false;

        TextView timeView;
        TextView dayView;

        public TimeLayoutView(Context context, boolean bold, float timeTextSizeDelta, float dayTextSizeDelta, float lineSpacingForTimeDelta){
            super(context);
            setupViews(context, bold, timeTextSizeDelta, dayTextSizeDelta, lineSpacingForTimeDelta);
            System.out.println("setupView(context, "+bold+", "+timeTextSizeDelta+", "+dayTextSizeDelta+", "+lineSpacingForTimeDelta+");"+this);
        }

        void setupViews(Context context, boolean bold, float timeTextSizeDelta, float dayTextSizeDelta, float lineSpacingForTimeDelta){
            setOrientation(VERTICAL);

            dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            dayView.setTextSize(timeTextSizeDelta);

            timeView = new TextView(context);
            timeView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            timeView.setTextSize(dayTextSizeDelta);
            // Line spacing is set with zero extra and the given value as the multiplier.
            dayView.setLineSpacing(0, lineSpacingForTimeDelta);


            if(bold){
                this.bold = true;
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
                dayView.setTextColor(0xFF333333);

                timeView.setTypeface(Typeface.DEFAULT_BOLD);
                timeView.setTextColor(0xFF444444);

                // Bold day text gets less top padding as the size grows, in pixels; for example, a
                // size of 30 gives 5 - (int)(30 / 15.0) = 5 - 2 = 3.
                dayView.setPadding(0,5-(int)(timeTextSizeDelta/15.0),0,0);

            }else{
                dayView.setPadding(0,5,0,0);
                dayView.setTextColor(0xFF666666);
                timeView.setTextColor(0xFF666666);

            }

            addView(dayView);
            addView(timeView);
        }

        /**
         * The label must contain at least one space, or reading dt[1] throws
         * ArrayIndexOutOfBoundsException. The first token goes to the day line and the second to
         * the time line, and any later tokens are dropped, so "A B C" shows "A" over "B".
         */
        void splitTimeText(){
            String[] dt = timeText.split(" ");
            dayView.setText(dt[0]);
            timeView.setText(dt[1]);
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public String getTimeText() {
            return timeText;
        }

        @Override
        public void setVals(DateSlider.TimeObject obj) {
            // The text is split before the times are stored, so a label without a space throws and
            // leaves the previous interval in place.
            this.timeText = obj.text.toString();
            splitTimeText();
            startTime = obj.startTime;
            endTime = obj.endTime;
        }

        @Override
        public void setVals(TimeView timeView) {
            // The text is copied and split again rather than reused from the source view's
            // TextViews.
            this.timeText = timeView.getTimeText().toString();
            splitTimeText();
            startTime = timeView.getStartTime();
            endTime = timeView.getEndTime();
        }
    }

    public static class DayTimeLayoutView extends TimeLayoutView {
        /**
         * Tracks which colour scheme is currently applied. It starts false, which matches the
         * weekday colours set in the constructor.
         */
        boolean isSunday=false;

        public DayTimeLayoutView(Context context, boolean bold, float timeTextSizeDelta, float dayTextSizeDelta, float lineSpacingForTimeDelta){
            super(context, bold, timeTextSizeDelta, dayTextSizeDelta, lineSpacingForTimeDelta);
        }

        /**
         * The day line uses the same Sunday colour whether or not the view is bold; only the time
         * colour depends on bold.
         */
        void applySundayColors(){
            if(bold){
                timeView.setTextColor(0xFF773333);
            }else{
                timeView.setTextColor(0xFF442222);
            }
            dayView.setTextColor(0xFF553333);
        }

        /**
         * Restores exactly the colours that setupViews picked for the same bold setting.
         */
        void applyWeekdayColors(){
            if(bold){
                dayView.setTextColor(0xFF333333);
                timeView.setTextColor(0xFF444444);
            }else{
                dayView.setTextColor(0xFF666666);
                timeView.setTextColor(0xFF666666);
            }
        }

        @Override
        public void setVals(TimeView timeView) {
            super.setVals(timeView);
            // The source must also be a DayTimeLayoutView, or this cast throws ClassCastException.
            // Recolouring happens only when the Sunday flag differs, so copying between two views
            // of the same kind skips redundant colour changes.
            DayTimeLayoutView dtll = (DayTimeLayoutView) timeView;
            if(dtll.isSunday && !this.isSunday){
                this.isSunday = true;
                applySundayColors();
            }else if(this.isSunday && !dtll.isSunday){
                this.isSunday = false;
                applyWeekdayColors();
            }
        }

        @Override
        public void setVals(DateSlider.TimeObject obj) {
            super.setVals(obj);
            //check if day is sunday...
            Calendar c = Calendar.getInstance();
            // The day of week comes from the interval end, read in the device's default time zone
            // through Calendar.getInstance().
            c.setTimeInMillis(obj.endTime);
            if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && !isSunday){
                isSunday = true;
                applySundayColors();
            }else if(isSunday && c.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY){
                isSunday = false;
                applyWeekdayColors();
            }
        }
    }

    public static class TimeTextView extends TextView implements TimeView{

        private long startTime;
        private long endTime;

        /**
         * When buseTextStyle is true the text is bold and darker; otherwise it uses the lighter
         * grey shared with the non-bold layout views.
         */
        public TimeTextView(Context context, boolean buseTextStyle, float textSizeDelta) {
            super(context);
            applyStyle(buseTextStyle, textSizeDelta);
        }

        void applyStyle(boolean buseTextStyle, float textSizeDelta){
            setGravity(Gravity.CENTER);

            setTextSize(textSizeDelta);
            if(buseTextStyle){
                setTypeface(Typeface.DEFAULT_BOLD);
                setTextColor(0xFF333333);
            }else{
                setTextColor(0xFF666666);
            }
        }

        @Override
        public void setVals(TimeView timeView) {
            this.setText(timeView.getTimeText());
            this.startTime = timeView.getStartTime();
            this.endTime = timeView.getEndTime();
        }

        @Override
        public void setVals(DateSlider.TimeObject obj) {
            this.setText(obj.text);
            this.startTime = obj.startTime;
            this.endTime = obj.endTime;
        }

        @Override
        public String getTimeText() {
            // The label lives only in the TextView itself, so this returns whatever text is
            // currently displayed.
            return this.getText().toString();
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

    }
}
