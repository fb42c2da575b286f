/*
 * Maps Tripulacao objects to the TRIPULACAO SQLite table through greenDAO's AbstractDao, which
 * calls these methods for inserts, updates, loads and deletes. createTable and dropTable manage
 * the schema. bindValues writes the six fields into slots 1 to 6, and readEntity reads them from
 * cursor columns offset+0 to offset+5. Properties, createTable, bindValues and readEntity must
 * keep the same column order; moving one column means changing all of them. After an insert, the
 * row id SQLite assigned is written back as the key.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TripulacaoDao extends AbstractDao<Tripulacao, Long> {

    public static final String TABLENAME = "TRIPULACAO";

    public static class Properties {
        /**
         * The first argument is the property's ordinal, giving its cursor column and bind slot
         * minus one. Only _id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Circuito_id = new Property(1, Long.class, "circuito_id", false, "CIRCUITO_ID");
        public final static Property Setor_id = new Property(2, Long.class, "setor_id", false, "SETOR_ID");
        public final static Property Motorista_id = new Property(3, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Tripulante_id = new Property(4, Long.class, "tripulante_id", false, "TRIPULANTE_ID");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
    }

    public TripulacaoDao(DaoConfig config) {
        super(config);
    }

    public TripulacaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement carries IF NOT EXISTS, so it does not fail when the
        // table is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIPULACAO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CIRCUITO_ID\" INTEGER," + // 1: circuito_id
                "\"SETOR_ID\" INTEGER," + // 2: setor_id
                "\"MOTORISTA_ID\" INTEGER," + // 3: motorista_id
                "\"TRIPULANTE_ID\" INTEGER," + // 4: tripulante_id
                "\"DATA\" TEXT);"); // 5: data
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIPULACAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tripulacao entity) {
        // Clears values from the previous entity so each null field, skipped below, leaves its
        // slot as SQL NULL instead of stale data.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite chooses a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long circuito_id = entity.getCircuito_id();
        // Each link is bound only when present. For example, a Tripulacao with only setor_id 7
        // writes 7 to slot 3 and NULL to slots 2, 4 and 5.
        if (circuito_id != null) {
            stmt.bindLong(2, circuito_id);
        }

        Long setor_id = entity.getSetor_id();
        if (setor_id != null) {
            stmt.bindLong(3, setor_id);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(4, motorista_id);
        }

        Long tripulante_id = entity.getTripulante_id();
        if (tripulante_id != null) {
            stmt.bindLong(5, tripulante_id);
        }

        String data = entity.getData();
        // data goes in as text exactly as held, with no parsing or formatting here.
        if (data != null) {
            stmt.bindString(6, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tripulacao entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long circuito_id = entity.getCircuito_id();
        if (circuito_id != null) {
            stmt.bindLong(2, circuito_id);
        }

        Long setor_id = entity.getSetor_id();
        if (setor_id != null) {
            stmt.bindLong(3, setor_id);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(4, motorista_id);
        }

        Long tripulante_id = entity.getTripulante_id();
        if (tripulante_id != null) {
            stmt.bindLong(5, tripulante_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tripulacao readEntity(Cursor cursor, int offset) {
        // Every column is null-checked first, so a NULL link comes back as null, not 0. With
        // offset 4, for example, DATA is read from column 9.
        Tripulacao entity = new Tripulacao(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // circuito_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // setor_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // motorista_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tripulante_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tripulacao entity, int offset) {
        // Refills an existing object from the same column positions as the constructing variant,
        // replacing each field even when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircuito_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSetor_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMotorista_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTripulante_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tripulacao entity, long rowId) {
        // Copies the id SQLite assigned to the inserted row into the entity so later updates and
        // deletes can target it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tripulacao entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tripulacao entity) {
        // Reads entity without the null check getKey has, so a null argument is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated by key.
        return true;
    }

}
