package com.iss.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iss.bean.BaseBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's SQLite database. Each BaseBean class has a table of its simple name, with an _ID key
 * and a column for each field marked with TableColumn; a table is made, or given its new columns,
 * the first time the class is used.
 */
public final class IssDBFactory {
    private static final String DB_NAME = "iss.db";
    /**
     * The version stays 1 and onCreate and onUpgrade do nothing, because tables are shaped at run
     * time by updateTable, not by version upgrades.
     */
    private static final int DB_VERSION = 1;
    private static IssDBFactory instance;

    private final SQLiteOpenHelper helper;
    /**
     * These are the classes whose tables have been checked in this process, so updateTable runs
     * once per class.
     */
    private final Set<Class<?>> checked = new HashSet<>();

    private IssDBFactory(Context context) {
        // The application context is used so that the helper holds no Activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Later calls are ignored, so the first caller's application context is kept.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new IssDBFactory(context);
        }
    }

    public static synchronized IssDBFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IssDBFactory.init(context) was not called");
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    private static String tableName(Class<?> cls) {
        // The table name is the simple name only, so bean classes with the same simple name in
        // different packages share one table.
        return cls.getSimpleName();
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Marked fields of superclasses count too, so a subclass's table also holds its parent's
        // columns.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(TableColumn.class)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Makes the class's table if it is missing and adds the columns that it lacks. */
    public synchronized void updateTable(Class<?> cls) {
        SQLiteDatabase db = getDatabase();
        String table = tableName(cls);
        // A new table starts with only _ID. Every other column is added by the ALTER below, so a
        // first run and a later run take the same path.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        for (Field field : columns(cls)) {
            TableColumn column = field.getAnnotation(TableColumn.class);
            String name = field.getName();
            // Existing columns are never altered or dropped; a field whose type changes keeps its
            // old column.
            if (!existing.contains(name)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name + " " + column.type().name());
            }
            if (column.isIndex() || column.isUnique()) {
                // IF NOT EXISTS makes re-running harmless. The index is named table_field.
                db.execSQL("CREATE " + (column.isUnique() ? "UNIQUE " : "") + "INDEX IF NOT EXISTS "
                    + table + "_" + name + " ON " + table + " (" + name + ")");
            }
        }
        // The class is marked only after every statement succeeds, so a failure leaves it to be
        // checked again on the next use.
        checked.add(cls);
    }

    private SQLiteDatabase tableOf(Class<?> cls) {
        // Only the check is held under the lock; the database call that follows is not.
        synchronized (this) {
            if (!checked.contains(cls)) {
                updateTable(cls);
            }
        }
        return getDatabase();
    }

    public long insert(BaseBean<?> bean) {
        return tableOf(bean.getClass()).insert(tableName(bean.getClass()), null, bean.beanToValues());
    }

    /** Writes the bean's set values to the rows that match; returns how many rows changed. */
    public int update(BaseBean<?> bean, String where, String[] args) {
        ContentValues values = bean.beanToValues();
        // SQLiteDatabase.update rejects empty values, so a bean with nothing set returns 0 without
        // touching the table.
        if (values == null || values.size() == 0) {
            return 0;
        }
        return tableOf(bean.getClass()).update(tableName(bean.getClass()), values, where, args);
    }

    public int delete(Class<?> cls, String where, String[] args) {
        return tableOf(cls).delete(tableName(cls), where, args);
    }

    public <T extends BaseBean<T>> List<T> query(Class<T> cls, String where, String[] args, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = tableOf(cls).query(tableName(cls), null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(newBean(cls).cursorToBean(cursor));
            }
        }
        return list;
    }

    public <T extends BaseBean<T>> T queryFirst(Class<T> cls, String where, String[] args, String orderBy) {
        // Asks the database for one row, limit "1", rather than reading them all.
        List<T> list = query(cls, where, args, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> cls, String where, String[] args) {
        // A null where counts every row; args bind to the ? marks in where.
        try (Cursor cursor = tableOf(cls).rawQuery("SELECT COUNT(*) FROM " + tableName(cls)
            + (where == null ? "" : " WHERE " + where), args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** A bean to read a row into: made with its no-argument constructor, else its (String, String) one. */
    private static <T> T newBean(Class<T> cls) {
        try {
            try {
                Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (NoSuchMethodException e) {
                // With no no-argument constructor, a (String, String) one is called with two
                // nulls, and cursorToBean then fills the bean.
                Constructor<T> constructor = cls.getDeclaredConstructor(String.class, String.class);
                constructor.setAccessible(true);
                return constructor.newInstance(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + cls.getName(), e);
        }
    }
}
