package com.evdanix.ssx.lib_common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

/** Puts a booked course into the device calendar (needs the calendar permissions). */
public class CalendarUtils {

    private static final String TAG = "CalendarUtils";
    /** Minutes before the start that the reminder fires. */
    static final int REMIND_MINUTES = 15;

    /** An event from start to start+1h with a reminder; the same as addEvent with a one-hour end. */
    public static long addReminder(Context context, long start, String title, String description) {
        return addEvent(context, title, description, start, start + 3600 * 1000L);
    }

    /** Adds the event with a reminder to the first calendar; returns its id, or -1. */
    public static long addEvent(Context context, String title, String description, long start, long end) {
        try {
            ContentResolver cr = context.getContentResolver();
            long calendarId = firstCalendarId(cr);
            if (calendarId < 0) {
                return -1;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return -1;
            }
            long eventId = Long.parseLong(uri.getLastPathSegment());
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return eventId;
        } catch (RuntimeException e) {
            Log.w(TAG, "calendar not writable", e);
            return -1;
        }
    }

    private static long firstCalendarId(ContentResolver cr) {
        Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
            null, null, null);
        if (c == null) {
            return -1;
        }
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }
}
