package com.evdanix.puwmanager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.puwmanager.bean.ShowPosition;
import com.evdanix.puwmanager.scope.ShowScope;
import com.evdanix.puwmanager.type.PageType;
import com.evdanix.puwmanager.type.PopupPage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The pop-up queue: dialogs asked for at start-up show one at a time, the highest priority first
 * (equal priorities in the order asked), each tag once per run unless setShown(tag, false). The
 * next one shows showDelay ms after the previous is closed. pause() holds the queue, resume()
 * lets it go on, release() empties it. A dialog asked for from another thread (an image loader's
 * callback) is queued on the main thread.
 */
public class PuwManagerHelper {

    private static final PuwManagerHelper INSTANCE = new PuwManagerHelper();

    static final class Entry {
        final FragmentManager fm;
        final DialogFragment dialog;
        final String tag;
        final int priority;
        final String place;

        Entry(FragmentManager fm, DialogFragment dialog, String tag, int priority, String place) {
            this.fm = fm;
            this.dialog = dialog;
            this.tag = tag;
            this.priority = priority;
            this.place = place;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Entry> queue = new ArrayList<>();
    private final Set<String> shown = new HashSet<>();
    private Entry current;
    private boolean paused;
    private long showDelay;

    public static PuwManagerHelper getInstance() {
        return INSTANCE;
    }

    public void showDialog(FragmentManager fm, DialogFragment dialog, String tag, int priority) {
        enqueue(fm, dialog, tag, priority, "ANY_WHERE");
    }

    public void showDialog(FragmentManager fm, DialogFragment dialog, String tag, int priority, PageType page) {
        enqueue(fm, dialog, tag, priority, page.name());
    }

    public void showDialog(FragmentManager fm, DialogFragment dialog, String tag, int priority, ShowScope scope) {
        enqueue(fm, dialog, tag, priority, scope.name());
    }

    public void show(FragmentManager fm, DialogFragment dialog, String tag, int priority, PopupPage page) {
        enqueue(fm, dialog, tag, priority, page.name());
    }

    public void show(FragmentManager fm, DialogFragment dialog, String tag, int priority, PuwPosition.Type type) {
        enqueue(fm, dialog, tag, priority, type.name());
    }

    public void showPopup(FragmentManager fm, DialogFragment dialog, String tag, int priority, ShowPosition position) {
        enqueue(fm, dialog, tag, priority, position.name());
    }

    public void setShowDelay(long delayMs) {
        showDelay = delayMs;
    }

    /** false lets the tag show again; true stops it from showing. */
    public void setShown(String tag, boolean value) {
        if (value) {
            shown.add(tag);
        } else {
            shown.remove(tag);
        }
    }

    public boolean isShown(String tag) {
        return shown.contains(tag);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        next();
    }

    /** A pop-up of the page's own (not queued) is showing: the queue waits until onPopupDismiss. */
    public void onPopupShow() {
        pause();
    }

    /** The page's own pop-up is gone: the queue goes on. */
    public void onPopupDismiss() {
        resume();
    }

    /** Forgets the queue (the screen that asked is going away). */
    public void release() {
        queue.clear();
        current = null;
        handler.removeCallbacksAndMessages(null);
    }

    public int getQueueSize() {
        return queue.size();
    }

    private void enqueue(FragmentManager fm, DialogFragment dialog, String tag, int priority, String place) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> enqueue(fm, dialog, tag, priority, place));
            return;
        }
        if (shown.contains(tag) || (current != null && current.tag.equals(tag))) {
            return;
        }
        for (Entry e : queue) {
            if (e.tag.equals(tag)) {
                return;
            }
        }
        int i = 0;
        while (i < queue.size() && queue.get(i).priority >= priority) {
            i++;
        }
        queue.add(i, new Entry(fm, dialog, tag, priority, place));
        next();
    }

    private void next() {
        if (paused || current != null || queue.isEmpty()) {
            return;
        }
        final Entry e = queue.remove(0);
        if (e.fm.isDestroyed() || e.fm.isStateSaved()) {
            next();
            return;
        }
        current = e;
        shown.add(e.tag);
        e.fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == e.dialog) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (current == e) {
                        current = null;
                        handler.postDelayed(PuwManagerHelper.this::next, showDelay);
                    }
                }
            }
        }, false);
        e.dialog.show(e.fm, e.tag);
    }
}
