/*
 * Maps Sequencial objects to the SEQUENCIAL SQLite table through greenDAO's AbstractDao, which
 * calls these methods for inserts, updates, loads and deletes. createTable and dropTable manage
 * the schema. bindValues writes the nine fields into statement slots 1 to 9, and readEntity reads
 * them back from cursor columns offset+0 to offset+8. Properties, createTable, bindValues and
 * readEntity must keep the same column order. Two boolean flags are stored as INTEGER 0 or 1.
 * After an insert, the id SQLite assigned becomes the entity's key.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SequencialDao extends AbstractDao<Sequencial, Long> {

    public static final String TABLENAME = "SEQUENCIAL";

    public static class Properties {
        /**
         * The first argument is the property's ordinal, giving its cursor column and bind slot
         * minus one. Only _id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sequencial_id = new Property(1, Long.class, "sequencial_id", false, "SEQUENCIAL_ID");
        public final static Property CircuitoId = new Property(2, Long.class, "circuitoId", false, "CIRCUITO_ID");
        public final static Property Latordem = new Property(3, double.class, "latordem", false, "LATORDEM");
        public final static Property Lonordem = new Property(4, double.class, "lonordem", false, "LONORDEM");
        public final static Property Numero = new Property(5, int.class, "numero", false, "NUMERO");
        public final static Property Percorrido = new Property(6, boolean.class, "percorrido", false, "PERCORRIDO");
        public final static Property ColetaInformada = new Property(7, boolean.class, "coletaInformada", false, "COLETA_INFORMADA");
        public final static Property Servico = new Property(8, String.class, "servico", false, "SERVICO");
    }

    public SequencialDao(DaoConfig config) {
        super(config);
    }

    public SequencialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An ifNotExists of true inserts "IF NOT EXISTS " after CREATE TABLE, so the call succeeds
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEQUENCIAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEQUENCIAL_ID\" INTEGER," + // 1: sequencial_id
                "\"CIRCUITO_ID\" INTEGER," + // 2: circuitoId
                "\"LATORDEM\" REAL NOT NULL ," + // 3: latordem
                "\"LONORDEM\" REAL NOT NULL ," + // 4: lonordem
                "\"NUMERO\" INTEGER NOT NULL ," + // 5: numero
                "\"PERCORRIDO\" INTEGER NOT NULL ," + // 6: percorrido
                "\"COLETA_INFORMADA\" INTEGER NOT NULL ," + // 7: coletaInformada
                "\"SERVICO\" TEXT);"); // 8: servico
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEQUENCIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sequencial entity) {
        // Clears values left by the previous entity, so slots skipped below for null fields are
        // bound as SQL NULL instead of stale data.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks a fresh _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(2, sequencial_id);
        }

        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(3, circuitoId);
        }
        // The primitive fields are always bound, which satisfies the NOT NULL constraints.
        stmt.bindDouble(4, entity.getLatordem());
        stmt.bindDouble(5, entity.getLonordem());
        stmt.bindLong(6, entity.getNumero());
        // Booleans are stored as integers: true binds 1L and false binds 0L, so percorrido true
        // becomes 1 in PERCORRIDO.
        stmt.bindLong(7, entity.getPercorrido() ? 1L: 0L);
        stmt.bindLong(8, entity.getColetaInformada() ? 1L: 0L);

        String servico = entity.getServico();
        // servico is the last slot (9) and may be left NULL.
        if (servico != null) {
            stmt.bindString(9, servico);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sequencial entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sequencial_id = entity.getSequencial_id();
        if (sequencial_id != null) {
            stmt.bindLong(2, sequencial_id);
        }

        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(3, circuitoId);
        }
        stmt.bindDouble(4, entity.getLatordem());
        stmt.bindDouble(5, entity.getLonordem());
        stmt.bindLong(6, entity.getNumero());
        stmt.bindLong(7, entity.getPercorrido() ? 1L: 0L);
        stmt.bindLong(8, entity.getColetaInformada() ? 1L: 0L);

        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(9, servico);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sequencial readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset. For example, with offset 0, NUMERO is
        // column 5 and SERVICO is column 8.
        Sequencial entity = new Sequencial(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sequencial_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // circuitoId
            cursor.getDouble(offset + 3), // latordem
            cursor.getDouble(offset + 4), // lonordem
            cursor.getInt(offset + 5), // numero
            cursor.getShort(offset + 6) != 0, // percorrido
            cursor.getShort(offset + 7) != 0, // coletaInformada
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // servico
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sequencial entity, int offset) {
        // Fills an existing object from the same column positions and applies the same
        // non-zero-means-true rule to the flags.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequencial_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCircuitoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLatordem(cursor.getDouble(offset + 3));
        entity.setLonordem(cursor.getDouble(offset + 4));
        entity.setNumero(cursor.getInt(offset + 5));
        entity.setPercorrido(cursor.getShort(offset + 6) != 0);
        entity.setColetaInformada(cursor.getShort(offset + 7) != 0);
        entity.setServico(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Sequencial entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes can
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sequencial entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sequencial entity) {
        // Reads entity without a null check, unlike getKey, so a null argument is not accepted
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated by key.
        return true;
    }

}
