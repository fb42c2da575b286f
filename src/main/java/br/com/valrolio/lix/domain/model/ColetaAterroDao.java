/*
 * Maps ColetaAterro objects to rows of the COLETA_ATERRO SQLite table for greenDAO. createTable
 * and dropTable manage the schema. The two bindValues overloads write an entity's twelve fields to
 * statement parameters 1 to 12. The readEntity methods read them back from cursor columns offset+0
 * to offset+11 in the same order. The column order in createTable, the bind positions, the cursor
 * offsets and the Properties ordinals must all stay aligned, or values land in the wrong fields.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long and is backed by the entity's idInterno, stored in the "_id" column.
 */
public class ColetaAterroDao extends AbstractDao<ColetaAterro, Long> {
    public static final String TABLENAME = "COLETA_ATERRO";

    public ColetaAterroDao(DaoConfig config) {
        super(config);
    }

    public ColetaAterroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so inserting NULL there gets
     * a generated id. Boxed entity fields map to nullable columns, while primitive fields (double,
     * int, boolean) map to NOT NULL columns. Passing ifNotExists as true lets this run against a
     * database that already has the table without failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLETA_ATERRO\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"MOTORISTA_ID\" INTEGER,"
                + "\"ROTA_ID\" INTEGER,"
                + "\"DATA\" TEXT,"
                + "\"LATITUDE\" REAL NOT NULL ,"
                + "\"LONGITUDE\" REAL NOT NULL ,"
                + "\"PESO_INICIAL\" INTEGER NOT NULL ,"
                + "\"PESO_FINAL\" INTEGER NOT NULL ,"
                + "\"QUANTIDADE\" INTEGER NOT NULL ,"
                + "\"CIRCUITO_EXTERNO_ID\" TEXT,"
                + "\"SETOR_EXTERNO_ID\" TEXT,"
                + "\"TRANSMITIDO\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists as false, dropping a table that is not there makes execSQL throw rather than
     * doing nothing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLETA_ATERRO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColetaAterro entity) {
        // Clearing first means a null field that is skipped below binds as SQL NULL, not a value
        // left over from an earlier bind on the same statement.
        stmt.clearBindings();

        Long idInterno = entity.getIdInterno();
        // A null id stays unbound and so is inserted as NULL, which lets SQLite assign the rowid
        // that updateKeyAfterInsert later copies back.
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }

        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(3, rota_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        // Primitive fields are bound without a null check because their columns are NOT NULL and
        // the getters cannot return null.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getPesoInicial());
        stmt.bindLong(8, entity.getPesoFinal());
        stmt.bindLong(9, entity.getQuantidade());

        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(10, circuito_externo_id);
        }

        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(11, setor_externo_id);
        }
        // SQLite has no boolean type, so transmitido is stored as 1 or 0 and read back below as
        // "nonzero means true".
        stmt.bindLong(12, entity.getTransmitido() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColetaAterro entity) {
        stmt.clearBindings();

        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
        }

        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }

        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(3, rota_id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getPesoInicial());
        stmt.bindLong(8, entity.getPesoFinal());
        stmt.bindLong(9, entity.getQuantidade());

        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(10, circuito_externo_id);
        }

        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(11, setor_externo_id);
        }
        stmt.bindLong(12, entity.getTransmitido() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is "_id", so a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ColetaAterro readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and offset shifts every index when the row is
        // part of a wider joined result. For example, with offset 3, latitude is read from column
        // 7.
        ColetaAterro entity = new ColetaAterro(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // rota_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
                cursor.getDouble(offset + 4), // latitude
                cursor.getDouble(offset + 5), // longitude
                cursor.getInt(offset + 6), // pesoInicial
                cursor.getInt(offset + 7), // pesoFinal
                cursor.getInt(offset + 8), // quantidade
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // circuito_externo_id
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // setor_externo_id
                cursor.getShort(offset + 11) != 0 // transmitido
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ColetaAterro entity, int offset) {
        // Overwrites all twelve fields of an existing instance in place, using the same offsets as
        // the constructing overload above.
        entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRota_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setPesoInicial(cursor.getInt(offset + 6));
        entity.setPesoFinal(cursor.getInt(offset + 7));
        entity.setQuantidade(cursor.getInt(offset + 8));
        entity.setCircuito_externo_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSetor_externo_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTransmitido(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ColetaAterro entity, long rowId) {
        // Writes the SQLite-assigned rowId into the entity so later updates and deletes can find
        // its row. For example, an insert with a null id that returns rowId 7 leaves idInterno set
        // to 7.
        entity.setIdInterno(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColetaAterro entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getIdInterno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColetaAterro entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.getIdInterno() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that these entities may be updated after insert.
        return true;
    }

    /**
     * Each Property's first argument is its column ordinal, equal to its cursor offset and one
     * less than its bind position. The boolean argument marks only IdInterno as the primary key,
     * and the last argument is the SQL column name used when building queries.
     */
    public static class Properties {
        public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Rota_id = new Property(2, Long.class, "rota_id", false, "ROTA_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
        public final static Property PesoInicial = new Property(6, int.class, "pesoInicial", false, "PESO_INICIAL");
        public final static Property PesoFinal = new Property(7, int.class, "pesoFinal", false, "PESO_FINAL");
        public final static Property Quantidade = new Property(8, int.class, "quantidade", false, "QUANTIDADE");
        public final static Property Circuito_externo_id = new Property(9, String.class, "circuito_externo_id", false, "CIRCUITO_EXTERNO_ID");
        public final static Property Setor_externo_id = new Property(10, String.class, "setor_externo_id", false, "SETOR_EXTERNO_ID");
        public final static Property Transmitido = new Property(11, boolean.class, "transmitido", false, "TRANSMITIDO");
    }

}
