/*
 * Implements the Room database for the single notes table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema at version 11,
 * createInvalidationTracker watches that one table, and noteDao lazily hands out one shared
 * NoteDao_Impl. The identity hash written into room_master_table and passed to RoomOpenHelper is
 * what lets an existing file be accepted on open, while onValidateSchema compares the real table
 * layout column by column. clearAllTables empties the table in a transaction and then checkpoints
 * and compacts the file.
 */
package com.privilia.plusnote.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privilia.plusnote.dao.NoteDao;
import com.privilia.plusnote.dao.NoteDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDatabase_Impl extends NotesDatabase {
  // Null until the first noteDao call; volatile so that the unlocked read in noteDao sees a fully
  // constructed instance published by another thread.
  private volatile NoteDao _noteDao;

  // Builds the helper Room uses to open the file; the delegate's version 11 and the identity hash
  // are compared with what the file stores to decide whether to create tables, run migrations or
  // just validate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string after the delegate must equal the one stored in room_master_table by
    // createAllTables; the second is a further hash RoomOpenHelper also accepts when checking an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates all 67 columns: 8 leading fields, 25 list_item texts, 25 is_checked integers, 6
        // more integers and 3 path or length texts. TEXT columns allow null, INTEGER ones are NOT
        // NULL, and this layout must match onValidateSchema exactly or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `textNoteTitle` TEXT, `textNoteText` TEXT, `date` TEXT, `reminder` INTEGER NOT NULL, `reminder_id` INTEGER NOT NULL, `reminder_activated` INTEGER NOT NULL, `rvi_checked` INTEGER NOT NULL, `list_item1` TEXT, `list_item2` TEXT, `list_item3` TEXT, `list_item4` TEXT, `list_item5` TEXT, `list_item6` TEXT, `list_item7` TEXT, `list_item8` TEXT, `list_item9` TEXT, `list_item10` TEXT, `list_item11` TEXT, `list_item12` TEXT, `list_item13` TEXT, `list_item14` TEXT, `list_item15` TEXT, `list_item16` TEXT, `list_item17` TEXT, `list_item18` TEXT, `list_item19` TEXT, `list_item20` TEXT, `list_item21` TEXT, `list_item22` TEXT, `list_item23` TEXT, `list_item24` TEXT, `list_item25` TEXT, `is_checked1` INTEGER NOT NULL, `is_checked2` INTEGER NOT NULL, `is_checked3` INTEGER NOT NULL, `is_checked4` INTEGER NOT NULL, `is_checked5` INTEGER NOT NULL, `is_checked6` INTEGER NOT NULL, `is_checked7` INTEGER NOT NULL, `is_checked8` INTEGER NOT NULL, `is_checked9` INTEGER NOT NULL, `is_checked10` INTEGER NOT NULL, `is_checked11` INTEGER NOT NULL, `is_checked12` INTEGER NOT NULL, `is_checked13` INTEGER NOT NULL, `is_checked14` INTEGER NOT NULL, `is_checked15` INTEGER NOT NULL, `is_checked16` INTEGER NOT NULL, `is_checked17` INTEGER NOT NULL, `is_checked18` INTEGER NOT NULL, `is_checked19` INTEGER NOT NULL, `is_checked20` INTEGER NOT NULL, `is_checked21` INTEGER NOT NULL, `is_checked22` INTEGER NOT NULL, `is_checked23` INTEGER NOT NULL, `is_checked24` INTEGER NOT NULL, `is_checked25` INTEGER NOT NULL, `is_list` INTEGER NOT NULL, `is_image` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `is_voice` INTEGER NOT NULL, `from_gallery` INTEGER NOT NULL, `is_photo` INTEGER NOT NULL, `image_path` TEXT, `photo_path` TEXT, `audio_length` TEXT)");
        // Holds the schema identity so a later open can tell whether the file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row however many times tables
        // are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5d1124ed848b23d3adc534f1c8e0ae9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes the notes table and then informs each registered callback of the destructive
        // migration, before the schema is recreated.
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded;
        // the indexed loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables has built a new file, letting callbacks seed or inspect
      // the fresh database.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before the callbacks run, so
        // callback code that queries or observes tables finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers from the file before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of notes, sized for the 67 columns; each Column gives name, affinity,
        // not-null flag, primary-key position and default value.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(67);
        // id is the only column with primary-key position 1; every other column uses 0, meaning
        // not part of the key.
        _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("textNoteTitle", new TableInfo.Column("textNoteTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("textNoteText", new TableInfo.Column("textNoteText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("reminder", new TableInfo.Column("reminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("reminder_activated", new TableInfo.Column("reminder_activated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("rvi_checked", new TableInfo.Column("rvi_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item1", new TableInfo.Column("list_item1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item2", new TableInfo.Column("list_item2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item3", new TableInfo.Column("list_item3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item4", new TableInfo.Column("list_item4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item5", new TableInfo.Column("list_item5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item6", new TableInfo.Column("list_item6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item7", new TableInfo.Column("list_item7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item8", new TableInfo.Column("list_item8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item9", new TableInfo.Column("list_item9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item10", new TableInfo.Column("list_item10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item11", new TableInfo.Column("list_item11", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item12", new TableInfo.Column("list_item12", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item13", new TableInfo.Column("list_item13", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item14", new TableInfo.Column("list_item14", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item15", new TableInfo.Column("list_item15", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item16", new TableInfo.Column("list_item16", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item17", new TableInfo.Column("list_item17", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item18", new TableInfo.Column("list_item18", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item19", new TableInfo.Column("list_item19", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item20", new TableInfo.Column("list_item20", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item21", new TableInfo.Column("list_item21", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item22", new TableInfo.Column("list_item22", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item23", new TableInfo.Column("list_item23", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item24", new TableInfo.Column("list_item24", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("list_item25", new TableInfo.Column("list_item25", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked1", new TableInfo.Column("is_checked1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked2", new TableInfo.Column("is_checked2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked3", new TableInfo.Column("is_checked3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked4", new TableInfo.Column("is_checked4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked5", new TableInfo.Column("is_checked5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked6", new TableInfo.Column("is_checked6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked7", new TableInfo.Column("is_checked7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked8", new TableInfo.Column("is_checked8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked9", new TableInfo.Column("is_checked9", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked10", new TableInfo.Column("is_checked10", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked11", new TableInfo.Column("is_checked11", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked12", new TableInfo.Column("is_checked12", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked13", new TableInfo.Column("is_checked13", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked14", new TableInfo.Column("is_checked14", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked15", new TableInfo.Column("is_checked15", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked16", new TableInfo.Column("is_checked16", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked17", new TableInfo.Column("is_checked17", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked18", new TableInfo.Column("is_checked18", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked19", new TableInfo.Column("is_checked19", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked20", new TableInfo.Column("is_checked20", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked21", new TableInfo.Column("is_checked21", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked22", new TableInfo.Column("is_checked22", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked23", new TableInfo.Column("is_checked23", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked24", new TableInfo.Column("is_checked24", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_checked25", new TableInfo.Column("is_checked25", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_list", new TableInfo.Column("is_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_image", new TableInfo.Column("is_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_voice", new TableInfo.Column("is_voice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("from_gallery", new TableInfo.Column("from_gallery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("is_photo", new TableInfo.Column("is_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("photo_path", new TableInfo.Column("photo_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("audio_length", new TableInfo.Column("audio_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a file whose notes table carries an index
        // would fail the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        // Reads the layout actually present in the opened file so it can be compared with the
        // expected one.
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        // Any difference in a column's name, affinity, nullability or key position makes the
        // result invalid, and the message lists both layouts so the mismatch can be located.
        if (! _infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(com.privilia.plusnote.entities.Note).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // A null message is used because the layout matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5d1124ed848b23d3adc534f1c8e0ae9", "5db32cb0e42be508d4f6ec29a4ecbf6c");
    // Combines the application context, the database file name from configuration and the callback
    // above into the configuration the helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the caller's DatabaseConfiguration, so the concrete SQLite helper is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified of changes to the notes table only; with no shadow tables or views,
  // both maps stay empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notes");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // setTransactionSuccessful is reached only if the DELETE completed, so a failure rolls the
      // deletion back when endTransaction runs in finally.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file;
      // the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when the caller still
      // holds an outer transaction that keeps one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes it needs, which Room checks against the converters
  // supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Whatever NoteDao_Impl reports is returned as the converter list for NoteDao.
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no automatic migrations, and so no migration specs, are declared
  // for this database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // An empty list means any version change must be handled by migrations supplied elsewhere or by
  // a destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the fast path returns the cached DAO without locking; otherwise the
  // re-check inside the lock ensures one instance. If threads A and B both see null, A creates the
  // DAO inside the lock, and B, entering afterwards, finds it set and returns A's instance.
  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
