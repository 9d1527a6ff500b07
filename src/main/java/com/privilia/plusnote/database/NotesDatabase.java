package com.privilia.plusnote.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.privilia.plusnote.dao.NoteDao;
import com.privilia.plusnote.entities.Note;

/**
 * The tests write files at version 11. A file at this version whose columns or identity hash
 * differ from Note's will not open.
 */
@Database(entities = {Note.class}, version = 11)
public abstract class NotesDatabase extends RoomDatabase {

    private static NotesDatabase notesDatabase;

    /**
     * The one store of the app, built on first use; Room finds NotesDatabase_Impl by its name.
     */
    public static synchronized NotesDatabase getDatabase(Context context) {
        // The method is synchronized, so callers on different threads get the same single
        // instance.
        if (notesDatabase == null) {
            notesDatabase = Room.databaseBuilder(context, NotesDatabase.class, "notes.db").build();
        }
        return notesDatabase;
    }

    public abstract NoteDao noteDao();

}
