/*
 * Carries one circuit's data: id_externo, a setorId, a viagem count, start and end coordinates,
 * plus percurso and sequencial entries. It exposes everything through getters only; no constructor
 * or method here assigns the scalar fields.
 */
package br.com.valrolio.lix.domain.source.local.response;

import java.util.ArrayList;
import java.util.List;

public class CircuitoResponse {

    private String id_externo;
    private Long setorId;
    private int viagem;
    private double latinicial;
    private double loninicial;
    private double latfinal;
    private double lonfinal;
    /**
     * Both lists start empty rather than null, so a response with no entries can be iterated
     * directly. The getters return these same list objects, so a caller's changes to them are seen
     * here.
     */
    private List<PercursoResponse> percursos = new ArrayList<>();
    private List<SequencialResponse> sequenciais = new ArrayList<>();

    public String getId_externo() {
        return id_externo;
    }

    public Long getSetorId() {
        return setorId;
    }

    public int getViagem() {
        return viagem;
    }

    public double getLatinicial() {
        return latinicial;
    }

    public double getLoninicial() {
        return loninicial;
    }

    public double getLatfinal() {
        return latfinal;
    }

    public double getLonfinal() {
        return lonfinal;
    }

    public List<PercursoResponse> getPercursos() {
        return percursos;
    }

    public List<SequencialResponse> getSequenciais() {
        return sequenciais;
    }
}
