/*
 * Maps ColetaDadosVeiculo objects to rows of the COLETA_DADOS_VEICULO SQLite table for greenDAO.
 * The Properties ordinals, the column order in createTable, the 1-based bind positions in
 * bindValues and the cursor offsets in readEntity share one column order, so adding or moving a
 * column means changing all of them together. greenDAO calls bindValues when writing, readEntity
 * and readKey when loading, and updateKeyAfterInsert after an insert to copy the generated row id
 * back into the object.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ColetaDadosVeiculoDao extends AbstractDao<ColetaDadosVeiculo, Long> {

    public static final String TABLENAME = "COLETA_DADOS_VEICULO";

    /**
     * Query metadata: each Property gives the column ordinal, Java type, field name, whether it is
     * the primary key, and the column name; only Id is marked as key and maps to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Motorista_id = new Property(1, Long.class, "motorista_id", false, "MOTORISTA_ID");
        public final static Property Rota_id = new Property(2, Long.class, "rota_id", false, "ROTA_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Odometro = new Property(4, int.class, "odometro", false, "ODOMETRO");
        public final static Property Combustivel = new Property(5, int.class, "combustivel", false, "COMBUSTIVEL");
        public final static Property Horimetro = new Property(6, String.class, "horimetro", false, "HORIMETRO");
        public final static Property Observacao = new Property(7, String.class, "observacao", false, "OBSERVACAO");
        public final static Property Origem = new Property(8, String.class, "origem", false, "ORIGEM");
        public final static Property Circuito_externo_id = new Property(9, String.class, "circuito_externo_id", false, "CIRCUITO_EXTERNO_ID");
        public final static Property Setor_externo_id = new Property(10, String.class, "setor_externo_id", false, "SETOR_EXTERNO_ID");
        public final static Property Transmitido = new Property(11, boolean.class, "transmitido", false, "TRANSMITIDO");
    }

    /**
     * Built from a DaoConfig; the second constructor also links the DAO to a DaoSession.
     */
    public ColetaDadosVeiculoDao(DaoConfig config) {
        super(config);
    }

    public ColetaDadosVeiculoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the DDL; ifNotExists adds IF NOT EXISTS so calling it on an existing table is a no-op
     * instead of an error. The int and boolean fields get NOT NULL columns because their Java
     * types are primitive.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLETA_DADOS_VEICULO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOTORISTA_ID\" INTEGER," + // 1: motorista_id
                "\"ROTA_ID\" INTEGER," + // 2: rota_id
                "\"DATA\" TEXT," + // 3: data
                "\"ODOMETRO\" INTEGER NOT NULL ," + // 4: odometro
                "\"COMBUSTIVEL\" INTEGER NOT NULL ," + // 5: combustivel
                "\"HORIMETRO\" TEXT," + // 6: horimetro
                "\"OBSERVACAO\" TEXT," + // 7: observacao
                "\"ORIGEM\" TEXT," + // 8: origem
                "\"CIRCUITO_EXTERNO_ID\" TEXT," + // 9: circuito_externo_id
                "\"SETOR_EXTERNO_ID\" TEXT," + // 10: setor_externo_id
                "\"TRANSMITIDO\" INTEGER NOT NULL );"); // 11: transmitido
    }

    /**
     * ifExists adds IF EXISTS so dropping a missing table does not raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLETA_DADOS_VEICULO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColetaDadosVeiculo entity) {
        // Clearing first matters because greenDAO reuses statements: without it a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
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
        stmt.bindLong(5, entity.getOdometro());
        stmt.bindLong(6, entity.getCombustivel());

        String horimetro = entity.getHorimetro();
        if (horimetro != null) {
            stmt.bindString(7, horimetro);
        }

        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(8, observacao);
        }

        String origem = entity.getOrigem();
        if (origem != null) {
            stmt.bindString(9, origem);
        }

        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(10, circuito_externo_id);
        }

        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(11, setor_externo_id);
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0.
        stmt.bindLong(12, entity.getTransmitido() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColetaDadosVeiculo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
        stmt.bindLong(5, entity.getOdometro());
        stmt.bindLong(6, entity.getCombustivel());

        String horimetro = entity.getHorimetro();
        if (horimetro != null) {
            stmt.bindString(7, horimetro);
        }

        String observacao = entity.getObservacao();
        if (observacao != null) {
            stmt.bindString(8, observacao);
        }

        String origem = entity.getOrigem();
        if (origem != null) {
            stmt.bindString(9, origem);
        }

        String circuito_externo_id = entity.getCircuito_externo_id();
        if (circuito_externo_id != null) {
            stmt.bindString(10, circuito_externo_id);
        }

        String setor_externo_id = entity.getSetor_externo_id();
        if (setor_externo_id != null) {
            stmt.bindString(11, setor_externo_id);
        }
        stmt.bindLong(12, entity.getTransmitido() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ColetaDadosVeiculo readEntity(Cursor cursor, int offset) {
        ColetaDadosVeiculo entity = new ColetaDadosVeiculo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // motorista_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // rota_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.getInt(offset + 4), // odometro
            cursor.getInt(offset + 5), // combustivel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // horimetro
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // observacao
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // origem
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // circuito_externo_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // setor_externo_id
            cursor.getShort(offset + 11) != 0 // transmitido
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ColetaDadosVeiculo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMotorista_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRota_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOdometro(cursor.getInt(offset + 4));
        entity.setCombustivel(cursor.getInt(offset + 5));
        entity.setHorimetro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObservacao(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrigem(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCircuito_externo_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSetor_externo_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTransmitido(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ColetaDadosVeiculo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColetaDadosVeiculo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColetaDadosVeiculo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
