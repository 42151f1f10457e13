package com.evdanix.ssx.lib_common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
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

    /**
     * Sets the alert, REMIND_MINUTES before the start, on the calendar's event of that title and
     * start (addEvent adds the event with it); returns the event's id, or -1 when there is none.
     */
    public static long addReminder(Context context, long start, String title, String description) {
        try {
            ContentResolver cr = context.getContentResolver();
            long eventId = firstId(cr.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                new String[]{title, String.valueOf(start)}, null));
            if (eventId < 0) {
                return -1;
            }
            insertReminder(cr, eventId);
            return eventId;
        } catch (RuntimeException e) {
            Log.w(TAG, "calendar not writable", e);
            return -1;
        }
    }

    /** Adds the event with its reminder to the first calendar; returns its id, or -1. */
    public static long addEvent(Context context, String title, String description, long start, long end) {
        try {
            ContentResolver cr = context.getContentResolver();
            long calendarId = firstId(cr.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null));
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
            Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(eventUri);
            insertReminder(cr, eventId);
            return eventId;
        } catch (RuntimeException e) {
            Log.w(TAG, "calendar not writable", e);
            return -1;
        }
    }

    /** The alert, REMIND_MINUTES before the start, on that event. */
    private static void insertReminder(ContentResolver cr, long eventId) {
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /** The first row's id of a query, or -1 (no cursor, no row). */
    private static long firstId(Cursor c) {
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
