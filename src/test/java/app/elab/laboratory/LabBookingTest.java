/*
 * Walks the two laboratory booking flows step by step under Robolectric against the test server:
 * home sampling and lab appointments. It then checks what lands in the server's store. Static
 * helpers fill a text field, choose Tehran in the province and city pickers, and tap the first
 * non-Friday day and a named time. bookTurnaround chains these into a full appointment run, which
 * the capacity test uses twice. The sampling run continues to the bank page, and marking that
 * payment paid on the server moves the stored status from 0 to 1. The last test shows that bad
 * fields stop the flow and that a chosen time is dropped when the laboratory changes.
 */
package app.elab.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.elab.R;
import app.elab.activity.laboratory.LaboratorySamplingActivity;
import app.elab.activity.laboratory.LaboratoryTurnaroundActivity;
import elab.stub.Json;

/** Booking home sampling (and paying at the bank page) and a lab appointment; a full slot and an empty field are stopped. */
public class LabBookingTest extends LabTestBase {

    /**
     * Sets the text directly on the EditText, so no key events or focus changes are simulated.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the first working day (not Friday) and the given time in its list. */
    static void chooseTime(Activity a, String time) {
        // The days layout may still be empty when this is called, so the helper waits for at least
        // one child before scanning.
        LinearLayout days = a.findViewById(R.id.lyt_laboratory_times);
        assertTrue(idleUntil(() -> days.getChildCount() > 0));
        // Days whose text contains the Friday word are skipped. The first other day is clicked,
        // the time is chosen from the dialog it opens, and the method returns, so later days are
        // never touched. If every day is a Friday, nothing is clicked and the method returns
        // without failing.
        for (int i = 0; i < days.getChildCount(); i++)
            if (!screenText(days.getChildAt(i)).contains("جمعه")) {
                click(days.getChildAt(i));
                tapInDialog(time);
                return;
            }
    }

    /**
     * Both pickers are set by their visible text, province first and then city.
     */
    static void chooseTehran(Activity a) {
        pick(a.findViewById(R.id.filter_province), "تهران");
        pick(a.findViewById(R.id.filter_city), "تهران");
    }

