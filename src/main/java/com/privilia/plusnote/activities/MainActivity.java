package com.privilia.plusnote.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.privilia.plusnote.R;
import com.privilia.plusnote.adapters.WeekAdapter;
import com.privilia.plusnote.database.NotesDatabase;
import com.privilia.plusnote.entities.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: the week pager above the titles of the saved notes, newest first.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager2 weekPager = findViewById(R.id.week_pager);
        weekPager.setAdapter(new WeekAdapter(this));

        ArrayAdapter<String> titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView notesList = findViewById(R.id.notes_list);
        notesList.setAdapter(titles);

        // Room refuses queries on the main thread: read in the background, show on the main thread.
        new Thread(() -> {
            List<String> noteTitles = new ArrayList<>();
            for (Note note : NotesDatabase.getDatabase(getApplicationContext()).noteDao().getAllNotes()) {
                // A note saved without a title still gets its own row, shown blank, so the list
                // keeps one row per note.
                noteTitles.add(note.textNoteTitle == null ? "" : note.textNoteTitle);
            }
            // The adapter is only changed on the main thread. Rows keep the DAO's order, which is
            // highest id, so newest, first.
            runOnUiThread(() -> titles.addAll(noteTitles));
        }).start();
    }

}
