/*
 * Implements the note DAO by reflection over Note's public instance fields, collected once into
 * COLUMNS. That one list supplies the column names and placeholders of the insert statement, the
 * order values are bound in, and the columns read back from each query row. insertNote and
 * deleteNote each run one statement on Room's adapters inside their own transaction. getAllNotes
 * reads every row through a cursor, newest id first.
 */
package com.privilia.plusnote.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privilia.plusnote.entities.Note;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * NoteDao in the form Room generates it. Every column of the notes table is a public field of Note
 * with the column's name, so the statements bind and read them in one loop over those fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // The insert text and the bind loop both walk this same list, so the nth placeholder always gets
  // the nth field, whatever order getFields returns them in.
  private static final List<Field> COLUMNS = new ArrayList<Field>();

  static {
    for (Field _field : Note.class.getFields()) {
      // Static fields are not columns, so they are skipped.
      if (!Modifier.isStatic(_field.getModifiers())) {
        COLUMNS.add(_field);
      }
    }
  }

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so a new note gets the next id.
        final StringBuilder _names = new StringBuilder();
        final StringBuilder _values = new StringBuilder();
        for (Field _column : COLUMNS) {
          final String _separator = _names.length() == 0 ? "" : ",";
          _names.append(_separator).append('`').append(_column.getName()).append('`');
          _values.append(_separator).append(_column.getName().equals("id") ? "nullif(?, 0)" : "?");
        }
        // OR REPLACE makes a second insert of a note with a nonzero id overwrite that row instead
        // of failing on the key.
        return "INSERT OR REPLACE INTO `notes` (" + _names + ") VALUES (" + _values + ")";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        for (int _i = 0; _i < COLUMNS.size(); _i++) {
          // SQLite parameters count from 1, so field i binds to placeholder i + 1.
          bindColumn(stmt, _i + 1, COLUMNS.get(_i), value);
        }
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        // Rows are matched by id alone; a note whose id is in no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertNote(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNote(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Note> getAllNotes() {
    // Descending id puts notes inserted later, which get higher ids, first.
    final String _sql = "SELECT * FROM notes ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query rather than once per row;
      // getColumnIndexOrThrow fails here if the table lacks a column named after a field.
      final int[] _cursorIndexes = new int[COLUMNS.size()];
      for (int _i = 0; _i < _cursorIndexes.length; _i++) {
        _cursorIndexes[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMNS.get(_i).getName());
      }
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Note _item = new Note();
        for (int _i = 0; _i < _cursorIndexes.length; _i++) {
          readColumn(_cursor, _cursorIndexes[_i], COLUMNS.get(_i), _item);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a read throws; release returns the statement to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  private static void bindColumn(SupportSQLiteStatement stmt, int index, Field column, Note note) {
    try {
      final Object _value = column.get(note);
      // Field.get boxes primitives, so a null here can only come from a String field; it becomes
      // SQL NULL.
      if (_value == null) {
        stmt.bindNull(index);
      } else if (_value instanceof String) {
        stmt.bindString(index, (String) _value);
      } else if (_value instanceof Boolean) {
        // Booleans are stored in INTEGER columns as 1 and 0.
        stmt.bindLong(index, (Boolean) _value ? 1 : 0);
      } else {
        // The remaining boxes are the int and long fields; longValue widens an int without loss.
        stmt.bindLong(index, ((Number) _value).longValue());
      }
    } catch (IllegalAccessException e) {
      // Wrapped as unchecked, so callers need not handle it; the cause is kept.
      throw new IllegalStateException(e);
    }
  }

  private static void readColumn(Cursor cursor, int index, Field column, Note note) {
    final Class<?> _type = column.getType();
    try {
      // The isNull check keeps SQL NULL as null for Strings; primitive fields have no null value.
      if (_type == String.class) {
        column.set(note, cursor.isNull(index) ? null : cursor.getString(index));
      } else if (_type == boolean.class) {
        column.setBoolean(note, cursor.getInt(index) != 0);
      } else if (_type == long.class) {
        column.setLong(note, cursor.getLong(index));
      } else {
        // Any other type is read as int, which in Note covers id and reminder_id.
        column.setInt(note, cursor.getInt(index));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every field is a String or a primitive that
    // bindColumn and readColumn handle themselves.
    return Collections.emptyList();
  }
}
