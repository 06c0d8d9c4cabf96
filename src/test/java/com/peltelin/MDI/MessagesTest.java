package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.peltelin.MDI.DriveLogTest.build;
import static com.peltelin.MDI.DriveLogTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Messages (issue 8): student and parent messages to and from the instructor, and the instructor's side. */
public class MessagesTest extends StandInTest {

	/** An instructor with two students, made once through the stand-in's actions. */
	static String instructorEmail, instructorId, code, otherCode;

	@Before
	public void makeStudents() throws Exception {
		// The static fields outlive each test instance, so a non-null code means the instructor
		// and students already exist and registering again is skipped.
		if (code != null) {
			return;
		}
		instructorEmail = "msg" + System.nanoTime() + "@school.example";
		String[] teacher = instructor(instructorEmail, "Mia Instructor");
		instructorId = teacher[0];
		// newStudent returns {studentid, code}; only the code is kept, as these screens are
		// reached by code.
		code = newStudent(teacher, "Ben Student")[1];
		otherCode = newStudent(teacher, "Ola Other")[1];
	}

	/** What the code popup or the instructor's login leave in the preferences. */
	static void saveLogin(String email, String userid) {
		// commit() writes synchronously, so an activity built right after reads these values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("email", email).putString("userid", userid).commit();
	}

	/** Waits for a message board's list and returns the row that shows the text. */
	static View rowWith(Activity board, String text) throws InterruptedException {
		ListView list = (ListView) board.findViewById(R.id.listView1);
		// The adapter is set only once the board's background load ends; waitUntil keeps idling
		// the main looper until then.
		waitUntil(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No view is passed for reuse, so the adapter builds the row from its data whether or
			// not the ListView has laid it out.
			View row = adapter.getView(i, null, list);
			if (text(row, R.id.textView3).equals(text)) {
				return row;
			}
		}
		// Callers read the returned row straight away, so a message missing from the board fails
		// as a NullPointerException.
		return null;
	}

