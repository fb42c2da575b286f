/*
 * Maps ColetaSequencial objects to rows of the COLETA_SEQUENCIAL SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates and loads. Four things describe
 * the same fourteen columns and must change together when a column is added or moved: the
 * Properties ordinals, the column order in createTable, the 1-based bind indices in both
 * bindValues overloads, and the cursor offsets in readEntity. The key idInterno is stored in _id.
 * When it is null on insert, SQLite picks the row id and updateKeyAfterInsert copies it back into
 * the entity.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ColetaSequencialDao extends AbstractDao<ColetaSequencial, Long> {

    public static final String TABLENAME = "COLETA_SEQUENCIAL";

    /**
     * Properties of entity ColetaSequencial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. bindValues binds it at that
         * number plus one, and readEntity reads it at offset plus that number. For example,
         * IdInterno at 0 is bind index 1, and Rota_id at 9 is bind index 10 and cursor column
         * offset + 9. The fourth argument marks IdInterno as the only primary key.
         */
        public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property Quantidade = new Property(5, int.class, "quantidade", false, "QUANTIDADE");
        public final static Property Sequencial_id = new Property(6, Long.class, "sequencial_id", false, "SEQUENCIAL_ID");
        public final static Property Circuito_externo_id = new Property(7, String.class, "circuito_externo_id", false, "CIRCUITO_EXTERNO_ID");
        public final static Property Setor_externo_id = new Property(8, String.class, "setor_externo_id", false, "SETOR_EXTERNO_ID");
        public final static Property Rota_id = new Property(9, Long.class, "rota_id", false, "ROTA_ID");
        public final static Property Observacao = new Property(10, String.class, "observacao", false, "OBSERVACAO");
        public final static Property Puxada = new Property(11, boolean.class, "puxada", false, "PUXADA");
        public final static Property Inacessivel = new Property(12, boolean.class, "inacessivel", false, "INACESSIVEL");
        public final static Property Transmitido = new Property(13, boolean.class, "transmitido", false, "TRANSMITIDO");
    }


    public ColetaSequencialDao(DaoConfig config) {
        super(config);
    }
    
    public ColetaSequencialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fields of primitive Java type (latitude, longitude, quantidade and the three booleans)
        // are NOT NULL because they can never be null in the entity; wrapper and String fields
        // stay nullable. _id as INTEGER PRIMARY KEY is SQLite's row id, which lets an unbound key
        // be filled in automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"COLETA_SEQUENCIAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: idInterno
                "\"MOTORISTA_ID\" INTEGER," + // 1: motorista_id
                "\"DATA\" TEXT," + // 2: data
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"QUANTIDADE\" INTEGER NOT NULL ," + // 5: quantidade
                "\"SEQUENCIAL_ID\" INTEGER," + // 6: sequencial_id
                "\"CIRCUITO_EXTERNO_ID\" TEXT," + // 7: circuito_externo_id
                "\"SETOR_EXTERNO_ID\" TEXT," + // 8: setor_externo_id
                "\"ROTA_ID\" INTEGER," + // 9: rota_id
                "\"OBSERVACAO\" TEXT," + // 10: observacao
                "\"PUXADA\" INTEGER NOT NULL ," + // 11: puxada
                "\"INACESSIVEL\" INTEGER NOT NULL ," + // 12: inacessivel
                "\"TRANSMITIDO\" INTEGER NOT NULL );"); // 13: transmitido
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLETA_SEQUENCIAL\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database wrapper. It
     * must stay identical to the SQLiteStatement overload below, since AbstractDao may use either
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ColetaSequencial entity) {
        // Statements are reused between rows, so old values are cleared first. Otherwise a null
        // field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        // A null key is left unbound, which binds NULL to _id and makes SQLite assign a row id. If
        // that id is 42, updateKeyAfterInsert then sets idInterno to 42.
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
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
        stmt.bindLong(6, entity.getQuantidade());
 
        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(7, sequencial_id);
        }
 
        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(8, circuito_externo_id);
        }
 
        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(9, setor_externo_id);
        }
 
        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(10, rota_id);
        }
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(11, observacao);
        }
        // Booleans are stored as INTEGER 1 for true and 0 for false; readEntity turns them back
        // with a non-zero test.
        stmt.bindLong(12, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(13, entity.getInacessivel() ? 1L: 0L);
        stmt.bindLong(14, entity.getTransmitido() ? 1L: 0L);
    }

    /**
     * Same binding as the Database overload above, for a raw Android SQLiteStatement; its indices
     * and null handling must match that overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColetaSequencial entity) {
        stmt.clearBindings();
 
        Long idInterno = entity.getIdInterno();
        if (idInterno != null) {
            stmt.bindLong(1, idInterno);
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
        stmt.bindLong(6, entity.getQuantidade());
 
        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(7, sequencial_id);
        }
 
        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(8, circuito_externo_id);
        }
 
        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(9, setor_externo_id);
        }
 
        Long rota_id = entity.getRota_id();
        if (rota_id != null) {
            stmt.bindLong(10, rota_id);
        }
 
        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(11, observacao);
        }
        stmt.bindLong(12, entity.getPuxada() ? 1L: 0L);
        stmt.bindLong(13, entity.getInacessivel() ? 1L: 0L);
        stmt.bindLong(14, entity.getTransmitido() ? 1L: 0L);
    }

    /**
     * The key sits in the row's first column, at offset, and a NULL _id reads back as a null Long
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColetaSequencial readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at column offset, so this table's columns can
        // also be read when other columns come before them in the cursor. Nullable columns are
        // checked with isNull so that a NULL becomes a null field, and any non-zero integer in a
        // boolean column reads as true.
        ColetaSequencial entity = new ColetaSequencial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4), // longitude
            cursor.getInt(offset + 5), // quantidade
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sequencial_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // circuito_externo_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // setor_externo_id
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // rota_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // observacao
            cursor.getShort(offset + 11) != 0, // puxada
            cursor.getShort(offset + 12) != 0, // inacessivel
            cursor.getShort(offset + 13) != 0 // transmitido
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColetaSequencial entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor-based overload, so a loaded object can be refreshed in place.
        entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setQuantidade(cursor.getInt(offset + 5));
        entity.setSequencial_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCircuito_externo_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSetor_externo_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRota_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setObservacao(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPuxada(cursor.getShort(offset + 11) != 0);
        entity.setInacessivel(cursor.getShort(offset + 12) != 0);
        entity.setTransmitido(cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColetaSequencial entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Since _id is the row id, that
        // value is the key, and storing it keeps the entity's key equal to its row.
        entity.setIdInterno(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColetaSequencial entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdInterno();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ColetaSequencial entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument; false means
        // the entity has not been given a key yet.
        return entity.getIdInterno() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares these entities mutable, which matches the setter-based
        // readEntity and updateKeyAfterInsert writing into existing instances.
        return true;
    }
    
}
