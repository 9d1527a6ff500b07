/*
 * Declares the Room queries for the notes table: reading all notes, inserting with replacement,
 * and deleting.
 */
package com.privilia.plusnote.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.privilia.plusnote.entities.Note;

import java.util.List;

@Dao
public interface NoteDao {

    /**
     * Because id is an autoincrement key, descending id order returns the most recently inserted
     * notes first.
     */
    @Query("SELECT * FROM notes ORDER BY id DESC")
    List<Note> getAllNotes();

    /**
     * A note whose id already exists overwrites that row instead of failing, so this call also
     * serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNote(Note note);

    @Delete
    void deleteNote(Note note);

}
