/*
 * Maps NotificationData to the three TEXT columns of NOTIFICATION_DATA. The static createTable and
 * dropTable build the DDL. bindValues writes an entity's fields into statement parameters 1 to 3,
 * and readEntity turns a cursor row back into an object. The Properties ordinals, the DDL column
 * order, the bind indexes and the cursor offsets must all agree. Every key hook reports that there
 * is no key.
 */
package com.garvirex.mobqrpos.worldline.emi.db_.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_DATA" (greenDAO 3.2.2 generated style, written by hand). The entity
 * has no primary key, so the key type is Void.
 */
public class NotificationDataDao extends AbstractDao<NotificationData, Void> {

    public static final String TABLENAME = "NOTIFICATION_DATA";

    /**
     * Properties of entity NotificationData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor column positions that readEntity reads. The false flag
         * marks none of them as the primary key.
         */
        public final static Property Notification_id = new Property(0, String.class, "notification_id", false, "NOTIFICATION_ID");
        public final static Property Notification_data = new Property(1, String.class, "notification_data", false, "NOTIFICATION_DATA");
        public final static Property Notification_date = new Property(2, String.class, "notification_date", false, "NOTIFICATION_DATE");
    }


    public NotificationDataDao(DaoConfig config) {
        super(config);
    }

    public NotificationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "NOTIFICATION_DATA"
        // (...), which does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_DATA\" (" + //
                "\"NOTIFICATION_ID\" TEXT," + // 0: notification_id
                "\"NOTIFICATION_DATA\" TEXT," + // 1: notification_data
                "\"NOTIFICATION_DATE\" TEXT);"); // 2: notification_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationData entity) {
        // Clearing first matters because greenDAO reuses its statements. A null field is skipped
        // below, and without the clear it would keep the previous entity's value instead of
        // binding NULL.
        stmt.clearBindings();

        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            // SQLite parameters are 1-based, so the field with ordinal 0 binds at index 1.
            stmt.bindString(1, notification_id);
        }

        String notification_data = entity.getNotification_data();
        if (notification_data != null) {
            stmt.bindString(2, notification_data);
        }

        String notification_date = entity.getNotification_date();
        if (notification_date != null) {
            stmt.bindString(3, notification_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationData entity) {
        stmt.clearBindings();

        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindString(1, notification_id);
        }

        String notification_data = entity.getNotification_data();
        if (notification_data != null) {
            stmt.bindString(2, notification_data);
        }

        String notification_date = entity.getNotification_date();
        if (notification_date != null) {
            stmt.bindString(3, notification_date);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public NotificationData readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the first entity column, so with offset 0, column 2 is
        // notification_date. A SQL NULL comes back as a Java null.
        NotificationData entity = new NotificationData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // notification_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // notification_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // notification_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationData entity, int offset) {
        // Fills an existing instance from the same column positions, for callers that reload an
        // entity instead of creating a new one.
        entity.setNotification_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNotification_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotification_date(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Void updateKeyAfterInsert(NotificationData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(NotificationData entity) {
        return null;
    }

    @Override
    public boolean hasKey(NotificationData entity) {
        // No primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
