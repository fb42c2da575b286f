/*
 * Maps Tripulante objects to the TRIPULANTE SQLite table through greenDAO's AbstractDao, which
 * calls these methods for inserts, updates, loads and deletes. createTable and dropTable manage
 * the schema. bindValues writes id, externo_id, funcao and nome into slots 1 to 4, and readEntity
 * reads them from cursor columns offset+0 to offset+3. Properties, createTable, bindValues and
 * readEntity must agree on this order. After an insert, the row id SQLite assigned becomes the
 * entity's key.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TripulanteDao extends AbstractDao<Tripulante, Long> {

    public static final String TABLENAME = "TRIPULANTE";

    public static class Properties {
        /**
         * The first argument is the property's ordinal, setting its column and bind slot. The true
         * flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Externo_id = new Property(1, Long.class, "externo_id", false, "EXTERNO_ID");
        public final static Property Funcao = new Property(2, String.class, "funcao", false, "FUNCAO");
        public final static Property Nome = new Property(3, String.class, "nome", false, "NOME");
    }

    public TripulanteDao(DaoConfig config) {
        super(config);
    }

    public TripulanteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement includes IF NOT EXISTS, so an existing TRIPULANTE
        // table does not cause an error. Every column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIPULANTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXTERNO_ID\" INTEGER," + // 1: externo_id
                "\"FUNCAO\" TEXT," + // 2: funcao
                "\"NOME\" TEXT);"); // 3: nome
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIPULANTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tripulante entity) {
        // Clears the previous entity's values so any field skipped below because it is null is
        // bound as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindLong(2, externo_id);
        }

        String funcao = entity.getFuncao();
        if (funcao != null) {
            stmt.bindString(3, funcao);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(4, nome);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tripulante entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindLong(2, externo_id);
        }

        String funcao = entity.getFuncao();
        if (funcao != null) {
            stmt.bindString(3, funcao);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(4, nome);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0. A NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tripulante readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before reading, so NULL text or numbers come back as null.
        // With offset 1, for example, NOME is column 4.
        Tripulante entity = new Tripulante(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // externo_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // funcao
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // nome
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tripulante entity, int offset) {
        // Overwrites every field of an existing object from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExterno_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFuncao(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNome(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tripulante entity, long rowId) {
        // Stores the id SQLite returned for the insert so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tripulante entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tripulante entity) {
        // Dereferences entity without the null check getKey has, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated by key.
        return true;
    }

}
