/*
 * Maps Rastreamento objects to the RASTREAMENTO SQLite table through greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads and deletes. createTable and dropTable
 * manage the schema. bindValues writes an entity into a prepared statement, and readEntity
 * rebuilds one from a cursor row. Property n sits at bind index n+1 and cursor column offset+n, so
 * the column order in Properties, createTable, bindValues and readEntity must stay identical.
 * After an insert, the row id SQLite assigned is written back into the entity as its key.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RastreamentoDao extends AbstractDao<Rastreamento, Long> {

    public static final String TABLENAME = "RASTREAMENTO";

    public static class Properties {
        /**
         * The first Property argument is the property's ordinal, which sets its cursor column and
         * bind slot. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    }

    public RastreamentoDao(DaoConfig config) {
        super(config);
    }

    public RastreamentoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "RASTREAMENTO"
        // (...), so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RASTREAMENTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOTORISTA_ID\" INTEGER," + // 1: motorista_id
                "\"DATA\" TEXT," + // 2: data
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 4: longitude
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RASTREAMENTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rastreamento entity) {
        // A reused statement would otherwise keep the previous entity's values in slots skipped
        // below when a field is null. Clearing first leaves those slots as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new _id on insert because the column
        // is INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
        // The coordinates are primitives and are bound unconditionally, which matches the NOT NULL
        // columns.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rastreamento entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Rastreamento readEntity(Cursor cursor, int offset) {
        // offset lets a row be read when this table's columns do not start at column 0. For
        // example, with offset 3, _id comes from column 3 and LONGITUDE from column 7.
        Rastreamento entity = new Rastreamento(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Rastreamento entity, int offset) {
        // Refills an existing object in place, reading the same column positions as the
        // constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Rastreamento entity, long rowId) {
        // rowId is the id SQLite reported for the inserted row. Storing it lets later updates or
        // deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Rastreamento entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Rastreamento entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated by key.
        return true;
    }

}
