/*
 * Opens a greenDAO database and, through reflection on the DaoMaster class handed to build,
 * creates the DaoMaster, its session and the tables. Call setOpenDatabaseCallback before build,
 * because build opens the database, and that is when onCreate and onUpgrade run and consult the
 * callback. On an upgrade, the callback names the DAO classes whose tables are migrated. For each
 * of them, shared columns are copied into a _TEMP table, the table is dropped, every table is
 * recreated from the current entities, and the rows are copied back, with new columns filled by
 * type defaults. All reflection and SQL failures are logged rather than thrown.
 */
package com.app.mobile.basic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.app.mobile.basic.core.log.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 自定义 DatabaseOpenHelper
 */
public final class DBOpenHelper extends DatabaseOpenHelper {

    private String mDbName;

    private int mVersion;

    // 可写数据库
    private SQLiteDatabase mSqLiteDatabase;

    // AbstractDaoMaster 实际实现类的class
    private Class<?> mAbstractDaoMasterClazz;

    // AbstractDaoMaster实例
    private Object mDaoMaster;
    // AbstractDaoSession 实例
    private Object mDaoSession;

    // OpenDatabaseCallback 回调
    private OpenDatabaseCallback mOpenDatabaseCallback;

    /**
     * Prefix of the exception that getTypeByClass throws for a field type it cannot map, with the
     * class name appended.
     */
    private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";

    public DBOpenHelper(Context context, String name, int version) {
        super(context, name, version);
        this.mDbName = name;
        this.mVersion = version;
    }

    /**
     * onCreate 初始化各种类
     *
     * @param db db
     */
    @Override
    public final void onCreate(Database db) {
        super.onCreate(db);

        // init must come first so that mDaoMaster exists; if build has not set the master class
        // yet, mDaoMaster stays null and no tables are created here.
        init(db);

        if (mDaoMaster != null) {
            try {
                // greenDAO's generated masters define createAllTables(Database, boolean), where
                // true means "create only if absent".
                Method createAllTablesMethod = mDaoMaster.getClass().getDeclaredMethod("createAllTables", Database.class, boolean.class);
                createAllTablesMethod.invoke(mDaoMaster, db, true);
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
                e.printStackTrace();
            }
        }

        // The callback runs after the tables exist, so it can seed rows in them.
        if (mOpenDatabaseCallback != null) {
            mOpenDatabaseCallback.createDb(db);
        }
    }

    /**
     * 版本升级迁移工具
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // The upgrade runs inside getWritableDatabase during build, so the master and session are
        // set up here before migrate needs mDaoMaster.
        init(db);

        LogUtils.i("数据库版本更新");

        // 实现OpenDatabaseCallback,找到需要迁移的表dao
        if (mOpenDatabaseCallback != null) {
            // Only the tables of the DAO classes returned for this version pair are migrated, and
            // every other table is left as it is.
            migrate(db, mOpenDatabaseCallback.getUpgradeDaoClasses(oldVersion, newVersion));
        }
    }

    /**
     * @param openDatabaseCallback 资源注入
     * @return DBOpenHelper
     */
    public final DBOpenHelper setOpenDatabaseCallback(OpenDatabaseCallback openDatabaseCallback) {
        this.mOpenDatabaseCallback = openDatabaseCallback;
        return this;
    }

    public final DBOpenHelper build(Class<?> abstractDaoMasterClazz) {
        // Set before getWritableDatabase, because opening may fire onCreate or onUpgrade, and both
        // rely on init finding this class.
        mAbstractDaoMasterClazz = abstractDaoMasterClazz;

        mSqLiteDatabase = this.getWritableDatabase();
        Database db = wrap(mSqLiteDatabase);
        // Covers an existing database at the current version, where neither callback fires; if a
        // callback already ran init, this call does nothing.
        this.init(db);
        return this;
    }

    /**
     * 数据库名
     *
     * @return
     */
    public final String getDbName() {
        return mDbName;
    }

    /**
     * 版本号
     *
     * @return
     */
    public final int getVersion() {
        return mVersion;
    }

    public final SQLiteDatabase getSqLiteDatabase() {
        return mSqLiteDatabase;
    }

