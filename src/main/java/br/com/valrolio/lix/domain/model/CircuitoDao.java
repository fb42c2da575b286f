/*
 * Maps Circuito entities to the CIRCUITO SQLite table as a greenDAO data access object, with the
 * key id held in _id. The Properties ordinals, the column order in createTable, the bind positions
 * (ordinal plus one) and the cursor offsets in readEntity all follow one layout and must change
 * together. bindValues writes only the eight scalar columns, so the percursos and sequenciais set
 * on the model by CircuitoMapper are not stored in this table. Inserting a Circuito whose id is
 * null lets SQLite generate the key, and updateKeyAfterInsert copies it back onto the entity.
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
 * DAO for table "CIRCUITO".
 */
public class CircuitoDao extends AbstractDao<Circuito, Long> {

    /**
     * This must match the table name written directly into createTable and dropTable.
     */
    public static final String TABLENAME = "CIRCUITO";

    /**
     * Properties of entity Circuito.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id is the primary key. Its Long type allows null, which is how an entity without a
         * key is recognised.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * externo_id and setorId are nullable wrapper or reference types, so bindValues may leave
         * them unbound.
         */
        public final static Property Externo_id = new Property(1, String.class, "externo_id", false, "EXTERNO_ID");
        public final static Property SetorId = new Property(2, Long.class, "setorId", false, "SETOR_ID");
        /**
         * viagem is a primitive int, which is why the VIAGEM column is NOT NULL and is always
         * bound.
         */
        public final static Property Viagem = new Property(3, int.class, "viagem", false, "VIAGEM");
        public final static Property Latinicial = new Property(4, double.class, "latinicial", false, "LATINICIAL");
        public final static Property Loninicial = new Property(5, double.class, "loninicial", false, "LONINICIAL");
        public final static Property Latfinal = new Property(6, double.class, "latfinal", false, "LATFINAL");
        public final static Property Lonfinal = new Property(7, double.class, "lonfinal", false, "LONFINAL");
    }

    public CircuitoDao(DaoConfig config) {
        super(config);
    }
    
    public CircuitoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " prefix lets the call succeed on an
        // existing table; when it is false, it fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" is SQLite's rowid alias, so an insert with position 1 unbound
        // receives a new key. The four coordinate columns are NOT NULL because the entity stores
        // them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCUITO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXTERNO_ID\" TEXT," + // 1: externo_id
                "\"SETOR_ID\" INTEGER," + // 2: setorId
                "\"VIAGEM\" INTEGER NOT NULL ," + // 3: viagem
                "\"LATINICIAL\" REAL NOT NULL ," + // 4: latinicial
                "\"LONINICIAL\" REAL NOT NULL ," + // 5: loninicial
                "\"LATFINAL\" REAL NOT NULL ," + // 6: latfinal
                "\"LONFINAL\" REAL NOT NULL );"); // 7: lonfinal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCUITO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Circuito entity) {
        // Clearing first means that a null id, externo_id or setorId is skipped and stored as SQL
        // NULL instead of a value left from an earlier bind on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindString(2, externo_id);
        }
 
        Long setorId = entity.getSetorId();
        if (setorId != null) {
            stmt.bindLong(3, setorId);
        }
        // Positions 5 to 8 follow the column order latinicial, loninicial, latfinal, lonfinal,
        // which differs from the setter order in CircuitoMapper. Only this order matters here.
        stmt.bindLong(4, entity.getViagem());
        stmt.bindDouble(5, entity.getLatinicial());
        stmt.bindDouble(6, entity.getLoninicial());
        stmt.bindDouble(7, entity.getLatfinal());
        stmt.bindDouble(8, entity.getLonfinal());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Circuito entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type, and any change must
        // be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String externo_id = entity.getExterno_id();
        if (externo_id != null) {
            stmt.bindString(2, externo_id);
        }
 
        Long setorId = entity.getSetorId();
        if (setorId != null) {
            stmt.bindLong(3, setorId);
        }
        stmt.bindLong(4, entity.getViagem());
        stmt.bindDouble(5, entity.getLatinicial());
        stmt.bindDouble(6, entity.getLoninicial());
        stmt.bindDouble(7, entity.getLatfinal());
        stmt.bindDouble(8, entity.getLonfinal());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, so a NULL _id gives null and not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Circuito readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must match Circuito's constructor: id, externo_id,
        // setorId, viagem, then the four coordinates in column order. For example, latfinal comes
        // from offset + 6.
        Circuito entity = new Circuito(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // externo_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // setorId
            cursor.getInt(offset + 3), // viagem
            cursor.getDouble(offset + 4), // latinicial
            cursor.getDouble(offset + 5), // loninicial
            cursor.getDouble(offset + 6), // latfinal
            cursor.getDouble(offset + 7) // lonfinal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Circuito entity, int offset) {
        // Refills an existing instance through its setters, using the same offset layout as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExterno_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSetorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setViagem(cursor.getInt(offset + 3));
        entity.setLatinicial(cursor.getDouble(offset + 4));
        entity.setLoninicial(cursor.getDouble(offset + 5));
        entity.setLatfinal(cursor.getDouble(offset + 6));
        entity.setLonfinal(cursor.getDouble(offset + 7));
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Circuito entity, long rowId) {
        // CircuitoMapper leaves id null, so after insert this sets it to the new row id. For
        // example, row id 12 makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Circuito entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Circuito entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
