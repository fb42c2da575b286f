/*
 * Maps Percurso entities to the PERCURSO SQLite table for greenDAO, in the same way as the other
 * generated DAOs. Schema methods create and drop the table, bindValues fills insert and update
 * statements, and readEntity fills entities from cursor rows. Everything depends on one column
 * order fixed by the Properties ordinals 0 to 12. Nullable fields (circuitoId and the strings) may
 * be NULL, while the four coordinates, distancia and the two flags are NOT NULL primitives.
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
 * id is a Long, so null means "not yet inserted" and SQLite supplies the key on insert.
 */
public class PercursoDao extends AbstractDao<Percurso, Long> {

    /**
     * The SQL below repeats this name as a quoted literal, so a rename must change every copy.
     */
    public static final String TABLENAME = "PERCURSO";

    /**
     * Properties of entity Percurso.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the primary-key property, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CircuitoId = new Property(1, Long.class, "circuitoId", false, "CIRCUITO_ID");
        public final static Property VerticeOrigem = new Property(2, String.class, "verticeOrigem", false, "VERTICE_ORIGEM");
        /**
         * The column order is latp1, latp2, lonp1, lonp2 (both latitudes, then both longitudes),
         * not lat/lon pairs; binding and reading follow this same order.
         */
        public final static Property Latp1 = new Property(3, double.class, "latp1", false, "LATP1");
        public final static Property Latp2 = new Property(4, double.class, "latp2", false, "LATP2");
        public final static Property Lonp1 = new Property(5, double.class, "lonp1", false, "LONP1");
        public final static Property Lonp2 = new Property(6, double.class, "lonp2", false, "LONP2");
        public final static Property VerticeDestino = new Property(7, String.class, "verticeDestino", false, "VERTICE_DESTINO");
        public final static Property Logradouro = new Property(8, String.class, "logradouro", false, "LOGRADOURO");
        public final static Property Servico = new Property(9, String.class, "servico", false, "SERVICO");
        /**
         * distancia is an int, written with bindLong and read back with getInt, so values outside
         * the int range would not come back intact.
         */
        public final static Property Distancia = new Property(10, int.class, "distancia", false, "DISTANCIA");
        /**
         * The two flags are primitive booleans stored as 1 or 0 in NOT NULL columns.
         */
        public final static Property Percorrido1 = new Property(11, boolean.class, "percorrido1", false, "PERCORRIDO1");
        public final static Property Percorrido2 = new Property(12, boolean.class, "percorrido2", false, "PERCORRIDO2");
    }


    /**
     * Both constructors only pass the configuration, and the optional session, to AbstractDao.
     */
    public PercursoDao(DaoConfig config) {
        super(config);
    }
    
    public PercursoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with id left NULL makes
        // SQLite generate the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PERCURSO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CIRCUITO_ID\" INTEGER," + // 1: circuitoId
                "\"VERTICE_ORIGEM\" TEXT," + // 2: verticeOrigem
                "\"LATP1\" REAL NOT NULL ," + // 3: latp1
                "\"LATP2\" REAL NOT NULL ," + // 4: latp2
                "\"LONP1\" REAL NOT NULL ," + // 5: lonp1
                "\"LONP2\" REAL NOT NULL ," + // 6: lonp2
                "\"VERTICE_DESTINO\" TEXT," + // 7: verticeDestino
                "\"LOGRADOURO\" TEXT," + // 8: logradouro
                "\"SERVICO\" TEXT," + // 9: servico
                "\"DISTANCIA\" INTEGER NOT NULL ," + // 10: distancia
                "\"PERCORRIDO1\" INTEGER NOT NULL ," + // 11: percorrido1
                "\"PERCORRIDO2\" INTEGER NOT NULL );"); // 12: percorrido2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERCURSO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Percurso entity) {
        // Clearing is needed because skipped null fields would otherwise keep the value bound for
        // the previous entity on this reused statement.
        stmt.clearBindings();
 
        // Bind index = ordinal + 1: id (ordinal 0) goes to index 1, and percorrido2 (ordinal 12)
        // goes to index 13.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(2, circuitoId);
        }
 
        String verticeOrigem = entity.getVerticeOrigem();
        if (verticeOrigem != null) {
            stmt.bindString(3, verticeOrigem);
        }
        // The coordinates are bound unconditionally because they are primitives; indexes 4 to 7
        // follow the Properties order latp1, latp2, lonp1, lonp2.
        stmt.bindDouble(4, entity.getLatp1());
        stmt.bindDouble(5, entity.getLatp2());
        stmt.bindDouble(6, entity.getLonp1());
        stmt.bindDouble(7, entity.getLonp2());
 
        String verticeDestino = entity.getVerticeDestino();
        if (verticeDestino != null) {
            stmt.bindString(8, verticeDestino);
        }
 
        String logradouro = entity.getLogradouro();
        if (logradouro != null) {
            stmt.bindString(9, logradouro);
        }
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(10, servico);
        }
        // The int widens to long for bindLong.
        stmt.bindLong(11, entity.getDistancia());
        // Flags become 1L or 0L, and readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getPercorrido1() ? 1L: 0L);
        stmt.bindLong(13, entity.getPercorrido2() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Percurso entity) {
        // This mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; keep both
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long circuitoId = entity.getCircuitoId();
        if (circuitoId != null) {
            stmt.bindLong(2, circuitoId);
        }
 
        String verticeOrigem = entity.getVerticeOrigem();
        if (verticeOrigem != null) {
            stmt.bindString(3, verticeOrigem);
        }
        stmt.bindDouble(4, entity.getLatp1());
        stmt.bindDouble(5, entity.getLatp2());
        stmt.bindDouble(6, entity.getLonp1());
        stmt.bindDouble(7, entity.getLonp2());
 
        String verticeDestino = entity.getVerticeDestino();
        if (verticeDestino != null) {
            stmt.bindString(8, verticeDestino);
        }
 
        String logradouro = entity.getLogradouro();
        if (logradouro != null) {
            stmt.bindString(9, logradouro);
        }
 
        String servico = entity.getServico();
        if (servico != null) {
            stmt.bindString(10, servico);
        }
        stmt.bindLong(11, entity.getDistancia());
        stmt.bindLong(12, entity.getPercorrido1() ? 1L: 0L);
        stmt.bindLong(13, entity.getPercorrido2() ? 1L: 0L);
    }

    /**
     * Reads just the key from the first column of this entity's block; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Percurso readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 2,
        // logradouro is read at 2+8=10. Nullable columns check isNull first, and NOT NULL columns
        // are read directly.
        Percurso entity = new Percurso(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // circuitoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // verticeOrigem
            cursor.getDouble(offset + 3), // latp1
            cursor.getDouble(offset + 4), // latp2
            cursor.getDouble(offset + 5), // lonp1
            cursor.getDouble(offset + 6), // lonp2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // verticeDestino
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logradouro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // servico
            cursor.getInt(offset + 10), // distancia
            cursor.getShort(offset + 11) != 0, // percorrido1
            cursor.getShort(offset + 12) != 0 // percorrido2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Percurso entity, int offset) {
        // Same column mapping as the constructor form, applied to an existing instance; every
        // field is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircuitoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVerticeOrigem(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatp1(cursor.getDouble(offset + 3));
        entity.setLatp2(cursor.getDouble(offset + 4));
        entity.setLonp1(cursor.getDouble(offset + 5));
        entity.setLonp2(cursor.getDouble(offset + 6));
        entity.setVerticeDestino(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogradouro(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServico(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getInt matches the int type of distancia that bindValues wrote with bindLong.
        entity.setDistancia(cursor.getInt(offset + 10));
        entity.setPercorrido1(cursor.getShort(offset + 11) != 0);
        entity.setPercorrido2(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Percurso entity, long rowId) {
        // Copies the generated rowid into the entity, so hasKey becomes true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Percurso entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Percurso entity) {
        // Unlike getKey, this needs a non-null entity; it is true once an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls for Percurso.
        return true;
    }
    
}
