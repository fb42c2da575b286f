/*
 * Entry point of the greenDAO schema: creates and drops all twelve entity tables, registers each
 * DAO class so sessions can be opened over one database, and supplies open helpers that create the
 * tables on first open. The three lists of DAOs must name the same classes. A DAO left out of
 * createAllTables would have no table, and one left out of the constructor would get no config in
 * new sessions.
 */
package br.com.valrolio.lix.domain.model;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes the platform call onUpgrade on existing
     * databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists is passed to every table, so true makes the call repeatable on a database that
     * already has some of the tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AtendimentoDao.createTable(db, ifNotExists);
        CircuitoDao.createTable(db, ifNotExists);
        ColetaAterroDao.createTable(db, ifNotExists);
        ColetaDadosVeiculoDao.createTable(db, ifNotExists);
        ColetaSequencialDao.createTable(db, ifNotExists);
        LogAcessoDao.createTable(db, ifNotExists);
        PercursoDao.createTable(db, ifNotExists);
        RastreamentoDao.createTable(db, ifNotExists);
        SequencialDao.createTable(db, ifNotExists);
        SetorDao.createTable(db, ifNotExists);
        TripulacaoDao.createTable(db, ifNotExists);
        TripulanteDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AtendimentoDao.dropTable(db, ifExists);
        CircuitoDao.dropTable(db, ifExists);
        ColetaAterroDao.dropTable(db, ifExists);
        ColetaDadosVeiculoDao.dropTable(db, ifExists);
        ColetaSequencialDao.dropTable(db, ifExists);
        LogAcessoDao.dropTable(db, ifExists);
        PercursoDao.dropTable(db, ifExists);
        RastreamentoDao.dropTable(db, ifExists);
        SequencialDao.dropTable(db, ifExists);
        SetorDao.dropTable(db, ifExists);
        TripulacaoDao.dropTable(db, ifExists);
        TripulanteDao.dropTable(db, ifExists);
    }

    /**
     * Registering fills daoConfigMap, which every DaoSession created below receives.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AtendimentoDao.class);
        registerDaoClass(CircuitoDao.class);
        registerDaoClass(ColetaAterroDao.class);
        registerDaoClass(ColetaDadosVeiculoDao.class);
        registerDaoClass(ColetaSequencialDao.class);
        registerDaoClass(LogAcessoDao.class);
        registerDaoClass(PercursoDao.class);
        registerDaoClass(RastreamentoDao.class);
        registerDaoClass(SequencialDao.class);
        registerDaoClass(SetorDao.class);
        registerDaoClass(TripulacaoDao.class);
        registerDaoClass(TripulanteDao.class);
    }

    /**
     * The default session uses IdentityScopeType.Session, so within one session a row loaded twice
     * yields the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a fresh database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
