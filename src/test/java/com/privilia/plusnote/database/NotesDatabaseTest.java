/*
 * Checks the shared notes store from a worker thread. It covers a round trip of inserted notes,
 * including the last list slot and a long reminder, the replacement of a saved note, and deletion
 * by id. It then checks that Room refuses work on the main thread and refuses to open database
 * files whose schema or identity hash differ from this one.
 */
package com.privilia.plusnote.database;

import static com.privilia.plusnote.AppLauncher.offMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.privilia.plusnote.dao.NoteDao;
import com.privilia.plusnote.entities.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savesListsReplacesAndDeletesNotes() throws Exception {
        NotesDatabase database = NotesDatabase.getDatabase(context);
        NoteDao noteDao = database.noteDao();
        // The table is cleared first, so the counts below see only this test's notes.
        offMainThread(() -> { database.clearAllTables(); return null; });
        assertTrue(offMainThread(noteDao::getAllNotes).isEmpty());

        Note older = new Note();
        older.textNoteTitle = "Groceries";
        older.list_item25 = "milk";
        older.is_checked25 = true;
        // This value is larger than an int can hold, so it only survives if the long column path
        // is used throughout.
        older.reminder = 1_780_000_000_123L;
        older.reminder_id = 7;
        Note newer = new Note();
        newer.textNoteTitle = "Call Bob";
        offMainThread(() -> { noteDao.insertNote(older); noteDao.insertNote(newer); return null; });

        List<Note> notes = offMainThread(noteDao::getAllNotes);
        assertEquals(2, notes.size());
        assertEquals("Call Bob", notes.get(0).textNoteTitle);
        Note saved = notes.get(1);
        assertEquals("Groceries", saved.textNoteTitle);
        assertEquals("milk", saved.list_item25);
        assertTrue(saved.is_checked25);
        // Unset booleans read back as false, and unset Strings as null.
        assertFalse(saved.is_checked1);
        assertNull(saved.textNoteText);
        assertEquals(1_780_000_000_123L, saved.reminder);
        assertEquals(7, saved.reminder_id);

        saved.textNoteTitle = "Shopping";
        // saved now carries its id from the read, so this insert replaces its row rather than
        // adding a third.
        offMainThread(() -> { noteDao.insertNote(saved); return null; });
        notes = offMainThread(noteDao::getAllNotes);
        assertEquals(2, notes.size());
        assertEquals("Shopping", notes.get(1).textNoteTitle);

        Note callBob = notes.get(0);
        offMainThread(() -> { noteDao.deleteNote(callBob); return null; });
        notes = offMainThread(noteDao::getAllNotes);
        assertEquals(1, notes.size());
        // The remaining row is the replaced one, still under its first id.
        assertEquals(saved.id, notes.get(0).id);
    }

    @Test
    public void refusesMainThreadAndOtherSchemas() throws Exception {
        NotesDatabase database = NotesDatabase.getDatabase(context);
        // Called directly on the test's main thread, so Room's thread check throws.
        assertThrows(IllegalStateException.class, database::clearAllTables);
        List<Note> cleared = offMainThread(() -> {
            database.noteDao().insertNote(new Note());
            // Clearing after an insert must leave the table empty.
            database.clearAllTables();
            return database.noteDao().getAllNotes();
        });
        assertTrue(cleared.isEmpty());

        // A notes table with other columns must fail with a message that gives both the expected
        // and the found schema.
        String otherColumns = failureToOpen("other_columns.db",
                "CREATE TABLE notes (id INTEGER PRIMARY KEY, title TEXT)");
        assertTrue(otherColumns, otherColumns.contains("Expected:") && otherColumns.contains("Found:"));
        // Here the master table carries a hash that is not this schema's.
        String otherHash = failureToOpen("other_hash.db",
                "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT INTO room_master_table VALUES(42, 'another schema')");
        assertTrue(otherHash, otherHash.contains("Room cannot verify the data integrity"));
    }

    /** Writes a version 11 database file with the given statements, and opens it as the notes store. */
    private String failureToOpen(String name, String... statements) {
        SQLiteDatabase file = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String statement : statements) {
            file.execSQL(statement);
        }
        // Version 11 matches the @Database version, so Room neither creates nor migrates the file
        // and goes straight to checking it.
        file.setVersion(11);
        file.close();
        // A separate builder rather than getDatabase, so the shared store is left as it was.
        NotesDatabase store = Room.databaseBuilder(context, NotesDatabase.class, name).build();
        // Opening happens on the first getWritableDatabase; Future.get wraps Room's exception, and
        // its message is what gets returned.
        ExecutionException failure = assertThrows(ExecutionException.class,
                () -> offMainThread(() -> store.getOpenHelper().getWritableDatabase()));
        return failure.getCause().getMessage();
    }

}
