/*
 * Holds one circuit's identifiers, viagem number and start and end coordinates, plus two lists
 * filled lazily from PercursoDataRepository and SequencialDataRepository on first access. Each
 * list getter reads only while its field is null and the id is set, then caches the result in the
 * field. Later calls therefore return the same list without touching storage.
 */
package br.com.valrolio.lix.domain.model;

import br.com.valrolio.lix.data.repository.PercursoDataRepository;
import br.com.valrolio.lix.data.repository.SequencialDataRepository;

import java.util.List;

public class Circuito {

    /**
     * Key passed to both repositories; while it is null the list getters return null instead of
     * loading.
     */
    private Long id;
    private String externo_id;
    private Long setorId;
    private int viagem;
    private double latinicial;
    private double loninicial;
    private double latfinal;
    private double lonfinal;
    /**
     * Null means not yet loaded; setting a list, even an empty one, stops the lazy read, and
     * setting null lets the next getter reload.
     */
    private List<Percurso> percursos;
    private List<Sequencial> sequenciais;

    /**
     * Leaves both lists null so the first getter call triggers a load.
     */
    public Circuito(Long id, String externo_id, Long setorId, int viagem, double latinicial, double loninicial, double latfinal, double lonfinal) {
        this.id = id;
        this.externo_id = externo_id;
        this.setorId = setorId;
        this.viagem = viagem;
        this.latinicial = latinicial;
        this.loninicial = loninicial;
        this.latfinal = latfinal;
        this.lonfinal = lonfinal;
    }

    public Circuito() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id after a list was loaded does not refresh it; the cached list still belongs
     * to the old id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getExterno_id() {
        return externo_id;
    }

    public void setExterno_id(String externo_id) {
        this.externo_id = externo_id;
    }

    public Long getSetorId() {
        return setorId;
    }

    public void setSetorId(Long setorId) {
        this.setorId = setorId;
    }

    public int getViagem() {
        return viagem;
    }

    public void setViagem(int viagem) {
        this.viagem = viagem;
    }

    public double getLatinicial() {
        return latinicial;
    }

    public void setLatinicial(double latinicial) {
        this.latinicial = latinicial;
    }

    public double getLoninicial() {
        return loninicial;
    }

    public void setLoninicial(double loninicial) {
        this.loninicial = loninicial;
    }

    public double getLatfinal() {
        return latfinal;
    }

    public void setLatfinal(double latfinal) {
        this.latfinal = latfinal;
    }

    public double getLonfinal() {
        return lonfinal;
    }

    public void setLonfinal(double lonfinal) {
        this.lonfinal = lonfinal;
    }

    // Not set: read from the database by the circuit's id, then kept
    public List<Percurso> getPercursos() {
        if (percursos == null && id != null) {
            percursos = new PercursoDataRepository().getPercursos(id);
        }
        return percursos;
    }

    public void setPercursos(List<Percurso> percursos) {
        this.percursos = percursos;
    }

    /**
     * Same lazy pattern as getPercursos: the first call with a non-null id fills the field, and
     * every later call returns that cached list.
     */
    public List<Sequencial> getSequenciais() {
        if (sequenciais == null && id != null) {
            sequenciais = new SequencialDataRepository().getSequenciais(id);
        }
        return sequenciais;
    }

    public void setSequenciais(List<Sequencial> sequenciais) {
        this.sequenciais = sequenciais;
    }
}