    /**
     * The caller picks T, so a wrong type fails with ClassCastException where the result is
     * assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getDaoMaster() {
        return (T) mDaoMaster;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getDaoSession() {
        return (T) mDaoSession;
    }

    /**
     * 初始化mDaoMaster 和 mDaoSession
     *
     * @param db 数据库
     */
    private void init(Database db) {
        if (mAbstractDaoMasterClazz != null) {
            try {
                // The objects are built only once, bound to the first Database passed in, and
                // later calls keep them.
                if (mDaoMaster == null) {
                    // 获取构造函数 / newInstance工厂 并 newSession方法
                    Constructor<?> constructor = mAbstractDaoMasterClazz.getConstructor(Database.class);
                    mDaoMaster = constructor.newInstance(db);
                    // newSession is looked up on the concrete master class and called without
                    // arguments.
                    mDaoSession = mDaoMaster.getClass().getDeclaredMethod("newSession").invoke(mDaoMaster);
                }
            } catch (Exception e) {
                // On failure the error is only logged: mDaoMaster may stay null, or be set while
                // mDaoSession stays null if newSession failed.
                e.printStackTrace();
                LogUtils.e(e.getMessage(), e);
            }
        }
    }

    /**
     * 1.将原有表数据复制到temp临时表</p>
     * 2.删除原有表</p>
     * 3.创建 新表</p>
     * 4.将temp临时表中的数据转移到新建的表中</p>
     * 5.删除临时表temp</p>
     *
     * @param db
     * @param daoClasses
     */
    private void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Order matters: the data must reach the temp tables before the drop, and createAllTables
        // must rebuild the dropped tables before restoreData copies the rows back.
        generateTempTables(db, daoClasses);
        dropMigrateTable(db, daoClasses);
        createAllTables(db);
        restoreData(db, daoClasses);
    }

    /**
     * 反射创建数据库DaoMaster createAllTables方法
     *
     * @param db
     */
    private void createAllTables(Database db) {
        try {
            Method createAllTablesMethod = mDaoMaster.getClass().getDeclaredMethod("createAllTables", Database.class, boolean.class);
            createAllTablesMethod.invoke(mDaoMaster, db, true);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * 删除原有表
     *
     * @param db
     * @param daoClasses
     */
    private void dropMigrateTable(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The name is quoted, so table names that clash with SQL keywords still parse.
            db.execSQL("DROP TABLE IF EXISTS \"" + new DaoConfig(db, daoClass).tablename + "\"");
        }
    }

    /**
     * 创建临时表temp，并将原表数据复制到临时表中</p>
     * 1.如果新增的字段，在临时表生成的指令不会复制该字段到临时表中
     * 2.如果删除字段，原来的字段不会保存到临时表中</p>
     *
     * @param db
     * @param daoClasses
     */
    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        String tableName = null;
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // 初始化会读取daoClass name 获得表名
            DaoConfig dbConfig = new DaoConfig(db, daoClass);

            // 判断要更新的原表是否存在
            if (isTableExist(db, dbConfig.tablename)) {
                String divider = "";
                // 原表名
                tableName = dbConfig.tablename;
                // temp 临时新表名
                String tempTableName = dbConfig.tablename.concat("_TEMP");
                ArrayList<String> properties = new ArrayList<>();

                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");

                for (int j = 0; j < dbConfig.properties.length; j++) {
                    String columnName = dbConfig.properties[j].columnName;

                    // 获取数据库里的表字段名
                    List<String> columnNames = getColumnNames(db, tableName);
                    // Only columns found in both the entity and the old table are kept: new entity
                    // fields are left out, and old columns with no entity field are dropped.
                    if (columnNames.contains(columnName)) {
                        properties.add(columnName);

                        String type = null;
                        try {
                            type = getTypeByClass(dbConfig.properties[j].type);
                        } catch (Exception exception) {
                            LogUtils.logException2File("create new db table occur exception : ", exception);
                        }
                        // divider starts empty and becomes a comma after the first column; for
                        // example, _id Long key plus NAME String gives "CREATE TABLE USER_TEMP
                        // (_id INTEGER PRIMARY KEY,NAME TEXT);".
                        createTableStringBuilder.append(divider).append(columnName).append(" ").append(type);

                        if (dbConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        divider = ",";
                    }
                }

                createTableStringBuilder.append(");");

                // 建立新表
                db.execSQL(createTableStringBuilder.toString());
                StringBuilder insertTableStringBuilder = new StringBuilder();
                // 将原表数据存入新表
                insertTableStringBuilder.append("INSERT INTO ").append(tempTableName).append(" (");
                // The same column list is used on both sides of INSERT ... SELECT, so the values
                // line up by position.
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(" FROM \"").append(tableName).append("\";");
                db.execSQL(insertTableStringBuilder.toString());
            }
        }
    }

    /**
     * 将临时表temp数据导入到新建的表中
     *
     * @param db
     * @param daoClasses
     */
    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig dbConfig = new DaoConfig(db, daoClass);

            String tableName = dbConfig.tablename;

            String tempTableName = dbConfig.tablename.concat("_TEMP");

            // Tables that were skipped in generateTempTables have no temp table, so they are
            // skipped here as well.
            if (!isTableExist(db, tableName) || !isTableExist(db, tempTableName)) {
                continue;
            }

            ArrayList<String> properties = new ArrayList<>();
            List<String> newTablePropertyNames = new ArrayList<>();
            List<Property> newTableFields = new ArrayList<>();
            for (int j = 0; j < dbConfig.properties.length; j++) {
                String columnName = dbConfig.properties[j].columnName;

                // Columns present in the temp table are copied by name, and the others are
                // collected as new fields.
                if (getColumnNames(db, tempTableName).contains(columnName)) {
                    properties.add(columnName);
                    newTablePropertyNames.add(columnName);
                } else {
                    newTableFields.add(dbConfig.properties[j]);
                }
            }

            StringBuilder insertTableStringBuilder = new StringBuilder();

            // New fields go into the target list with a default literal in the select list; for
            // example, an added int AGE gives "INSERT INTO "USER" (_id,NAME,AGE) SELECT _id,NAME,0
            // FROM USER_TEMP".
            for (int i = 0; i < newTableFields.size(); i++) {
                properties.add(newTableFields.get(i).columnName);
                newTablePropertyNames.add(getDefaultValue(newTableFields.get(i).type));
            }

            insertTableStringBuilder.append("INSERT INTO \"").append(tableName).append("\" (");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(")").append(" SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", newTablePropertyNames));
            insertTableStringBuilder.append(" FROM ").append(tempTableName);
            db.execSQL(insertTableStringBuilder.toString());

            StringBuilder dropTableStringBuilder = new StringBuilder();

            // The temp table is dropped only after its rows are copied into the rebuilt table.
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            db.execSQL(dropTableStringBuilder.toString());
        }
    }

    /**
     * 根据数据类型获取默认值,按自己需求而定
     *
     * @param type
     * @return
     */
    private String getDefaultValue(Class<?> type) {
        // Integer, primitive number and boolean columns get 0, since SQLite stores booleans as
        // integers; String and any other type get NULL.
        if (type.equals(String.class)) {
            // A null default is joined as the text null, which SQL reads as a NULL literal for the
            // new column.
            return null;
        }
        if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class)
                || type.equals(float.class) || type.equals(double.class) || type.equals(short.class) || type.equals(byte.class)) {
            return "0";
        }
        if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            return "0";
        }
        return null;
    }

    /**
     * 根据java类型获取数据库类型
     *
     * @param type
     * @return
     * @throws Exception
     */
    private String getTypeByClass(Class<?> type) throws Exception {
        if (type.equals(String.class)) {
            return "TEXT";
        }
        // Only String, the Long and Integer types, and the Boolean types are mapped; any other
        // type, Short for example, falls through to the exception.
        if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class)) {
            return "INTEGER";
        }
        if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            // SQLite accepts BOOLEAN as a column type name and stores the values as integers.
            return "BOOLEAN";
        }

        throw new Exception(CONVERSION_CLASS_NOT_FOUND_EXCEPTION.concat(" - Class: ").concat(type.toString()));
    }

    /**
     * 获取指定表的所有列名
     *
     * @param db
     * @param tableName
     * @return
     */
    private static List<String> getColumnNames(Database db, String tableName) {
        // Stays empty if the query fails, so callers then treat the table as having no columns.
        List<String> columnNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIMIT 1 is enough, since only the cursor's column names are read and not its rows.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" limit 1", null);
            if (null != cursor) {
                columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            LogUtils.e(tableName, e);
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils.e(tableName, e);
                e.printStackTrace();
            }
        }
        return columnNames;
    }

    /**
     * 检测表table是否存在
     *
     * @return true 存在 false不存在
     */
    private boolean isTableExist(Database db, String tableName) {
        boolean result = false;

        // A null name is reported as absent before any query is built.
        if (tableName == null) {
            return false;
        }

        try {
            // Counts sqlite_master rows of type table with the trimmed name, so a result above
            // zero means the table exists.
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name ='" + tableName.trim() + "' ";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 资源注入钩子
     */
    public interface OpenDatabaseCallback {

        /**
         * 获得升级类
         *
         * @param oldVersion 老版本号
         * @param newVersion 新版本号
         * @return 需要升级的dao数组
         */
        Class<? extends AbstractDao<?, ?>>[] getUpgradeDaoClasses(int oldVersion, int newVersion);

        /**
         * 数据库创建时回调
         *
         * @param database : 数据库
         */
        void createDb(Database database);
    }
}
