/*
 * Builds one session over a database, giving it its own copy of each of twelve DAO configurations
 * and one DAO instance per entity type. The constructor first clones every config from the shared
 * map and starts its identity scope. It then creates each DAO with that config and this session,
 * and finally registers each DAO under its entity class so that AbstractDaoSession's class-based
 * methods can route to it. clear empties every identity scope, and the getters hand out the DAOs
 * built once in the constructor.
 */
package br.com.valrolio.lix.domain.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the shared configs; each holds the identity scope its DAO uses, which
     * is why clear works through these fields.
     */
    private final DaoConfig atendimentoDaoConfig;
    private final DaoConfig circuitoDaoConfig;
    private final DaoConfig coletaAterroDaoConfig;
    private final DaoConfig coletaDadosVeiculoDaoConfig;
    private final DaoConfig coletaSequencialDaoConfig;
    private final DaoConfig logAcessoDaoConfig;
    private final DaoConfig percursoDaoConfig;
    private final DaoConfig rastreamentoDaoConfig;
    private final DaoConfig sequencialDaoConfig;
    private final DaoConfig setorDaoConfig;
    private final DaoConfig tripulacaoDaoConfig;
    private final DaoConfig tripulanteDaoConfig;

    /**
     * Created once in the constructor and bound to this session; the getters return these same
     * instances.
     */
    private final AtendimentoDao atendimentoDao;
    private final CircuitoDao circuitoDao;
    private final ColetaAterroDao coletaAterroDao;
    private final ColetaDadosVeiculoDao coletaDadosVeiculoDao;
    private final ColetaSequencialDao coletaSequencialDao;
    private final LogAcessoDao logAcessoDao;
    private final PercursoDao percursoDao;
    private final RastreamentoDao rastreamentoDao;
    private final SequencialDao sequencialDao;
    private final SetorDao setorDao;
    private final TripulacaoDao tripulacaoDao;
    private final TripulanteDao tripulanteDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing one makes get
     * return null, and the following clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope created next private to this session, so two sessions
        // built from the same map do not share cached entities. type decides which kind of scope
        // initIdentityScope sets up.
        atendimentoDaoConfig = daoConfigMap.get(AtendimentoDao.class).clone();
        atendimentoDaoConfig.initIdentityScope(type);

        circuitoDaoConfig = daoConfigMap.get(CircuitoDao.class).clone();
        circuitoDaoConfig.initIdentityScope(type);

        coletaAterroDaoConfig = daoConfigMap.get(ColetaAterroDao.class).clone();
        coletaAterroDaoConfig.initIdentityScope(type);

        coletaDadosVeiculoDaoConfig = daoConfigMap.get(ColetaDadosVeiculoDao.class).clone();
        coletaDadosVeiculoDaoConfig.initIdentityScope(type);

        coletaSequencialDaoConfig = daoConfigMap.get(ColetaSequencialDao.class).clone();
        coletaSequencialDaoConfig.initIdentityScope(type);

        logAcessoDaoConfig = daoConfigMap.get(LogAcessoDao.class).clone();
        logAcessoDaoConfig.initIdentityScope(type);

        percursoDaoConfig = daoConfigMap.get(PercursoDao.class).clone();
        percursoDaoConfig.initIdentityScope(type);

        rastreamentoDaoConfig = daoConfigMap.get(RastreamentoDao.class).clone();
        rastreamentoDaoConfig.initIdentityScope(type);

        sequencialDaoConfig = daoConfigMap.get(SequencialDao.class).clone();
        sequencialDaoConfig.initIdentityScope(type);

        setorDaoConfig = daoConfigMap.get(SetorDao.class).clone();
        setorDaoConfig.initIdentityScope(type);

        tripulacaoDaoConfig = daoConfigMap.get(TripulacaoDao.class).clone();
        tripulacaoDaoConfig.initIdentityScope(type);

        tripulanteDaoConfig = daoConfigMap.get(TripulanteDao.class).clone();
        tripulanteDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs exist, so each constructor receives a config
        // whose scope is already initialised.
        atendimentoDao = new AtendimentoDao(atendimentoDaoConfig, this);
        circuitoDao = new CircuitoDao(circuitoDaoConfig, this);
        coletaAterroDao = new ColetaAterroDao(coletaAterroDaoConfig, this);
        coletaDadosVeiculoDao = new ColetaDadosVeiculoDao(coletaDadosVeiculoDaoConfig, this);
        coletaSequencialDao = new ColetaSequencialDao(coletaSequencialDaoConfig, this);
        logAcessoDao = new LogAcessoDao(logAcessoDaoConfig, this);
        percursoDao = new PercursoDao(percursoDaoConfig, this);
        rastreamentoDao = new RastreamentoDao(rastreamentoDaoConfig, this);
        sequencialDao = new SequencialDao(sequencialDaoConfig, this);
        setorDao = new SetorDao(setorDaoConfig, this);
        tripulacaoDao = new TripulacaoDao(tripulacaoDaoConfig, this);
        tripulanteDao = new TripulanteDao(tripulanteDaoConfig, this);

        // Registration keys each DAO by its entity class, which is how AbstractDaoSession finds
        // the DAO when handed an entity or class. An entity type left out here would not be found
        // by those session methods.
        registerDao(Atendimento.class, atendimentoDao);
        registerDao(Circuito.class, circuitoDao);
        registerDao(ColetaAterro.class, coletaAterroDao);
        registerDao(ColetaDadosVeiculo.class, coletaDadosVeiculoDao);
        registerDao(ColetaSequencial.class, coletaSequencialDao);
        registerDao(LogAcesso.class, logAcessoDao);
        registerDao(Percurso.class, percursoDao);
        registerDao(Rastreamento.class, rastreamentoDao);
        registerDao(Sequencial.class, sequencialDao);
        registerDao(Setor.class, setorDao);
        registerDao(Tripulacao.class, tripulacaoDao);
        registerDao(Tripulante.class, tripulanteDao);
    }
    
    /**
     * Empties the identity scope of all twelve configs, so later loads build new entity objects
     * instead of returning cached ones.
     */
    public void clear() {
        atendimentoDaoConfig.clearIdentityScope();
        circuitoDaoConfig.clearIdentityScope();
        coletaAterroDaoConfig.clearIdentityScope();
        coletaDadosVeiculoDaoConfig.clearIdentityScope();
        coletaSequencialDaoConfig.clearIdentityScope();
        logAcessoDaoConfig.clearIdentityScope();
        percursoDaoConfig.clearIdentityScope();
        rastreamentoDaoConfig.clearIdentityScope();
        sequencialDaoConfig.clearIdentityScope();
        setorDaoConfig.clearIdentityScope();
        tripulacaoDaoConfig.clearIdentityScope();
        tripulanteDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO created for this session, so repeated calls share its
     * config and identity scope.
     */
    public AtendimentoDao getAtendimentoDao() {
        return atendimentoDao;
    }

    public CircuitoDao getCircuitoDao() {
        return circuitoDao;
    }

    public ColetaAterroDao getColetaAterroDao() {
        return coletaAterroDao;
    }

    public ColetaDadosVeiculoDao getColetaDadosVeiculoDao() {
        return coletaDadosVeiculoDao;
    }

    public ColetaSequencialDao getColetaSequencialDao() {
        return coletaSequencialDao;
    }

    public LogAcessoDao getLogAcessoDao() {
        return logAcessoDao;
    }

    public PercursoDao getPercursoDao() {
        return percursoDao;
    }

    public RastreamentoDao getRastreamentoDao() {
        return rastreamentoDao;
    }

    public SequencialDao getSequencialDao() {
        return sequencialDao;
    }

    public SetorDao getSetorDao() {
        return setorDao;
    }

    public TripulacaoDao getTripulacaoDao() {
        return tripulacaoDao;
    }

    public TripulanteDao getTripulanteDao() {
        return tripulanteDao;
    }

}
