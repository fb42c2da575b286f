/*
 * Maps LogAcesso entities to the LOG_ACESSO SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into an insert or update statement, and
 * readEntity and readKey rebuild entities from cursor rows. Every method shares one column order,
 * fixed by the Properties ordinals 0 to 13. The CREATE TABLE column list, the 1-based bind indexes
 * and the 0-based cursor offsets must therefore all change together when a column is added or
 * moved. Nullable wrapper fields (ids and strings) become SQL NULL, while primitive booleans and
 * doubles use NOT NULL columns.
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
 * The key type is Long, so an entity whose id is still null can be inserted and receive its key
 * from SQLite afterwards.
 */
public class LogAcessoDao extends AbstractDao<LogAcesso, Long> {

    /**
     * The SQL in createTable and dropTable writes this name again as a quoted literal, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "LOG_ACESSO";

    /**
     * Properties of entity LogAcesso.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (fourth argument true), and its column
         * is named _id rather than following the upper-case pattern of the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Gestor_id = new Property(2, Long.class, "gestor_id", false, "GESTOR_ID");
        public final static Property Login = new Property(3, String.class, "login", false, "LOGIN");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Aparelho = new Property(5, String.class, "aparelho", false, "APARELHO");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property Versao = new Property(7, String.class, "versao", false, "VERSAO");
        /**
         * A primitive boolean means the column can never hold NULL; it is written as 1 or 0 and
         * read back as true for any nonzero value.
         */
        public final static Property Centralizar = new Property(8, boolean.class, "centralizar", false, "CENTRALIZAR");
        public final static Property Visao3d = new Property(9, boolean.class, "visao3d", false, "VISAO3D");
        public final static Property SeguirRota = new Property(10, boolean.class, "seguirRota", false, "SEGUIR_ROTA");
        public final static Property Noturno = new Property(11, boolean.class, "noturno", false, "NOTURNO");
        /**
         * Primitive doubles give REAL NOT NULL columns, which is why readEntity reads latitude and
         * longitude without an isNull check.
         */
        public final static Property Latitude = new Property(12, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(13, double.class, "longitude", false, "LONGITUDE");
    }


    /**
     * Both constructors only hand the configuration, and the optional session, to AbstractDao.
     */
    public LogAcessoDao(DaoConfig config) {
        super(config);
    }
    
    public LogAcessoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert that
        // leaves id NULL gets a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_ACESSO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOTORISTA_ID\" INTEGER," + // 1: motorista_id
                "\"GESTOR_ID\" INTEGER," + // 2: gestor_id
                "\"LOGIN\" TEXT," + // 3: login
                "\"DATA\" TEXT," + // 4: data
                "\"APARELHO\" TEXT," + // 5: aparelho
                "\"MAC\" TEXT," + // 6: mac
                "\"VERSAO\" TEXT," + // 7: versao
                "\"CENTRALIZAR\" INTEGER NOT NULL ," + // 8: centralizar
                "\"VISAO3D\" INTEGER NOT NULL ," + // 9: visao3d
                "\"SEGUIR_ROTA\" INTEGER NOT NULL ," + // 10: seguirRota
                "\"NOTURNO\" INTEGER NOT NULL ," + // 11: noturno
                "\"LATITUDE\" REAL NOT NULL ," + // 12: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 13: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_ACESSO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogAcesso entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so without
        // this clear a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Properties ordinal: id (ordinal 0) goes to index
        // 1 and longitude (ordinal 13) goes to index 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }
 
        Long gestor_id = entity.getGestor_id();
        if (gestor_id != null) {
            stmt.bindLong(3, gestor_id);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String aparelho = entity.getAparelho();
        if (aparelho != null) {
            stmt.bindString(6, aparelho);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String versao = entity.getVersao();
        if (versao != null) {
            stmt.bindString(8, versao);
        }
        // SQLite has no boolean type, so flags are stored as 1L or 0L; readEntity reverses this
        // with getShort != 0.
        stmt.bindLong(9, entity.getCentralizar() ? 1L: 0L);
        stmt.bindLong(10, entity.getVisao3d() ? 1L: 0L);
        stmt.bindLong(11, entity.getSeguirRota() ? 1L: 0L);
        stmt.bindLong(12, entity.getNoturno() ? 1L: 0L);
        stmt.bindDouble(13, entity.getLatitude());
        stmt.bindDouble(14, entity.getLongitude());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogAcesso entity) {
        // These are the same bindings as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement; both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long motorista_id = entity.getMotorista_id();
        if (motorista_id != null) {
            stmt.bindLong(2, motorista_id);
        }
 
        Long gestor_id = entity.getGestor_id();
        if (gestor_id != null) {
            stmt.bindLong(3, gestor_id);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(4, login);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String aparelho = entity.getAparelho();
        if (aparelho != null) {
            stmt.bindString(6, aparelho);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String versao = entity.getVersao();
        if (versao != null) {
            stmt.bindString(8, versao);
        }
        stmt.bindLong(9, entity.getCentralizar() ? 1L: 0L);
        stmt.bindLong(10, entity.getVisao3d() ? 1L: 0L);
        stmt.bindLong(11, entity.getSeguirRota() ? 1L: 0L);
        stmt.bindLong(12, entity.getNoturno() ? 1L: 0L);
        stmt.bindDouble(13, entity.getLatitude());
        stmt.bindDouble(14, entity.getLongitude());
    }

    /**
     * Reads only the primary key, from the first of this entity's columns at the given offset; a
     * NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogAcesso readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 3, login is read
        // at 3+3=6. Wrapper fields check isNull first, and primitive fields are read directly
        // because their columns are NOT NULL.
        LogAcesso entity = new LogAcesso(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gestor_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // login
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aparelho
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // versao
            cursor.getShort(offset + 8) != 0, // centralizar
            cursor.getShort(offset + 9) != 0, // visao3d
            cursor.getShort(offset + 10) != 0, // seguirRota
            cursor.getShort(offset + 11) != 0, // noturno
            cursor.getDouble(offset + 12), // latitude
            cursor.getDouble(offset + 13) // longitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogAcesso entity, int offset) {
        // Uses the same mapping as the constructor form but overwrites an existing instance in
        // place; all 14 fields are set, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGestor_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLogin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAparelho(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersao(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCentralizar(cursor.getShort(offset + 8) != 0);
        entity.setVisao3d(cursor.getShort(offset + 9) != 0);
        entity.setSeguirRota(cursor.getShort(offset + 10) != 0);
        entity.setNoturno(cursor.getShort(offset + 11) != 0);
        entity.setLatitude(cursor.getDouble(offset + 12));
        entity.setLongitude(cursor.getDouble(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogAcesso entity, long rowId) {
        // Receives the rowid SQLite assigned on insert and stores it in the entity, so hasKey
        // becomes true and later updates or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogAcesso entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LogAcesso entity) {
        // Unlike getKey, this requires a non-null entity; it returns true once an id is set,
        // either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }
    
}