	/**
	 * True when any record of the kind carries exactly this message text.
	 */
	static boolean stored(String kind, String message) {
		for (Map<String, String> m : server.records(kind)) {
			if (m.get("message").equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void studentReadsDeletesAndWritesToTheInstructor() throws Exception {
		post("sendstudentmessage", "stud_code", code, "message", "Bring your permit", "email", instructorEmail,
				"date", "01-03-2024");
		// The student board is opened with the instructor's email saved and an empty userid.
		saveLogin(instructorEmail, "");
		// as the student home opens it
		Student_msgboard board = build(Student_msgboard.class,
				new Intent().putExtra("studentcode", code).putExtra("ltype", "student"));
		View row = rowWith(board, "Bring your permit");
		// textView2 puts "Message From " before the sender's name, and textView4 shows the date
		// the message was posted with.
		assertEquals("Message From Mia Instructor", text(row, R.id.textView2));
		assertEquals("01-03-2024", text(row, R.id.textView4));
		// a delete that can't reach the server is not reported as done
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// The delete request goes to the unreachable address, so any toast that follows has to be
		// a failure and the record has to still be stored.
		row.findViewById(R.id.del_msg).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNotEquals("Message Deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(stored("messagetostudent", "Bring your permit"));
		pointAppAtStandIn();
		// The row is fetched from the adapter again instead of reusing the one whose delete
		// failed.
		rowWith(board, "Bring your permit").findViewById(R.id.del_msg).performClick();
		// Waits for this exact text, because the failed delete's toast is still the latest one
		// until the new toast is shown.
		waitUntil(() -> "Message Deleted".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(stored("messagetostudent", "Bring your permit"));

		board.findViewById(R.id.img_view).performClick();
		Intent compose = DriveLogTest.next(board);
		assertEquals(Snd_msg_toinstruct.class.getName(), compose.getComponent().getClassName());
		Snd_msg_toinstruct send = build(Snd_msg_toinstruct.class, compose);
		((EditText) send.findViewById(R.id.instruct_msg)).setText("Running late today");
		send.findViewById(R.id.instruct_submit).performClick();
		// The send posts in the background, so the next screen starts only after the reply
		// arrives.
		waitUntil(() -> shadowOf(send).peekNextStartedActivity() != null);
		assertEquals(Studenthomepage.class.getName(), DriveLogTest.next(send).getComponent().getClassName());
		// The last messagetoinstructor record is the one just sent, since records are appended in
		// order.
		Map<String, String> sent = server.records("messagetoinstructor").get(server.records("messagetoinstructor").size() - 1);
		assertEquals("Running late today", sent.get("message"));
		assertEquals(code, sent.get("stud_code"));
		assertEquals("student", sent.get("usertype"));
		// The student-side send carries the instructor's userid although the screen was opened
		// with only the student code.
		assertEquals(instructorId, sent.get("instructorid"));
		// The compose screen is reused after its success, checking that a later failure is not
		// reported as the earlier success.
		sendFailsAfterASuccess(send, R.id.instruct_submit, "Invalid mail");
	}

	/** Back on a compose screen after a sent message, a send that can't reach the server is not reported as sent. */
	static void sendFailsAfterASuccess(Activity send, int submit, String failure) throws Exception {
		// Pointing at the unreachable address makes the next send fail.
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		send.findViewById(submit).performClick();
		waitUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		// The success's Intent was already taken by the caller, so null here means the failed send
		// started nothing.
		assertNull(DriveLogTest.next(send));
	}

	@Test
	public void instructorReadsDeletesAndWritesToAStudent() throws Exception {
		// Seeds a message from a parent about the second student, which the instructor's board
		// lists.
		post("sendmessage", "email", instructorEmail, "message", "Can we move the lesson", "stud_code", otherCode,
				"usertype", "parent", "date", "02-03-2024");
		// This time the instructor's own userid is saved, as after the instructor's login.
		saveLogin(instructorEmail, instructorId);
		// as the instructor home's Messages opens it
		Instruct_msgboard board = build(Instruct_msgboard.class, new Intent());
		View row = rowWith(board, "Can we move the lesson");
		// Instructor rows show the sender's student code in textView1 and the sender's usertype in
		// textView2.
		assertEquals(otherCode, text(row, R.id.textView1));
		assertEquals("parent", text(row, R.id.textView2));
		row.findViewById(R.id.del_msg).performClick();
		waitUntil(() -> "Message Deleted".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(stored("messagetoinstructor", "Can we move the lesson"));

		board.findViewById(R.id.img_view).performClick();
		Snd_msg_tostudent send = build(Snd_msg_tostudent.class, DriveLogTest.next(board));
		AutoCompleteTextView codeField = (AutoCompleteTextView) send.findViewById(R.id.stu_ntcode);
		// The code field's suggestions are loaded in the background; typing before the adapter
		// exists would filter nothing.
		waitUntil(() -> codeField.getAdapter() != null);
		// Three characters are typed so that exactly one of the two students' codes matches, which
		// holds only while the two codes differ in their first three characters.
		codeField.setText(code.substring(0, 3));
		waitUntil(() -> codeField.getAdapter().getCount() == 1);
		assertEquals(code, codeField.getAdapter().getItem(0));
		// The full code is typed afterwards, so the send uses the code itself and not the prefix.
		codeField.setText(code);
		((EditText) send.findViewById(R.id.stu_ntmsg)).setText("See you at nine");
		send.findViewById(R.id.stu_ntsubmit).performClick();
		waitUntil(() -> shadowOf(send).peekNextStartedActivity() != null);
		assertEquals(instructorhome.class.getName(), DriveLogTest.next(send).getComponent().getClassName());
		Map<String, String> sent = server.records("messagetostudent").get(server.records("messagetostudent").size() - 1);
		assertEquals("See you at nine", sent.get("message"));
		assertEquals(code, sent.get("stud_code"));
		// The outgoing record carries the instructor's registered name as the sender.
		assertEquals("Mia Instructor", sent.get("name"));
		// On this side a failed send shows "Wrong Student code", not the student side's "Invalid
		// mail".
		sendFailsAfterASuccess(send, R.id.stu_ntsubmit, "Wrong Student code");
	}

	@Test
	public void unknownStudentCodeSaysWrongStudentCode() throws Exception {
		saveLogin(instructorEmail, instructorId);
		// Built with no extras and no adapter wait, as the code is typed directly and is not among
		// the instructor's students.
		Snd_msg_tostudent send = build(Snd_msg_tostudent.class, new Intent());
		((EditText) send.findViewById(R.id.stu_ntcode)).setText("NOSUCH9");
		((EditText) send.findViewById(R.id.stu_ntmsg)).setText("Hello there");
		send.findViewById(R.id.stu_ntsubmit).performClick();
		waitUntil(() -> "Wrong Student code".equals(ShadowToast.getTextOfLatestToast()));
		// No screen is started and the message is never stored, so the rejection happens before
		// anything is saved.
		assertNull(DriveLogTest.next(send));
		assertFalse(stored("messagetostudent", "Hello there"));
	}
}
