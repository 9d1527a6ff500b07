package com.privilia.plusnote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.privilia.plusnote.dao.NoteDao;
import com.privilia.plusnote.database.NotesDatabase;
import com.privilia.plusnote.entities.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's start, not a test (surefire's default run leaves it out): saves each title given as
 * -Dnotes="First|Second" through the notes store, standing in for the note editors, starts the
 * launcher activity in Robolectric as Android would, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        NoteDao noteDao = NotesDatabase.getDatabase(RuntimeEnvironment.getApplication()).noteDao();
        // The | is escaped because split takes a regex. An unset property gives one empty string,
        // and empty titles such as the one in "A||B" are skipped.
        for (String title : System.getProperty("notes", "").split("\\|")) {
            if (!title.isEmpty()) {
                Note note = new Note();
                note.textNoteTitle = title;
                // Room refuses writes on the main thread.
                offMainThread(() -> { noteDao.insertNote(note); return null; });
            }
        }
        FragmentActivity activity = launch();
        System.out.println("This week: " + String.join("  ", weekRow(activity, 0)).replace('\n', ' '));
        swipeToNextWeek(activity);
        System.out.println("Next week: " + String.join("  ", weekRow(activity, 1)).replace('\n', ' '));
        System.out.println("Notes, newest first: " + listedTitles(activity));
    }

    /** Runs work on another thread, as Room requires, and returns its result. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        // Each call uses a fresh executor that is shut down afterwards. get() waits for the result
        // and rethrows any failure as ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Starts the activity that the manifest names for the launcher, and waits until it lists every
     * saved note.
     */
    public static FragmentActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest, so this follows whichever activity the manifest
        // names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        int saved = offMainThread(() -> NotesDatabase.getDatabase(context).noteDao().getAllNotes()).size();
        ListView notesList = activity.findViewById(R.id.notes_list);
        // The activity loads titles on its own thread, so this polls until every saved note has a
        // row. Each try sleeps 10 ms and advances the main looper 20 ms. After 500 tries it
        // returns without failing.
        for (int wait = 0; notesList.getChildCount() < saved && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /** The day labels that the given page of the week pager shows. */
    public static List<String> weekRow(FragmentActivity activity, int page) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id.
        ViewGroup days = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
        List<String> row = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            row.add(((TextView) days.getChildAt(i)).getText().toString());
        }
        return row;
    }

    /** Drags the week pager one page width to the left, as a swipe does, and lets it settle. */
    public static void swipeToNextWeek(FragmentActivity activity) {
        ViewPager2 weekPager = activity.findViewById(R.id.week_pager);
        weekPager.beginFakeDrag();
        // Dragging one full width to the left moves to the next page.
        weekPager.fakeDragBy(-weekPager.getWidth());
        weekPager.endFakeDrag();
        // This gives the settle animation time to finish before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The titles in the rows of the notes list, top to bottom. */
    public static List<String> listedTitles(FragmentActivity activity) {
        ListView notesList = activity.findViewById(R.id.notes_list);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only laid-out rows, so only rows on screen are returned.
        for (int i = 0; i < notesList.getChildCount(); i++) {
            titles.add(((TextView) notesList.getChildAt(i)).getText().toString());
        }
        return titles;
    }

}
