/*
 * Maps Setor objects to the SETOR SQLite table through greenDAO's AbstractDao, which calls these
 * methods for inserts, updates, loads and deletes. createTable and dropTable manage the schema.
 * bindValues writes id, externo_id and rota_id into slots 1 to 3, and readEntity reads them from
 * cursor columns offset+0 to offset+2. Properties, createTable and both bind and read paths must
 * keep one column order. The Circuito list held by Setor has no column here and is neither written
 * nor read by this class.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SetorDao extends AbstractDao<Setor, Long> {

    public static final String TABLENAME = "SETOR";

    public static class Properties {
        /**
         * The first argument is the property's ordinal, which sets its column and bind slot. The
         * true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Externo_id = new Property(1, String.class, "externo_id", false, "EXTERNO_ID");
        public final static Property Rota_id = new Property(2, Long.class, "rota_id", false, "ROTA_ID");
    }

    public SetorDao(DaoConfig config) {
        super(config);
    }

    public SetorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement includes IF NOT EXISTS, so it does not fail on an
        // existing SETOR table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXTERNO_ID\" TEXT," + // 1: externo_id
                "\"ROTA_ID\" INTEGER);"); // 2: rota_id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Setor entity) {
        // Without clearing, a reused statement would keep the last entity's values in any slot
        // skipped below. After clearing, skipped slots are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindString(2, externo_id);
        }

        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(3, rota_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Setor entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindString(2, externo_id);
        }

        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(3, rota_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Setor readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before reading, so NULL becomes null instead of 0 or an
        // empty value. For example, with offset 2, ROTA_ID comes from column 4.
        Setor entity = new Setor(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // externo_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // rota_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Setor entity, int offset) {
        // Overwrites the fields of an existing object from the same columns. The kept circuitos
        // list is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExterno_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRota_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Setor entity, long rowId) {
        // Stores the id SQLite gave the inserted row so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Setor entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Setor entity) {
        // Dereferences entity directly, unlike getKey, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows by key.
        return true;
    }

}
