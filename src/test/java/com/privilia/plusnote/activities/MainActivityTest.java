/*
 * Checks the launcher screen end to end under a British English configuration. Two saved notes
 * must be listed newest first. The week pager must show this week starting on Monday, and after a
 * swipe the next week, with each weekday seven days later.
 */
package com.privilia.plusnote.activities;

import static com.privilia.plusnote.AppLauncher.offMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.privilia.plusnote.AppLauncher;
import com.privilia.plusnote.R;
import com.privilia.plusnote.database.NotesDatabase;
import com.privilia.plusnote.entities.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MainActivityTest {

    @Test
    public void launcherShowsTwoWeeksAndNotesNewestFirst() throws Exception {
        NotesDatabase database = NotesDatabase.getDatabase(RuntimeEnvironment.getApplication());
        offMainThread(() -> {
            // The table is emptied first, off the main thread as Room requires, so only these two
            // titles can appear.
            database.clearAllTables();
            for (String title : new String[] {"Buy milk", "Call Bob"}) {
                Note note = new Note();
                note.textNoteTitle = title;
                database.noteDao().insertNote(note);
            }
            return null;
        });

        FragmentActivity activity = AppLauncher.launch();
        // Call Bob is inserted second, so it gets the higher id and heads the list.
        assertEquals(Arrays.asList("Call Bob", "Buy milk"), AppLauncher.listedTitles(activity));

        ViewPager2 weekPager = activity.findViewById(R.id.week_pager);
        assertEquals(2, weekPager.getAdapter().getItemCount());
        List<String> thisWeek = AppLauncher.weekRow(activity, 0);
        // Today's label is built with the same format the pager uses and must appear somewhere in
        // the row.
        assertTrue(thisWeek.contains(String.format(Locale.getDefault(), "%ta\n%<te", Calendar.getInstance())));
        // The British week starts on Monday.
        assertTrue(thisWeek.get(0).startsWith("Mon"));

        AppLauncher.swipeToNextWeek(activity);
        assertEquals(1, weekPager.getCurrentItem());
        List<String> nextWeek = AppLauncher.weekRow(activity, 1);
        assertEquals(7, nextWeek.size());
        for (int i = 0; i < 7; i++) {
            String[] day = thisWeek.get(i).split("\n");
            String[] weekLater = nextWeek.get(i).split("\n");
            // The same column must show the same weekday name.
            assertEquals(day[0], weekLater[0]);
            // Seven days on, or into the next month of 28 to 31 days.
            int gap = Integer.parseInt(weekLater[1]) - Integer.parseInt(day[1]);
            // For example, the 28th of a 31-day month moves to the 4th, a gap of 4 - 28 = -24; the
            // 28th of a 28-day month moves to the 7th, a gap of -21.
            assertTrue(gap == 7 || (gap >= -24 && gap <= -21));
        }
    }

}