    @Test
    public void booksHomeSamplingWithAPrescriptionAndPaysAtTheBank() {
        loginUser1();
        LaboratorySamplingActivity s = Robolectric.buildActivity(LaboratorySamplingActivity.class).setup().get();
        map(s, R.id.map);
        chooseTehran(s);
        click(s.findViewById(R.id.btn_continue_location));
        // Continuing from the location step asks for confirmation, and answering yes must show the
        // laboratory choice step.
        tapInDialog("بله");
        assertTrue(visible(s, R.id.lyt_choose_laboratory));
        // A short idle lets the laboratory list arrive before a laboratory is picked by name.
        idleFor(300);
        pick(s.findViewById(R.id.filter_laboratory), "آزمایشگاه پاستور");
        click(s.findViewById(R.id.btn_continue_complete_information));

        type(s, R.id.edt_name, "علی رضایی");
        type(s, R.id.edt_nation_id, "0012345678");
        type(s, R.id.edt_mobile, "09121234567");
        type(s, R.id.edt_address, "تهران، خیابان انقلاب");
        pick(s.findViewById(R.id.filter_sex), "مرد");
        // The image button offers its sources in a dialog. Choosing the camera must start an
        // image-capture intent, which is checked by its action.
        click(s.findViewById(R.id.img_image));
        tapInDialog("دوربین");
        ShadowActivity.IntentForResult camera = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 4 by 4 bitmap in the data extra is returned as the camera's result. The delete-image
        // button then shows, proving the prescription image was kept.
        shadowOf(s).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(visible(s, R.id.btn_delete_image));
        // Started intents are cleared so that the next started activity read later is the bank
        // page and not the camera intent.
        shadowOf(s).clearNextStartedActivities();

        click(s.findViewById(R.id.btn_continue_select_time));
        chooseTime(s, "07:00 - 08:00");
        click(s.findViewById(R.id.btn_continue_confirm));
        assertTrue(visible(s, R.id.lyt_confirm));
        String confirm = screenText(s.findViewById(R.id.lyt_confirm));
        // The confirm step must repeat the patient name, the laboratory and the chosen slot. All
        // three are checked in one assertion, with the screen text as its message.
        assertTrue(confirm, confirm.contains("علی رضایی") && confirm.contains("آزمایشگاه پاستور") && confirm.contains("07:00 - 08:00"));

        click(s.findViewById(R.id.btn_confirm));
        // Confirming sends the booking, and the app shows a dialog with a tracking code once the
        // call returns.
        assertTrue(idleUntil(() -> dialogsText().contains("کد پیگیری")));
        // Exactly one sampling must exist for user 1 with this mobile. Its prescription path must
        // lie under the uploads folder, showing the image was uploaded with the booking.
        List<JsonObject> booked = server.store().where("laboratorySamplings", x -> Json.num(x, "userId") == 1 && "09121234567".equals(Json.str(x, "mobile")));
        assertEquals(1, booked.size());
        assertTrue(Json.str(booked.get(0), "prescription").startsWith("{files}/uploads/"));

        // Choosing to pay makes the app start a view intent for a bank page under the server's
        // base URL, and the wait is for that intent to appear.
        tapInDialog("تایید و پرداخت هزینه");
        assertTrue(idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null));
        Intent bank = shadowOf(s).getNextStartedActivity();
        assertTrue(bank.getDataString(), bank.getDataString().startsWith(server.baseUrl() + "bank/"));
        // The booking stays at status 0 until the bank marks paid the payment named by the link's
        // last path segment. After that, the same stored object reads status 1.
        assertEquals(0, Json.num(booked.get(0), "status"));
        server.bank().markPaid(bank.getData().getLastPathSegment());
        assertEquals(1, Json.num(booked.get(0), "status"));
    }

    /** Drives the appointment screen to the last step for Pasteur at 10:00 and confirms. */
    static LaboratoryTurnaroundActivity bookTurnaround(String patient) {
        LaboratoryTurnaroundActivity t = Robolectric.buildActivity(LaboratoryTurnaroundActivity.class).setup().get();
        chooseTehran(t);
        // The insurance is picked on the location step and is later found on the stored
        // appointment.
        pick(t.findViewById(R.id.filter_insurance), "تأمین اجتماعی");
        click(t.findViewById(R.id.btn_continue_location));
        // The idle lets the laboratory list load before a laboratory is picked by name.
        idleFor(300);
        pick(t.findViewById(R.id.filter_laboratory), "آزمایشگاه پاستور");
        click(t.findViewById(R.id.btn_continue_complete_information));
        type(t, R.id.edt_patient_name, patient);
        type(t, R.id.edt_nation_id, "0012345678");
        type(t, R.id.edt_mobile, "09121234567");
        click(t.findViewById(R.id.btn_continue_select_time));
        chooseTime(t, "10:00");
        click(t.findViewById(R.id.btn_continue_confirm));
        // The patient name must appear on the confirm step before confirming, which catches a step
        // that did not advance.
        assertTrue(screenText(t.findViewById(R.id.lyt_confirm)).contains(patient));
        click(t.findViewById(R.id.btn_confirm));
        // Returns right after confirming without waiting, so each caller decides whether to expect
        // a finish or a refusal.
        return t;
    }

    @Test
    public void booksALabAppointmentAndAFullSlotIsRefused() {
        loginUser1();
        LaboratoryTurnaroundActivity first = bookTurnaround("سارا رضایی");
        // A successful booking finishes the screen and reports the tracking code and turn number 1
        // in a toast.
        assertTrue(idleUntil(first::isFinishing));
        assertTrue(toast(), toast().contains("کد پیگیری") && toast().contains("شمارهٔ نوبت: 1"));
        // The stored appointment carries the patient, userId 1 from the login and the insurance
        // chosen earlier.
        assertEquals(1, server.store().where("laboratoryTurnarounds", x -> "سارا رضایی".equals(Json.str(x, "patientName"))
                && Json.num(x, "userId") == 1 && "تأمین اجتماعی".equals(Json.str(x, "insurance"))).size());

        // 10:00 takes one patient: the same slot again is refused and the screen stays
        LaboratoryTurnaroundActivity second = bookTurnaround("رضا رضایی");
        // The refusal toast mentions capacity, the screen stays open, and nothing is stored for
        // the second patient.
        assertTrue(idleUntil(() -> toast().contains("ظرفیت")));
        assertFalse(second.isFinishing());
        assertEquals(0, server.store().where("laboratoryTurnarounds", x -> "رضا رضایی".equals(Json.str(x, "patientName"))).size());
    }

    @Test
    public void anEmptyOrBadFieldStopsTheBookingBeforeAnyCall() {
        // This test runs without a login and never gets past the field checks to a booking.
        LaboratoryTurnaroundActivity t = Robolectric.buildActivity(LaboratoryTurnaroundActivity.class).setup().get();
        chooseTehran(t);
        click(t.findViewById(R.id.btn_continue_location));
        idleFor(300);
        pick(t.findViewById(R.id.filter_laboratory), "آزمایشگاه پاستور");
        click(t.findViewById(R.id.btn_continue_complete_information));
        type(t, R.id.edt_nation_id, "0012345678");
        type(t, R.id.edt_mobile, "09121234567");
        // With the patient name left empty, continuing is refused with a toast about the name.
        click(t.findViewById(R.id.btn_continue_select_time));
        assertTrue(toast().contains("نام"));
        type(t, R.id.edt_patient_name, "سارا");
        // A mobile with a letter in it is refused with a toast about the mobile.
        type(t, R.id.edt_mobile, "1234567890a");
        click(t.findViewById(R.id.btn_continue_select_time));
        assertTrue(toast(), toast().contains("موبایل"));
        // After both refusals the information step is still shown, the times step is hidden and no
        // days have been loaded, so neither bad input reached the time step.
        idleFor(300);
        assertTrue(visible(t, R.id.lyt_information));
        assertEquals(View.GONE, t.findViewById(R.id.lyt_times).getVisibility());
        assertEquals(0, ((LinearLayout) t.findViewById(R.id.lyt_laboratory_times)).getChildCount());

        // A time chosen at one laboratory is not kept once another laboratory is chosen.
        type(t, R.id.edt_mobile, "09121234567");
        // With a valid mobile, the time step opens and a time is picked at the first laboratory.
        click(t.findViewById(R.id.btn_continue_select_time));
        chooseTime(t, "10:00");
        // After going back two steps and choosing another laboratory, continuing to confirm
        // without picking a new time is refused with a toast about date and time. The confirm
        // layout also stays hidden.
        click(t.findViewById(R.id.btn_back_to_complete_information));
        click(t.findViewById(R.id.btn_back_to_choose_laboratory));
        pick(t.findViewById(R.id.filter_laboratory), "آزمایشگاه رازی");
        click(t.findViewById(R.id.btn_continue_complete_information));
        click(t.findViewById(R.id.btn_continue_select_time));
        idleFor(300);
        click(t.findViewById(R.id.btn_continue_confirm));
        assertTrue(toast(), toast().contains("تاریخ و ساعت"));
        assertFalse(visible(t, R.id.lyt_confirm));
    }
}
