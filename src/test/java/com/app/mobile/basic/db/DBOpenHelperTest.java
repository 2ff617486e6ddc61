/*
 * Tests DBOpenHelper against a real SQLite file through the test base. The first test opens the
 * app database through AppDbManager and round-trips rows through its DAO session. The second test
 * builds a helper at version 1 and reshapes tables by hand to mimic an older schema. It then
 * reopens at version 2 and checks which tables, columns and rows survive. The callback's
 * getUpgradeDaoClasses picks the tables to migrate, and its calls list records that createDb runs
 * on first creation before the upgrade. The columns and tables helpers read the schema back from
 * the open database, so the assertions compare against what is actually stored.
 */
package com.app.mobile.basic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.bean.DaoMaster;
import com.quanerel.housekeeping.bean.DaoSession;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamQuestionsDao;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.ExercisesRecordDao;
import com.quanerel.housekeeping.db.AppDbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBOpenHelperTest extends AppTestBase {

    /**
     * Reads a table's column names in declaration order from a one-row query. The names come from
     * the statement, so an empty table still reports them. The table name is concatenated
     * unquoted, so a keyword table must be passed already quoted.
     */
    private static List<String> columns(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 1", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // Leaves out android_metadata, which Android's open helper creates, and sqlite_sequence,
        // which SQLite creates for AUTOINCREMENT, so only entity tables are compared. ORDER BY
        // name keeps the expected list independent of creation order.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence') ORDER BY name", null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    /** An entity on a table named by an SQL keyword, with a primitive float column. */
    public abstract static class OrderDao extends AbstractDao<Object, Long> {
        /**
         * ORDER is an SQL keyword, so any statement naming this table without quotes fails to
         * parse; the second half of the upgrade test depends on this.
         */
        public static final String TABLENAME = "ORDER";

        public static class Properties {
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            /**
             * Price has the primitive type float, matching the REAL NOT NULL column created below.
             */
            public static final Property Price = new Property(1, float.class, "price", false, "PRICE");
        }

        /**
         * Only the Class object is handed to the upgrade callback; nothing here creates an
         * instance.
         */
        OrderDao(DaoConfig config) {
            super(config);
        }
    }

    /**
     * Has the shape of a greenDAO DaoMaster for build(OrderMaster.class): a Database constructor,
     * newSession and a static createAllTables. Its session is null, so the orders part of the test
     * uses raw SQL only.
     */
    public static class OrderMaster {
        public OrderMaster(Database db) {
        }

        public Object newSession() {
            return null;
        }

        public static void createAllTables(Database db, boolean ifNotExists) {
            // With ifNotExists set, a second call on an existing table does nothing instead of
            // failing.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ORDER\" (\"_id\" INTEGER PRIMARY KEY, \"PRICE\" REAL NOT NULL)");
        }
    }

    @Test
    public void appDatabaseStoresAnswersThroughTheSession() {
        // init runs first; the helper and session are read from the manager afterwards.
        AppDbManager.getInstance().init();
        DBOpenHelper helper = AppDbManager.getInstance().getAppDbHelper();
        assertEquals(Arrays.asList("ExamQuestions", "ExamRecord", "ExercisesRecord"), tables(helper.getSqLiteDatabase()));
        DaoSession session = AppDbManager.getInstance().getDaoSession();

        ExercisesRecordDao answers = session.getExercisesRecordDao();
        answers.insert(new ExercisesRecord(null, "p1", "q1", "1"));
        answers.insert(new ExercisesRecord(null, "p2", "q1", "2"));
        // one answer per person and question: a new answer replaces the old one
        answers.insertOrReplace(new ExercisesRecord(null, "p1", "q1", "3"));
        // Two rows, not three, so the replace hit the existing p1/q1 row instead of adding one.
        assertEquals(2, answers.count());
        // Clearing the session empties its identity scope, so the query below reads the row from
        // the database rather than a cached entity.
        session.clear();
        ExercisesRecord found = answers.queryBuilder().where(ExercisesRecordDao.Properties.QuestionId.eq("q1"),
                ExercisesRecordDao.Properties.PersonId.eq("p1")).limit(1).unique();
        assertEquals("3", found.getSelected());
        answers.deleteAll();
        assertEquals(0, answers.count());

        session.getExamQuestionsDao().insertInTx(Arrays.asList(
                new ExamQuestions("e1", "题一", "1", "A", "B", "C", "D", "1", null),
                new ExamQuestions("e2", "题二", "1", "A", "B", "C", "D", "2", null)));
        // offset(1) skips the first row in the query's default order, which the assertion expects
        // to be insertion order.
        assertEquals("题二", session.getExamQuestionsDao().queryBuilder().offset(1).limit(1).unique().getTitle());
        session.getExamRecordDao().insert(new ExamRecord("r1", "2024-01-01 08:00:00", null, "90", null));
        assertEquals("90", session.getExamRecordDao().queryBuilder().limit(1).unique().getScore());
    }

    @Test
    public void upgradeMigratesListedTablesKeepingSharedColumns() {
        List<String> calls = new ArrayList<>();
        DBOpenHelper.OpenDatabaseCallback callback = new DBOpenHelper.OpenDatabaseCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends AbstractDao<?, ?>>[] getUpgradeDaoClasses(int oldVersion, int newVersion) {
                // Records each upgrade as old->new so the order of callbacks can be asserted.
                calls.add(oldVersion + "->" + newVersion);
                // ExamRecord is not listed; the test later checks that its row is kept anyway.
                return new Class[]{ExercisesRecordDao.class, ExamQuestionsDao.class};
            }

            @Override
            public void createDb(Database database) {
                calls.add("create");
            }
        };
        // A fresh upgrade.db at version 1 is created from DaoMaster's schema, which is when
        // createDb is recorded.
        DBOpenHelper v1 = new DBOpenHelper(app(), "upgrade.db", 1).setOpenDatabaseCallback(callback).build(DaoMaster.class);
        SQLiteDatabase db = v1.getSqLiteDatabase();
        // the older shapes: answers had no SELECTED but an OLD_NOTE; the questions table did not exist
        db.execSQL("DROP TABLE ExercisesRecord");
        db.execSQL("DROP TABLE ExamQuestions");
        db.execSQL("CREATE TABLE ExercisesRecord (_id INTEGER PRIMARY KEY, PERSON_ID TEXT, QUESTION_ID TEXT, OLD_NOTE TEXT)");
        // Row 5 must keep its id and shared columns through the upgrade.
        db.execSQL("INSERT INTO ExercisesRecord VALUES (5, 'p1', 'q9', 'gone')");
        db.execSQL("INSERT INTO ExamRecord (ID, SCORE) VALUES ('r1', '80')");
        // Closing releases the file so the version-2 helper below reopens it and sees the stored
        // version 1.
        v1.close();

        DBOpenHelper v2 = new DBOpenHelper(app(), "upgrade.db", 2).setOpenDatabaseCallback(callback).build(DaoMaster.class);
        // createDb is not called again on the upgrade; only the 1->2 upgrade follows it.
        assertEquals(Arrays.asList("create", "1->2"), calls);
        db = v2.getSqLiteDatabase();
        assertEquals(Arrays.asList("ExamQuestions", "ExamRecord", "ExercisesRecord"), tables(db));
        // OLD_NOTE, absent from the entity, is dropped, and SELECTED is added after the shared
        // columns.
        assertEquals(Arrays.asList("_id", "PERSON_ID", "QUESTION_ID", "SELECTED"), columns(db, "ExercisesRecord"));
        DaoSession session = v2.getDaoSession();
        ExercisesRecord kept = session.getExercisesRecordDao().load(5L);
        assertEquals(Arrays.asList("p1", "q9"), Arrays.asList(kept.getPersonId(), kept.getQuestionId()));
        // The added TEXT column holds null for migrated rows.
        assertNull(kept.getSelected());
        // The questions table, missing before, exists afterwards and is empty.
        assertEquals(0, session.getExamQuestionsDao().count());
        assertEquals("80", session.getExamRecordDao().load("r1").getScore());
        v2.close();

        // a keyword table gains a float column: its rows stay, the new column reads 0
        DBOpenHelper.OpenDatabaseCallback orders = new DBOpenHelper.OpenDatabaseCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends AbstractDao<?, ?>>[] getUpgradeDaoClasses(int oldVersion, int newVersion) {
                return new Class[]{OrderDao.class};
            }

            @Override
            public void createDb(Database database) {
            }
        };
        DBOpenHelper o1 = new DBOpenHelper(app(), "orders.db", 1).setOpenDatabaseCallback(orders).build(OrderMaster.class);
        o1.getSqLiteDatabase().execSQL("DROP TABLE \"ORDER\"");
        // The older shape has no PRICE column; the quotes are needed because ORDER is a keyword.
        o1.getSqLiteDatabase().execSQL("CREATE TABLE \"ORDER\" (_id INTEGER PRIMARY KEY)");
        o1.getSqLiteDatabase().execSQL("INSERT INTO \"ORDER\" VALUES (7)");
        o1.close();
        DBOpenHelper o2 = new DBOpenHelper(app(), "orders.db", 2).setOpenDatabaseCallback(orders).build(OrderMaster.class);
        try (Cursor cursor = o2.getSqLiteDatabase().rawQuery("SELECT _id, PRICE FROM \"ORDER\"", null)) {
            assertTrue(cursor.moveToNext());
            assertEquals(7, cursor.getInt(0));
            // The migrated row gets 0 in the NOT NULL REAL column rather than null.
            assertEquals(0f, cursor.getFloat(1), 0);
        }
        o2.close();
    }
}
