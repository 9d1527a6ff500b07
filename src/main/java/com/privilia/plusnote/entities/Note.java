package com.privilia.plusnote.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the notes table: each field is the column of the same name. Primitive fields are the
 * NOT NULL INTEGER columns, Strings the nullable TEXT ones.
 */
@Entity(tableName = "notes")
public class Note {

    /**
     * An id of 0 marks an unsaved note. The insert sends it as NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Each field name is its column name, so renaming a field renames the column and changes the
     * schema.
     */
    public String textNoteTitle, textNoteText, date;

    /** Reminder time in milliseconds. */
    public long reminder;
    public int reminder_id;
    public boolean reminder_activated, rvi_checked;

    /**
     * There are exactly 25 item columns and 25 checked flags. A longer list needs new fields.
     */
    public String list_item1, list_item2, list_item3, list_item4, list_item5, list_item6,
            list_item7, list_item8, list_item9, list_item10, list_item11, list_item12, list_item13,
            list_item14, list_item15, list_item16, list_item17, list_item18, list_item19,
            list_item20, list_item21, list_item22, list_item23, list_item24, list_item25;
    public boolean is_checked1, is_checked2, is_checked3, is_checked4, is_checked5, is_checked6,
            is_checked7, is_checked8, is_checked9, is_checked10, is_checked11, is_checked12,
            is_checked13, is_checked14, is_checked15, is_checked16, is_checked17, is_checked18,
            is_checked19, is_checked20, is_checked21, is_checked22, is_checked23, is_checked24,
            is_checked25;

    public boolean is_list, is_image, is_video, is_voice, from_gallery, is_photo;

    public String image_path, photo_path, audio_length;

}
